/*
 * Connects FeedbackFragment's annotated fields to views in its inflated layout and sends clicks on
 * the camera and submit views to goToCamera and hitServer; unbind undoes all of it.
 */
package com.dalnerex.original.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnerex.original.R;

public class FeedbackFragment_ViewBinding implements Unbinder{
    private FeedbackFragment target;
    private View tvCameraView;
    private View btnNextView;

    /**
     * Each required lookup throws when its id is missing or has the wrong type, and the quoted
     * description names the field in that error.
     */
    public FeedbackFragment_ViewBinding(FeedbackFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rvPhoto, "field 'recyclerView'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.tvCamera, "field 'tvCamera' and method 'goToCamera'");
        target.tvCamera = Utils.castView(view, R.id.tvCamera, "field 'tvCamera'", TextView.class);
        this.tvCameraView = view;
        // DebouncingOnClickListener drops a second click that comes in before the first has been
        // handled, so a quick double tap cannot start two camera or submit actions.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goToCamera();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'hitServer'");
        target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", TextView.class);
        this.btnNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.hitServer();
            }
        });
        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
        target.ratingMessage = Utils.findRequiredViewAsType(source, R.id.tvRatingMessage, "field 'ratingMessage'", TextView.class);
        target.comment = Utils.findRequiredViewAsType(source, R.id.etComment, "field 'comment'", EditText.class);

    }

    /**
     * A second call throws. Clearing the fields and the click listeners stops the fragment and the
     * old views from keeping references to each other.
     */
    @Override
    public void unbind() {
        FeedbackFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recyclerView = null;
        target.tvCamera = null;
        target.btnNext = null;
        target.ratingBar = null;
        target.ratingMessage = null;
        target.comment = null;

        this.tvCameraView.setOnClickListener(null);
        this.tvCameraView = null;
        this.btnNextView.setOnClickListener(null);
        this.btnNextView = null;
    }
}
