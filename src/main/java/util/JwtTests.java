package util;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import java.security.KeyPair;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.HashMap;
import java.util.Map;

public class JwtTests {

    private static final String PUBLIC_KEY_X509_B64VALUE = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAw0NdX/PdIACQRIWRrFhT\n" +
            "XizQ7w/7kPPYwNC3fjfu2QlL28sVZDzK2QxTtbwFKr//kTruRjJJA+uzNvcEALj9\n" +
            "4mJN8HUQ1pmtq7J74T+Vhl7v2ZPeBLo20ewuonWLOEgxufaNBQpM0mRxir+zVa70\n" +
            "f2RVHutEDG0gxu1dE+uIKYakK+2QFdqBMa1VClMyyGDj1yx7bxTT7GNjfaLkVucP\n" +
            "/MxA3BpIPv+tHOjsea/XfNk+PofqWsLByZMMeAatcnZtQCJ2aNvt0SpAw7fV2qmZ\n" +
            "JxZKcVSH2OAzEJSqbhAIN0pNIxNKj840svr3pSQv1OC/wFC/THjG+Qo9XJjey/lR\n" +
            "KwIDAQAB";
    private static final String PRIVATE_KEY_PKCS8_B64VALUE = "PRIVATE_KEY_PKCS8_PLACEHOLDER";


        public String testCreateToken(String jsonStr) throws InvalidKeySpecException, NoSuchAlgorithmException {



        // Newlines are removed so each key reaches the Base64 decoder as one unbroken string.
        String x509String = PUBLIC_KEY_X509_B64VALUE.replace("\n","");
            String pkcs8String =PRIVATE_KEY_PKCS8_B64VALUE.replace("\n","");

            // Both encodings must be RSA keys. The public key is parsed as well, though only the
            // private key signs.
            KeyPair kp = KeyPairUtil.getFromBase64_X509_PKCS8("RSA", x509String, pkcs8String);

            long nowMillis = System.currentTimeMillis();

               JsoToMap token = new JsoToMap();
             Map<String,Object> tokenData = token.JsoToMap(jsonStr);

            Map<String, Object> header = new HashMap<String, Object>();
            header.put("alg", "RSA");
            header.put("typ", "JWT");

            // The claims are exactly the parsed JSON map. The token is signed with RS256 using the
            // pair's private key.
            String jwt = Jwts.builder().setClaims(tokenData).setHeader(header)
                    .signWith(SignatureAlgorithm.RS256, kp.getPrivate()).compact();

            return jwt;

    }

}
