/*
 * Requests product warranty data with getProductWarranty and hands the WarrantyCardResponse to a
 * view. onHashMap checks the view's connectivity first and shows the connection error when
 * offline; otherwise the request runs on an IO thread and the Observer drives the view on the main
 * thread: progress on subscribe, then the response or the error, then hiding progress.
 */
package com.dalnerex.original.ui.presenter;

import android.content.Context;

import com.dalnerex.original.R;
import com.dalnerex.original.model.warranty.WarrantyCardResponse;
import com.dalnerex.original.retrofit.RestApiCalls;
import com.dalnerex.original.ui.base.MvpPresenter;
import com.dalnerex.original.ui.base.MvpView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * Warranty card presenter class.
 * It contains product warranty webservice logic .
 */
public class WarrantyCardPresenter implements MvpPresenter {

    private MvpView mvpView;
    private Context mContext;
    /**
     * Set in onSubscribe to the current warranty request's subscription.
     */
    private Disposable disposable;

    /**
     * Both the context and the view are kept for the presenter's whole life; the context serves
     * only the resource lookup of the error text.
     */
    public WarrantyCardPresenter(Context context, MvpView view) {
        mContext = context;
        mvpView = view;
    }

    @Override
    public void onHashMap(HashMap<String, String> parameters, int requestType) {

        // A failed offline check ends the call before any subscription, so disposable keeps its
        // earlier value, null on the first call.
        if (!mvpView.onNetworkConnected()) {
            mvpView.onError(mContext.getResources().getString(R.string.connection_error));
            return;
        }


        RestApiCalls.INSTANCE.getProductWarranty(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WarrantyCardResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        mvpView.onShowProgressBar();
                    }

                    // The card data is given to the view before the progress bar is hidden.
                    @Override
                    public void onNext(WarrantyCardResponse value) {
                        mvpView.onLoadedSuccess(value);
                        mvpView.onHideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mvpView.onHideLoading();
                        mvpView.onLoadedFailure(e);
                        mvpView.onErrorThrowable(e);
                    }

                    // On completion the progress bar is hidden again, a second hide after a
                    // delivered value.
                    @Override
                    public void onComplete() {
                        disposable.isDisposed();
                        mvpView.onHideLoading();
                    }
                });

    }
}
