/*
 * Sends a support request built from the given map and reports the outcome to the MvpView. The
 * command argument is ignored. Without a network the view gets the connection error text and
 * nothing is sent. Otherwise the request runs on the io scheduler, and progress, the response or
 * failure arrive on the main thread.
 */
package com.dalnerex.original.ui.presenter;

import android.content.Context;

import com.dalnerex.original.R;
import com.dalnerex.original.model.BaseResponseModel;
import com.dalnerex.original.retrofit.RestApiCalls;
import com.dalnerex.original.ui.base.MvpPresenter;
import com.dalnerex.original.ui.base.MvpView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class NeedSupportPresenter implements MvpPresenter {

    private MvpView mvpView;
    private Context mContext;
    private Disposable disposable;

    public NeedSupportPresenter(Context context, MvpView view) {
        this.mContext = context;
        this.mvpView = view;
    }
    @Override
    public void onHashMap(HashMap<String, String> param, int command) {
        if (!mvpView.onNetworkConnected()) {
            mvpView.onError(mContext.getResources().getString(R.string.connection_error));
            return;
        }
        RestApiCalls.INSTANCE.getNeedSupport(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponseModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        mvpView.onShowProgressBar();
                    }

                    @Override
                    public void onNext(BaseResponseModel responseModel) {
                        // The response goes to the view first, then loading is hidden.
                        mvpView.onLoadedSuccess(responseModel);
                        mvpView.onHideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Loading is hidden before both failure callbacks.
                        mvpView.onHideLoading();
                        mvpView.onLoadedFailure(e);
                        mvpView.onErrorThrowable(e);
                    }

                    @Override
                    public void onComplete() {
                        // Loading is hidden here too, so with a single response the view receives
                        // the hide call twice.
                        disposable.isDisposed();
                        mvpView.onHideLoading();
                    }
                });
    }
}
