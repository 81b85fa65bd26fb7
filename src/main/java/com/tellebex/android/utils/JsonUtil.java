/*
 * Copies the top-level entries of a JSON object into an Android Bundle, keeping Integer, String,
 * Double, Float and Boolean values under their own keys.
 */
package com.tellebex.android.utils;

import android.os.Bundle;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

    public static Bundle jsonToBundle(JSONObject json) throws JSONException {
        Bundle bundle = new Bundle();
        Iterator iter = json.keys();
        while(iter.hasNext()){
            String key = (String)iter.next();
            Object value = json.get(key);
            // Other value types, such as Long, nested objects, arrays and JSONObject.NULL, are
            // skipped without error.
            if (value instanceof Integer) {
                bundle.putInt(key, (Integer)value);
            } else if (value instanceof String) {
                bundle.putString(key, (String)value);
            } else if (value instanceof Double) {
                bundle.putDouble(key, (Double)value);
            } else if (value instanceof Float) {
                bundle.putFloat(key, (Float)value);
            } else if (value instanceof Boolean) {
                bundle.putBoolean(key, (boolean)value);
            }
        }
        return bundle;
    }
}
