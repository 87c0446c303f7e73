package com.lorleria.purebook.data.source.remote.api;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.lorleria.purebook.util.AuthManager;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Adds the session cookie to each request and re-encodes POST form bodies as GBK.
 */
public class CookieFormInterceptor implements Interceptor {
    private AuthManager userSession;

    private static final MediaType formMediaType = MediaType.parse("application/x-www-form-urlencoded");
    private static final MediaType gbkMediaType = MediaType.parse("text/html; charset=gbk");

    public CookieFormInterceptor(AuthManager userSession) {
        this.userSession = Preconditions.checkNotNull(userSession);
    }

    // Rebuilds the form body with every (already decoded) value encoded as GBK.
    private String encodeForm(FormBody form) throws UnsupportedEncodingException {
        // Names are appended as they are; only values are encoded. An empty form
        // yields "".
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < form.size(); i++) {
            stringBuilder.append(form.name(i));
            stringBuilder.append("=");
            stringBuilder.append(URLEncoder.encode(form.value(i), "GBK"));
            // "&" goes only between pairs, never after the last one.
            stringBuilder.append(i + 1 != form.size() ? "&" : "");
        }
        return stringBuilder.toString();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        String cookie = userSession.getCookie();
        Request request = chain.request();

        Request.Builder builder = request.newBuilder();

        if (!Strings.isNullOrEmpty(cookie)) {
            builder.addHeader("Cookie", cookie);
        }

        // Other methods and non-form bodies keep their original body.
        if ("POST".equals(request.method()) && request.body() instanceof FormBody) {
            FormBody formBody = (FormBody) request.body();

            String s = encodeForm(formBody);
            // The old Content-Length is removed before the new one is added, so only one remains;
            // the value is the character count of s.
            builder
                    .post(RequestBody.create(formMediaType, s))
                    .removeHeader("Content-Length")
                    .addHeader("Content-Length", String.valueOf(s.length()));
        }

        // header() and the re-wrapped body below replace whatever Content-Type the server sent.
        Response response = chain.proceed(builder.build());

        // Responses are always decoded as GBK: the converters read the body's own media type.
        return response.newBuilder()
                .header("Content-Type", "text/html; charset=gbk")
                .body(ResponseBody.create(gbkMediaType, response.body().contentLength(), response.body().source()))
                .build();
    }
}
