package com.lorleria.purebook.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small key-value store for data-layer values (the library's last synchronized date, the comment
 * draft), kept apart from the user's settings.
 */
public class PreferenceStore {
    private final SharedPreferences preferences;

    public PreferenceStore(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("PreferenceStore", Context.MODE_PRIVATE);
    }

    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public Changes putLong(String key, long value) {
        return new Changes(preferences.edit().putLong(key, value));
    }

    public Changes putString(String key, String value) {
        return new Changes(preferences.edit().putString(key, value));
    }

    /**
     * Pending writes; applyChanges stores them in the background.
     */
    public static class Changes {
        private final SharedPreferences.Editor editor;

        Changes(SharedPreferences.Editor editor) {
            this.editor = editor;
        }

        public Changes putString(String key, String value) {
            editor.putString(key, value);
            return this;
        }

        public void applyChanges() {
            editor.apply();
        }
    }
}
