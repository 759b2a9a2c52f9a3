package com.dalnerex.original.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.dalnerex.original.model.productDetails.ImageArray;
import com.dalnerex.original.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * One page per product image. Each page is a plain ImageView filled by Glide from the image url.
 */
public class ItemPagerAdapter extends PagerAdapter {

    private Context mContext;
    private List<String> urls = new ArrayList<>();

    public ItemPagerAdapter(Context context, ArrayList<ImageArray> imageArrays) {
        mContext = context;
        if (imageArrays != null) {
            // A null entry or url leaves Glide's placeholder on the page.
            for (ImageArray image : imageArrays) urls.add(image != null ? image.url : null);
        }
    }

    /** Pages for the given urls; a null list gives no page. */
    protected ItemPagerAdapter(Context context, List<String> urls) {
        mContext = context;
        if (urls != null) this.urls = urls;
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // ViewPager gives the page full-size layout params when it is added.
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Utils.setImageWithGlide(mContext, urls.get(position), imageView);

        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as its key.
        return view == object;
    }
}
