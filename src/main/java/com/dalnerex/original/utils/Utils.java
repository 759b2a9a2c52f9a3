/*
 * Static helpers shared across screens: network checks, null-tolerant string handling, dialogs,
 * RecyclerView layout setup, styled text, Glide image loading and keyboard control. The spannable
 * and dialog builders pass every text through checkUtilString, so null becomes "". The image
 * helpers and showSoftKeyboard first call isValidContextForGlide, so nothing runs against a
 * destroyed or finishing activity. No state is kept between calls.
 */
package com.dalnerex.original.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.dalnerex.original.R;
import com.dalnerex.original.application.GlideApp;
import com.dalnerex.original.ui.base.BaseActivity;
import com.dalnerex.original.widget.EmptyRecyclerView;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.io.ByteArrayOutputStream;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class Utils {

    private final static  String TAG ="Utils";

    /**
     * True when there is an active network that is connected or still connecting, so a link that
     * is coming up counts as online; no active network gives false.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null &&
                activeNetwork.isConnectedOrConnecting();
    }

    /**
     * Treats null, blank and the literal text "null" in any case as empty after trimming, so "
     * NULL " gives true while "0" gives false.
     */
    public static boolean isNullOrEmpty(String value) {
        if (value == null || value.trim().length() == 0 || value.trim().equalsIgnoreCase("null"))
            return true;
        else
            return false;
    }

    /**
     * Maps null or "" to "" and returns anything else unchanged, whitespace included; unlike
     * isNullOrEmpty, "null" passes through as text.
     */
    public static String isEmpty(String value){

        return (TextUtils.isEmpty(value)||value==null)?"":value;
    }

    public static void showNoConnectionDialog(Activity act) {
        // Uses the same connection_error string for title and message, with no click listener, so
        // Ok only dismisses the dialog.
        showNoConnectionDialog(act, act.getString(R.string.connection_error),
                act.getString(R.string.connection_error), null);
    }

    public static void showNoConnectionDialog(Activity act,
                                                String title, String message, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder build;
        // From Lollipop on, the dialog uses the platform Material alert theme; older devices get
        // the default theme.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            build = new AlertDialog.Builder(act, android.R.style.Theme_Material_Dialog_Alert);
        } else {
            build = new AlertDialog.Builder(act);
        }
        // Not cancelable, so back presses and outside taps do nothing and only the Ok button
        // closes it.
        build.setCancelable(false);
        build.setMessage(message);
        build.setTitle(title);
        build.setPositiveButton("Ok", listener);
        build.show();
    }

    /**
     * Sets a linear layout manager in the chosen orientation, turns nested scrolling off and
     * installs a new DefaultItemAnimator, then returns the same view so calls can be chained.
     */
    public static RecyclerView recyclerView(RecyclerView recyclerView, Context context, boolean isVertical){

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        if (isVertical){
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        }
        else{
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        }
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        return recyclerView;
    }

    /**
     * Same setup as recyclerView but with a grid; grid is the span count, so 2 gives two columns
     * when vertical or two rows when horizontal.
     */
    public static RecyclerView recyclerViewGrid(RecyclerView recyclerView, Context context,
                                                int grid, boolean isVertical){

        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, grid);
        if (isVertical){
            gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        }
        else{
            gridLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
        }
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        return recyclerView;
    }

    /**
     * Overload picked when the static type is EmptyRecyclerView; it applies the same setup and
     * returns that type, so no cast is needed.
     */
    public static EmptyRecyclerView recyclerView(EmptyRecyclerView recyclerView, Context context,
                                                 boolean isVertical){

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        if (isVertical){
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        }
        else{
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        }
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        return recyclerView;
    }

    /**
     * Unlike the other setup helpers, this one leaves nested scrolling enabled and returns the
     * layout manager rather than the view.
     */
    public static LinearLayoutManager recyclerViewLiner(RecyclerView recyclerView, Context context,
                                                        boolean isVertical){

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        if (isVertical){
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        }
        else{
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        }
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        return linearLayoutManager;
    }

    /**
     * Reads the body as JSON and returns its "message" field, so {"message":"Invalid code"} gives
     * "Invalid code". string() consumes the body, so it cannot be read again afterwards. If the
     * body is not JSON or lacks the field, the exception's own message is returned instead, and
     * that may be null.
     */
    public static String getErrorMessage(ResponseBody responseBody) {
        String message = "";
        try {
            JSONObject jObjError = new JSONObject(responseBody.string());
            message = jObjError.getString("message");
        } catch (Exception e) {
            message = e.getMessage();
        }
        return message;
    }

    public static void log(String TAG, String message) {
    }

    /**
     * Applies typeStyle, a Typeface style such as BOLD, to normalText only and then appends
     * boldText unstyled. For example, ("Status: ", "Open", BOLD) styles the first 8 characters.
     * Null parts become "".
     */
    public static SpannableStringBuilder setSpannableText(String normalText, String boldText,
                                                          int typeStyle) {
        SpannableStringBuilder spannableStringSuffix = new SpannableStringBuilder(
                Utils.checkUtilString(boldText));
        SpannableStringBuilder boldSpannable = new SpannableStringBuilder(
                Utils.checkUtilString(Utils.checkUtilString(normalText)));
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the style from spreading onto the text appended next.
        boldSpannable.setSpan(new StyleSpan(typeStyle), 0, boldSpannable.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        boldSpannable.append(spannableStringSuffix);
        return boldSpannable;
    }

    /**
     * Gives each part its own foreground colour, with the sub text appended after the normal text.
     * Both colours are colour ints, not resource ids.
     */
    public static SpannableStringBuilder setSppanableStringColor(String normalText,
                                                                 String subText, int normalColor, int subTextColor) {

        SpannableStringBuilder normalTextSpannable = new SpannableStringBuilder(
                Utils.checkUtilString(normalText));
        normalTextSpannable.setSpan(new ForegroundColorSpan(normalColor), 0, normalTextSpannable.length(), 0);

        SpannableStringBuilder subTextText = new SpannableStringBuilder(Utils.checkUtilString(subText));
        subTextText.setSpan(new ForegroundColorSpan(subTextColor), 0, subTextText.length(), 0);

        normalTextSpannable.append(subTextText);
        return normalTextSpannable;
    }

    public static void setImageCircularGlide(final Context context, final String url, final ImageView imageView) {

        // Skipped silently when the context is null or a destroyed or finishing activity. The
        // placeholder shows until the image loads, and the image is then fitted and cropped to a
        // circle.
        if (isValidContextForGlide(context)) {
            GlideApp.with(context)
                    .load(url)
                    .fitCenter()
                    .apply(RequestOptions.circleCropTransform())
                    .placeholder(R.drawable.placeholder)
                    .into(imageView);
        }
    }

    public static void setBitmapCircularGlide(final Context context, final Bitmap bitmap,
                                              final ImageView imageView) {

        // Compresses the bitmap to JPEG at quality 100 and hands Glide the bytes. The image is
        // center-cropped and no circle transform is applied here. A null bitmap or view skips the
        // load.
        if (isValidContextForGlide(context) && bitmap != null && imageView != null) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
            GlideApp.with(context)
                    .load(byteArrayOutputStream.toByteArray())
                    .centerCrop()
                    .placeholder(R.drawable.placeholder)
                    .into(imageView);
        }
    }

    public static void setImageWithGlide(final Context activity, final String url, final ImageView imageView) {

        // Scales with fitCenter; nothing is loaded for an invalid context or a null view.
        if (isValidContextForGlide(activity) && imageView != null) {

            GlideApp.with(activity)
                    .load(url)
                    .fitCenter()
                    .placeholder(R.drawable.placeholder)
                    .into(imageView);
        }
    }

    public static void setImageWithFITXYGlide(final Context activity, final String url, final ImageView imageView) {

        // Applies fitCenter, just like setImageWithGlide.
        if (isValidContextForGlide(activity) && imageView != null) {

            GlideApp.with(activity)
                    .load(url)
                    .fitCenter()
                    .placeholder(R.drawable.placeholder)
                    .into(imageView);
        }
    }

    public static void setImageWithGlideProfile(final Context activity, final String url,
                                                final CircularImageView imageView) {

        // Center-crops so the image fills the whole view.
        if (isValidContextForGlide(activity) && imageView != null) {

            GlideApp.with(activity)
                    .load(url)
                    .centerCrop()
                    .placeholder(R.drawable.placeholder)
                    .into(imageView);
        }
    }

    public static void setImageWithCenterInsideGlide(final Context context, final String url,
                                                     final ImageView imageView) {

        // Uses centerInside, so the image is scaled down to fit but never enlarged.
        if (isValidContextForGlide(context) && imageView != null) {

            GlideApp.with(context)
                    .load(url)
                    .centerInside()
                    .placeholder(R.drawable.placeholder)
                    .into(imageView);
        }
    }

    public static void showSoftKeyboard(View view, BaseActivity baseActivity) {
        // Reuses the activity-state check so no keyboard is requested for a finishing activity.
        // Focus is requested first because the input method shows for the focused view.
        if (isValidContextForGlide(baseActivity)) {
            InputMethodManager imm = (InputMethodManager) baseActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            view.requestFocus();
            imm.showSoftInput(view, 0);
        }
    }

    public static void showToastMessage(Context context, String message){
        // A null message is shown as an empty toast rather than passed on as null.
        Toast.makeText(context, isEmpty(message), Toast.LENGTH_SHORT).show();
    }

    /**
     * Non-activity contexts such as the application context always pass; an activity passes only
     * while it is neither destroyed nor finishing.
     */
    public static boolean isValidContextForGlide(final Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            return !activity.isDestroyed() && !activity.isFinishing();
        }
        return true;
    }

    public static void hideSoftKeyboard(BaseActivity activity) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(
                        Activity.INPUT_METHOD_SERVICE);
        View focusedView = activity.getCurrentFocus();
        // With no focused view there is no window token to pass, so the method returns without
        // hiding anything.
        if (focusedView == null) {
            return;
        }
        inputMethodManager.hideSoftInputFromWindow(
                focusedView.getWindowToken(), 0);
    }


    /**
     * Builds a Material dialog. Null title, message or button texts become "" through
     * checkUtilString, and isCancelable decides whether back presses and outside taps close it.
     * Button listeners may be null, in which case a tap only dismisses the dialog.
     */
    public static void onAlertDialog(Context context,
                                     String title,
                                     String message,
                                     String btnNegativeText,
                                     String btnPositiveText,
                                     DialogInterface.OnClickListener positiveCallBack,
                                     DialogInterface.OnClickListener negativeCallfBack,
                                     boolean isCancelable) {

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
        builder.setMessage(checkUtilString(message));
        builder.setTitle(checkUtilString(title));
        builder.setCancelable(isCancelable);
        builder.setPositiveButton(checkUtilString(btnPositiveText), positiveCallBack);
        builder.setNegativeButton(checkUtilString(btnNegativeText), negativeCallfBack);
        builder.show();
    }

    /**
     * Returns "" for null or empty input and the input otherwise; whitespace and "null" are kept,
     * unlike isNullOrEmpty.
     */
    public static String checkUtilString(String normalText) {
        String check = "";
        if (TextUtils.isEmpty(normalText)) {
            check = "";
        } else {
            check = normalText;
        }

        return check;
    }

    /**
     * Gives the same result as checkUtilString for every input.
     */
    public static String getStringBlank(String normalText) {
        String check = "";
        if (TextUtils.isEmpty(normalText)) {
            check = "";
        } else {
            check = normalText;
        }

        return check;
    }

    /**
     * Returns "" when the view or its text is null, otherwise the text as a plain String with
     * styling dropped.
     */
    public static String getNonNullableString(TextView textView){

        String nonnullable="";

        if(textView!=null && textView.getText()!=null) {
            nonnullable = textView.getText().toString();
        }
        return nonnullable;
    }

    public static void setNonNullableString(TextView textView, String text){

        // A null view is ignored rather than throwing.
        if(textView!=null){
            textView.setText(text);
        }

    }
}
