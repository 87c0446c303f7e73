/*
 * Lets JavaScript open the novel info screen for a novel id, launching it from whatever activity
 * the React context currently holds.
 */
package com.lorleria.purebook.nativemodules;

import android.app.Activity;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.lorleria.purebook.novelinfo.NovelInfoActivity;

public final class NavModule extends ReactContextBaseJavaModule {

  public NavModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return "NavModule";
  }

  @ReactMethod
  public final void startNovelInfoActivity(String novelId) {
    Activity currentActivity = getCurrentActivity();
    // With no current activity the call does nothing and gives no feedback to JavaScript.
    if (currentActivity != null) {
      NovelInfoActivity.launcher.launch(currentActivity, novelId);
    }
  }
}
