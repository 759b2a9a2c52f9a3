/*
 * Declares the app's HTTP endpoints for Retrofit to turn into a proxy, and each returns an RxJava2
 * Observable of the parsed JSON model. Paths have no leading slash, so they append to the base
 * URL's path instead of replacing it. Every method sends its string map as URL query parameters,
 * and the three Multipart POST methods also add files as body parts. invoice.php, feedback.php and
 * report_issue.php each also exist as a plain GET without parts.
 */
package com.dalnerex.original.retrofit

import com.dalnerex.original.model.BaseResponseModel
import com.dalnerex.original.model.VerifyProduct.ProductVerifyResponse
import com.dalnerex.original.model.VerifyProduct.VerifyScratch
import com.dalnerex.original.model.login.Login
import com.dalnerex.original.model.productDetails.ProductDetailsResponse
import com.dalnerex.original.model.purchase.PurchaseResponse
import com.dalnerex.original.model.purchase.purchaseDetails.PurchaseDetailsResponse
import com.dalnerex.original.model.reportIssue.ReportListResponse
import com.dalnerex.original.model.warranty.WarrantyCardResponse
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.QueryMap

interface RetrofitInterface {
    /**
     * QueryMap URL-encodes each key and value and adds them in the map's iteration order.
     */
    @GET("send_otp")
    fun getOtp(@QueryMap params: Map<String, String>): Observable<BaseResponseModel>

    @GET("check_otp")
    fun checkOtp(@QueryMap params: Map<String, String>): Observable<Login>

    @Multipart
    @POST("invoice.php")
    fun uploadInvoice(@QueryMap params: Map<String, String>, @Part("images") files: RequestBody, @Part formData: MultipartBody.Part): Observable<BaseResponseModel>

    /**
     * Same path as the multipart upload above, but here the server sees a GET with no body.
     */
    @GET("invoice.php")
    fun uploadInvoice(@QueryMap params: Map<String, String>): Observable<BaseResponseModel>

    @GET("need_support.php")
    fun getNeedSupport(@QueryMap params: Map<String, String>): Observable<BaseResponseModel>

    @GET("feedback.php")
    fun getFeedback(@QueryMap params: Map<String, String>): Observable<BaseResponseModel>

    /**
     * Both this signup call and check_otp decode into the Login model.
     */
    @GET("registration")
    fun getRegistration(@QueryMap param: HashMap<String, String>): Observable<Login>

    //Feedback with images
    @Multipart
    @POST("feedback.php")
    fun getFeedback(@QueryMap param: HashMap<String, String>, @Part imagesParam: List<MultipartBody.Part>): Observable<BaseResponseModel>

    //Product Info
    @GET("product_info")
    fun getProductInfo(@QueryMap param: HashMap<String, String>): Observable<ProductDetailsResponse>

    /**
     * verify_scratch and verify are separate endpoints with different response models.
     */
    @GET("verify_scratch")
    fun getProductVerify(@QueryMap param: HashMap<String, String>): Observable<VerifyScratch>

    @GET("verify")
    fun getVerificationData(@QueryMap param: HashMap<String, String>): Observable<ProductVerifyResponse>

    @GET("my_purchase")
    fun getMyPurchase(@QueryMap param: HashMap<String, String>): Observable<PurchaseResponse>

    @GET("warranty_card.php")
    fun getProductWarranty(@QueryMap param: HashMap<String, String>): Observable<WarrantyCardResponse>

    @GET("my_purchase_details")
    fun getPurchaseDetails(@QueryMap param: HashMap<String, String>): Observable<PurchaseDetailsResponse>

    //    Report Issue
    @Multipart
    @POST("report_issue.php")
    fun uploadReportIssue(@QueryMap params: Map<String, String>, @Part imagesParam: List<MultipartBody.Part>): Observable<BaseResponseModel>

    /**
     * Unlike uploadReportIssue, this sends no multipart body at all.
     */
    @GET("report_issue.php")
    fun uploadReportIssueWithOutImage(@QueryMap params: Map<String, String>): Observable<BaseResponseModel>

    @GET("issue_list")
    fun getReportIssueList(@QueryMap param: HashMap<String, String>): Observable<ReportListResponse>

    //Schedule for service
    @GET("service_schedule")
    fun scheduleService(@QueryMap param: HashMap<String, String>): Observable<BaseResponseModel>

    @GET("service_feedback")
    fun getServiceFeedback(@QueryMap param: HashMap<String, String>): Observable<BaseResponseModel>
}
