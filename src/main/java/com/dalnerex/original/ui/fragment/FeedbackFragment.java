/*
 * Collects a star rating, a free-text comment and up to five camera photos for one purchase, then
 * sends them through FeedbackPresenter as string fields plus multipart image parts. The arguments
 * supply the product name, purchase id and starting rating. setUp creates the presenter, so it
 * must run before any submit click. Each camera result is compressed into a bitmap for a
 * horizontal preview list, and a matching Uri is added to a second list at the same index; that
 * Uri list feeds both the full-screen pager and the upload. A successful server response shows a
 * dialog that closes the host activity.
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
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnerex.original.R;
import com.dalnerex.original.model.BaseResponseModel;
import com.dalnerex.original.ui.adapter.BaseAdapter;
import com.dalnerex.original.ui.base.BaseFragment;
import com.dalnerex.original.ui.presenter.FeedbackPresenter;
import com.dalnerex.original.ui.viewHolder.product.ImageViewHolder;
import com.dalnerex.original.utils.Constant;
import com.dalnerex.original.utils.ImageCompressor;
import com.dalnerex.original.utils.Utils;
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

public class FeedbackFragment extends BaseFragment implements BaseAdapter.BindAdapterListener<ImageViewHolder> {

    /**
     * These view fields are filled by FeedbackFragment_ViewBinding when onViewCreated binds the
     * layout, and unbind sets them back to null, so they are usable only between those two points.
     */
    @BindView(R.id.rvPhoto)
    RecyclerView recyclerView;
    @BindView(R.id.tvCamera)
    TextView tvCamera;
    @BindView(R.id.btnNext)
    TextView btnNext;
    @BindView(R.id.ratingBar)
    RatingBar ratingBar;
    @BindView(R.id.tvRatingMessage)
    TextView ratingMessage;
    @BindView(R.id.etComment)
    EditText comment;

    /**
     * Created in setUp, so it is null until onViewCreated has run.
     */
    FeedbackPresenter feedbackPresenter;
    /**
     * Compressed previews shown in the RecyclerView; goToCamera refuses a new capture once this
     * holds five.
     */
    private ArrayList<Bitmap> listOfImages = new ArrayList<>();
    /**
     * Holds one Uri per bitmap at the same index; deleteImages removes from both lists together so
     * a position means the same photo in each.
     */
    private ArrayList<Uri> listOfUri = new ArrayList<>();
    private BaseAdapter baseAdapter;
    /**
     * Request code that onActivityResult matches to recognise the camera's answer.
     */
    private static final int CAMERA_CODE = 1021;
    /**
     * Starting rating from the arguments; Bundle.getFloat returns 0 when the key is absent.
     */
    private float selectedRating;
    /**
     * Path chosen by invokeCamera on API 21 and above; captureImage reads it back after the camera
     * returns, so it must survive until then.
     */
    private String mImageFileLocation;
    String productName, productId;
    /**
     * Rebuilt by uploadImage on every submit and then read by setParam.
     */
    private List<MultipartBody.Part> parts;

    public FeedbackFragment() {

    }

    public static FeedbackFragment newInstance() {
        return new FeedbackFragment();
    }

    /**
     * Returns the fragment's existing view if it still has one; otherwise it inflates the feedback
     * layout without attaching it, because the container attaches it.
     */
    @Override
    public View onCreateView(LayoutInflater inflaterFragment, ViewGroup containerFragment, Bundle savedInstanceState) {
        super.onCreateView(inflaterFragment, containerFragment, savedInstanceState);
        View view;
        if (getView() != null) {
            view = getView();
        } else {
            view = inflaterFragment.inflate(R.layout.fragment_feedback, containerFragment, false);
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Binding has to come before setUp, which writes to ratingMessage, btnNext and ratingBar;
        // the returned unbinder is handed to the base class to release later.
        setUnBinder(ButterKnife.bind(this, view));
        Bundle bundle = getArguments();
        if (bundle != null) {
            productName  = bundle.getString(Constant.INSTANCE.getProductName());
            productId = bundle.getString(Constant.INSTANCE.getPURCHASE_ID());
            selectedRating= bundle.getFloat(Constant.INSTANCE.getRATING());
        }
        setUp(view);
    }

    @Override
    protected void setUp(View view) {
        setTitleMessageBackArrow(productName);
        ratingMessage.setText("Rate "+productName);
        Utils.setNonNullableString(btnNext, baseActivity.getResources().getString(R.string.btn_submit));
        // Pre-fills the bar with the passed-in rating, so a non-zero argument already passes
        // validate without user input.
        ratingBar.setRating(selectedRating);
        feedbackPresenter = new FeedbackPresenter(baseActivity, this);
    }

    /**
     * Sends four string fields and the image parts built just before. The user id falls back to ""
     * when there is no application object, and the purchase id falls back to "" when it is null or
     * empty. For example, four stars is sent as "4.0" through String.valueOf.
     */
    private void setParam() {
        HashMap<String, String> param = new HashMap<>();
        String userId = getOriginalApplication() != null ? getOriginalApplication().getLoginUserId() : "";
        param.put(Constant.INSTANCE.getUSER_ID(), userId);
        param.put(Constant.INSTANCE.getRATING(), String.valueOf(ratingBar.getRating()));
        param.put(Constant.INSTANCE.getCOMMENT(), comment.getText().toString());
        param.put(Constant.INSTANCE.getPURCHASE_ID(), (!TextUtils.isEmpty(productId)?productId:""));
        feedbackPresenter.onHashMapParamWithMultipart(param, parts);
    }

    /**
     * Only BaseResponseModel results are handled. A true status opens the success dialog and hides
     * the keyboard; a false status shows the server message as an error.
     */
    @Override
    public void onLoadedSuccess(Object object) {
        super.onLoadedSuccess(object);
        if (object instanceof BaseResponseModel) {
            BaseResponseModel responseModel = (BaseResponseModel) object;
            if (responseModel.getStatus()) {
                openPopUp(responseModel.getMessage());
                onHideKeyboard();
            } else {
                onError(responseModel.getMessage());
            }
        }
    }

    /**
     * uploadImage must run before setParam, because setParam passes the parts list that
     * uploadImage has just rebuilt.
     */
    @OnClick(R.id.btnNext)
    void hitServer() {
        if (validate()) {
            uploadImage();
            setParam();
        }
    }

    /**
     * Asks for storage and camera permission together. Only onGranted is overridden, so a denial
     * does nothing here. The limit check allows counts 0 to 4, so the capture started at count 4
     * is the fifth and last.
     */
    @OnClick(R.id.tvCamera)
    void goToCamera() {
        Permissions.check(getBaseActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                null, null, new PermissionHandler() {
                    @Override
                    public void onGranted() {
                        if (listOfImages.size() < 5) {
                            invokeCamera();
                        } else {
                            onError("reached maximum limit!");
                        }
                    }
                });
    }

    /**
     * Below API 21, the camera writes to a fixed myPhoto.jpg in the external storage root, passed
     * as a file Uri. From API 21 on, ImageCompressor creates the file and FileProvider shares it
     * under the authority package name plus ".provider". In both cases the photo goes to
     * EXTRA_OUTPUT, so captureImage reads it from that path instead of from the result intent.
     */
    private void invokeCamera() {
        Intent intent;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File imagePath = new File(Environment.getExternalStorageDirectory(), "myPhoto.jpg");
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imagePath));
            startActivityForResult(intent, CAMERA_CODE);
        } else {
            mImageFileLocation = ImageCompressor.createImageFile();
            Intent imageCaptureIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
            String authorities = getBaseActivity().getPackageName() + ".provider";
            Uri imageUri = FileProvider.getUriForFile(getBaseActivity(), authorities, new File(mImageFileLocation));
            imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(imageCaptureIntent, CAMERA_CODE);
        }
    }

    /**
     * Only a successful camera result is handled; a cancelled capture leaves both lists unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CAMERA_CODE && resultCode == Activity.RESULT_OK) {
            captureImage();
        }
    }

    /**
     * Reads the same path invokeCamera used for this API level, appends the compressed bitmap,
     * redraws the list and then appends the Uri. Any exception or OutOfMemoryError while decoding
     * is reported as a generic error. On the old-API path, nothing is added if the file does not
     * exist.
     */
    private void captureImage() {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                File file = new File(Environment.getExternalStorageDirectory(), "myPhoto.jpg");
                if (file.exists()) {
                    String filePath = file.getAbsolutePath();
                    listOfImages.add(ImageCompressor.compressBitmap(filePath));
                    showImages(listOfImages);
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

    /**
     * Appends what ImageCompressor.getUris() returns right after the compression, so it lands at
     * the same index as the bitmap just added.
     */
    private void setUris() {
        listOfUri.add(ImageCompressor.getUris());
    }

    /**
     * Builds a new adapter and layout manager on every call instead of updating the old ones. An
     * empty or null list changes nothing, so hiding the list is left to deleteImages.
     */
    private void showImages(ArrayList<Bitmap> listOfImages) {
        if (listOfImages != null && listOfImages.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            baseAdapter = new BaseAdapter<>(getActivity(), listOfImages, FeedbackFragment.this, ImageViewHolder.class, R.layout.item_image_list);
            recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity(), LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setAdapter(baseAdapter);

            // At exactly five photos the camera button is greyed out; deleteImages restores the
            // primary colour once the count drops below five.
            if (listOfImages.size() == 5) {
                tvCamera.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_camera_gray_dw, 0, 0, 0);
                tvCamera.setTextColor(getResources().getColor(R.color.border));
            }
        }

    }

    /**
     * The listeners capture the position at bind time. The close icon removes that index, and
     * tapping the image opens the pager at that index in the Uri list.
     */
    @Override
    public void onBind(ImageViewHolder item, int position) {
        if (listOfImages.get(position) != null) {
            item.getImageView().setImageBitmap(listOfImages.get(position));

            item.getIvClose().setOnClickListener(view -> {
                Toast.makeText(getContext(), "photo deleted succesfully", Toast.LENGTH_SHORT).show();
                deleteImages(position);
            });

            item.getImageView().setOnClickListener(view -> setImageData(listOfUri, position));
        }
    }

    /**
     * Hands the whole Uri list and the tapped index to FeedbackImagePager as arguments, then shows
     * it as a dialog through a new transaction.
     */
    private void setImageData(ArrayList<Uri> listOfUri, int position) {
        FeedbackImagePager feedbackImagePager = new FeedbackImagePager();
        FragmentTransaction ft = Objects.requireNonNull(getBaseActivity()).getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(Constant.INSTANCE.getIMAGES(), listOfUri);
        bundle.putInt(Constant.INSTANCE.getPOSITION(), position);
        feedbackImagePager.setArguments(bundle);
        feedbackImagePager.show(ft, FeedbackImagePager.TAG);
    }

    /**
     * Removes the same index from both lists so they stay aligned. For example, deleting index 1
     * of three photos moves the old index 2 to 1. notifyDataSetChanged then rebinds every row, so
     * the click listeners pick up the shifted positions.
     */
    private void deleteImages(int position) {
        listOfImages.remove(position);
        listOfUri.remove(position);

        if (listOfImages.isEmpty() && listOfUri.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
        }

        if (listOfImages.size() < 5) {
            tvCamera.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_camera_primary_dw, 0, 0, 0);
            tvCamera.setTextColor(getResources().getColor(R.color.primaryColor));
        }
        baseAdapter.notifyDataSetChanged();
    }

    /**
     * Names the parts by index, so two photos become "images[0]" and "images[1]"; with no photos
     * the list stays empty but non-null.
     */
    private void uploadImage() {
        parts = new ArrayList<>();
        if (listOfUri != null && !listOfUri.isEmpty()) {
            for (int ii = 0; ii < listOfUri.size(); ii++) {
                parts.add(prepareParts("images[" + ii + "]", listOfUri.get(ii)));
            }
        }
    }

    private MultipartBody.Part prepareParts(String partName, Uri imageUri) {
        File file = new File(imageUri.getPath());
        RequestBody requestFile = RequestBody.create(MediaType.parse("*/*"), file);
        return MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
    }

    /**
     * Only a non-zero rating is required; an empty comment still passes.
     */
    private boolean validate() {
        if (ratingBar.getRating() == 0) {
            onError(baseActivity.getResources().getString(R.string.err_rating));
            return false;
        }
        return true;
    }

    /**
     * Shows a labelled loading indicator on top of the base class's progress handling.
     */
    @Override
    public void onShowProgressBar() {
        super.onShowProgressBar();
        onShowLoading("Please wiat......");
    }

    /**
     * Pressing OK hides the keyboard and finishes the host activity, ending the feedback flow
     * after a successful submit.
     */
    private void openPopUp(String message) {
        Utils.onAlertDialog(baseActivity, "Successful", Utils.getStringBlank(message), "",
                "OK", (dialogInterface, i) -> {
                    onHideKeyboard();
                    baseActivity.finish();

                }, null, false);
    }

}
