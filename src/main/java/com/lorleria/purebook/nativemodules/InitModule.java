/*
 * Gives React Native JavaScript a native module named "InitModule" that reports how the current
 * screen was opened. getConstants exposes the two key names, each mapped to itself. getInit reads
 * the page name and activity parameters from the current ReactNativeActivity and resolves its
 * promise with a map under those same keys.
 */
package com.lorleria.purebook.nativemodules;

import android.app.Activity;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableNativeMap;
import com.lorleria.purebook.universal.ReactNativeActivity;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import java.util.Map;

public final class InitModule extends ReactContextBaseJavaModule {

  public static final String KEY_PAGE_NAME = "KEY_PAGE_NAME";
  public static final String KEY_ACTIVITY_PARAMS = "KEY_ACTIVITY_PARAMS";

  public InitModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  /**
   * Maps a key to itself, so JavaScript reads from the constants the exact strings that getInit
   * uses as map keys.
   */
  private Pair<String, String> genConstantPair(String key) {
    return new Pair<>(key, key);
  }

  @Override
  public Map<String, Object> getConstants() {
    return MapsKt.mapOf(genConstantPair(KEY_PAGE_NAME), genConstantPair(KEY_ACTIVITY_PARAMS));
  }

  @Override
  public String getName() {
    return "InitModule";
  }

  @ReactMethod
  public final void getInit(Promise promise) {
    Activity activity = getCurrentActivity();
    // A null activity also fails this check. The exception is thrown instead of rejecting the
    // promise, so the promise is never settled.
    if (!(activity instanceof ReactNativeActivity)) {
      throw new IllegalStateException("the type of currentActivity is not ReactNativeActivity");
    }

    WritableNativeMap writableMap = new WritableNativeMap();
    ReactNativeActivity reactNativeActivity = (ReactNativeActivity) activity;

    String pageName = reactNativeActivity.getPageName();
    writableMap.putString(KEY_PAGE_NAME, pageName != null ? pageName : "");

    String activityParams = reactNativeActivity.getActivityParams();
    // Missing parameters fall back to a two-character string of quote marks, not to an empty
    // string as the page name does.
    writableMap.putString(KEY_ACTIVITY_PARAMS, activityParams != null ? activityParams : "\"\"");

    promise.resolve(writableMap);
  }
}
