/*
 * Uploads invoice data to the server through one of two entry points: a map of fields only, or
 * fields plus an optional title body and one file part. Both check the network first and run the
 * request on the io scheduler, with callbacks on the main thread. They report to the MvpView in
 * the same order: progress on subscribe; success, hide, then the server message through onError on
 * a response; and hide plus both failure callbacks on an error. The two methods share one
 * disposable field.
 */
package com.dalnerex.original.ui.presenter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.dalnerex.original.R;
import com.dalnerex.original.model.BaseResponseModel;
import com.dalnerex.original.retrofit.RestApiCalls;
import com.dalnerex.original.ui.base.MvpPresenter;
import com.dalnerex.original.ui.base.MvpView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class InvoicePresenter implements MvpPresenter {

    private MvpView mvpView;
    private Context mContext;
    private Disposable disposable;

    public InvoicePresenter(Context context, MvpView view) {
        this.mContext = context;
        this.mvpView = view;
    }
    @Override
    public void onHashMap(HashMap<String, String> param, int command) {
        // Without a connection the view receives the connection error text and no upload starts.
        if (!mvpView.onNetworkConnected()) {
            mvpView.onError(mContext.getResources().getString(R.string.connection_error));
            return;
        }
        Observable<BaseResponseModel> model;
        // Sends only the string fields.
        model = RestApiCalls.INSTANCE.uploadInvoice(param);
        model.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponseModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Shared with the multipart method, so the latest request from either
                        // method overwrites it.
                        disposable = d;
                        mvpView.onShowProgressBar();
                    }

                    @Override
                    public void onNext(BaseResponseModel responseModel) {
                        mvpView.onLoadedSuccess(responseModel);
                        mvpView.onHideLoading();
                        // The server message reaches the view through onError even after a
                        // successful response.
                        mvpView.onError(responseModel.getMessage());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Loading is hidden before the failure callbacks run, so they see the
                        // progress already dismissed.
                        mvpView.onHideLoading();
                        mvpView.onLoadedFailure(e);
                        mvpView.onErrorThrowable(e);
                    }

                    @Override
                    public void onComplete() {
                        // Loading is hidden here as well as in onNext, so a normal single response
                        // hides it twice.
                        mvpView.onHideLoading();
                        disposable.isDisposed();
                    }
                });
    }

    /**
     * The title may be null; it is passed to the upload call together with the field map and the
     * single file part.
     */
    public void onHashMapParamWithMultipart(int inv_id,HashMap<String, String> param, @Nullable RequestBody purchase_title, MultipartBody.Part formData) {
        if (!mvpView.onNetworkConnected()) {
            mvpView.onError(mContext.getResources().getString(R.string.connection_error));
            return;
        }
        Observable<BaseResponseModel> model;
        // Same callback order as onHashMap, but through the multipart upload call.
        model = RestApiCalls.INSTANCE.uploadInvoice(param,purchase_title,formData);
        model.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponseModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        mvpView.onShowProgressBar();
                    }

                    @Override
                    public void onNext(BaseResponseModel responseModel) {
                        mvpView.onLoadedSuccess(responseModel);
                        mvpView.onHideLoading();
                        mvpView.onError(responseModel.getMessage());
                    }

                    @Override
                    public void onError(Throwable e) {
                        mvpView.onHideLoading();
                        mvpView.onLoadedFailure(e);
                        mvpView.onErrorThrowable(e);
                    }

                    @Override
                    public void onComplete() {
                        mvpView.onHideLoading();
                        disposable.isDisposed();
                    }
                });
    }

}
