package com.dalnerex.original.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Camera photos for upload: a file for the camera to write, then a scaled-down JPEG copy of it.
 */
public final class ImageCompressor {

    /** Longest side, in pixels, of a compressed copy. */
    private static final int MAX_SIZE = 1024;
    private static final int JPEG_QUALITY = 80;

    /** The last compressed copy, handed out by getUris. */
    private static Uri lastUri;

    private ImageCompressor() {
    }

    /**
     * Returns the path of a new, not yet existing JPEG file in the pictures folder of external
     * storage, for the camera to write into.
     */
    public static String createImageFile() {
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        storageDir.mkdirs();
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
        return new File(storageDir, "IMG_" + timeStamp + ".jpg").getAbsolutePath();
    }

    /**
     * Decodes the image at path scaled down so its longest side is at most MAX_SIZE, writes it as
     * a JPEG next to the original and returns the scaled bitmap. getUris then gives the copy's
     * Uri.
     */
    public static Bitmap compressBitmap(String path) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIZE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);

        File original = new File(path);
        File compressed = new File(original.getParentFile(), "compressed_" + original.getName());
        try (FileOutputStream out = new FileOutputStream(compressed)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        }
        lastUri = Uri.fromFile(compressed);
        return bitmap;
    }

    /**
     * The Uri of the copy that the last compressBitmap wrote.
     */
    public static Uri getUris() {
        return lastUri;
    }
}
