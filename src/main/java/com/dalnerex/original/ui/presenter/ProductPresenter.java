/*
 * Loads product information for the given map and passes the ProductDetailsResponse to the
 * MvpView. The command argument is ignored. Without a network the view gets the connection error
 * text and no request is made. Otherwise the call runs on the io scheduler, and progress, result
 * and failure callbacks come back on the main thread.
 */
package com.dalnerex.original.ui.presenter;

import android.content.Context;

import com.dalnerex.original.R;
import com.dalnerex.original.model.productDetails.ProductDetailsResponse;
import com.dalnerex.original.retrofit.RestApiCalls;
import com.dalnerex.original.ui.base.MvpPresenter;
import com.dalnerex.original.ui.base.MvpView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class ProductPresenter implements MvpPresenter {

    private MvpView mvpView;
    private Context mContext;
    private Disposable disposable;
    public ProductPresenter(Context context, MvpView view) {
        this.mContext = context;
        this.mvpView = view;
    }

    @Override
    public void onHashMap(HashMap<String, String> param, int command) {
        if (!mvpView.onNetworkConnected()) {
            mvpView.onError(mContext.getResources().getString(R.string.connection_error));
            return;
        }

        // The param map is passed through unchanged; the caller decides its keys.
        RestApiCalls.INSTANCE.getProductInfo(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ProductDetailsResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        mvpView.onShowProgressBar();
                    }

                    @Override
                    public void onNext(ProductDetailsResponse responseModel) {
                        // The view receives the result while the loading indicator is still shown
                        // and hides it right after.
                        mvpView.onLoadedSuccess(responseModel);
                        mvpView.onHideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Loading is hidden first, then the error goes to both failure callbacks.
                        mvpView.onHideLoading();
                        mvpView.onLoadedFailure(e);
                        mvpView.onErrorThrowable(e);
                    }

                    @Override
                    public void onComplete() {
                        mvpView.onHideLoading();
                        // Loading is hidden again on completion, so a single response hides it
                        // twice.
                        disposable.isDisposed();
                    }
                });
    }

}
