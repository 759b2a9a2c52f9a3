/*
 * Sends user feedback to the server, with or without file parts, and reports each stage to the
 * MvpView. The request runs on the io scheduler and its callbacks arrive on the Android main
 * thread. Subscribing shows progress; a response is passed to onLoadedSuccess, then loading is
 * hidden and the server message is passed to onError; a failure hides loading and goes to both
 * failure callbacks. onHashMap is empty, so feedback is only sent through
 * onHashMapParamWithMultipart.
 */
package com.dalnerex.original.ui.presenter;

import android.content.Context;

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
import java.util.List;

import okhttp3.MultipartBody;

public class FeedbackPresenter implements MvpPresenter {
    private String TAG = this.getClass().getSimpleName();

    private MvpView mvpView;
    private Context mContext;
    private Disposable disposable;

    public FeedbackPresenter(Context context, MvpView view) {
        this.mContext = context;
        this.mvpView = view;
    }
    /**
     * Empty: calls through the generic presenter entry point send nothing.
     */
    @Override
    public void onHashMap(HashMap<String, String> param, int command) {
    }

    public void onHashMapParamWithMultipart(HashMap<String, String> param, List<MultipartBody.Part> parts) {
        // Offline, the view gets the connection error text and no request is made.
        if (!mvpView.onNetworkConnected()) {
            mvpView.onError(mContext.getResources().getString(R.string.connection_error));
            return;
        }
        Observable<BaseResponseModel> model;
        // Null or empty parts choose the overload without attachments.
        if(parts == null || parts.isEmpty())
            model = RestApiCalls.INSTANCE.getFeedback(param);
         else
             model = RestApiCalls.INSTANCE.getFeedback(param,parts);

        model.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponseModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The same field is overwritten by each new request.
                        disposable = d;
                        mvpView.onShowProgressBar();
                    }

                    @Override
                    public void onNext(BaseResponseModel responseModel) {
                        mvpView.onLoadedSuccess(responseModel);
                        mvpView.onHideLoading();
                        // The message is passed to onError after every response, so the view shows
                        // it whether or not the server reported success.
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
