package com.lorleria.purebook.data.source.remote.api;

import com.google.common.base.Preconditions;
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
        this.hostSettings = Preconditions.checkNotNull(hostSettings);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String host = hostSettings.getNetworkHost();

        // A null host leaves the URL untouched. Otherwise the host and port (a "host:port" value,
        // port 80 when none is given) change, and scheme, path and query stay. An invalid host
        // string makes HttpUrl.get throw IllegalArgumentException.
        if (host != null) {
            HttpUrl target = HttpUrl.get("http://" + host + "/");
            HttpUrl httpUrl = request.url().newBuilder().host(target.host()).port(target.port()).build();
            request = request.newBuilder().url(httpUrl).build();
        }

        return chain.proceed(request);
    }
}
