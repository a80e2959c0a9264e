/*
 * Signs the UTF-8 bytes of content with SHA1withRSA, using a private key given as Base64 PKCS#8
 * text, and returns the signature as single-line Base64 (NO_WRAP). A malformed key or an
 * unavailable algorithm comes out as the thrown exception.
 */
package cn.zaldarix.app.pay;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * 订单签名 (sign_type "RSA"): SHA1withRSA with the PKCS#8 private key (Base64) the server hands out.
 */
public class SignUtils {

    public static String sign(String content, String privateKey) throws Exception {
        PrivateKey key = KeyFactory.getInstance("RSA")
                .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT)));
        Signature signature = Signature.getInstance("SHA1withRSA");
        signature.initSign(key);
        signature.update(content.getBytes("UTF-8"));
        return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
    }
}
