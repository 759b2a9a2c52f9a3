/*
 * Supplies a three-page intro slider, each page pairing a drawable with a caption at the same
 * index. For each requested page it inflates a layout, fills in the image and title, adds the view
 * to the container and returns that view as the page key. isViewFromObject then matches pages by
 * identity.
 */
package com.dalnerex.original.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.dalnerex.original.R;

public class ViewPagerIndicaterAdapter extends PagerAdapter {

    private String[] title;
    private int[] resId;
    private Context mContext;

    public ViewPagerIndicaterAdapter(Context context) {
        mContext = context;
        // resId and title are parallel arrays; getCount uses the length of resId, so both need the
        // same number of entries or instantiateItem indexes past the end of title.
        resId = new int[]{R.drawable.splash_slider1, R.drawable.splash_slider2, R.drawable.splash_slider3};
        title = new String[]{"Genuinity check", "Digital Warranty Card", "After Sales  Service"};
    }

    @Override
    public int getCount() {
        return resId.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_page_indicater, container, false);

        TextView tvTitle = view.findViewById(R.id.tvTitle);
        ImageView imageView = view.findViewById(R.id.image_pager_item);

        try {
            imageView.setImageResource(resId[position]);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

        if (!TextUtils.isEmpty(title[position])) {
            tvTitle.setText(title[position]);
        }

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view returned by instantiateItem, so that view is removed directly.
        container.removeView((LinearLayout) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
