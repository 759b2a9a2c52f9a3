package com.dalnerex.original.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnerex.original.R;

/**
 * ButterKnife binding: fills the skip button, the intro pager and the dots row, and routes tvSkip
 * clicks to onClick with repeat taps debounced.
 */
public class SplashIdicaterActivity_ViewBinding
  implements Unbinder
{
  private SplashIdicaterActivity target;
  private View tvSkipClickView;

  public SplashIdicaterActivity_ViewBinding(SplashIdicaterActivity target)
  {
    // Reads the decor view, so the layout must be set before binding, as onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  public SplashIdicaterActivity_ViewBinding(final SplashIdicaterActivity target, View source) {
    this.target = target;

    // tvSkip is both a field and a click target, so one lookup serves both.
    View view = Utils.findRequiredView(source, R.id.tvSkip, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.tvSkip, "field 'btnNext'", TextView.class);
    this.tvSkipClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.intro_images = Utils.findRequiredViewAsType(source, R.id.pager_instruction, "field 'intro_images'", ViewPager.class);
    target.pager_indicator = Utils.findRequiredViewAsType(source, R.id.viewPagerCountDots, "field 'pager_indicator'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SplashIdicaterActivity target = this.target;
    // Unbinding is allowed once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNext = null;
    target.intro_images = null;
    target.pager_indicator = null;

    this.tvSkipClickView.setOnClickListener(null);
    this.tvSkipClickView = null;
  }
}
