package com.tellebex.android.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Object storage on the default SharedPreferences. An object is stored as JSON under a key, or
 * under its class name when no key is given. Every object saved or read is also kept in an
 * in-memory cache shared by all instances, so repeated reads return the same instance until
 * clearCaches() runs.
 */
public class FastStorage {

    private static final Map<String, Object> memory = Collections.synchronizedMap(new HashMap<>());

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public FastStorage(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * The default SharedPreferences, so plain keys written here are the ones other readers of the
     * default preferences see.
     */
    public SharedPreferences getInstance() {
        return preferences;
    }

    public <T> T get(Class<T> type) {
        return get(type.getName(), type);
    }

    /**
     * Returns the cached object when there is one, otherwise parses the stored JSON and caches the
     * result. Returns null when nothing is stored under the key.
     */
    public <T> T get(String key, Class<T> type) {
        T cached = getFromMemory(key, type);
        if (cached != null) {
            return cached;
        }
        String json = preferences.getString(key, null);
        if (json == null) {
            return null;
        }
        T value = gson.fromJson(json, type);
        if (value != null) {
            memory.put(key, value);
        }
        return value;
    }

    /**
     * Only the in-memory cache is read: null when the key has not been saved or read since the
     * process started or the caches were cleared.
     */
    public <T> T getFromMemory(String key, Class<T> type) {
        Object value = memory.get(key);
        return type.isInstance(value) ? type.cast(value) : null;
    }

    public void save(Object value) {
        save(value.getClass().getName(), value);
    }

    public void save(String key, Object value) {
        memory.put(key, value);
        preferences.edit().putString(key, gson.toJson(value)).apply();
    }

    public void remove(String key) {
        memory.remove(key);
        preferences.edit().remove(key).apply();
    }

    /**
     * Empties the in-memory cache only; stored values stay.
     */
    public void clearCaches() {
        memory.clear();
    }
}
