package com.lorleria.purebook.global;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.lorleria.purebook.R;

/**
 * Static helpers that apply a shape option and then a matching error drawable through error. Each
 * returns the result of the chain, which GlideRequestBuilder casts back.
 */
public final class PlaceholderOptions {

    public static BaseRequestOptions<?> applyCardPlaceholder(BaseRequestOptions<?> requestOptions) {
        return requestOptions.apply(RequestOptions.centerCropTransform())
                .error(R.drawable.bg_card_picture_error);
    }

    public static BaseRequestOptions<?> applyCirclePlaceholder(BaseRequestOptions<?> requestOptions) {
        return requestOptions.apply(RequestOptions.circleCropTransform())
                .error(R.drawable.bg_circle_picture_error);
    }

    /**
     * CenterCrop and RoundedCorners go in one transforms call, in this order. radius is in pixels.
     */
    public static BaseRequestOptions<?> applyRoundedRectPlaceholder(BaseRequestOptions<?> requestOptions, int radius) {
        return requestOptions
                .transforms(new CenterCrop(), new RoundedCorners(radius))
                .error(R.drawable.bg_rounded_rectangle_picture_error);
    }
}
