/*
 * Runs the getMyPurchase request for a view and reports its progress and outcome back to it. A
 * call to onHashMap returns early with a connection error when the view says it is offline;
 * otherwise the request is subscribed on an IO thread and observed on the main thread, and the
 * Observer turns each stage into a view call: show progress, deliver the PurchaseResponse, hide
 * progress, or pass the error on.
 */
package com.dalnerex.original.ui.presenter;

import android.content.Context;

import com.dalnerex.original.R;
import com.dalnerex.original.model.purchase.PurchaseResponse;
import com.dalnerex.original.retrofit.RestApiCalls;
import com.dalnerex.original.ui.base.MvpPresenter;
import com.dalnerex.original.ui.base.MvpView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * Purchase Module presenter class.
 * It contains purchase webservice logic .
 */
public class PurchasePresenter implements MvpPresenter {

    /**
     * The view both answers the connectivity question and receives every callback; a null view
     * makes onHashMap throw on its first statement.
     */
    private MvpView mvpView;
    /**
     * Used only to look up the connection error text.
     */
    private Context mContext;
    private Disposable disposable;

    public PurchasePresenter(Context vContext, MvpView view) {
        this.mContext = vContext;
        this.mvpView = view;

    }

    @Override
    public void onHashMap(HashMap<String, String> parameters, int requestType) {
        if (!mvpView.onNetworkConnected()) {
            mvpView.onError(mContext.getResources().getString(R.string.connection_error));
            return;
        }


        // subscribeOn moves the request off the caller's thread; observeOn brings results back to
        // the main thread before onNext, onError or onComplete touch the view.
        RestApiCalls.INSTANCE.getMyPurchase(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PurchaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        mvpView.onShowProgressBar();
                    }

                    @Override
                    public void onNext(PurchaseResponse value) {
                        mvpView.onLoadedSuccess(value);
                        mvpView.onHideLoading();
                    }

                    // Errors hide progress first, then reach the view twice, as the same Throwable
                    // passed to onLoadedFailure and to onErrorThrowable.
                    @Override
                    public void onError(Throwable e) {
                        mvpView.onHideLoading();
                        mvpView.onLoadedFailure(e);
                        mvpView.onErrorThrowable(e);
                    }

                    // Completion hides the progress bar here too, so after a successful value the
                    // view sees a second hide call.
                    @Override
                    public void onComplete() {
                        disposable.isDisposed();
                        mvpView.onHideLoading();
                    }
                });

    }
}
