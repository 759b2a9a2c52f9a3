/*
 * Requests the details of a purchase for a view and feeds progress, the result and any failure
 * back to it. onHashMap checks connectivity through the view, then subscribes to the purchase
 * details call with the network work on an IO thread and the result callbacks on the Android main
 * thread, so the view methods they call may touch the UI. The progress bar shown in onSubscribe is
 * hidden again on success, failure or completion.
 */
package com.dalnerex.original.ui.presenter;

import android.content.Context;

import com.dalnerex.original.R;
import com.dalnerex.original.model.purchase.purchaseDetails.PurchaseDetailsResponse;
import com.dalnerex.original.retrofit.RestApiCalls;
import com.dalnerex.original.ui.base.MvpPresenter;
import com.dalnerex.original.ui.base.MvpView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class PurchaseDetailsPresenter implements MvpPresenter {

    private MvpView mvpView;
    private Context mContext;
    /**
     * Holds the subscription of the most recent request; onSubscribe replaces it on every call to
     * onHashMap that gets past the connectivity check.
     */
    private Disposable disposable;

    public PurchaseDetailsPresenter(Context vContext, MvpView view) {
        this.mContext = vContext;
        this.mvpView = view;

    }

    @Override
    public void onHashMap(HashMap<String, String> parameters, int requestType) {
        // Without a connection the view only gets the connection_error string from resources; no
        // request is made and no progress bar appears.
        if (!mvpView.onNetworkConnected()) {
            mvpView.onError(mContext.getResources().getString(R.string.connection_error));
            return;
        }


        RestApiCalls.INSTANCE.getPurchaseDetails(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PurchaseDetailsResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        mvpView.onShowProgressBar();
                    }

                    // The data reaches the view before the loading indicator is hidden, so
                    // onLoadedSuccess runs while progress is still showing.
                    @Override
                    public void onNext(PurchaseDetailsResponse value) {
                        mvpView.onLoadedSuccess(value);
                        mvpView.onHideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mvpView.onHideLoading();
                        mvpView.onLoadedFailure(e);
                        mvpView.onErrorThrowable(e);
                    }

                    // When a value is followed by completion, onHideLoading runs twice, once in
                    // onNext and once here, so the view has to accept a repeated hide.
                    @Override
                    public void onComplete() {
                        mvpView.onHideLoading();
                        disposable.isDisposed();
                    }
                });

    }
}
