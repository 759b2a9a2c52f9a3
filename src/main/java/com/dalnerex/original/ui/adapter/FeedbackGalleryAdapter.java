package com.dalnerex.original.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.dalnerex.original.utils.Utils;

import java.util.ArrayList;

/**
 * One page per photo the user took. Each page is a plain ImageView filled by Glide from the
 * photo's Uri.
 */
public class FeedbackGalleryAdapter extends PagerAdapter {

    private Context mContext;
    private ArrayList<Uri> images;

    public FeedbackGalleryAdapter(Context context, ArrayList<Uri> images) {
        mContext = context;
        // May be null when the dialog was opened without arguments; the pager is then empty.
        this.images = images;
    }

    @Override
    public int getCount() {
        return images == null ? 0 : images.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        Uri uri = images.get(position);
        // Glide reads file and content Uris from their string form.
        Utils.setImageWithGlide(mContext, uri != null ? uri.toString() : null, imageView);

        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
