/*
 * Full-screen dialog that pages through feedback photo Uris, opening at the index that was tapped.
 * onCreate reads the arguments before onCreateView builds the pager, so setData already has the
 * list and start position. onStart then stretches the dialog window to fill the screen.
 */
package com.dalnerex.original.ui.fragment;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnerex.original.R;
import com.dalnerex.original.ui.adapter.FeedbackGalleryAdapter;
import com.dalnerex.original.utils.Constant;

import java.util.ArrayList;

public class FeedbackImagePager extends DialogFragment {
    @BindView(R.id.pager_instruction)
       ViewPager pager_instruction;
    @BindView(R.id.imageClose)
    public ImageView imageClose;
    /**
     * The pager opens at page 0 unless the arguments give another position.
     */
    private int position=0;
    public static final String TAG = "FullScreenDialog";
    private ArrayList<Uri> feedbackImages = new ArrayList<>();
    private String imageUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate, before the dialog is created, which is when it still takes
        // effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle);
        Bundle bundle=getArguments();
        if(bundle!=null)
        {
            position=bundle.getInt(Constant.INSTANCE.getPOSITION());
            // This replaces the empty default list; if the key is missing from the arguments, the
            // result is null.
            feedbackImages=bundle.getParcelableArrayList(Constant.INSTANCE.getIMAGES());
            imageUrl=bundle.getString(Constant.INSTANCE.getIMAGES());
        }
    }

    /**
     * Sizes the window in onStart, when the dialog exists, to match its parent in both directions.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflaterFragment, ViewGroup containerFragment, Bundle savedInstanceState) {
        super.onCreateView(inflaterFragment, containerFragment, savedInstanceState);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.image_gallery_dialog_layout, containerFragment, false);
        // The unbinder returned here is not kept, so unbind is never called for this dialog.
        ButterKnife.bind(FeedbackImagePager.this, view);
        setData(feedbackImages);

       // The close button is bound as optional and may be null, hence the check.
       if (imageClose != null) {
            imageClose.setOnClickListener(view1 -> dismiss());
        }
        return view;
}

    /**
     * The pager is also optional. setCurrentItem runs after setAdapter so the saved position
     * refers to pages that are already loaded.
     */
    private void setData(ArrayList<Uri> feedbackImages) {
        FeedbackGalleryAdapter galleryAdapter = new FeedbackGalleryAdapter(getActivity(),feedbackImages);
       if(pager_instruction!=null) {
           pager_instruction.setAdapter(galleryAdapter);
            pager_instruction.setCurrentItem(position);
        }
    }

}
