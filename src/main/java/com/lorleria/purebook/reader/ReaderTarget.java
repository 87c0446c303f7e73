/*
 * Carries which book, and optionally which starting chapter, a reader should open, in a form
 * Android can pass between components as a Parcel. Values are written and read back in one fixed
 * order: book id, name, then chapter number.
 */
package com.lorleria.purebook.reader;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorleria.purebook.util.Logger;

import com.google.common.base.Preconditions;

/**
 * Parcelable target naming a book (id and name) and chapter. startChapterNumber is -1 for none, or 1 and above.
 */
public class ReaderTarget implements Parcelable {
    /**
     * Required by Parcelable; rebuilds instances through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<ReaderTarget> CREATOR =
            new Parcelable.Creator<ReaderTarget>() {
                @Override
                public ReaderTarget createFromParcel(Parcel in) {
                    return new ReaderTarget(in);
                }

                @Override
                public ReaderTarget[] newArray(int size) {
                    return new ReaderTarget[size];
                }
            };

    private final String bookId;
    private final String novelName;
    /**
     * Not final because the three-argument constructor may overwrite the value set by the
     * two-argument one.
     */
    private int startChapterNumber;

    /**
     * Reads fields in the same order writeToParcel writes them; changing one order without the
     * other mixes up the fields. Unlike the public constructors, it does no null or range checks.
     */
    protected ReaderTarget(Parcel in) {
        bookId = in.readString();
        this.novelName = in.readString();
        startChapterNumber = in.readInt();
    }

    public ReaderTarget(String bookId, String novelName) {
        this.bookId = Preconditions.checkNotNull(bookId);
        this.novelName = Preconditions.checkNotNull(novelName);
        this.startChapterNumber = -1;
    }

    /**
     * An out-of-range chapter is logged and replaced with -1: for example, 0 and -5 both become
     * -1, while 1 is kept.
     */
    public ReaderTarget(String bookId, String novelName, int startChapterNumber) {
        this(bookId, novelName);

        if (startChapterNumber == -1 || startChapterNumber >= 1) {
            this.startChapterNumber = startChapterNumber;
        } else {
            this.startChapterNumber = -1;
            Logger.error("ReaderTarget", "startChapterNumber is invalid");
        }
    }

    public String getBookId() {
        return bookId;
    }

    public String getNovelName() {
        return novelName;
    }

    public int getStartChapterNumber() {
        return startChapterNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bookId);
        dest.writeString(this.novelName);
        dest.writeInt(this.startChapterNumber);
    }
}
