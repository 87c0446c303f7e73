/*
 * Appends the session token as a token query parameter to each outgoing URL, except requests whose
 * path contains androidapi/login.
 */
package com.lorleria.purebook.data.source.remote.api;

import com.google.common.base.Preconditions;
import com.lorleria.purebook.util.AuthManager;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TokenInterceptor implements Interceptor {
    private AuthManager session;

    public TokenInterceptor(AuthManager session) {
        this.session = Preconditions.checkNotNull(session);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        HttpUrl httpUrl = request.url();

        // The check is a substring test on the encoded path, so any path containing
        // androidapi/login is skipped, and a null token leaves the request as it was.
        if (!httpUrl.encodedPath().contains("androidapi/login")) {
            String token = session.getToken();

            if (token != null) {
                httpUrl = httpUrl.newBuilder().addQueryParameter("token", token).build();
                request = request.newBuilder().url(httpUrl).build();
            }
        }

        return chain.proceed(request);
    }
}
