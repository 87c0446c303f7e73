/*
 * Parcelable pair of a category title and its ID, carried in an intent to open that category's
 * favorites. The public constructor normalizes both strings. The parcel constructor reads them
 * back in the order writeToParcel wrote them. Equality and the hash both use both fields.
 */
package com.lorleria.purebook.library;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorleria.purebook.util.StringUtils;

import java.util.Objects;

public class LibraryOnCategoryTarget implements Parcelable {
    public static final Creator<LibraryOnCategoryTarget> CREATOR = new Creator<LibraryOnCategoryTarget>() {
        @Override
        public LibraryOnCategoryTarget createFromParcel(Parcel source) {
            return new LibraryOnCategoryTarget(source);
        }

        @Override
        public LibraryOnCategoryTarget[] newArray(int size) {
            return new LibraryOnCategoryTarget[size];
        }
    };
    public final String title;
    public final String categoryId;

    /**
     * Fields are read in the same order writeToParcel writes them, title then categoryId;
     * reordering only one side swaps the two values.
     */
    protected LibraryOnCategoryTarget(Parcel in) {
        this.title = in.readString();
        this.categoryId = in.readString();
    }

    public LibraryOnCategoryTarget(String title, String categoryId) {
        this.title = StringUtils.normalize(title);
        this.categoryId = StringUtils.normalize(categoryId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (obj == this) {
            return true;
        }

        if (obj instanceof LibraryOnCategoryTarget) {
            LibraryOnCategoryTarget other = (LibraryOnCategoryTarget) obj;

            return title.equals(other.title)
                    && categoryId.equals(other.categoryId);
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Objects.hash accepts null fields and combines the same two fields that equals compares.
        return Objects.hash(title, categoryId);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(categoryId);
    }
}
