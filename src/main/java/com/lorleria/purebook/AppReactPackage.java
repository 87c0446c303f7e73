package com.lorleria.purebook;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.lorleria.purebook.nativemodules.InitModule;
import com.lorleria.purebook.nativemodules.KVStorageModule;
import com.lorleria.purebook.nativemodules.NavModule;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The app's own native modules for the React Native page: page name and params, key-value storage
 * and navigation to native screens.
 */
public class AppReactPackage implements ReactPackage {

  @Override
  public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
    return new ArrayList<>(Arrays.asList(
        new InitModule(reactContext),
        new KVStorageModule(reactContext),
        new NavModule(reactContext)));
  }

  @Override
  public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
    return new ArrayList<>();
  }
}
