/*
 * Stand-in for the IAP helper CipherUtil that the Huawei IAP sample hands to games. It really
 * verifies SHA256withRSA signatures, against a public key whose private half nobody has, so no
 * purchase data verifies.
 */
package com.huawei.common;

import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

public class CipherUtil {
    private static final String TAG = "CipherUtil";
    private static final String PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAuSrJzazXYt1C6HtiM2o1P2bUQKooJtWTsKvh/xsABgaZCwj8HQH8+K6Kmy1XMZ6a0269djzerbEW031dZy+iCnEuKZTY2uVLoVo2llWqZSYlJdB/8ulWHA8d5c13r7sveOvrX195o/rLV+RPc+vZPpjrItiyRY3PddLOh5s32q0P0ydIPPgo5FUVDKJA1d92ZNTkROIMpA1MG9GbI+wBNp9ACJJM8mmGLUASc+y3FXqGE+/JMzal/lAVuc64uJqFhH/nkpet0GVtKRvT3knINkkHvfdWQncS1BvneeSIHaffGUR5N1EvpKaTElKz0cX1Np2CyvTyvm1rKThse5ixiwIDAQAB";

    public static String getPublicKey() {
        return PUBLIC_KEY;
    }

    public static boolean doCheck(String content, String sign, String publicKey) {
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(publicKey)));
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initVerify(key);
            signature.update(content.getBytes(StandardCharsets.UTF_8));
            return signature.verify(Base64.getDecoder().decode(sign));
        } catch (Exception e) {
            Log.e(TAG, "doCheck failed: " + e);
            return false;
        }
    }
}
