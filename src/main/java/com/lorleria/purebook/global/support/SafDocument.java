/*
 * Resolves a content URI into a file in subfolder dirName under the app's external files
 * directory, named after the document's display name, and opens the URI for reading. Each getter
 * computes its value on first use and caches it. A null result is not cached, so later calls try
 * again.
 */
package com.lorleria.purebook.global.support;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.google.gson.internal.$Gson$Preconditions;
import com.lorleria.purebook.util.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class SafDocument {
    private final Uri uri;
    private final Context context;
    private final String dirName;

    private File externalDir;
    private File targetFileCache;
    private InputStream inputStream;
    private String displayName;

    public SafDocument(Uri uri, Context context, String dirName) {
        this.uri = $Gson$Preconditions.checkNotNull(uri);
        this.context = $Gson$Preconditions.checkNotNull(context);
        this.dirName = $Gson$Preconditions.checkNotNull(dirName);
    }

    /**
     * Returns null when the name is unknown, when the directory can't be made, or when the name
     * would leave the directory; for example, a display name of ../x or a/b.txt has a canonical
     * parent other than the directory.
     */
    public File getTargetFile() {
        if (targetFileCache == null) {
            String displayName = this.getDisplayName();
            if (displayName == null) {
                return null;
            }

            if (this.ensureDirectory()) {
                File target = new File(this.getExternalDir(), displayName);
                if (isInsideDirectory(this.getExternalDir(), target)) {
                    targetFileCache = target;
                }
            }
        }
        return targetFileCache;
    }

    public String getDisplayName() {
        if (displayName == null) {
            // Only content URIs are queried; any other scheme leaves the name null.
            if (uri.getScheme().equals("content")) {
                try (
                        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
                ) {
                    if (cursor != null && cursor.moveToFirst()) {
                        displayName = cursor.getString(cursor.getColumnIndex("_display_name"));
                    }
                }
            }
        }
        return displayName;
    }

    public File getExternalDir() {
        if (externalDir == null) {
            externalDir = new File(context.getExternalFilesDir(null), dirName);
        }
        return externalDir;
    }

    /**
     * Returns the same stream object on every call, so its read position is shared; on
     * FileNotFoundException it logs and returns null.
     */
    public InputStream openInputStream() {
        if (inputStream == null) {
            try {
                inputStream = context.getContentResolver().openInputStream(uri);
            } catch (FileNotFoundException e) {
                Logger.error("SAFWrapper", e.toString());
            }
        }
        return inputStream;
    }

    public boolean ensureDirectory() {
        // Creates any missing parent folders as well.
        return this.getExternalDir().exists() || this.getExternalDir().mkdirs();
    }

    private static boolean isInsideDirectory(File dir, File file) {
        try {
            File canonicalDir = dir.getCanonicalFile();
            // Comparing canonical forms resolves .. and symbolic links before the check.
            File parent = file.getCanonicalFile().getParentFile();
            return parent != null && parent.equals(canonicalDir);
        } catch (IOException e) {
            Logger.error("SAFWrapper", e.toString());
            return false;
        }
    }
}
