package com.dalnerex.original.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * SharedPreferences that also keep whole objects, stored as their Gson JSON under a key. Writes go
 * through one editor and reach the file on commit.
 */
public class ComplexPreferences {

    private static final Gson GSON = new Gson();

    private final SharedPreferences preferences;
    private final SharedPreferences.Editor editor;

    private ComplexPreferences(Context context, String namePreferences) {
        preferences = context.getSharedPreferences(namePreferences, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * Opens the private preferences file of that name.
     */
    public static ComplexPreferences getComplexPreferences(Context context, String namePreferences) {
        return new ComplexPreferences(context, namePreferences);
    }

    /**
     * Keeps object as JSON under key; a null object is kept as JSON null and reads back as null.
     */
    public void putObject(String key, Object object) {
        editor.putString(key, GSON.toJson(object));
    }

    public void putValue(String key, int value) {
        editor.putInt(key, value);
    }

    public void commit() {
        editor.commit();
    }

    /**
     * Rebuilds the object stored under key as an instance of a, or returns null when nothing is
     * stored there.
     */
    public <T> T getObject(String key, Class<T> a) {
        String json = preferences.getString(key, null);
        if (json == null) {
            return null;
        }
        return GSON.fromJson(json, a);
    }

    public int getValue(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }
}
