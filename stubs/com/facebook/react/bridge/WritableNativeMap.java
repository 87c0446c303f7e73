// Stand-in for React Native (com.facebook.react), which needs native Android libraries and cannot run here:
// a string map handed to JavaScript, kept in a plain HashMap.
package com.facebook.react.bridge;

import java.util.HashMap;
import java.util.Map;

public class WritableNativeMap {

    private final Map<String, Object> values = new HashMap<>();

    public void putString(String key, String value) {
        values.put(key, value);
    }

    public String getString(String key) {
        return (String) values.get(key);
    }
}
