/*
 * Subclasses Glide's RequestBuilder so that every chained option call returns GlideRequestBuilder
 * instead of a base type, which keeps the app's own placeholder helpers callable anywhere in a
 * chain. Each override only forwards to the superclass and casts the result back. The cast relies
 * on the superclass returning this builder or a clone of it, and either one keeps this runtime
 * class. The placeholder helpers hand this builder to PlaceholderOptions, which applies a crop or
 * rounding plus an error drawable and returns the same chain. Instances are created by
 * GlideRequestManager.as.
 */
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

public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    /**
     * Package-private, so builders are created only from this package; GlideRequestManager.as
     * passes its Glide instance, itself and its context here.
     */
    GlideRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass,
                        Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> listener(RequestListener<TranscodeType> requestListener) {
        return (GlideRequestBuilder<TranscodeType>) super.listener(requestListener);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> apply(BaseRequestOptions<?> requestOptions) {
        return (GlideRequestBuilder<TranscodeType>) super.apply(requestOptions);
    }

    /**
     * Applies a center crop and the card error drawable; the helper's return type is
     * BaseRequestOptions, so the result is cast back to keep the chain typed.
     */
    public GlideRequestBuilder<TranscodeType> applyCardPlaceholder() {
        return (GlideRequestBuilder<TranscodeType>)
                PlaceholderOptions.applyCardPlaceholder(this);
    }

    /**
     * Same as the card helper, but with a circle crop and the circle error drawable.
     */
    public GlideRequestBuilder<TranscodeType> applyCirclePlaceholder() {
        return (GlideRequestBuilder<TranscodeType>)
                PlaceholderOptions.applyCirclePlaceholder(this);
    }

    /**
     * The copy keeps this runtime class, so the cast to GlideRequestBuilder holds for clones as
     * well.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> decode(Class<?> resourceClass) {
        return (GlideRequestBuilder<TranscodeType>) super.decode(resourceClass);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideRequestBuilder<TranscodeType>) super.diskCacheStrategy(strategy);
    }

    /**
     * Public name for super.dontAnimate(); nothing else is added.
     */
    public GlideRequestBuilder<TranscodeType> applyBaseOption() {
        return (GlideRequestBuilder<TranscodeType>) super.dontAnimate();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> downsample(DownsampleStrategy strategy) {
        return (GlideRequestBuilder<TranscodeType>) super.downsample(strategy);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> error(int resourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.error(resourceId);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> load(Object model) {
        return (GlideRequestBuilder<TranscodeType>) super.load(model);
    }

    /**
     * A separate String overload, so a String argument resolves to the superclass's String-typed
     * load rather than the Object one.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> load(String string) {
        return (GlideRequestBuilder<TranscodeType>) super.load(string);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> optionalCenterCrop() {
        return (GlideRequestBuilder<TranscodeType>) super.optionalCenterCrop();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> optionalCenterInside() {
        return (GlideRequestBuilder<TranscodeType>) super.optionalCenterInside();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> optionalCircleCrop() {
        return (GlideRequestBuilder<TranscodeType>) super.optionalCircleCrop();
    }

    /**
     * Fixes the decoded size in pixels instead of taking it from the target view.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> override(int width, int height) {
        return (GlideRequestBuilder<TranscodeType>) super.override(width, height);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> priority(Priority priority) {
        return (GlideRequestBuilder<TranscodeType>) super.priority(priority);
    }

    /**
     * Passes radius through to PlaceholderOptions and casts its result back, like the other
     * placeholder helpers.
     */
    public GlideRequestBuilder<TranscodeType> applyRoundedRectPlaceholder(int radius) {
        return (GlideRequestBuilder<TranscodeType>) PlaceholderOptions.applyRoundedRectPlaceholder(this, radius);
    }

    /**
     * Option and value share the type parameter Y, so a value of the wrong type for the option
     * does not compile.
     */
    @Override
    public <Y> GlideRequestBuilder<TranscodeType> set(Option<Y> option, Y value) {
        return (GlideRequestBuilder<TranscodeType>) super.set(option, value);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> signature(Key key) {
        return (GlideRequestBuilder<TranscodeType>) super.signature(key);
    }

    /**
     * Glide rejects values outside 0 to 1 with IllegalArgumentException; 0.5 loads the image at
     * half the target's size.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> sizeMultiplier(float sizeMultiplier) {
        return (GlideRequestBuilder<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
        return (GlideRequestBuilder<TranscodeType>) super.skipMemoryCache(skipMemoryCache);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> transform(Transformation<Bitmap> transformation) {
        // Takes a single bitmap transformation; a sequence of several goes through transforms
        // instead.
        return (GlideRequestBuilder<TranscodeType>) super.transform(transformation);
    }

    /**
     * PlaceholderOptions.applyRoundedRectPlaceholder calls transforms with two transformations in one
     * call.
     */
    @Override
    @Deprecated
    public GlideRequestBuilder<TranscodeType> transforms(Transformation<Bitmap>... transformations) {
        return (GlideRequestBuilder<TranscodeType>) super.transforms(transformations);
    }

    /**
     * Public name for super.transition, with the options typed against TranscodeType.
     */
    public GlideRequestBuilder<TranscodeType> setTransitionOptions(TransitionOptions<?, ? super TranscodeType> options) {
        return (GlideRequestBuilder<TranscodeType>) super.transition(options);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> useAnimationPool(boolean isRequired) {
        return (GlideRequestBuilder<TranscodeType>) super.useAnimationPool(isRequired);
    }
}
