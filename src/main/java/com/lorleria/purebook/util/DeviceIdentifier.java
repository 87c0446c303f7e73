package com.lorleria.purebook.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/** A random id made once per installation, and its signed form sent at login. */
public class DeviceIdentifier {
    private final Context context;
    private String identifier;

    public DeviceIdentifier(Context context) {
        this.context = context;
    }

    /** Read (or made and stored) on first use. */
    public synchronized String getIdentifier() {
        if (identifier == null) {
            SharedPreferences prefs = context.getSharedPreferences("device", Context.MODE_PRIVATE);
            identifier = prefs.getString("identifier", null);
            if (identifier == null) {
                identifier = UUID.randomUUID().toString();
                prefs.edit().putString("identifier", identifier).apply();
            }
        }
        return identifier;
    }

    public String getEncodedIdentifier() {
        return RequestSigner.sign(getIdentifier());
    }
}
