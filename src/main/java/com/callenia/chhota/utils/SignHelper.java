package com.callenia.chhota.utils;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Signs request parameters: the MD5 of the parameters sorted by name as "k=v&amp;..." followed by the
 * secret, in lower-case hex. The result is sent as "auth".
 */
public final class SignHelper {
    private SignHelper() {
    }

    public static String sign(String secret, Map<String, String> params) {
        StringBuilder text = new StringBuilder();
        // Sorting by key makes the text independent of the caller's map order. For example, {b=2,
        // a=1} with secret "s" gives "a=1&b=2s".
        for (Map.Entry<String, String> entry : new TreeMap<String, String>(params).entrySet()) {
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(entry.getKey()).append('=').append(entry.getValue());
        }
        text.append(secret);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8));
            // %032x pads with leading zeros, so a digest whose first byte is zero still gives 32
            // hex characters.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
