package com.lorleria.purebook.data.source.remote.api;

import com.lorleria.purebook.util.AppSettings;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Points every request at the host from settings when one is set.
 */
public class HostInterceptor implements Interceptor {
    private AppSettings hostSettings;

    public HostInterceptor(AppSettings hostSettings) {
        this.hostSettings = e.c.b.a.e_2.i(hostSettings);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String host = hostSettings.getNetworkHost();

        // A null host leaves the URL untouched. Otherwise only the host changes, and scheme, port,
        // path and query stay. An invalid host string makes HttpUrl.Builder throw
        // IllegalArgumentException.
        if (host != null) {
            HttpUrl httpUrl = request.url().newBuilder().host(host).build();
            request = request.newBuilder().url(httpUrl).build();
        }

        return chain.proceed(request);
    }
}
