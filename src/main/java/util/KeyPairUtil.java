/*
 * Helpers that move asymmetric keys between Java key objects and their standard encodings, plus
 * SHA-256 hashing helpers. Public keys travel as X.509 bytes and private keys as PKCS#8 bytes,
 * each with a Base64 variant. The Base64 readers decode first and then call the byte readers,
 * which go through a KeyFactory for the named algorithm, and the pair reader combines both. The
 * hashing methods differ in salt, charset and output: getSHA256 salts and returns uppercase hex,
 * while the getSHA overloads and getValueHash return raw bytes or Base64 of an unsalted digest.
 */
package util;

import java.util.Base64;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

public class KeyPairUtil {

    /**
     * The generator is not initialized, so the provider's default key size is used; each call
     * yields a fresh pair.
     */
    public static KeyPair newKeyPair(String algorithm) throws NoSuchAlgorithmException {
        KeyPairGenerator kpg = KeyPairGenerator.getInstance(algorithm);
        return kpg.generateKeyPair();
    }

    /**
     * publicKey.getEncoded() supplies the bytes, and the spec hands back that same encoding, which
     * is what getFromX509 reads back.
     */
    public static byte[] getX509(PublicKey publicKey) {
        X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(publicKey.getEncoded());
        return x509EncodedKeySpec.getEncoded();
    }

    public static String getBase64X509(PublicKey publicKey) {
        return Base64.getEncoder().encodeToString(getX509(publicKey));
    }

    /**
     * Counterpart of getX509 for private keys: returns the PKCS#8 bytes that getFromPKCS8 reads
     * back.
     */
    public static byte[] getPKCS8(PrivateKey privateKey) {
        PKCS8EncodedKeySpec pkcs8EncodedKeySpec = new PKCS8EncodedKeySpec(privateKey.getEncoded());
        return pkcs8EncodedKeySpec.getEncoded();
    }

    public static String getBase64PKCS8(PrivateKey privateKey) {
        return Base64.getEncoder().encodeToString(getPKCS8(privateKey));
    }

    /**
     * KeyFactory.getInstance throws NoSuchAlgorithmException for an unknown name, and
     * generatePublic throws InvalidKeySpecException when the bytes are not a valid X.509 key for
     * that algorithm.
     */
    public static PublicKey getFromX509(String algorithm, byte[] x509) throws NoSuchAlgorithmException,
            InvalidKeySpecException {
        KeyFactory keyFactory = KeyFactory.getInstance(algorithm);
        X509EncodedKeySpec publicKeySpec = new X509EncodedKeySpec(x509);
        return keyFactory.generatePublic(publicKeySpec);
    }

    public static PublicKey getFromBase64X509(String algorithm, String b64x509) throws NoSuchAlgorithmException,
            InvalidKeySpecException {
        // The MIME decoder ignores line breaks and other characters outside the Base64 alphabet,
        // so wrapped key text can be passed in as is.
        return getFromX509(algorithm, Base64.getMimeDecoder().decode(b64x509));
    }

    public static PrivateKey getFromPKCS8(String algorithm, byte[] pkcs8) throws InvalidKeySpecException,
            NoSuchAlgorithmException {
        KeyFactory keyFactory = KeyFactory.getInstance(algorithm);
        PKCS8EncodedKeySpec privateKeySpec = new PKCS8EncodedKeySpec(pkcs8);
        return keyFactory.generatePrivate(privateKeySpec);
    }

    public static PrivateKey getFromBase64PKCS8(String algorithm, String b64pkcs8) throws NoSuchAlgorithmException,
            InvalidKeySpecException {
        return getFromPKCS8(algorithm, Base64.getMimeDecoder().decode(b64pkcs8));
    }

    /**
     * The public key is built before the private one, so a bad X.509 input fails before the PKCS#8
     * input is read; the two halves are not checked against each other.
     */
    public static KeyPair getFromX509_PKCS8(String algorithm, byte[] x509, byte[] pkcs8) throws InvalidKeySpecException,
            NoSuchAlgorithmException {
        PublicKey publicKey = getFromX509(algorithm, x509);
        PrivateKey privateKey = getFromPKCS8(algorithm, pkcs8);
        return new KeyPair(publicKey, privateKey);
    }

