/*
 * Sends a registration request built from caller-supplied parameters and hands the resulting Login
 * object to the view. Before anything else onHashMap asks the view about connectivity and stops
 * with a resource-based error message if offline; otherwise the request runs on an IO thread while
 * the result callbacks, on the main thread, drive the view from progress shown, to result or
 * error, to progress hidden.
 */
package com.dalnerex.original.ui.presenter;

import android.content.Context;

import com.dalnerex.original.R;
import com.dalnerex.original.model.login.Login;
import com.dalnerex.original.retrofit.RestApiCalls;
import com.dalnerex.original.ui.base.MvpPresenter;
import com.dalnerex.original.ui.base.MvpView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * Registration Module presenter class.
 * It contains Registration webservice logic .
 */
public class RegistrationPresenter implements MvpPresenter {

    private MvpView mvpView;
    private Context mContext;
    /**
     * Receives the subscription in onSubscribe; a later registration call overwrites it with the
     * new one.
     */
    private Disposable disposable;

    public RegistrationPresenter(Context vContext, MvpView view) {
        this.mContext = vContext;
        this.mvpView = view;

    }

    @Override
    public void onHashMap(HashMap<String, String> parameters, int requestType) {
        // The offline path shows only the error message and never calls the progress or failure
        // callbacks.
        if (!mvpView.onNetworkConnected()) {
            mvpView.onError(mContext.getResources().getString(R.string.connection_error));
            return;
        }


        // The map reaches getRegistration unchanged; this class adds, checks and removes no keys.
        RestApiCalls.INSTANCE.getRegistration(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Login>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        mvpView.onShowProgressBar();
                    }

                    // Success hands the Login to the view first and only then hides progress.
                    @Override
                    public void onNext(Login value) {
                        mvpView.onLoadedSuccess(value);
                        mvpView.onHideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mvpView.onHideLoading();
                        mvpView.onLoadedFailure(e);
                        mvpView.onErrorThrowable(e);
                    }

                    // As in onNext, progress is hidden here, so a request that delivers a value
                    // and completes triggers onHideLoading twice.
                    @Override
                    public void onComplete() {
                        mvpView.onHideLoading();
                        disposable.isDisposed();
                    }
                });

    }
}
