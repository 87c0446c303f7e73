package com.lorleria.purebook.global;

import android.content.Context;

/**
 * Each method forwards to Glide and casts the result to GlideRequestManager. Any other runtime
 * type throws ClassCastException.
 */
public final class GlideApp {
  public static GlideRequestManager withFragment(androidx.fragment.app.d_2 fragment) {
      return (GlideRequestManager) com.bumptech.glide.c_2.v(fragment);
    }
  public static GlideRequestManager with(Context context) {
      return (GlideRequestManager) com.bumptech.glide.c_2.u(context);
    }

  public static com.bumptech.glide.c_2 get(Context context) {
      return com.bumptech.glide.c_2.d(context);
    }
}
