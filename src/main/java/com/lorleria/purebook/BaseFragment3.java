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
    // Made on every attach. onDestroy and showMessage throw if they run before onAttach has set this.
    viewToolsWrapper = new ConfirmDialogHelper(context);
  }

  @Override
  public void onDestroy() {
    // Release follows super.onDestroy(), so the helper is still live while that call runs.
    super.onDestroy();
    ConfirmDialogHelper viewToolsWrapper = this.viewToolsWrapper;
    if (viewToolsWrapper == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mViewToolsWrapper");
    }
    viewToolsWrapper.dismissDialog();
  }

  protected final Integer getContextColor(int resId) {
    Context context = getContext();
    // Returns null when getContext() gives no context, so callers must handle a missing color.
    return context == null ? null : Integer.valueOf(ContextCompat.getColor(context, resId));
  }

  public final float getDimensionPixels(int resId) {
    // Returns the raw float dimension without any rounding to whole pixels.
    return getResources().getDimension(resId);
  }

  protected final Drawable getContextDrawable(int resId) {
    Context context = getContext();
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
    super.startActivity(new Intent(getActivity(), activityClass));
  }

  protected final void openReactNativePage(@NonNull String pageName, Object params) {
    ReactNativeActivity.companion.launch(getActivity(), pageName, params);
  }
}
