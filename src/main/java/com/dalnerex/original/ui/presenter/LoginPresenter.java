/*
 * Handles both login steps through one entry point. The command value chooses between requesting
 * an OTP and checking one. Each request runs on the io scheduler and reports to the MvpView on the
 * main thread: progress on subscribe, then the response through onLoadedSuccess followed by hiding
 * loading, or on failure hiding loading followed by both failure callbacks. Unlike the feedback
 * and invoice presenters, no server message is pushed through onError after a response.
 */
package com.dalnerex.original.ui.presenter;

import android.content.Context;

import com.dalnerex.original.R;
import com.dalnerex.original.model.BaseResponseModel;
import com.dalnerex.original.model.login.Login;
import com.dalnerex.original.retrofit.RestApiCalls;
import com.dalnerex.original.ui.base.MvpPresenter;
import com.dalnerex.original.ui.base.MvpView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class LoginPresenter implements MvpPresenter {

    private String TAG = this.getClass().getSimpleName();
    private MvpView mvpView;
    private Context mContext;
    private Disposable disposable;

    public LoginPresenter(Context context, MvpView view) {
        this.mContext = context;
        this.mvpView = view;
    }
    @Override
    public void onHashMap(HashMap<String, String> param, int command) {
        // Offline, the connection error text goes to the view and neither request is sent.
        if (!mvpView.onNetworkConnected()) {
            mvpView.onError(mContext.getResources().getString(R.string.connection_error));
            return;
        }
        // Command 0 checks an OTP and returns a Login; any other value, such as 1, requests an OTP
        // and returns a BaseResponseModel. The view must tell the two results apart by type in
        // onLoadedSuccess.
        if (command == 0) {
            RestApiCalls.INSTANCE.checkOtp(param)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Login>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable = d;
                            mvpView.onShowProgressBar();
                        }

                        @Override
                        public void onNext(Login responseModel) {
                            // The view gets the result before loading is hidden.
                            mvpView.onLoadedSuccess(responseModel);
                            mvpView.onHideLoading();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Loading is hidden before the failure is reported.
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
        } else {
            RestApiCalls.INSTANCE.getOtp(param)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseResponseModel>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Both branches store into the same field, so a later call replaces
                            // the earlier handle.
                            disposable = d;
                            mvpView.onShowProgressBar();
                        }

                        @Override
                        public void onNext(BaseResponseModel responseModel) {
                            mvpView.onLoadedSuccess(responseModel);
                            mvpView.onHideLoading();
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
}
