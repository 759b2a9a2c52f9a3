/*
 * Calls getVerificationData with the caller's parameters and passes the ProductVerifyResponse to a
 * view. onHashMap returns early with a connection error when the view reports no network;
 * otherwise the request runs on an IO thread and the Observer shows progress when subscribed and
 * hides it on every ending, delivering either the response or the Throwable on the main thread.
 */
package com.dalnerex.original.ui.presenter;

import android.content.Context;

import com.dalnerex.original.R;
import com.dalnerex.original.model.VerifyProduct.ProductVerifyResponse;
import com.dalnerex.original.retrofit.RestApiCalls;
import com.dalnerex.original.ui.base.MvpPresenter;
import com.dalnerex.original.ui.base.MvpView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class VerificationPresenter implements MvpPresenter {
    private MvpView mvpView;
    private Context mContext;
    /**
     * Latest verification subscription, overwritten by each new request.
     */
    private Disposable disposable;

    public VerificationPresenter(Context vContext, MvpView view) {
        this.mContext = vContext;
        this.mvpView = view;

    }

    @Override
    public void onHashMap(HashMap<String, String> parameters, int requestType) {
        // Checked before subscribing, so an offline call never shows the progress bar.
        if (!mvpView.onNetworkConnected()) {
            mvpView.onError(mContext.getResources().getString(R.string.connection_error));
            return;
        }


        RestApiCalls.INSTANCE.getVerificationData(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ProductVerifyResponse>() {
                    // With RxJava's observeOn, onSubscribe runs on the thread that called
                    // onHashMap rather than through the main-thread scheduler, so showing progress
                    // here relies on onHashMap being called from the UI thread.
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        mvpView.onShowProgressBar();
                    }

                    @Override
                    public void onNext(ProductVerifyResponse value) {
                        mvpView.onLoadedSuccess(value);
                        mvpView.onHideLoading();
                    }

                    // Failures hide progress and then report the same Throwable through both
                    // onLoadedFailure and onErrorThrowable.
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
