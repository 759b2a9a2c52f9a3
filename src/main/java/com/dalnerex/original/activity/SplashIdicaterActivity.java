/*
 * Runs an intro pager with one indicator dot per adapter page and opens LoginActivity either when
 * Skip is tapped or when the user, resting on the last page, drags further. The callbacks hand
 * state on in order: onPageSelected records the index and repaints the dots.
 * onPageScrollStateChanged, on reaching idle, arms exitWhenScrollNextPage only if that index is
 * the last page. The next onPageScrolled that reports the last page as its position then launches
 * login.
 */
package com.dalnerex.original.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnerex.original.R;
import com.dalnerex.original.ui.adapter.ViewPagerIndicaterAdapter;

public class SplashIdicaterActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.tvSkip)
    TextView btnNext;
    @BindView(R.id.pager_instruction)
    ViewPager intro_images;
    @BindView(R.id.viewPagerCountDots)
    LinearLayout pager_indicator;
    /**
     * Both are sized once from the adapter count in setUiPageViewController and never rebuilt.
     */
    private int dotsCount;
    private ImageView[] dots;

    private ViewPagerIndicaterAdapter adapter;

    /**
     * Set only when scrolling settles to idle; read and cleared in onPageScrolled.
     */
    private boolean exitWhenScrollNextPage = false;
    /**
     * Stays -1 until the first onPageSelected, so idling on the opening page before any swipe does
     * not arm the exit while the adapter has at least one page.
     */
    private int selectedPageIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_idicater);
        ButterKnife.bind(this);
        adapter = new ViewPagerIndicaterAdapter(SplashIdicaterActivity.this);
        intro_images.setAdapter(adapter);
        intro_images.setCurrentItem(0);
        // The listener is attached after setCurrentItem(0), so that call cannot reach this
        // activity's callbacks.
        intro_images.setOnPageChangeListener(this);
        // Must follow setAdapter, since the dot count comes from the adapter.
        setUiPageViewController();
    }

    @OnClick(R.id.tvSkip)
    public void onClick() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    private void setUiPageViewController() {
        dotsCount = adapter.getCount();
        dots = new ImageView[dotsCount];

        for (int i = 0; i < dotsCount; i++) {
            dots[i] = new ImageView(this);
            dots[i].setImageDrawable(getResources().getDrawable(R.drawable.non_selected_item));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            // Margins are in pixels, 10 on each side of every dot.
            params.setMargins(10, 0, 10, 0);
            pager_indicator.addView(dots[i], params);
            // The pager opens on page 0, so the first dot starts highlighted.
            dots[0].setImageDrawable(getResources().getDrawable(R.drawable.selected_item));
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        if (exitWhenScrollNextPage) {
            if (position == adapter.getCount() - 1) {
                // Cleared before launching so later scroll callbacks in the same gesture do not
                // start LoginActivity again.
                exitWhenScrollNextPage = false;
                startActivity(new Intent(this, LoginActivity.class));
                finish();
            }

        }

    }

    @Override
    public void onPageSelected(int position) {
        this.selectedPageIndex = position;
        // Every dot is reset first, leaving exactly one highlighted after the next line.
        for (int j = 0; j < dotsCount; j++) {
            dots[j].setImageDrawable(getResources().getDrawable(R.drawable.non_selected_item));
        }

        // Assumes the adapter count is unchanged since the dots were built, so position is below
        // dotsCount.
        dots[position].setImageDrawable(getResources().getDrawable(R.drawable.selected_item));

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            // With 3 pages, settling on index 2 arms the exit (2 == 3 - 1). Settling back on index
            // 1 disarms it.
            exitWhenScrollNextPage = selectedPageIndex == adapter.getCount() - 1;
        }
    }
}
