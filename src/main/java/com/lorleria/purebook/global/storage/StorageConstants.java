/*
 * Holds one fixed absolute directory path, rootDir, as a File.
 */
package com.lorleria.purebook.global.storage;

import java.io.File;

public final class StorageConstants {

    public static final File rootDir = new File("/7ab09e86-eb32-40d8-b12d-5c1feb716eb7");
}
