/*
 * Shows product images in a ViewPager with a row of dot indicators. onBindViewPagerData wraps the
 * image list in an ItemPagerAdapter, builds one dot per page through setupPagerIndidcatorDots,
 * marks the first dot selected, and registers a listener that moves the selected dot as pages
 * change. The dots array is shared state: the listener reads whatever array the most recent bind
 * built.
 */
package com.dalnerex.original.ui.viewHolder.product;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnerex.original.R;
import com.dalnerex.original.model.productDetails.ImageArray;
import com.dalnerex.original.ui.adapter.ItemPagerAdapter;

import java.util.ArrayList;

public class ProductImageViewHolder extends RecyclerView.ViewHolder {

    private Context mContext;
    public View view;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.pager_dots)
    LinearLayout llPagerDots;

    private ItemPagerAdapter adapter;

    private ImageView[] ivArrayDotsPager;

    public ProductImageViewHolder(Context mContext, View view) {
        super(view);
        this.view = view;
        this.mContext = mContext;

        ButterKnife.bind(this, view);
    }

    /**
     * Each call adds another page-change listener and replaces the dots in llPagerDots. Earlier
     * listeners are not removed.
     */
    public void onBindViewPagerData(ArrayList<ImageArray> imageArrayList) {
        adapter = new ItemPagerAdapter(mContext, imageArrayList);
        viewPager.setAdapter(adapter);
        // The dots must be built after setAdapter, since their count comes from
        // adapter.getCount().
        setupPagerIndidcatorDots();
        ivArrayDotsPager[0].setImageResource(R.drawable.selected_item);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Every dot is reset before the new page's dot is set, so exactly one dot shows as
                // selected; for position 2 of 4, dots 0, 1 and 3 are unselected.
                for (int i = 0; i < ivArrayDotsPager.length; i++) {
                    ivArrayDotsPager[i].setImageResource(R.drawable.non_selected_item);
                }
                ivArrayDotsPager[position].setImageResource(R.drawable.selected_item);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void setupPagerIndidcatorDots() {
        // removeAllViews drops the dots of an earlier bind before the new ones are added.
        ivArrayDotsPager = new ImageView[adapter.getCount()];
        llPagerDots.removeAllViews();

        for (int i = 0; i < ivArrayDotsPager.length; i++) {
            ivArrayDotsPager[i] = new ImageView(mContext);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Margins are in pixels, giving 5 px on each side of a dot.
            params.setMargins(5, 0, 5, 0);
            ivArrayDotsPager[i].setLayoutParams(params);
            ivArrayDotsPager[i].setImageResource(R.drawable.non_selected_item);

            llPagerDots.addView(ivArrayDotsPager[i]);
            llPagerDots.bringToFront();
        }
    }
}
