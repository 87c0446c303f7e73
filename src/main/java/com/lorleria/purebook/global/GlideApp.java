/*
 * Static entry points that forward to Glide and cast the returned RequestManager to
 * GlideRequestManager; a cast throws ClassCastException if Glide hands back another type.
 * withFragment takes a FragmentActivity.
 */
package com.lorleria.purebook.global;

import android.content.Context;

public final class GlideApp {
  public static GlideRequestManager withFragment(androidx.fragment.app.FragmentActivity fragment) {
      return (GlideRequestManager) com.bumptech.glide.Glide.with(fragment);
    }
  public static GlideRequestManager with(Context context) {
      return (GlideRequestManager) com.bumptech.glide.Glide.with(context);
    }

  public static com.bumptech.glide.Glide get(Context context) {
      return com.bumptech.glide.Glide.get(context);
    }
}
