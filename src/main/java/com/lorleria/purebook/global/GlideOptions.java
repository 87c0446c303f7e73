/*
 * RequestOptions subclass that re-declares common option setters with GlideOptions as the return
 * type, so chained calls keep the subclass type. Each override delegates to RequestOptions and
 * casts the result; the casts rely on the superclass returning this instance or a clone of it.
 */
package com.lorleria.purebook.global;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

public final class GlideOptions extends com.bumptech.glide.request.RequestOptions implements Cloneable {
  @Override
  public GlideOptions override(int first, int second) {
      return (GlideOptions) super.override(first, second);
    }
  @Override
  public GlideOptions priority(com.bumptech.glide.Priority value) {
      return (GlideOptions) super.priority(value);
    }
  @Override
  public <Y> GlideOptions set(com.bumptech.glide.load.Option<Y> option, Y value) {
      return (GlideOptions) super.set(option, value);
    }
  @Override
  public GlideOptions signature(com.bumptech.glide.load.Key value) {
      return (GlideOptions) super.signature(value);
    }
  @Override
  public GlideOptions sizeMultiplier(float value) {
      return (GlideOptions) super.sizeMultiplier(value);
    }
  @Override
  public GlideOptions skipMemoryCache(boolean flag) {
      return (GlideOptions) super.skipMemoryCache(flag);
    }
  @Override
  public GlideOptions transform(Transformation<Bitmap> transformation) {
      return (GlideOptions) super.transform(transformation);
    }

  @Override
  @Deprecated
  @SafeVarargs
  public final GlideOptions transforms(Transformation<Bitmap>... transformations) {
      return (GlideOptions) super.transforms(transformations);
    }
  @Override
  public GlideOptions useAnimationPool(boolean flag) {
      return (GlideOptions) super.useAnimationPool(flag);
    }
  /**
   * Merges another options object into this one; the argument may be any BaseRequestOptions, but
   * the result is still typed as GlideOptions.
   */
  @Override
  public GlideOptions apply(com.bumptech.glide.request.BaseRequestOptions<?> options) {
      return (GlideOptions) super.apply(options);
    }
  @Override
  public GlideOptions centerCrop() {
      return (GlideOptions) super.centerCrop();
    }
  @Override
  public GlideOptions centerInside() {
      return (GlideOptions) super.centerInside();
    }
  @Override
  public GlideOptions circleCrop() {
      return (GlideOptions) super.circleCrop();
    }

  /**
   * super.clone() ends in Object.clone, which copies the object with its runtime class, so the
   * cast to GlideOptions holds.
   */
  @Override
  public GlideOptions clone() {
    return (GlideOptions) super.clone();
  }
  @Override
  public GlideOptions decode(Class<?> type) {
      return (GlideOptions) super.decode(type);
    }
  @Override
  public GlideOptions diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy value) {
      return (GlideOptions) super.diskCacheStrategy(value);
    }
  @Override
  public GlideOptions downsample(DownsampleStrategy value) {
      return (GlideOptions) super.downsample(value);
    }
  @Override
  public GlideOptions error(int value) {
      return (GlideOptions) super.error(value);
    }
  @Override
  public GlideOptions lock() {
      return (GlideOptions) super.lock();
    }
  @Override
  public GlideOptions optionalCenterCrop() {
      return (GlideOptions) super.optionalCenterCrop();
    }
  @Override
  public GlideOptions optionalCenterInside() {
      return (GlideOptions) super.optionalCenterInside();
    }
  @Override
  public GlideOptions optionalCircleCrop() {
      return (GlideOptions) super.optionalCircleCrop();
    }
}
