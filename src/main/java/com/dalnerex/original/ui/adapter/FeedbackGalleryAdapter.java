package com.dalnerex.original.ui.adapter;

import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;

/**
 * One page per photo the user took, filled by Glide from the photo's Uri (Glide reads file and
 * content Uris from their string form).
 */
public class FeedbackGalleryAdapter extends ItemPagerAdapter {

    public FeedbackGalleryAdapter(Context context, ArrayList<Uri> images) {
        // May be null when the dialog was opened without arguments; the pager is then empty.
        super(context, images == null ? null : toStrings(images));
    }

    private static ArrayList<String> toStrings(ArrayList<Uri> images) {
        ArrayList<String> urls = new ArrayList<>();
        for (Uri uri : images) urls.add(uri != null ? uri.toString() : null);
        return urls;
    }
}
