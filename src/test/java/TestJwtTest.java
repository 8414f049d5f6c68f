/*
 * Checks that TestJwt turns a JSON claims string into an RS256 token that verifies against the
 * public key in JwtTests, and that main prints one token for an argument or a usage line on stderr
 * without one.
 */
import io.jsonwebtoken.Claims;
import io.jsonwebtoken.Jws;
import io.jsonwebtoken.Jwts;
import org.junit.jupiter.api.Test;
import util.JwtTests;
import util.KeyPairUtil;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.security.PublicKey;
import java.util.HashMap;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class TestJwtTest {

    @Test
    void tokenIsSignedWithRs256AndHoldsTheClaims() throws Exception {
        String jwt = TestJwt.TestingJwt("{\"sub\":\"alice\",\"n\":3,\"admin\":true}");

        // The key is a private static field, so it is read by reflection with a null instance.
        Field field = JwtTests.class.getDeclaredField("PUBLIC_KEY_X509_B64VALUE");
        field.setAccessible(true);
        PublicKey key = KeyPairUtil.getFromBase64X509("RSA", ((String) field.get(null)).replace("\n", ""));
        // parseClaimsJws throws if the signature does not verify against this key.
        Jws<Claims> jws = Jwts.parserBuilder().setSigningKey(key).build().parseClaimsJws(jwt);

        assertEquals("RS256", jws.getHeader().getAlgorithm());
        // Copying into a HashMap compares entries only; 3 must come back as an Integer to match.
        assertEquals(Map.of("sub", "alice", "n", 3, "admin", true), new HashMap<>(jws.getBody()));
    }

    @Test
    void mainPrintsATokenOrTheUsage() throws Exception {
        PrintStream out = System.out, err = System.err;
        ByteArrayOutputStream outBytes = new ByteArrayOutputStream(), errBytes = new ByteArrayOutputStream();
        System.setOut(new PrintStream(outBytes, true));
        System.setErr(new PrintStream(errBytes, true));
        try {
            TestJwt.main(new String[] {"{\"sub\":\"alice\"}"});
            // Expects three dot-separated Base64url segments and one line terminator.
            assertTrue(outBytes.toString().matches("[\\w-]+\\.[\\w-]+\\.[\\w-]+\\R"), outBytes.toString());

            outBytes.reset();
            TestJwt.main(new String[0]);
            assertEquals("", outBytes.toString());
            assertTrue(errBytes.toString().startsWith("usage: "), errBytes.toString());
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
    }
}
