/*
 * Drives the footer row where the user enters a scratch code. onBindData installs a click listener
 * on the next button that checks the PinView. onNext passes the code in a Bundle to
 * VerificationFragment through the hosting BaseActivity, then hides the keyboard.
 */
package com.dalnerex.original.ui.viewHolder.product;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnerex.original.R;
import com.dalnerex.original.ui.base.BaseActivity;
import com.dalnerex.original.ui.fragment.VerificationFragment;
import com.dalnerex.original.utils.Constant;
import com.dalnerex.original.utils.Utils;
import com.dalnerex.original.widget.PinView;

public class ItemProductFooterViewHolder extends RecyclerView.ViewHolder {
    View view;
    @BindView(R.id.llNext)
    public LinearLayout llNext;
    @BindView(R.id.pvScratchCode)
    public PinView scratchCode;

    private BaseActivity mContext;

    public ItemProductFooterViewHolder(BaseActivity mContext, View view) {
        super(view);
        this.view = view;
        this.mContext = mContext;
        ButterKnife.bind(this, view);
    }

    public void onBindData(Object object) {
        // The listener reads the PinView at click time, not at bind time, so the code typed after
        // binding is what gets checked and sent.
        llNext.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(Utils.getNonNullableString(scratchCode))) {
                onNext();
            } else {
                // An empty code reports the error string through the activity and does not
                // navigate.
                mContext.onError(mContext.getResources().getString(R.string.err_scratch_code));
            }
        });
    }

    private void onNext() {
        Bundle bundle = new Bundle();
        bundle.putString(Constant.INSTANCE.getSCRATCH_CODE(), Utils.getNonNullableString(scratchCode));
        mContext.replaceFragment(VerificationFragment.newInstance(), bundle, false);
        mContext.onHideKeyboard();
    }
}
