/*
 * Subclasses Glide's AppGlideModule with no overrides, so Glide's defaults stay in place.
 */
package com.lorleria.purebook.global;

public final class MyAppGlideModule extends com.bumptech.glide.module.AppGlideModule {
}
