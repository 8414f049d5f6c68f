/*
 * Round-trips an RSA key pair through Base64 X.509 and PKCS#8 text, checks the exceptions for bad
 * key bytes and unknown algorithms, and pins getSHA256 as salted uppercase hex and the getSHA
 * forms as plain SHA-256.
 */
package util;

import org.junit.jupiter.api.Test;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Base64;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class KeyPairUtilTest {

    @Test
    void keysComeBackFromBase64AndBadInputFails() throws Exception {
        KeyPair kp = KeyPairUtil.newKeyPair("RSA");
        String x509 = KeyPairUtil.getBase64X509(kp.getPublic());
        String pkcs8 = KeyPairUtil.getBase64PKCS8(kp.getPrivate());

        KeyPair back = KeyPairUtil.getFromBase64_X509_PKCS8("RSA", x509, pkcs8);
        assertEquals(kp.getPublic(), back.getPublic());
        assertEquals(kp.getPrivate(), back.getPrivate());

        String notAKey = Base64.getEncoder().encodeToString("not a key".getBytes(StandardCharsets.UTF_8));
        // Base64 of plain text decodes but is no X.509 key structure, so the key factory rejects
        // it.
        assertThrows(InvalidKeySpecException.class, () -> KeyPairUtil.getFromBase64_X509_PKCS8("RSA", notAKey, pkcs8));
        assertThrows(NoSuchAlgorithmException.class, () -> KeyPairUtil.newKeyPair("NO-SUCH-ALGORITHM"));
    }

    @Test
    void hashes() throws Exception {
        // The private static salt is read reflectively to rebuild the expected digest: salt bytes
        // first, then the data.
        Field salt = KeyPairUtil.class.getDeclaredField("salt");
        salt.setAccessible(true);
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        md.update(((String) salt.get(null)).getBytes());
        byte[] salted = md.digest("data".getBytes());
        String hex = KeyPairUtil.getSHA256("data");
        assertTrue(hex.matches("[0-9A-F]{64}"), hex);
        // Signum 1 reads the digest as positive and %064X pads with zeros, so a digest starting
        // with a zero byte still gives 64 digits.
        assertEquals(String.format("%064X", new java.math.BigInteger(1, salted)), hex);

        String abc = "ungWv48Bz+pBQUDeXa4iI7ADYaOWF3qctBD/YfIAFa0="; // SHA-256("abc")
        assertArrayEquals(Base64.getDecoder().decode(abc), KeyPairUtil.getSHA("abc", 0));
        assertEquals(abc, KeyPairUtil.getSHA("abc"));
        // Must equal getSHA's result despite the digest and extra bytes passed.
        assertEquals(abc, KeyPairUtil.getValueHash("abc", md, new byte[] {1, 2}));
    }
}
