/*
 * Callers first run each value through encode, then pass the map to sign. sign copies the map into
 * a TreeMap, whose key order makes the digest input the same on every run. It adds the encoded
 * package name and a timestamp, hashes all pairs, and stores the hex result under "sign".
 */
package com.renralio.shoppingguide.network;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Encodes request values for transport and signs a request's parameters: the app's package and a
 * timestamp are added, then a SHA-256 digest over the sorted pairs.
 */
public class RequestSigner {

    public static String encode(String value) {
        // URL_SAFE uses - and _ in place of + and /, and NO_WRAP drops line breaks, so the value
        // can sit in a query string.
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP);
    }

    public static Map<String, String> sign(Map<String, Object> params, Context context) {
        Map<String, String> signed = new TreeMap<>();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // String.valueOf turns a null value into the text "null" rather than failing.
            signed.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        signed.put("app", encode(context.getPackageName()));
        signed.put("timestamp", encode(String.valueOf(System.currentTimeMillis())));
        // Added last, so the digest covers app and timestamp but not the sign entry itself.
        signed.put("sign", digest(signed));
        return signed;
    }

    public static String digest(Map<String, String> sorted) {
        StringBuilder pairs = new StringBuilder();
        for (Map.Entry<String, String> entry : sorted.entrySet()) {
            // Every pair ends with '&', the last one included: {a=1, b=2} is hashed as "a=1&b=2&".
            pairs.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(pairs.toString().getBytes(StandardCharsets.UTF_8))) {
                // %02x keeps a leading zero for each byte, so the result is always 64 hex
                // characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
