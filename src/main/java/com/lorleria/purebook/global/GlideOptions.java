package com.lorleria.purebook.global;

import android.graphics.Bitmap;

import com.bumptech.glide.load.n;
import com.bumptech.glide.load.r.d.m;

/**
 * Each override delegates unchanged to super and only narrows the return type. Chained calls
 * therefore keep the GlideOptions type.
 */
public final class GlideOptions extends com.bumptech.glide.r.f_2 implements Cloneable {
  @Override
  public GlideOptions T(int first, int second) {
      return (GlideOptions) super.T(first, second);
    }
  @Override
  public GlideOptions U(com.bumptech.glide.g_2 value) {
      return (GlideOptions) super.U(value);
    }
  @Override
  public <Y> GlideOptions Y(com.bumptech.glide.load.i_2<Y> option, Y value) {
      return (GlideOptions) super.Y(option, value);
    }
  @Override
  public GlideOptions Z(com.bumptech.glide.load.g_2 value) {
      return (GlideOptions) super.Z(value);
    }
  @Override
  public GlideOptions a0(float value) {
      return (GlideOptions) super.a0(value);
    }
  @Override
  public GlideOptions b0(boolean flag) {
      return (GlideOptions) super.b0(flag);
    }
  @Override
  public GlideOptions c0(n<Bitmap> transformation) {
      return (GlideOptions) super.c0(transformation);
    }

  @Override
  @Deprecated
  @SafeVarargs
  public final GlideOptions g0(n<Bitmap>... transformations) {
      return (GlideOptions) super.g0(transformations);
    }
  @Override
  public GlideOptions h0(boolean flag) {
      return (GlideOptions) super.h0(flag);
    }
  @Override
  public GlideOptions a(com.bumptech.glide.r.a<?> options) {
      return (GlideOptions) super.a(options);
    }
  @Override
  public GlideOptions c() {
      return (GlideOptions) super.c();
    }
  @Override
  public GlideOptions d() {
      return (GlideOptions) super.d();
    }
  @Override
  public GlideOptions e() {
      return (GlideOptions) super.e();
    }

  /**
   * Casts the superclass copy back to GlideOptions; the chain stays typed after cloning.
   */
  @Override
  public GlideOptions clone() {
    return (GlideOptions) super.clone();
  }
  @Override
  public GlideOptions g(Class<?> type) {
      return (GlideOptions) super.g(type);
    }
  @Override
  public GlideOptions h(com.bumptech.glide.load.p.j_2 value) {
      return (GlideOptions) super.h(value);
    }
  @Override
  public GlideOptions j(m value) {
      return (GlideOptions) super.j(value);
    }
  @Override
  public GlideOptions k(int value) {
      return (GlideOptions) super.k(value);
    }
  @Override
  public GlideOptions N() {
      return (GlideOptions) super.N();
    }
  @Override
  public GlideOptions O() {
      return (GlideOptions) super.O();
    }
  @Override
  public GlideOptions P() {
      return (GlideOptions) super.P();
    }
  @Override
  public GlideOptions Q() {
      return (GlideOptions) super.Q();
    }
}
