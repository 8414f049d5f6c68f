/*
 * Builds a signed JWT from a JSON claims string using an RSA key pair embedded as Base64
 * constants. testCreateToken strips the line breaks from both encodings and has KeyPairUtil
 * rebuild the public and private keys. It then turns the JSON into a claims map through JsoToMap
 * and hands the claims, a fixed header and the private key to the jjwt builder, whose compact
 * string is returned unchanged.
 */
package util;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import java.security.KeyPair;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.HashMap;
import java.util.Map;

public class JwtTests {

    /**
     * Public half as Base64 of X.509 DER, wrapped over several lines; it is loaded together with
     * PRIVATE_KEY_PKCS8_B64VALUE into one KeyPair, and nothing checks that the two halves belong
     * together.
     */
    private static final String PUBLIC_KEY_X509_B64VALUE = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA3gIdBhgzWOda+7DIzwZs\n" +
            "tlLlg9+C66pcQxYlkFXZgrhN7M8+KhTNi3xwDwDAXjfmY9C4TXTZK6mbY27UvgZw\n" +
            "YkfsoBVqZl0q7ldfRW3kTqMvqgMa/4zPYljA5BdaBPdR74uZeTV3LMDL74DT4Sx9\n" +
            "Z3pWmMIdl/unpTGt7mBSCS14XRZ+WW1ukNgp4uAfGYW6XIiN84oUE3b0CfdPApUH\n" +
            "SZrcjjl+50MI1I2Kw4vqDGQy5AMFGp7zHjGG+YKmh4g+VVNrpSXY5eRh/wqFn0TB\n" +
            "enc1sVfE3iUo7Cdgm4nBmTihANOjJWTNhz3EOpnDSghNKti2Y7RdL55BsYNmUkvG\n" +
            "FQIDAQAB";
    /**
     * Private half as Base64 of PKCS#8 DER; it is the key the token is signed with, so changing it
     * changes every signature this class produces.
     */
    private static final String PRIVATE_KEY_PKCS8_B64VALUE = "MIIEvQIBADANBgkqhkiG9w0BAQEFAASCBKcwggSjAgEAAoIBAQDeAh0GGDNY51r7\n" +
            "sMjQEwk6IxKC08ZzkqkACdJVXwmVgE0frv9cJH0NcVFHEEWrC+Cp2IgKzIbnzYor\n" +
            "btS+ToVqZ+vhTDpsAGncM44TlxWBwu+vMti/pE7tUBTpK4bH78Akg6g5YVktfTgz\n" +
            "gNPrMS5ojvdPqh1M+1rkNv3uTSCZVFikEu7LpY1U2Ade4Y6ZdozciN7xhsUFauUR\n" +
            "908PfIcBmlzXFB8cCddXoPjUb+iBUNXrCyHyiqRlKYc3qytCbM0QU9esNhlc5VI/\n" +
            "CoWbICT4nhCmC4MsXCveO3KnlkMXTTEI42KpHE0JEnX8whUAGA8e7KLrmT0zoeBh\n" +
            "g2ZDU5RMEsSLYRNFtbPTOC5QvaobtbuKa1wQVGVTnU2uxBUJSUfITzcERfbeC6c2\n" +
            "iLc0J8Ylkm5vxHOcsXSqVbDYdtrQSfGtR2wjQK8z0mTNHHdhmHqhAls0OzeJWlb8\n" +
            "oaExdfNbIcr3G+MlRGD8Odvc2LcH4/2nTDqxoQrIBff8ZbUvewv7asiNpOhqksUy\n" +
            "TIt5gsv8T8UzWVHdyGJ4J9C9beU61vjaiBlsPeoZax0VhP1pvDZhvmkla6bv4IUw\n" +
            "YybuKXb8NMPR1mGgby46mImOFU2OksvGSSNiuAgB8pB0WO3nvagsPwHNMZGg2sEi\n" +
            "5Rq9wS6C9ifAg523RltbD2GE4MXoaoZLGGGjrqkzFCTBlAHaIx3nBjGm8laVitZU\n" +
            "RXRy6bRnPYJYUcPtga+f3G3YAa+Puc4OglBiakF3Adeq/nIiqyGU9G8Cjw8AZNuN\n" +
            "cXYbL+10fkk+hmrFAVNqUsHTa7Jgqx2XhE7ABk0SayajSRG4whuc8bRMZ+DfQeng\n" +
            "OVrtMKB7zFrla7q2+8+QGrxuzEINdFNfkkPiQIkSfXa52ERS+vEWzd0uRy44/rYC\n" +
            "Q1GpHFSxtlVrFTIOwo3mvW0REjrr0XpZG3n3Bah/aNdOp6UGrG6u82DzWHwVcAto\n" +
            "A9ksmhYHXSL2eAZqUvseOn746pqR/CKUzfrln2Jf1ShR0FxFSoZ5Fy/v/PrwLq/r\n" +
            "9POlqMVFbPQAjCpaDHBCsQR5b6IW7LrG/dSj1KjGvOnzCdhNBYYPPF2RiY1aAQoV\n" +
            "ggHQ25BgDD2tNcnT3WJI4md7212cjEwdnKS6zr4AXQNXW4dBdnxQoGa2hZqH1b3O\n" +
            "vvS5pXGnQLXgnp2lVJYKeCHEDkKsoAhsrIRuVgYz5FySIRJhjMSuat0pLfFTWS4+\n" +
            "vrvfVLIiR41tgC1cfL8oSpNqDUiiWsHww8D6b/Qct5U2b6FoX9TTu8maA88ndi5r\n" +
            "W3KaCn/mIRV7D48Qwp0ksPb+YI58lnJGo+up3TlFvasvLJ1iBsZ5EVMMh1TB0DSM\n" +
            "7JFcOSNSze+jexyC1mObXQQjhVjD8/o/n0YGG9IPtMUQmNlqL10OFD2CWUIjXm4+\n" +
            "fwHikI0FKchBY3oAYpiZThrVMFr4Mf6FqvGIrUMEVMFWDtv87qcGBHdV5C6I6Sjx\n" +
            "HSr56zVGybHQ2x5/QJzw4Rvw8qu9O7IbLCpyGQZDF2OkNGSUwFk9i/9EoIpKYXLi\n" +
            "L7LxhstFCk/RWDaStipLCEk=";


