package com.rendano.platform.lib;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Signs a call's parameters with the application's secret.
 */
public class SignatureUtil {

    /**
     * Returns the parameters to send: those whose value is not null, plus sig, the lower-case hex
     * MD5 of each of them written name=value in name order, followed by the secret.
     */
    public static Map<String, String> sign(Map<String, String> params, String secret) {
        Map<String, String> signed = new TreeMap<String, String>();
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<String, String>(params).entrySet()) {
            if (entry.getValue() != null) {
                signed.put(entry.getKey(), entry.getValue());
                text.append(entry.getKey()).append('=').append(entry.getValue());
            }
        }
        text.append(secret);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            signed.put("sig", hex.toString());
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        return signed;
    }
}
