package com.lorleria.purebook.util;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * External storage permission for the bookmark import and export. The request uses code 0, which
 * the fragment's onRequestPermissionsResult handles.
 */
public final class StoragePermissions {
    private static final String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private StoragePermissions() {
    }

    /**
     * True when the permissions are held; otherwise asks for them and returns false.
     */
    public static boolean checkAndRequestStoragePermission(Fragment fragment) {
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(fragment.requireContext(), permission)
                    != PackageManager.PERMISSION_GRANTED) {
                fragment.requestPermissions(PERMISSIONS, 0);
                return false;
            }
        }
        return true;
    }

    public static boolean isGranted(int[] grantResults) {
        if (grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
