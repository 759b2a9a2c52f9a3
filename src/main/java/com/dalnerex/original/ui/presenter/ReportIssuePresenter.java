/*
 * Drives two report-issue requests for a view: fetching the issue list through onHashMap and
 * submitting an issue through onHashMapParamWithMultipart. Both entry points first ask the view
 * whether a network is available and, if not, show the connection error and return without a
 * request. Requests run on an IO thread and report back on the main thread, showing progress on
 * subscribe and hiding it on a value, an error or completion. The submit path also passes the
 * message from the response to the view's onError.
 */
package com.dalnerex.original.ui.presenter;

import android.content.Context;

import com.dalnerex.original.R;
import com.dalnerex.original.model.BaseResponseModel;
import com.dalnerex.original.model.reportIssue.ReportListResponse;
import com.dalnerex.original.retrofit.RestApiCalls;
import com.dalnerex.original.ui.base.MvpPresenter;
import com.dalnerex.original.ui.base.MvpView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

/**
 * Report Issue Module presenter class.
 * It contains report issue webservice logic .
 */
public class ReportIssuePresenter implements MvpPresenter {

    private MvpView mvpView;
    private Context mContext;
    /**
     * Shared by all three subscriptions in the class; whichever request subscribed last owns it.
     */
    private Disposable disposable;

    public ReportIssuePresenter(Context vContext, MvpView view) {
        this.mContext = vContext;
        this.mvpView = view;

    }

    @Override
    public void onHashMap(HashMap<String, String> parameters, int requestType) {
        if (!mvpView.onNetworkConnected()) {
            mvpView.onError(mContext.getResources().getString(R.string.connection_error));
            return;
        }

        // Fetches the issue list and passes the ReportListResponse straight to onLoadedSuccess.
        RestApiCalls.INSTANCE.getReportIssueList(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ReportListResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        mvpView.onShowProgressBar();
                    }

                    @Override
                    public void onNext(ReportListResponse value) {
                        mvpView.onLoadedSuccess(value);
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

    /**
     * Submits an issue from string fields in parameters plus image parts that the caller has
     * already built as multipart bodies.
     */
    public void onHashMapParamWithMultipart(HashMap<String, String> parameters, List<MultipartBody.Part> imagesParam) {
        if (!mvpView.onNetworkConnected()) {
            mvpView.onError(mContext.getResources().getString(R.string.connection_error));
            return;
        }
        // Picks the endpoint by the image list: null or an empty list goes to
        // uploadReportIssueWithOutImage with the map alone, while a list holding, for example, two
        // parts goes to uploadReportIssue with both. Testing null first keeps isEmpty from being
        // called on null.
        if (imagesParam == null || imagesParam.isEmpty()) {
            RestApiCalls.INSTANCE.uploadReportIssueWithOutImage(parameters)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseResponseModel>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable = d;
                            mvpView.onShowProgressBar();
                        }

                        // After success and hiding progress, the response's getMessage text is
                        // given to onError, so the view shows the response message even when the
                        // upload succeeds.
                        @Override
                        public void onNext(BaseResponseModel value) {
                            mvpView.onLoadedSuccess(value);
                            mvpView.onHideLoading();
                            mvpView.onError(value.getMessage());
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
        } else {
            // Same flow as the image-free branch, but the image parts travel with the parameters
            // in one request.
            RestApiCalls.INSTANCE.uploadReportIssue(parameters,imagesParam)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseResponseModel>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable = d;
                            mvpView.onShowProgressBar();
                        }

                        // Matches the other branch: success, hide progress, then the response
                        // message through onError.
                        @Override
                        public void onNext(BaseResponseModel value) {
                            mvpView.onLoadedSuccess(value);
                            mvpView.onHideLoading();
                            mvpView.onError(value.getMessage());
                        }

                        @Override
                        public void onError(Throwable e) {
                            mvpView.onHideLoading();
                            mvpView.onLoadedFailure(e);
                            mvpView.onErrorThrowable(e);
                        }

                        // Completion in either branch hides progress once more, after onNext
                        // already did.
                        @Override
                        public void onComplete() {
                            mvpView.onHideLoading();
                            disposable.isDisposed();
                        }
                    });
        }

    }
}
