package com.dalnerex.original.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user take a photo with a camera app or choose one from the gallery, and turns the
 * activity result into a file path in the app's cache directory, or a bitmap of it.
 */
public final class ImagePicker {

    private static final int DEFAULT_MIN_WIDTH_QUALITY = 400;
    private static final int DEFAULT_MIN_HEIGHT_QUALITY = 400;

    private static int minWidthQuality = DEFAULT_MIN_WIDTH_QUALITY;
    private static int minHeightQuality = DEFAULT_MIN_HEIGHT_QUALITY;

    /** Request code of the last pickImage, and the file its camera choice writes. */
    private static int pickRequestCode;
    private static File cameraFile;

    private ImagePicker() {
    }

    /**
     * The smallest width and height that getImageFromResult keeps when it scales an image down.
     */
    public static void setMinQuality(int minWidth, int minHeight) {
        minWidthQuality = minWidth;
        minHeightQuality = minHeight;
    }

    /**
     * Starts a chooser of the gallery and every camera app. A camera writes into a new file in
     * the cache directory, shared through the app's FileProvider ("package.provider").
     */
    public static void pickImage(Fragment fragment, int requestCode) {
        Context context = fragment.requireContext();
        pickRequestCode = requestCode;
        cameraFile = new File(context.getCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
        Uri cameraUri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", cameraFile);

        Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
        pickIntent.setType("image/*");

        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        List<Intent> cameraIntents = new ArrayList<>();
        List<ResolveInfo> cameraApps = context.getPackageManager().queryIntentActivities(captureIntent, 0);
        for (ResolveInfo resolveInfo : cameraApps) {
            String packageName = resolveInfo.activityInfo.packageName;
            context.grantUriPermission(packageName, cameraUri,
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Intent intent = new Intent(captureIntent);
            intent.setClassName(packageName, resolveInfo.activityInfo.name);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            cameraIntents.add(intent);
        }

        Intent chooser = Intent.createChooser(pickIntent, "Select image");
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Intent[0]));
        fragment.startActivityForResult(chooser, requestCode);
    }

    /**
     * Path of the captured photo, or of a cache copy of the chosen gallery image. Null when the
     * result is not the last pickImage's, was cancelled, or holds no image.
     */
    public static String getImagePathFromResult(Context context, int requestCode, int resultCode, Intent data) {
        if (requestCode != pickRequestCode || resultCode != Activity.RESULT_OK) {
            return null;
        }
        Uri picked = data != null ? data.getData() : null;
        Uri cameraUri = cameraFile != null
                ? FileProvider.getUriForFile(context, context.getPackageName() + ".provider", cameraFile)
                : null;
        if (picked == null || picked.equals(cameraUri)) {
            // The camera answers with no data and has written the photo into cameraFile.
            return cameraFile != null && cameraFile.exists() ? cameraFile.getAbsolutePath() : null;
        }
        File copy = new File(context.getCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(picked)) {
            if (in == null) {
                return null;
            }
            try (OutputStream out = new FileOutputStream(copy)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return copy.getAbsolutePath();
    }

    /**
     * The picked image as a bitmap, halved in size as long as it stays at least the minimum
     * quality; null where getImagePathFromResult gives null.
     */
    public static Bitmap getImageFromResult(Context context, int requestCode, int resultCode, Intent data) {
        String path = getImagePathFromResult(context, requestCode, resultCode, data);
        if (path == null) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);

        int minWidth = Math.max(1, minWidthQuality);
        int minHeight = Math.max(1, minHeightQuality);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (bounds.outWidth / (options.inSampleSize * 2) >= minWidth
                && bounds.outHeight / (options.inSampleSize * 2) >= minHeight) {
            options.inSampleSize *= 2;
        }
        return BitmapFactory.decodeFile(path, options);
    }
}
