package com.dalnerex.original.utils;

import android.content.Context;

import java.io.File;

public final class ImageUtils {

    private ImageUtils() {
    }

    /**
     * Deletes everything in the app's cache directory, where ImagePicker keeps the picked or
     * captured image. The directory itself stays.
     */
    public static void deleteCache(Context context) {
        File dir = context.getCacheDir();
        if (dir != null) {
            File[] children = dir.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteDir(child);
                }
            }
        }
    }

    private static boolean deleteDir(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteDir(child);
                }
            }
        }
        return file.delete();
    }
}
