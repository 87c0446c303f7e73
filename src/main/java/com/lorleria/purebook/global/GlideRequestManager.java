package com.lorleria.purebook.global;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

/**
 * Hands out GlideRequestBuilder instances in place of the plain RequestBuilder.
 */
public class GlideRequestManager extends RequestManager {
    public GlideRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode,
                               Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Every builder made here is a GlideRequestBuilder. The casts in asBitmap, asDrawable and loadFromString
     * assume the superclass results are such builders.
     */
    @Override
    public <ResourceType> GlideRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        return new GlideRequestBuilder<>(glide, this, resourceClass, context);
    }

    @Override
    public GlideRequestBuilder<Bitmap> asBitmap() {
        return (GlideRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    public GlideRequestBuilder<Drawable> asDrawable() {
        return (GlideRequestBuilder<Drawable>) super.asDrawable();
    }

    public GlideRequestBuilder<Drawable> loadFromString(String string) {
        return (GlideRequestBuilder<Drawable>) super.load(string);
    }

    /**
     * Plain RequestOptions are copied into a new GlideOptions through apply before reaching the
     * superclass. GlideOptions instances pass through untouched.
     */
    @Override
    protected void setRequestOptions(RequestOptions requestOptions) {
        if (!(requestOptions instanceof GlideOptions)) {
            requestOptions = new GlideOptions().apply(requestOptions);
        }
        super.setRequestOptions(requestOptions);
    }
}
