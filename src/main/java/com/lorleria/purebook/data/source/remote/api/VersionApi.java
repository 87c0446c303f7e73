package com.lorleria.purebook.data.source.remote.api;

import com.lorleria.purebook.data.Version;

import k.b_2;
import k.y.f_2;

public interface VersionApi {
    /**
     * Takes no parameters and sends no versionCode.
     */
    @f_2("version.json")
    b_2<Version> getVersion();
}
