/*
 * Fetches version.json by GET and maps the reply to a Version.
 */
package com.lorleria.purebook.data.source.remote.api;

import com.lorleria.purebook.data.Version;

import retrofit2.Call;
import retrofit2.http.GET;

public interface VersionApi {
    @GET("version.json")
    Call<Version> getVersion();
}
