/*
 * Submits a schedule-service request and reports the outcome to a view as a BaseResponseModel.
 * onHashMap aborts with the connection error text when the view reports no network; otherwise it
 * subscribes with the call on an IO thread and results on the main thread, where the Observer's
 * value, error and completion callbacks end the progress that onSubscribe started.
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

/**
 * Schedule service presenter class.
 * It contains schedule service webservice logic .
 */
public class ScheduleServicePresenter implements MvpPresenter {
    private MvpView mvpView;
    private Context mContext;
    /**
     * Keeps the handle of the latest scheduling request, replaced on each subscription.
     */
    private Disposable disposable;

    public ScheduleServicePresenter(Context vContext, MvpView view) {
        this.mContext = vContext;
        this.mvpView = view;

    }

    @Override
    public void onHashMap(HashMap<String, String> parameters, int requestType) {
        // The connectivity answer comes from the view, so the presenter has no network check of
        // its own.
        if (!mvpView.onNetworkConnected()) {
            mvpView.onError(mContext.getResources().getString(R.string.connection_error));
            return;
        }

        // observeOn must precede subscribe so that the value, error and completion callbacks below
        // land on the main thread.
        RestApiCalls.INSTANCE.scheduleService(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponseModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        mvpView.onShowProgressBar();
                    }

                    // Success hands the whole response to the view first and only then hides
                    // progress; the response content is not checked here.
                    @Override
                    public void onNext(BaseResponseModel value) {
                        mvpView.onLoadedSuccess(value);
                        mvpView.onHideLoading();
                    }

                    // Failure hides progress and then passes the same Throwable to two view
                    // callbacks.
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
