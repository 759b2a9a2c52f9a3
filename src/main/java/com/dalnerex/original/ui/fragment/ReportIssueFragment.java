/*
 * Loads the issues that can be reported for a scratch or scan code, shows them as checkable chips,
 * lets the user attach up to five camera photos, and submits the chosen issue ids, a comment and
 * the photos as one multipart request. Setup reads the codes from the arguments, creates the
 * presenter and asks for the issue list. The presenter answers through onLoadedSuccess and
 * onError. Each photo adds a bitmap to listOfImages and a Uri to listOfUri at the same index, so
 * both lists must be changed together. Submitting checks the selection, builds the file parts and
 * then sends the parameters.
 */
package com.dalnerex.original.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.gson.Gson;
import com.dalnerex.original.R;
import com.dalnerex.original.model.BaseResponseModel;
import com.dalnerex.original.model.reportIssue.IssueList;
import com.dalnerex.original.model.reportIssue.ReportListResponse;
import com.dalnerex.original.ui.adapter.BaseAdapter;
import com.dalnerex.original.ui.base.BaseFragment;
import com.dalnerex.original.ui.presenter.ReportIssuePresenter;
import com.dalnerex.original.ui.viewHolder.product.ImageViewHolder;
import com.dalnerex.original.utils.Constant;
import com.dalnerex.original.utils.ImageCompressor;
import com.dalnerex.original.utils.Utils;
import com.dalnerex.original.widget.EmptyRecyclerView;
import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ReportIssueFragment extends BaseFragment implements BaseAdapter.BindAdapterListener<ImageViewHolder> {

    @BindView(R.id.chip_group)
    ChipGroup chipGroup;
    @BindView(R.id.recycler_view)
    EmptyRecyclerView recyclerView;
    @BindView(R.id.lLayoutErrorView)
    LinearLayout lLayoutErrorView;
    @BindView(R.id.tvErrorMessage)
    TextView tvErrorMessage;
    @BindView(R.id.tvCamera)
    TextView tvCamera;
    @BindView(R.id.btnNext)
    AppCompatTextView btnNext;
    @BindView(R.id.etComment)
    EditText etComment;

    private static int CAMERA_CODE = 1021;
    private ArrayList<Bitmap> listOfImages = new ArrayList<>();
    private ArrayList<Uri> listOfUri = new ArrayList<>();
    private BaseAdapter baseAdapter;
    private String mImageFileLocation;
    private List<MultipartBody.Part> parts;
    private String scratchCode, scanCode;
    ReportIssuePresenter presenter;
    private ArrayList<String> selectedIssues;

    public static ReportIssueFragment newInstance() {
        return new ReportIssueFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses a view that already exists instead of inflating the layout again.
        return getView() != null ? getView() : inflater.inflate(R.layout.fragment_report_issue, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Binding has to come before setUp, because setUp and setParam go on to use the bound
        // views.
        setUnBinder(ButterKnife.bind(this, view));
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // Either code may be missing from the arguments and then stays null; setParam and
            // setImageParam turn a null code into an empty string.
            scratchCode = bundle.getString(Constant.INSTANCE.getSCRATCH_CODE());
            scanCode = bundle.getString(Constant.INSTANCE.getSCAN_CODE());
        }
        setUp(view);
    }

    @Override
    protected void setUp(View view) {
        setTitleMessageBackArrow("Report Issue");
        Utils.setNonNullableString(btnNext, baseActivity.getResources().getString(R.string.btn_submit));

        // The presenter must exist before setParam, which calls it at once.
        presenter = new ReportIssuePresenter(baseActivity, this);

        setParam();
    }

    private void getSelectedChipCount() {
        selectedIssues = new ArrayList<>();
        for (int i = 0; i < chipGroup.getChildCount(); i++) {
            Chip chip = (Chip) chipGroup.getChildAt(i);
            chip.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {

                    buttonView.setTextColor(baseActivity.getResources().getColor(R.color.white));
                    selectedIssues.add(String.valueOf(buttonView.getId()));
                } else {
                    buttonView.setTextColor(baseActivity.getResources().getColor(R.color.black));
                    selectedIssues.remove(String.valueOf(buttonView.getId()));

                }
            });
        }

    }

    private void setParam() {
        HashMap<String, String> param = new HashMap<>();
        param.put(Constant.INSTANCE.getUSER_ID(), getOriginalApplication() != null ? getOriginalApplication().getLoginUserId() : "");
        param.put(Constant.INSTANCE.getSCRATCH_CODE(), !TextUtils.isEmpty(scratchCode) ? scratchCode : "");
        param.put(Constant.INSTANCE.getSCAN_CODE(), !TextUtils.isEmpty(scanCode) ? scanCode : "");
        // Request type 0 asks for the issue list; the user id is empty when no application object
        // is available.
        presenter.onHashMap(param, 0);
    }

    @Override
    public void onLoadedSuccess(Object data) {
        if (data instanceof ReportListResponse) {
            ReportListResponse response = (ReportListResponse) data;
            if (response.getStatus()) {
                setData(response);
                // Listeners can only be attached after setData has added the chips, and this call
                // also resets selectedIssues for the new set of chips.
                getSelectedChipCount();
            } else {
                onError(response.getMessage());
                showErrorPage(true);
            }
        } else {
            // Any response other than the issue list is read as the submit result. When its status
            // is false, only its message is shown.
            BaseResponseModel responseModel = (BaseResponseModel) data;
            if (responseModel.getStatus()) {
                onError(responseModel.getMessage());

                // The screen closes one second after the success message has been shown.
                new Handler().postDelayed(() -> baseActivity.finish(), 1000);


            } else {
                onError(responseModel.getMessage());
            }
        }
    }

    private void setData(ReportListResponse response) {
        if (response.issueList != null) {
            showErrorPage(false);
            // A reload replaces the chips of the earlier load.
            chipGroup.removeAllViews();
            for (IssueList list : response.issueList) {
                Chip chip = baseActivity.getLayoutInflater().inflate(R.layout.item_chip, null, false).findViewById(R.id.chip);
                chip.setTextColor(baseActivity.getResources().getColor(R.color.black));
                chip.setText(list.issueName);
                // The chip's view id is the server's issue id, which the check listener later
                // reads back into selectedIssues; an id that is not numeric makes parseInt throw.
                chip.setId(Integer.parseInt(list.id));
                chipGroup.addView(chip);
            }
        } else {
            showErrorPage(true);
        }

    }

    private void showErrorPage(boolean isError) {

        // The views are null when the fragment is not bound, and the call is then skipped.
        if (recyclerView != null && lLayoutErrorView != null) {
            if (isError) {

                recyclerView.setVisibility(View.GONE);
                lLayoutErrorView.setVisibility(View.VISIBLE);


            } else {


                recyclerView.setVisibility(View.VISIBLE);
                lLayoutErrorView.setVisibility(View.GONE);


            }
        }

    }

    @Override
    public void onError(String message) {


        super.onError(message);
        if (tvErrorMessage != null)
            tvErrorMessage.setText(message);
        // Only the connection error message switches to the error page; other messages just update
        // its text.
        if (message.equals(baseActivity.getResources().getString(R.string.connection_error))) {
            showErrorPage(true);


        }


    }

    @OnClick(R.id.tvCamera)
    void goToCamera() {
        Permissions.check(getBaseActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, null, null, new PermissionHandler() {
            @Override
            public void onGranted() {

                // The limit of five counts captured bitmaps, matching the greyed-out camera state
                // in showImages.
                if (listOfImages.size() < 5) {
                    invokeCamera();
                } else {
                    onError("reached maximum limit!");
                }
            }
        });
    }

    private void invokeCamera() {

        // Older devices get a plain file Uri; newer ones need a FileProvider Uri
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Every capture on this path writes to the same fixed file, and captureImage reads
            // from that same path.
            File imageFile = new File(Environment.getExternalStorageDirectory(), "myPhoto.jpg");
            Uri uri = Uri.fromFile(imageFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent, CAMERA_CODE);


        } else {
            // The path is kept in mImageFileLocation, because captureImage reads the photo back
            // from it after the camera returns.
            mImageFileLocation = ImageCompressor.createImageFile();
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The authority is the package name plus ".provider", so it has to match a provider
            // that the app declares.
            String authorities = getBaseActivity().getPackageName() + ".provider";
            Uri imageUri = FileProvider.getUriForFile(getBaseActivity(), authorities, new File(mImageFileLocation));
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(cameraIntent, CAMERA_CODE);

        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed captures and other request codes are ignored.
        if (requestCode == CAMERA_CODE && resultCode == Activity.RESULT_OK) {
            captureImage();


        }
    }

    private void captureImage() {
        // The bitmap is added before the Uri. A failed capture is left out and the error is shown.
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                File f = new File(Environment.getExternalStorageDirectory(), "myPhoto.jpg");
                if (f.exists()){
                    listOfImages.add(ImageCompressor.compressBitmap(f.getAbsolutePath()));
                    showImages(listOfImages);

                    // Appends the Uri that ImageCompressor.getUris returns, so it lands at the
                    // same index as the bitmap just added.
                    setUris();

                }


            } else {
                listOfImages.add(ImageCompressor.compressBitmap(mImageFileLocation));
                showImages(listOfImages);
                setUris();

            }
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
            onError(R.string.some_error);
        }


    }

    private void setUris() {

        listOfUri.add(ImageCompressor.getUris());

    }

    private void showImages(ArrayList<Bitmap> listOfImages) {
        if (listOfImages != null && listOfImages.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            // A new adapter is built over the whole list on every capture instead of the existing
            // one being notified.
            baseAdapter = new BaseAdapter<>(getActivity(), listOfImages, this, ImageViewHolder.class, R.layout.item_image_list);
            recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity(), LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setAdapter(baseAdapter);

            // With five photos the camera entry is tinted in the border colour to show that it is
            // full.
            if (listOfImages.size() == 5) {
                tvCamera.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_camera_primary_dw, 0, 0, 0);
                tvCamera.setTextColor(getResources().getColor(R.color.border));
            }
        }
    }

    @Override
    public void onBind(ImageViewHolder holder, int position) {
        if (listOfImages.get(position) != null) {
            holder.getImageView().setImageBitmap(listOfImages.get(position));
            // The position is captured when the row is bound; after a delete, notifyDataSetChanged
            // rebinds the rows so they get current positions.
            holder.getIvClose().setOnClickListener(v -> {
                Toast.makeText(getContext(), "photo deleted succesfully", Toast.LENGTH_SHORT).show();
                deleteImages(position);
            });
            holder.getImageView().setOnClickListener(v -> {
                // The viewer gets the Uri list, not the bitmaps, starting at the tapped index.
                setImageData(listOfUri, position);
            });

        }

    }

    private void setImageData(ArrayList<Uri> listOfImages, int position) {
        // Opens the full-screen pager with every Uri and the index of the tapped photo.
        FeedbackImagePager dialog = new FeedbackImagePager();
        FragmentTransaction ft = Objects.requireNonNull(getBaseActivity()).getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(Constant.INSTANCE.getIMAGES(), listOfImages);
        bundle.putInt(Constant.INSTANCE.getPOSITION(), position);
        dialog.setArguments(bundle);
        dialog.show(ft, "FullScreenDialog");
    }

    private void deleteImages(int position) {
        // The same index is removed from both lists so that bitmap and Uri stay paired.
        listOfImages.remove(position);
        listOfUri.remove(position);
        if (listOfImages.isEmpty() && listOfUri.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
        }
        // Any count below five brings the camera entry back to the primary colour.
        if (listOfImages.size() < 5) {
            tvCamera.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_camera_primary_dw, 0, 0, 0);
            tvCamera.setTextColor(getResources().getColor(R.color.primaryColor));
        }
        baseAdapter.notifyDataSetChanged();
    }

    private void uploadImage() {
        parts = new ArrayList<>();
        if (listOfUri != null && !listOfUri.isEmpty()) {
            for (int i = 0; i < listOfUri.size(); i++) {
                // Keys are numbered from zero, so two photos become "images[0]" and "images[1]".
                parts.add(prepareParts("images[" + i + "]", listOfUri.get(i)));
            }
        }
    }

    private MultipartBody.Part prepareParts(String key, Uri uri) {
        File file = new File(uri.getPath());
        RequestBody requestBody = RequestBody.create(MediaType.parse("*/*"), file);
        return MultipartBody.Part.createFormData(key, file.getName(), requestBody);
    }

    @Override
    public void onShowProgressBar() {

        super.onShowProgressBar();
        onShowLoading("Please wait......");
    }

    @OnClick(R.id.btnNext)
    void set() {
        if (validate()) {
            // The parts have to be built first, because setImageParam passes the parts field to
            // the presenter.
            uploadImage();
            setImageParam();
        }
    }

    private void setImageParam() {
        // Each submit replaces the presenter with a new one.
        presenter = new ReportIssuePresenter(baseActivity, this);
        HashMap<String, String> param = new HashMap<>();
        param.put(Constant.INSTANCE.getUSER_ID(), getOriginalApplication().getLoginUserId());
        // A scan code wins over a scratch code: with scanCode "A" and scratchCode "B", "A" is sent
        // with type "qrcode"; with only "B", "B" is sent with type "scratch"; with neither, both
        // values are empty.
        param.put(Constant.INSTANCE.getQR_CODE(), !TextUtils.isEmpty(scanCode) ? scanCode : !TextUtils.isEmpty(scratchCode) ? scratchCode : "");
        param.put(Constant.INSTANCE.getTYPE(), !TextUtils.isEmpty(scanCode) ? "qrcode" : !TextUtils.isEmpty(scratchCode) ? "scratch" : "");
        param.put(Constant.INSTANCE.getCOMMENT(), Utils.getNonNullableString(etComment));
        // The selected ids go as a JSON array of strings, for example ["3","7"].
        param.put(Constant.INSTANCE.getISSUE_ID(), new Gson().toJson(selectedIssues));
        presenter.onHashMapParamWithMultipart(param, parts);
    }

    private boolean validate() {
        // Rejects the submit when the group reports 0 as its checked chip id, before the list of
        // selected issues is checked.
        if (chipGroup.getCheckedChipId() == 0) {
            onError(baseActivity.getResources().getString(R.string.err_report_issue));
            return false;
        } else if (selectedIssues == null || selectedIssues.isEmpty()) {
            onError("please select at least one issue you faced! ");
            return false;
        } else
            return true;

    }

    @OnClick(R.id.lLayoutErrorView)
    void hitServer() {
        // Tapping the error page repeats the issue-list request with the same codes.
        setParam();
    }
}
