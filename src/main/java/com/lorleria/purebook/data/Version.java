/*
 * Holds a version number and a message; Gson reads the number from the version_code key, and it
 * stays 0 if that key is absent.
 */
package com.lorleria.purebook.data;

import com.google.gson.annotations.SerializedName;

public class Version {
    @SerializedName("version_code")
    private int versionCode;
    private String message;

    public String getMessage() {
        return message;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

}
