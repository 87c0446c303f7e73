package com.lorleria.purebook.util;

import android.text.TextUtils;

import retrofit2.Response;

public final class RetrofitUtils {
    private RetrofitUtils() {
    }

    /** The reply's Set-Cookie values joined by "; ", or "" when there are none. */
    public static String getCookieFromResponse(Response<?> response) {
        return TextUtils.join("; ", response.headers().values("Set-Cookie"));
    }
}
