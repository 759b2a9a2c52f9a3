/*
 * Holds one lazily built Retrofit client for the whole app and forwards each API call to it. The
 * first read of retrofitApi does three things: it creates an OkHttp client with 30-second timeouts
 * and full body logging, adds a lenient Gson converter and an RxJava2 call adapter, and caches the
 * generated RetrofitInterface proxy. Every wrapper method passes its parameter map, and any
 * multipart parts, straight to the same-named interface method and returns its Observable
 * untouched. REST_HOST is fixed when the object first initializes, so the base URL never changes
 * once the proxy exists.
 */
package com.dalnerex.original.retrofit

import com.google.gson.GsonBuilder
import com.dalnerex.original.model.BaseResponseModel
import com.dalnerex.original.model.VerifyProduct.ProductVerifyResponse
import com.dalnerex.original.model.VerifyProduct.VerifyScratch
import com.dalnerex.original.model.login.Login
import com.dalnerex.original.model.productDetails.ProductDetailsResponse
import com.dalnerex.original.model.purchase.PurchaseResponse
import com.dalnerex.original.model.purchase.purchaseDetails.PurchaseDetailsResponse
import com.dalnerex.original.model.reportIssue.ReportListResponse
import com.dalnerex.original.model.warranty.WarrantyCardResponse
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RestApiCalls {
    /**
     * Cached proxy that is null until retrofitApi is first read, then reused by every call.
     */
    private var retrofitInterface: RetrofitInterface?=null
    private val retrofit: Retrofit? = null

    /**
     * Read once at object init from the JVM system property rest.host, or the default when the
     * property is unset. Retrofit rejects a base URL that does not end in a slash, and every
     * relative endpoint path resolves under it.
     */
    var REST_HOST = System.getProperty("rest.host", "https://www.service.example/app/release/v1/")!!
        private set

    val retrofitApi: RetrofitInterface
        get() {
            // Builds the client only on first access, and later reads return the cached proxy.
            if (retrofitInterface == null) {
                val logging = HttpLoggingInterceptor()
                // BODY logs the headers and full payloads of every request and response, including
                // uploaded files.
                logging.level = HttpLoggingInterceptor.Level.BODY
                val okHttpClient = OkHttpClient.Builder()
                        .connectTimeout(30L, TimeUnit.SECONDS)
                        .writeTimeout(30L, TimeUnit.SECONDS)
                        .readTimeout(30L, TimeUnit.SECONDS)
                        .addInterceptor(logging)
                        .build()
                // Lenient Gson tolerates slightly malformed JSON. The plain create() adapter makes
                // each Observable run its call synchronously on the subscribing thread, so callers
                // choose the thread with subscribeOn.
                val retrofit = Retrofit.Builder().baseUrl(REST_HOST)
                        .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .client(okHttpClient)
                        .build()

                retrofitInterface = retrofit.create(RetrofitInterface::class.java)
            }
            // Assigned just above on the first pass, so this assertion cannot fail.
            return retrofitInterface!!
        }

    /**
     * Each wrapper returns a new Observable, and the HTTP request is sent once per subscription,
     * not when this method is called.
     */
    fun getOtp(params: HashMap<String, String>): Observable<BaseResponseModel> {
        return retrofitApi.getOtp(params)
    }

    fun checkOtp(params: HashMap<String, String>): Observable<Login> {
        return retrofitApi.checkOtp(params)
    }

    /**
     * Multipart POST in which params still go in the query string, while files and formData become
     * body parts.
     */
    fun uploadInvoice(params: HashMap<String, String>, files: RequestBody, formData: MultipartBody.Part): Observable<BaseResponseModel> {
        return retrofitApi.uploadInvoice(params, files, formData)
    }

    /**
     * Same endpoint without a body, sent as a GET with only query parameters.
     */
    fun uploadInvoice(params: HashMap<String, String>): Observable<BaseResponseModel> {
        return retrofitApi.uploadInvoice(params)
    }

    fun getNeedSupport(params: HashMap<String, String>): Observable<BaseResponseModel> {
        return retrofitApi.getNeedSupport(params)
    }

    fun getFeedback(param: HashMap<String, String>): Observable<BaseResponseModel> {
        return retrofitApi.getFeedback(param)
    }

    fun getRegistration(param: HashMap<String, String>): Observable<Login> {
        return retrofitApi.getRegistration(param)
    }

    fun getFeedback(param: HashMap<String, String>, imagesParam: List<MultipartBody.Part>): Observable<BaseResponseModel> {
        return retrofitApi.getFeedback(param, imagesParam)
    }

    fun getProductInfo(params: HashMap<String, String>): Observable<ProductDetailsResponse> {
        return retrofitApi.getProductInfo(params)
    }

    fun getProductVerify(params: HashMap<String, String>): Observable<VerifyScratch> {
        return retrofitApi.getProductVerify(params)
    }

    fun getVerificationData(params: HashMap<String, String>): Observable<ProductVerifyResponse> {
        return retrofitApi.getVerificationData(params)
    }

    fun getMyPurchase(params: HashMap<String, String>): Observable<PurchaseResponse> {
        return retrofitApi.getMyPurchase(params)
    }

    fun getProductWarranty(params: HashMap<String, String>): Observable<WarrantyCardResponse> {
        return retrofitApi.getProductWarranty(params)
    }

    fun getPurchaseDetails(params: HashMap<String, String>): Observable<PurchaseDetailsResponse> {
        return retrofitApi.getPurchaseDetails(params)
    }

    //Report Issue
    fun uploadReportIssue(param: HashMap<String, String>, imagesParam: List<MultipartBody.Part>): Observable<BaseResponseModel> {
        return retrofitApi.uploadReportIssue(param, imagesParam)
    }

    /**
     * GET counterpart of uploadReportIssue for reports without pictures.
     */
    fun uploadReportIssueWithOutImage(param: HashMap<String, String>): Observable<BaseResponseModel> {
        return retrofitApi.uploadReportIssueWithOutImage(param)
    }

    fun getReportIssueList(param: HashMap<String, String>): Observable<ReportListResponse> {
        return retrofitApi.getReportIssueList(param)
    }

    //Schedule service
    fun scheduleService(params: HashMap<String, String>): Observable<BaseResponseModel> {
        return retrofitApi.scheduleService(params)
    }

    fun getServiceFeedback(param: HashMap<String, String>): Observable<BaseResponseModel> {
        return retrofitApi.getServiceFeedback(param)
    }
}
