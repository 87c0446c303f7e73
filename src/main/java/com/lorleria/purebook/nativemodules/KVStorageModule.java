/*
 * Lets JavaScript read and write string values in the default MMKV instance, which the constructor
 * opens once. getValue resolves a promise with the decoded string, while setValue takes no promise
 * and so reports nothing back.
 */
package com.lorleria.purebook.nativemodules;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.tencent.mmkv.MMKV;

import kotlin.jvm.internal.Intrinsics;

public final class KVStorageModule extends ReactContextBaseJavaModule {

  private final MMKV mmkv;

  public KVStorageModule(ReactApplicationContext context) {
    super(context);
    mmkv = MMKV.defaultMMKV();
    // Construction fails here if no default instance is returned.
    Intrinsics.checkNotNull(mmkv);
  }

  @Override
  public String getName() {
    return "KVStorageModule";
  }

  @ReactMethod
  public final void getValue(String key, Promise promise) {
    promise.resolve(mmkv.decodeString(key));
  }

  @ReactMethod
  public final void setValue(String key, String value) {
    mmkv.encode(key, value);
  }
}
