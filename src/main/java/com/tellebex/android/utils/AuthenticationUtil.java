package com.tellebex.android.utils;

import android.util.Base64;
import android.util.Log;

import org.json.JSONObject;

public class AuthenticationUtil {

    /**
     * Returns auth token expiration date
     */
    public static long getExpireTimeFromJWT(String idToken) {
        String TAG = "AuthenticationUtil";
        try {
            // The exp claim lives in the payload, which is the second dot-separated part, in
            // URL-safe Base64. A null or malformed token, or a payload without exp, ends in -1.
            String[] spl = idToken.split("\\.");
            byte[] data = Base64.decode(spl[1], Base64.URL_SAFE);
            String text = new String(data, "UTF-8");
            JSONObject obj = new JSONObject(text);
            if (obj.has("exp"))
                return obj.getLong("exp");
        } catch (Exception e) {
            Log.e(TAG, "Error decoding JWT " + e.getMessage());
        }
        return -1;
    }

    /**
     * Checks if authentication is expired based on utc time
     *
     * @param expireTimeUTC must be in UTC not toLocalTime time
     * @return true if not expired
     */
    public static boolean isAuthValid(long expireTimeUTC) {
        final String TAG = "AuthenticationUtil";
        //converting milliseconds to seconds
        long currentTimeUTC = System.currentTimeMillis() / 1000;
        // The -1 from getExpireTimeFromJWT fails the > 0 check, so an undecodable token counts as
        // expired.
        Log.d(TAG, "ExpireTimeUTC is " + expireTimeUTC + " . Current time utc is " + currentTimeUTC);
        //we assume that expire time utc will never be 0 or negative
        return expireTimeUTC > 0 && (expireTimeUTC > currentTimeUTC);
    }
}
