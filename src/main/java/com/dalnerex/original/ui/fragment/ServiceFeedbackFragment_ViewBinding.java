/*
 * Connects the ServiceFeedbackFragment fields to the views found in a given view tree and routes
 * btnNext clicks to onSetParam. The constructor looks up each id and casts it to the field's
 * declared type. A missing or mistyped view therefore fails during binding rather than at first
 * use. The btnNext view is kept so that unbind can detach its click listener. unbind then nulls
 * every bound field and may run only once.
 */
package com.dalnerex.original.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnerex.original.R;

public class ServiceFeedbackFragment_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind; null afterwards marks the binding as released.
   */
  private ServiceFeedbackFragment target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View btnNextView;

  @UiThread
  public ServiceFeedbackFragment_ViewBinding(final ServiceFeedbackFragment target, View source) {
    this.target = target;

    target.serviceName = Utils.findRequiredViewAsType(source, R.id.tvServiceName, "field 'serviceName'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'type'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'status'", TextView.class);
    target.due = Utils.findRequiredViewAsType(source, R.id.tvDue, "field 'due'", TextView.class);
    target.key = Utils.findRequiredViewAsType(source, R.id.tvKey, "field 'key'", TextView.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.tvValue, "field 'value'", TextView.class);
    target.assignKey = Utils.findRequiredViewAsType(source, R.id.tvAssignKey, "field 'assignKey'", TextView.class);
    target.assignValue = Utils.findRequiredViewAsType(source, R.id.tvAssignValue, "field 'assignValue'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'title'", TextView.class);
    target.model = Utils.findRequiredViewAsType(source, R.id.tvProductModel, "field 'model'", TextView.class);
    target.assignGroup = Utils.findRequiredViewAsType(source, R.id.assignGroup, "field 'assignGroup'", Group.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.etComment, "field 'etComment'", EditText.class);
    // The description names both the field and the click method, so a lookup failure reports both.
    View view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onSetParam'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", TextView.class);
    btnNextView = view;
    // The debouncing listener swallows a second click that arrives before its reset runs on the
    // main thread, so a quick double tap calls onSetParam once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSetParam();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceFeedbackFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.serviceName = null;
    target.type = null;
    target.status = null;
    target.due = null;
    target.key = null;
    target.value = null;
    target.assignKey = null;
    target.assignValue = null;
    target.title = null;
    target.model = null;
    target.assignGroup = null;
    target.ratingBar = null;
    target.etComment = null;
    target.btnNext = null;

    // The anonymous listener captures the fragment, so removing it stops the released view from
    // keeping the fragment reachable.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
