// Stand-in for com.facebook.soloader.SoLoader (loads React Native's native libraries, which cannot run
// here): there is nothing to load, so init does nothing.
package com.facebook.soloader;

import android.content.Context;

public class SoLoader {

    public static void init(Context context, boolean nativeExopackage) {
    }
}
