/*
 * Keeps the login token and session cookie in the private "auth" preferences file through one
 * instance per process. isLoggedIn looks only at the token, while saveCredentials and
 * clearCredentials write or drop both keys together.
 */
package com.lorleria.purebook.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the login token and the session cookie across starts. One instance per process, bound to
 * the current Application's preferences (rebound when the Application changes).
 */
public class AuthManager {
    private static final String PREFS = "auth";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_COOKIE = "cookie";

    private static AuthManager instance;

    private Context context;

    private AuthManager(Context context) {
        this.context = context;
    }

    /**
     * Synchronized so two first callers cannot make two instances; only the application context is
     * kept, so an Activity passed in is never held by the instance.
     */
    public static synchronized AuthManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null) {
            instance = new AuthManager(app);
        } else if (instance.context != app) {
            instance.context = app;
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public String getToken() {
        return prefs().getString(KEY_TOKEN, null);
    }

    public String getCookie() {
        return prefs().getString(KEY_COOKIE, null);
    }

    /**
     * A stored cookie without a token does not count as logged in.
     */
    public boolean isLoggedIn() {
        return getToken() != null;
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so
     * getToken right after sees the new token.
     */
    public void saveCredentials(String token, String cookie) {
        prefs().edit().putString(KEY_TOKEN, token).putString(KEY_COOKIE, cookie).apply();
    }

    public void clearCredentials() {
        prefs().edit().remove(KEY_TOKEN).remove(KEY_COOKIE).apply();
    }
}
