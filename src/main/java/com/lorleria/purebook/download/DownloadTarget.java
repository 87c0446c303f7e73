/*
 * Names a novel to download by id and display name, and is Parcelable so it can travel as an
 * Intent extra to the download service.
 */
package com.lorleria.purebook.download;

import android.os.Parcel;
import android.os.Parcelable;

public class DownloadTarget implements Parcelable {
    private String novelId;
    private String novelName;

    /**
     * Reads the strings in the order writeToParcel writes them, id then name; changing one order
     * without the other swaps the two fields.
     */
    protected DownloadTarget(Parcel in) {
        novelId = in.readString();
        novelName = in.readString();
    }

    public DownloadTarget(String novelId, String novelName) {
        this.novelId = novelId;
        this.novelName = novelName;
    }

    public String getNovelId() {
        return novelId;
    }

    public String getNovelName() {
        return novelName;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(novelId);
        dest.writeString(novelName);
    }

    public static final Creator<DownloadTarget> CREATOR = new Creator<DownloadTarget>() {
        @Override
        public DownloadTarget createFromParcel(Parcel in) {
            return new DownloadTarget(in);
        }

        @Override
        public DownloadTarget[] newArray(int size) {
            return new DownloadTarget[size];
        }
    };
}
