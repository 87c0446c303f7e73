package com.lorleria.purebook;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.lorleria.purebook.global.support.ConfirmDialogHelper;
import com.lorleria.purebook.universal.ReactNativeActivity;

import kotlin.jvm.internal.Intrinsics;

public class BaseFragment3 extends Fragment {
  private ConfirmDialogHelper viewToolsWrapper;

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    // Made on every attach. R4 and showMessage throw if they run before onAttach has set this.
    viewToolsWrapper = new ConfirmDialogHelper(context);
  }

  @Override
  public void R4() {
    // Release follows super.R4(), so the helper is still live while that call runs.
    super.R4();
    ConfirmDialogHelper viewToolsWrapper = this.viewToolsWrapper;
    if (viewToolsWrapper == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mViewToolsWrapper");
    }
    viewToolsWrapper.release();
  }

  protected final Integer getContextColor(int resId) {
    Context context = W3();
    // Returns null when W3() gives no context, so callers must handle a missing color.
    return context == null ? null : Integer.valueOf(ContextCompat.getColor(context, resId));
  }

  public final float getDimensionPixels(int resId) {
    // Returns the raw float dimension without any rounding to whole pixels.
    return k4().getDimension(resId);
  }

  protected final Drawable getContextDrawable(int resId) {
    Context context = W3();
    return context == null ? null : ContextCompat.getDrawable(context, resId);
  }

  protected final void showMessage(@NonNull String text) {
    ConfirmDialogHelper viewToolsWrapper = this.viewToolsWrapper;
    if (viewToolsWrapper == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mViewToolsWrapper");
    }
    viewToolsWrapper.showMessage(text);
  }

  protected final void openActivity(@NonNull Class<?> activityClass) {
    super.startActivity(new Intent(O2(), activityClass));
  }

  protected final void openReactNativePage(@NonNull String pageName, Object params) {
    ReactNativeActivity.Companion.start(O2(), pageName, params);
  }
}
