/*
 * Stand-in for the maker's network library (com.synedex.ecarnetwork): signs request parameters and
 * checks the ngis signature of answers. Both use the key given to ApiBox.Builder.reqKey exactly as
 * given: MD5 (lower-case hex) of "k1=v1&k2=v2&...&key=<reqKey>" over the entries sorted by name.
 * A request carries it as "sign"; an answer carries it as "ngis", computed over its top-level
 * plain values (numbers, strings, booleans) other than ngis itself.
 */
package com.synedex.ecarnetwork.util.major;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.synedex.ecarnetwork.http.api.ApiBox;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class Major {

    /** Drops empty values, asks for a signed answer when ApiBox verifies them, and signs. */
    public static TreeMap<String, String> securityKeyMethodEnc(TreeMap<String, String> params) {
        return securityKeyMethodEnc(params, true, ApiBox.getInstance().isVeriNgis(), true);
    }

    /**
     * @param dropNull drop entries whose value is null (a query map may not hold them)
     * @param ngis     ask the server to sign its answer ("ngis" = "1")
     * @param sign     add the "sign" parameter
     */
    public static TreeMap<String, String> securityKeyMethodEnc(TreeMap<String, String> params, boolean dropNull,
                                                               boolean ngis, boolean sign) {
        TreeMap<String, String> map = new TreeMap<>(params);
        if (dropNull) {
            Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
            while (it.hasNext()) {
                if (it.next().getValue() == null) it.remove();
            }
        }
        map.remove("sign");
        if (ngis) {
            map.put("ngis", "1");
        }
        if (sign) {
            map.put("sign", signOf(map));
        }
        return map;
    }

    /** The ngis an answer should carry, or null when the answer is no JSON object. */
    public static String ngisOf(JsonObject answer) {
        TreeMap<String, String> map = new TreeMap<>();
        for (Map.Entry<String, JsonElement> e : answer.entrySet()) {
            if (!"ngis".equals(e.getKey()) && e.getValue().isJsonPrimitive()) {
                map.put(e.getKey(), e.getValue().getAsString());
            }
        }
        return signOf(map);
    }

    private static String signOf(TreeMap<String, String> map) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : map.entrySet()) {
            sb.append(e.getKey()).append('=').append(e.getValue() == null ? "" : e.getValue()).append('&');
        }
        sb.append("key=").append(ApiBox.getInstance().getReqKey());
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
