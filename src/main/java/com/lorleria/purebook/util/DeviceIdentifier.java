package com.lorleria.purebook.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/** A random id made once per installation, and its signed form sent at login. */
public class DeviceIdentifier {
    private final String identifier;

    public DeviceIdentifier(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("device", Context.MODE_PRIVATE);
        String id = prefs.getString("identifier", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("identifier", id).apply();
        }
        identifier = id;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getEncodedIdentifier() {
        return RequestSigner.sign(identifier);
    }
}
