package com.lorleria.purebook.universal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.shell.MainReactPackage;
import com.facebook.soloader.SoLoader;
import com.google.gson.Gson;
import com.lorleria.purebook.AppReactPackage;
import com.lorleria.purebook.BaseActivity2;
import com.lorleria.purebook.R;
import com.lorleria.purebook.util.AppSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts a React Native root view. Back presses go to the JS side first.
 */
public final class ReactNativeActivity extends BaseActivity2 implements DefaultHardwareBackBtnHandler {

  public static final Companion companion = new Companion();

  private static final Gson serializer = new Gson();

  private ReactRootView reactRootView;

  private ReactInstanceManager reactInstanceManager;

  private String pageName;

  private String activityParams;

  public static final Gson getSerializer() {
    return serializer;
  }

  private final void readIntentExtras() {
    this.pageName = this.getIntent().getStringExtra("KEY_PAGE_NAME");
    this.activityParams = this.getIntent().getStringExtra("KEY_ACTIVITY_PARAMS");
  }

  private final void applyTheme() {
    AppSettings settings = AppSettings.getInstance(this);
    this.setTheme(settings.isNightMode() ? R.style.AppThemeNight : R.style.AppThemeDay);
  }

  public final String getPageName() {
    return this.pageName;
  }

  public final String getActivityParams() {
    return this.activityParams;
  }

  @Override
  public void invokeDefaultOnBackPressed() {
    super.onBackPressed();
  }

  @Override
  public void onBackPressed() {
    // JS may handle the press. If it does not, invokeDefaultOnBackPressed runs the normal back
    // behaviour.
    this.reactInstanceManager.onBackPressed();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // SoLoader must be initialised before the root view and manager below load any native code.
    SoLoader.init(this, false);
    this.applyTheme();
    this.reactRootView = new ReactRootView(this);
    List packages = new ArrayList<>();
    packages.add(new MainReactPackage());
    // The app's own package is appended after React Native's core package.
    packages.add(new AppReactPackage());
    this.reactInstanceManager = ReactInstanceManager.builder()
        .setApplication(this.getApplication())
        .setCurrentActivity(this)
        .setBundleAssetName("index.android.bundle")
        .setJSMainModulePath("index")
        .addPackages(packages)
        .setUseDeveloperSupport(false)
        .setInitialLifecycleState(LifecycleState.RESUMED)
        .build();
    this.reactRootView.startReactApplication(this.reactInstanceManager, "ReactNativeApp", null);
    this.setContentView(this.reactRootView);
    // getPageName and getActivityParams return null until this line has run.
    this.readIntentExtras();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The manager is told the host is gone before the root view is unmounted.
    this.reactInstanceManager.onHostDestroy(this);
    this.reactRootView.unmountReactApplication();
  }

  @Override
  public boolean onKeyUp(int keyCode, KeyEvent event) {
    // the menu key opens the React Native developer menu
    if (keyCode == KeyEvent.KEYCODE_MENU) {
      this.reactInstanceManager.showDevOptionsDialog();
      return true;
    } else {
      return super.onKeyUp(keyCode, event);
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    this.reactInstanceManager.onHostPause(this);
  }

  @Override
  protected void onResume() {
    super.onResume();
    this.reactInstanceManager.onHostResume(this, this);
  }

  public static final class Companion {
    private Companion() {
    }

    /**
     * A null context does nothing. Null activityParams leave the extra unset, so getActivityParams
     * returns null. Any other object travels as Gson JSON.
     */
    public final void launch(Context context, String pageName, Object activityParams) {
      if (context == null) {
        return;
      }

      Intent intent = new Intent(context, ReactNativeActivity.class);
      intent.putExtra("KEY_PAGE_NAME", pageName);
      if (activityParams != null) {
        String paramString = ReactNativeActivity.getSerializer().toJson(activityParams);
        intent.putExtra("KEY_ACTIVITY_PARAMS", paramString);
      }

      context.startActivity(intent);
    }
  }
}
