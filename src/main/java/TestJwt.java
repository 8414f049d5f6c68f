/*
 * Command-line entry point that takes one JSON string of claims, has JwtTests sign it into a JWT
 * and prints the token; with no argument it prints usage to stderr and stops.
 */
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.EventListener;

import util.JwtTests;

public class TestJwt implements EventListener {

    public static void main(String[] args) throws NoSuchAlgorithmException {
        if (args.length == 0) {
            System.err.println("usage: java -jar security-1.0.jar '<JSON object of claims>'");
            return;
        }
        System.out.println(TestingJwt(args[0]));
    }
    /**
     * Key-format exceptions are printed and swallowed, so the caller then gets the empty string
     * instead of a token.
     */
    public static String TestingJwt(String jsonStr) throws NoSuchAlgorithmException {
        JwtTests jwtTest = new JwtTests();
        String jwt ="";
        try {
            jwt = jwtTest.testCreateToken(jsonStr);

        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return jwt;
    }
}
