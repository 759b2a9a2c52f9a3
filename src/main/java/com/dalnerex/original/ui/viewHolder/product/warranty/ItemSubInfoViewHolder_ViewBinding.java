/*
 * Looks up ItemSubInfoViewHolder's title and subtitle views by id in the row view, and clears both
 * fields again on unbind.
 */
package com.dalnerex.original.ui.viewHolder.product.warranty;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnerex.original.R;

public class ItemSubInfoViewHolder_ViewBinding implements Unbinder {
    private ItemSubInfoViewHolder target;

    public ItemSubInfoViewHolder_ViewBinding(ItemSubInfoViewHolder target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.tvtitle, "field 'title'", TextView.class);
        target.subTitle = Utils.findRequiredViewAsType(source, R.id.tvSubtitle, "field 'subTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        ItemSubInfoViewHolder target = this.target;
        // unbind works once, because the first call nulls target and any later call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.subTitle = null;
    }
}
