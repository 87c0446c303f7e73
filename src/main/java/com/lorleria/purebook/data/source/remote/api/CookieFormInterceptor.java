package com.lorleria.purebook.data.source.remote.api;

import com.lorleria.purebook.util.AuthManager;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Adds the session cookie to each request and re-encodes POST form bodies as GBK.
 */
public class CookieFormInterceptor implements Interceptor {
    private AuthManager userSession;

    private static final MediaType formMediaType = MediaType.parse("application/x-www-form-urlencoded");

    public CookieFormInterceptor(AuthManager userSession) {
        this.userSession = e.c.b.a.e_2.i(userSession);
    }

    // Rebuilds the form body with every value re-encoded from UTF-8 to GBK.
    private String encodeForm(FormBody form) throws UnsupportedEncodingException {
        // Names are appended as they are; only values are decoded and re-encoded. An empty form
        // yields "".
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < form.size(); i++) {
            stringBuilder.append(form.name(i));
            stringBuilder.append("=");
            stringBuilder.append(URLEncoder.encode(URLDecoder.decode(form.value(i), "UTF-8"), "GBK"));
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

        if (!e.c.b.a.f_2.a(cookie)) {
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

        // header() below replaces whatever Content-Type the server sent.
        Response response = chain.proceed(builder.build());

        // Responses are always decoded as GBK.
        return response.newBuilder()
                .header("Content-Type", "text/html; charset=gbk")
                .build();
    }
}
