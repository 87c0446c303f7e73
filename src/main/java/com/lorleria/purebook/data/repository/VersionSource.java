/*
 * Fetches the current Version and reports it through a callback.
 */
package com.lorleria.purebook.data.repository;

import com.lorleria.purebook.data.Version;

public interface VersionSource {
    void fetchVersion(DataCallback<Version> versionCallback);
}