    public static KeyPair getFromBase64_X509_PKCS8(String algorithm, String b64x509, String b64pkcs8)
            throws InvalidKeySpecException, NoSuchAlgorithmException {
        return getFromX509_PKCS8(algorithm, Base64.getMimeDecoder().decode(b64x509), Base64.getMimeDecoder().decode(b64pkcs8));
    }


    /**
     * Lookup table for bytesToHex, indexed by a 4-bit value from 0 to 15.
     */
    final private static char[] hexArray = "0123456789ABCDEF".toCharArray();
    /**
     * The salt is turned into saltArr once at class load using the platform default charset, and
     * getSHA256 feeds it to the digest before the data.
     */
    private static String salt = "SALT_PLACEHOLDER"; //You can use any string for this
    // convert string to byte array
    private static byte[] saltArr = salt.getBytes();

    /**
     * Result is SHA-256 over saltArr followed by data's default-charset bytes, as 64 uppercase hex
     * characters; on any exception the stack trace is printed and the empty string is returned.
     */
    public static String getSHA256(String data) {
        StringBuilder sb= new StringBuilder();
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.update(saltArr); // Update input string with salt
            byte byteData[] = md.digest(data.getBytes()); // Get the hashed bytes from input data
            sb.append(bytesToHex(byteData)); // convert bytes to hex
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (sb.toString());
    }

    /**
     * Each byte fills two chars, high nibble first. Example: byte -85 becomes v = 171 after &
     * 0xFF, so 171 >>> 4 = 10 gives 'A' and 171 & 0x0F = 11 gives 'B', producing "AB". Without &
     * 0xFF, sign extension would make the shift produce an index far outside the table.
     */
    private static String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }


    /**
     * Returns the raw 32-byte SHA-256 digest of the UTF-8 bytes of input.
     */
    public static byte[] getSHA(String input, int i) throws NoSuchAlgorithmException
    {
            // Static getInstance method is called with hashing SHA
        MessageDigest md = MessageDigest.getInstance("SHA-256");

            // digest() method called
        // to calculate message digest of an input
        // and return array of byte
        return md.digest(input.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Returns the digest Base64-encoded (44 characters for 32 bytes) and, through toHexString,
     * also prints its hex form.
     */
    public static String getSHA(String input) throws NoSuchAlgorithmException
    {
        // Static getInstance method is called with hashing SHA
        MessageDigest md = MessageDigest.getInstance("SHA-256");

        // digest() method called
        // to calculate message digest of an input
        // and return array of byte
        return toHexString(md.digest(input.getBytes(StandardCharsets.UTF_8)),md);
    }

    // Prints the hash as hex but returns it Base64-encoded
    public static String toHexString(byte[] hash, MessageDigest md) throws NoSuchAlgorithmException
    {
            // Convert byte array into signum representation
        BigInteger number = new BigInteger(1, hash);

            // Convert message digest into hex value
        StringBuilder hexString = new StringBuilder(number.toString(16));

            // Pad with leading zeros
        while (hexString.length() < 64)
        {
            // BigInteger drops leading zero bytes, so a digest starting 0x0F converts to "f...";
            // padding restores the full 64 hex digits of a 32-byte digest.
            hexString.insert(0, '0');
        }

            System.out.println("hex="+hexString.toString());

            // The hash bytes are encoded, not hexString, so the hex form reaches only standard
            // output.
            return Base64.getEncoder().encodeToString(hash);
    }

    /**
     * Digests value's default-charset bytes with md, which also resets md for reuse; bh is only
     * printed as Base64, and the return value is the Base64 of the new digest.
     */
    public static String getValueHash(String value, MessageDigest md, byte[] bh) throws NoSuchAlgorithmException {
        byte[] valueHash = md.digest(value.getBytes());

        value.getBytes(StandardCharsets.UTF_8);

         String hash = Base64.getEncoder().encodeToString(bh);

        System.out.println("hash="+hash);

        String calculatedSsign =  new String(Base64.getEncoder().encode(valueHash));

        return calculatedSsign;
    }

}