        /**
         * Throws InvalidKeySpecException if either constant does not decode to a valid RSA key,
         * and NoSuchAlgorithmException if no provider offers RSA.
         */
        public String testCreateToken(String jsonStr) throws InvalidKeySpecException, NoSuchAlgorithmException {



        // The MIME decoder used by KeyPairUtil already skips line separators, so removing them
        // here only normalizes the text before decoding.
        String x509String = PUBLIC_KEY_X509_B64VALUE.replace("\n","");
            String pkcs8String =PRIVATE_KEY_PKCS8_B64VALUE.replace("\n","");

            KeyPair kp = KeyPairUtil.getFromBase64_X509_PKCS8("RSA", x509String, pkcs8String);

               JsoToMap jsoToMap = new JsoToMap();
             Map<String,Object> tokenData = jsoToMap.JsoToMap(jsonStr);

            // This map becomes the token header; typ marks the compact string as a JWT.
            Map<String, Object> header = new HashMap<String, Object>();
            header.put("alg", "RSA");
            header.put("typ", "JWT");

            // Claims are set first, then the header; compact() signs header and payload with RS256
            // (RSA with SHA-256) using the private key and returns three dot-separated Base64URL
            // parts.
            String jwt = Jwts.builder().setClaims(tokenData).setHeader(header)
                    .signWith(SignatureAlgorithm.RS256, kp.getPrivate()).compact();

            return jwt;

    }

}
