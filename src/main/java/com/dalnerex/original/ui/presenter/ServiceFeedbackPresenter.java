/*
 * Runs the getServiceFeedback request and keeps a view informed of its progress and result.
 * onHashMap tests connectivity via the view and gives up with a connection error message when
 * offline; otherwise the call runs on an IO thread and its Observer turns subscribe, value, error
 * and completion into show, deliver, fail and hide calls on the view, with the last three arriving
 * on the main thread.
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

public class ServiceFeedbackPresenter implements MvpPresenter {

    private MvpView mvpView;
    private Context mContext;
    /**
     * Assigned when a feedback request subscribes; a newer request replaces it.
     */
    private Disposable disposable;

    public ServiceFeedbackPresenter(Context vContext, MvpView view) {
        this.mContext = vContext;
        this.mvpView = view;

    }

    @Override
    public void onHashMap(HashMap<String, String> parameters, int requestType) {
        // An offline view gets the message but no progress or failure callbacks.
        if (!mvpView.onNetworkConnected()) {
            mvpView.onError(mContext.getResources().getString(R.string.connection_error));
            return;
        }


        RestApiCalls.INSTANCE.getServiceFeedback(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponseModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        mvpView.onShowProgressBar();
                    }

                    // The BaseResponseModel reaches the view unexamined; deciding what the
                    // response means is left to the view.
                    @Override
                    public void onNext(BaseResponseModel value) {
                        mvpView.onLoadedSuccess(value);
                        mvpView.onHideLoading();
                    }

                    // Progress is gone before onLoadedFailure and onErrorThrowable receive the
                    // Throwable.
                    @Override
                    public void onError(Throwable e) {
                        mvpView.onHideLoading();
                        mvpView.onLoadedFailure(e);
                        mvpView.onErrorThrowable(e);
                    }

                    // Completion hides progress again after a delivered value.
                    @Override
                    public void onComplete() {
                        mvpView.onHideLoading();
                        disposable.isDisposed();
                    }
                });

    }
}
