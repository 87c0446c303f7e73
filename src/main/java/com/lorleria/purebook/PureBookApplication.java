package com.lorleria.purebook;

import android.app.Application;

import androidx.preference.PreferenceManager;

import com.tencent.mmkv.MMKV;

/**
 * Start-up: the settings get their defaults (so every getter reads a stored value) and the
 * key-value store of the React Native page is opened.
 */
public class PureBookApplication extends Application {
  @Override
  public void onCreate() {
    super.onCreate();
    PreferenceManager.setDefaultValues(this, R.xml.preferences, false);
    MMKV.initialize(this);
  }
}
