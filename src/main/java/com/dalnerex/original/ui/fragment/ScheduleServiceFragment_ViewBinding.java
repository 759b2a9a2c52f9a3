/*
 * Connects ScheduleServiceFragment's annotated fields to its layout's views by id, sends btnNext
 * clicks to scheduleService, and undoes all of this in unbind. Every field is looked up as
 * required, so a layout that lacks any of these ids, or holds a view of another type, fails when
 * bound instead of later in setData or setParam.
 */
package com.dalnerex.original.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnerex.original.R;

public class ScheduleServiceFragment_ViewBinding implements Unbinder {
  private ScheduleServiceFragment target;

  private View btnNextView;

  public ScheduleServiceFragment_ViewBinding(final ScheduleServiceFragment target, View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'name'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'date'", TextView.class);
    target.model = Utils.findRequiredViewAsType(source, R.id.tvModel, "field 'model'", TextView.class);
    target.seller = Utils.findRequiredViewAsType(source, R.id.tvSeller, "field 'seller'", TextView.class);
    target.serviceName = Utils.findRequiredViewAsType(source, R.id.tvServiceName, "field 'serviceName'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'type'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'status'", TextView.class);
    target.due = Utils.findRequiredViewAsType(source, R.id.tvDue, "field 'due'", TextView.class);
    target.key = Utils.findRequiredViewAsType(source, R.id.tvKey, "field 'key'", TextView.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.tvValue, "field 'value'", TextView.class);
    // The crossed names are deliberate as written: R.id.date, the selectable schedule date, goes
    // to tvDate, while R.id.tvDate went to the fragment's date field above.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'tvDate'", TextView.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'startTime'", TextView.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'endTime'", TextView.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.etComment, "field 'etComment'", EditText.class);
    View view;
    // btnNext is both a field and a click target, so one lookup is cast to TextView and also kept
    // as btnNextView so that unbind can detach it.
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'scheduleService'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", TextView.class);
    btnNextView = view;
    // Debounced against rapid repeated taps before it calls scheduleService.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scheduleService();
      }
    });
  }

  @Override
  public void unbind() {
    // Clears the target first so a second call throws, then nulls every bound field, which the
    // fragment must not read afterwards, and detaches the click listener.
    ScheduleServiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.name = null;
    target.date = null;
    target.model = null;
    target.seller = null;
    target.serviceName = null;
    target.type = null;
    target.status = null;
    target.due = null;
    target.key = null;
    target.value = null;
    target.tvDate = null;
    target.startTime = null;
    target.endTime = null;
    target.etComment = null;
    target.btnNext = null;

    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
