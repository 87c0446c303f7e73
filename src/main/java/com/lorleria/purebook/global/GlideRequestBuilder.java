package com.lorleria.purebook.global;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

/**
 * Narrows the return type of inherited builder methods to GlideRequestBuilder so chained calls
 * keep access to the apply* helpers below. Every override only casts the superclass result; the
 * cast throws ClassCastException if that result is any other RequestBuilder type.
 */
public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    GlideRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass,
                        Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> i0(RequestListener<TranscodeType> requestListener) {
        return (GlideRequestBuilder<TranscodeType>) super.i0(requestListener);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a(BaseRequestOptions<?> requestOptions) {
        return (GlideRequestBuilder<TranscodeType>) super.a(requestOptions);
    }

    /**
     * Passes this builder through PlaceholderOptions and casts the result back, so the placeholder
     * options stay on the same chain.
     */
    public GlideRequestBuilder<TranscodeType> applyCardPlaceholder() {
        return (GlideRequestBuilder<TranscodeType>)
                PlaceholderOptions.applyCardPlaceholder(this);
    }

    public GlideRequestBuilder<TranscodeType> applyCirclePlaceholder() {
        return (GlideRequestBuilder<TranscodeType>)
                PlaceholderOptions.applyCirclePlaceholder(this);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> g(Class<?> resourceClass) {
        return (GlideRequestBuilder<TranscodeType>) super.g(resourceClass);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> h(DiskCacheStrategy strategy) {
        return (GlideRequestBuilder<TranscodeType>) super.h(strategy);
    }

    /**
     * Public name for super.i(); nothing else is added.
     */
    public GlideRequestBuilder<TranscodeType> applyBaseOption() {
        return (GlideRequestBuilder<TranscodeType>) super.i();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> j(DownsampleStrategy strategy) {
        return (GlideRequestBuilder<TranscodeType>) super.j(strategy);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> k(int resourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.k(resourceId);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> v0(Object model) {
        return (GlideRequestBuilder<TranscodeType>) super.v0(model);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> w0(String string) {
        return (GlideRequestBuilder<TranscodeType>) super.w0(string);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> O() {
        return (GlideRequestBuilder<TranscodeType>) super.O();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> P() {
        return (GlideRequestBuilder<TranscodeType>) super.P();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> Q() {
        return (GlideRequestBuilder<TranscodeType>) super.Q();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> T(int width, int height) {
        return (GlideRequestBuilder<TranscodeType>) super.T(width, height);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> U(Priority priority) {
        return (GlideRequestBuilder<TranscodeType>) super.U(priority);
    }

    /**
     * radius goes unchanged to RoundedCorners in PlaceholderOptions.
     */
    public GlideRequestBuilder<TranscodeType> applyRoundedRectPlaceholder(int radius) {
        return (GlideRequestBuilder<TranscodeType>) PlaceholderOptions.applyRoundedRectPlaceholder(this, radius);
    }

    @Override
    public <Y> GlideRequestBuilder<TranscodeType> Y(Option<Y> option, Y value) {
        return (GlideRequestBuilder<TranscodeType>) super.Y(option, value);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> Z(Key key) {
        return (GlideRequestBuilder<TranscodeType>) super.Z(key);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a0(float sizeMultiplier) {
        return (GlideRequestBuilder<TranscodeType>) super.a0(sizeMultiplier);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> b0(boolean skipMemoryCache) {
        return (GlideRequestBuilder<TranscodeType>) super.b0(skipMemoryCache);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> c0(Transformation<Bitmap> transformation) {
        return (GlideRequestBuilder<TranscodeType>) super.c0(transformation);
    }

    /**
     * PlaceholderOptions.applyRoundedRectPlaceholder calls g0 with two transformations in one
     * call.
     */
    @Override
    @Deprecated
    public GlideRequestBuilder<TranscodeType> g0(Transformation<Bitmap>... transformations) {
        return (GlideRequestBuilder<TranscodeType>) super.g0(transformations);
    }

    /**
     * Public name for super.z0, with the options typed against TranscodeType.
     */
    public GlideRequestBuilder<TranscodeType> setTransitionOptions(TransitionOptions<?, ? super TranscodeType> options) {
        return (GlideRequestBuilder<TranscodeType>) super.z0(options);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> h0(boolean isRequired) {
        return (GlideRequestBuilder<TranscodeType>) super.h0(isRequired);
    }
}
