/*
 * Collects the app's shared string literals in one singleton so callers refer to them by name
 * instead of repeating them. Most entries are short key strings; a few hold whole web addresses,
 * and three hold canned JSON responses. Where a key is compared or sent, what counts is the string
 * value on the right, not the property name. Nothing here changes at run time: each property is a
 * read-only val, set once when the object is first used.
 */
package com.dalnerex.original.utils

/**
 * The members are plain val, not const val, so each is a property read through a getter on the
 * singleton. Kotlin callers write Constant.USERNAME, while Java callers must write
 * Constant.INSTANCE.getUSERNAME(). None of them can be used where a compile-time constant is
 * required, such as an annotation argument.
 */
object Constant {

    val USERNAME = "username"
    val PASSWORD = "password"
    /**
     * USER_TYPE holds snake-case user_type, while USERTYPE further down holds camel-case userType.
     * They are distinct keys, so swapping one for the other reads or writes a different entry.
     */
    val USER_TYPE = "user_type"
    val SPOT_ID = "spotid"
    val SMILE_TYPE = "smile_type"
    val PAGE = "page"
    val CLIENT_ID = "clientid"
    val COMMENT = "comment"
    val SPOT_NAME = "spotname"
    val USER_PROFILE = "user_profile"
    val KEY = "key"
    val FCM = "fcm"
    val USERTYPE = "userType"
    val DEVICE_ID = "device_id"
    val DEVICE_FID = "device_fid"
    val USER_ID = "user_id"
    /**
     * The property name and its value are spelled differently. Matching uses the value, so it must
     * stay exactly as written here for any key compared against it.
     */
    val VEHICLE_ID = "vehical"
    val METHOD = "method"
    val FCM_MASTER = "fcm_master"
    val NOTIFICATION = "notification"
    val TYPE = "type"
    val NAME = "name"
    val ROW_ID = "row_id"
    val NEWS_COUNT = "news_count"
    val DASHBOARD = "dashboard"
    val VALID_TAG_ID = "valid_tag_id"
    val TAG_ID = "tag_id"
    /**
     * Holds a full web address rather than a key. EVENT_URL below is the other entry of this kind.
     */
    val AGRICULTURE = "http://www.agri-portal.example/app/contact_us.php"
    val LOGIN_KEY = "login"
    /**
     * A canned feed response with a boolean status, an empty message, totalPage of 4 and a
     * feedResponse array. In each entry, clientId and timestamp are numbers carried as JSON
     * strings, so a parser has to convert them itself.
     */
    val json = "{\"status\":true,\"message\":\"\",\"totalPage\":4,\"feedResponse\":[{\"clientId\":\"588\",\"name\":\"Sdfgsfh\",\"comment\":\"ok service\",\"date\":\"27-12-2018\",\"time\":\"2:08 PM\",\"timestamp\":\"1545899918\"},{\"clientId\":\"588\",\"name\":\"Sdfgsfh\",\"comment\":\"ok service\",\"date\":\"27-12-2018\",\"time\":\"2:08 PM\",\"timestamp\":\"1545899918\"},{\"clientId\":\"588\",\"name\":\"Sdfgsfh\",\"comment\":\"ok service\",\"date\":\"27-12-2018\",\"time\":\"2:08 PM\",\"timestamp\":\"1545899918\"},{\"clientId\":\"588\",\"name\":\"Sdfgsfh\",\"comment\":\"ok service\",\"date\":\"27-12-2018\",\"time\":\"2:08 PM\",\"timestamp\":\"1545899918\"},{\"clientId\":\"588\",\"name\":\"Sdfgsfh\",\"comment\":\"ok service\",\"date\":\"27-12-2018\",\"time\":\"2:08 PM\",\"timestamp\":\"1545899918\"},{\"clientId\":\"588\",\"name\":\"Sdfgsfh\",\"comment\":\"ok service\",\"date\":\"27-12-2018\",\"time\":\"2:08 PM\",\"timestamp\":\"1545899918\"},{\"clientId\":\"588\",\"name\":\"Sdfgsfh\",\"comment\":\"ok service\",\"date\":\"27-12-2018\",\"time\":\"2:08 PM\",\"timestamp\":\"1545899918\"},{\"clientId\":\"588\",\"name\":\"Sdfgsfh\",\"comment\":\"ok service\",\"date\":\"27-12-2018\",\"time\":\"2:08 PM\",\"timestamp\":\"1545899918\"},{\"clientId\":\"588\",\"name\":\"Sdfgsfh\",\"comment\":\"ok service\",\"date\":\"27-12-2018\",\"time\":\"2:08 PM\",\"timestamp\":\"1545899918\"},{\"clientId\":\"588\",\"name\":\"Sdfgsfh\",\"comment\":\"ok service\",\"date\":\"27-12-2018\",\"time\":\"2:08 PM\",\"timestamp\":\"1545899918\"},{\"clientId\":\"588\",\"name\":\"Sdfgsfh\",\"comment\":\"ok service\",\"date\":\"27-12-2018\",\"time\":\"2:08 PM\",\"timestamp\":\"1545899918\"},{\"clientId\":\"47\",\"name\":\"Demo User\",\"comment\":\"hi managment , your service is not good everything is not clean.\",\"date\":\"26-12-2018\",\"time\":\"7:25 PM\",\"timestamp\":\"1545832521\"}]}"
    /**
     * A canned activity response with factorArray, imageArray and chatArray. The first factorArray
     * entry has factorType where the later ones have smileType, so a model for it needs both
     * fields optional. In chatArray, typeFrom is a JSON boolean, unlike the string ids beside it.
     */
    val userDetails = "{\"status\":true,\"message\":\"Last Activity.\",\"commentMessage\":\"Toilet Not Clean\",\"time\":\"10/12/2018 10 pm\",\"factorArray\":[{\"title\":\"spot1\",\"factorId\":\"12\",\"factorType\":\"1\"},{\"title\":\"spot1\",\"factorId\":\"12\",\"smileType\":\"1\"},{\"title\":\"spot1\",\"factorId\":\"12\",\"smileType\":\"1\"},{\"title\":\"spot1\",\"factorId\":\"12\",\"smileType\":\"1\"}],\"imageArray\":[{\"url\":\"https://images.pexels.com/photos/34950/pexels-photo.jpg?cs=srgb&dl=abandoned-forest-hd-wallpaper-34950.jpg&fm=jpg\"},{\"url\":\"https://images.pexels.com/photos/34950/pexels-photo.jpg?cs=srgb&dl=abandoned-forest-hd-wallpaper-34950.jpg&fm=jpg\"},{\"url\":\"https://images.pexels.com/photos/34950/pexels-photo.jpg?cs=srgb&dl=abandoned-forest-hd-wallpaper-34950.jpg&fm=jpg\"},{\"url\":\"https://images.pexels.com/photos/34950/pexels-photo.jpg?cs=srgb&dl=abandoned-forest-hd-wallpaper-34950.jpg&fm=jpg\"}],\"chatArray\":[{\"message\":\"Please take action\",\"commentId\":\"122\",\"time\":\"12/12/2018, 10 pm\",\"typeFrom\":false},{\"message\":\"Please take action\",\"commentId\":\"122\",\"time\":\"12/12/2018, 10 pm\",\"typeFrom\":true},{\"message\":\"Please take action\",\"commentId\":\"122\",\"time\":\"12/12/2018, 10 pm\",\"typeFrom\":false},{\"message\":\"Please take action\",\"commentId\":\"122\",\"time\":\"12/12/2018, 10 pm\",\"typeFrom\":false},{\"message\":\"Please take action\",\"commentId\":\"122\",\"time\":\"12/12/2018, 10 pm\",\"typeFrom\":false},{\"message\":\"Please take action\",\"commentId\":\"122\",\"time\":\"12/12/2018, 10 pm\",\"typeFrom\":false},{\"message\":\"Please take action\",\"commentId\":\"122\",\"time\":\"12/12/2018, 10 pm\",\"typeFrom\":false},{\"message\":\"Please take action\",\"commentId\":\"122\",\"time\":\"12/12/2018, 10 pm\",\"typeFrom\":true}]}"
    val TIME_STAMP = "timestamp"
    val POSITION = "position"
    val IMAGES = "images"
    val MOBILE = "mobile"
    val OTP = "otp"
    /**
     * EVEN_ID holds eventid and EVENT_ID holds event_id. They are two separate keys despite the
     * similar names.
     */
    val EVEN_ID = "eventid"
    val DATE = "date"
    val ADDRESS = "address"
    val EVENT_ID = "event_id"
    val EMAIL = "email"
    val EVENT_URL = "http://agri-portal.example/agrisummitinfo"
    val PROFILE = "profile"
    /**
     * Names and values cross here: SCAN_CODE holds scan_qr_code and QR_CODE holds scan_code, so
     * choose by the value needed, not the name.
     */
    val SCAN_CODE = "scan_qr_code"
    val QR_CODE = "scan_code"
    val ISSUE_ID = "issue_id"
    val BUS_TRACK = "bus_track"
    val GTM_CONTAINER_KEY: String = "GTM-XXXXXXX"
    /**
     * Ends with the id= query parameter, so it is only complete once a package name is appended.
     * For example, appending com.example.app gives the listing address for that package.
     */
    val GOOGLE_PLAY_STORE_URL = "https://play.google.com/store/apps/details?id="
    val MESSAGE = "message"
    /**
     * VERSION_CODE and FORCE_UPDATE hold camel-case values while most keys here are snake-case.
     * Check the exact case when adding a related key.
     */
    val VERSION_CODE = "versionCode"
    val FORCE_UPDATE = "forceUpdate"
    val URL_KEY = "url"
    val TITLE = "title"
    val SMS_KEY = "sms_key"
    val FEEDBACK_DATA = "feedback_data"
    val RATING = "rating"
    val PRODUCT_INFO = "product_info"
    val SCRATCH_CODE = "scratch_code"
    val OS_TYPE = "os_type"
    val LAT = "lat"
    val LNG = "lng"
    val PRODUCT_VERIFY = "product_verify"
    /**
     * The value is spelled prduct_name. Code that matches on it must use that exact string.
     */
    val productName = "prduct_name"
    val PURCHASE_ID = "purchase_id"
    val imageCode = "invoice_image"
    val purchaseData = "purchase_data"
    val ScheduleService = "schedule_service"
    val serviceFeedback = "service_feedback"
    val needSupport = "need_support"
    val model = "model"
    val autoApproval = "auto_approval"
    val vendorId = "vendor_id"
    /**
     * The property is named isAutoApproved but holds isVerified. That is a different key from the
     * auto_approval value two lines above.
     */
    val isAutoApproved = "isVerified"
    val serviceId = "service_id"
    val startTime = "start_time"
    val endTime = "end_time"
    /**
     * A canned purchase response nested under purchaseDetails, where rating is a JSON boolean and
     * purchaseArray is a single object, not an array. Only productStatus and the first services
     * entry carry screenKey, and the other services also lack screenValue, so a model needs these
     * optional. warrantyInfo, sellerInfo and invoiceInfo all share a key and value shape, and
     * invoiceInfo's value is an image address.
     */
    val PurchaseDetailsJson = "{\"status\":true,\"message\":\"My Purchases\",\"purchaseDetails\":{\"rating\":false,\"purchaseArray\":{\"image\":\"http://www.warranty-shop.example/media_dev/mfrs_product_photo/product_1561714949_6628211_7519480589_1528196485.jpg\",\"name\":\"Sports Air\",\"model\":\"Sports Shoes\",\"purchaseId\":\"1\",\"vendorId\":\"1\",\"seller\":\"Lifestyle\",\"purchaseDate\":\"28 Jun, 2019\",\"productStatus\":{\"screenKey\":\"support\",\"statusType\":\"NEED SUPPORT ?\",\"colorCode\":\"#f9f9f9\"}},\"serviceDetails\":{\"heading\":\"Service After Sales\",\"freeService\":\"0 Free Services\",\"paidService\":\"3 Paid Services\",\"services\":[{\"serviceId\":\"1\",\"serviceName\":\"service 1\",\"type\":\"Paid\",\"status\":\"Upcoming\",\"statusColor\":\"#ff0000\",\"dueOn\":\"29-06-2019\",\"screenKey\":\"SCHEDULE NOW\",\"screenValue\":\"schedule\",\"colorCode\":\"#fffde8\"},{\"serviceId\":\"1\",\"colorCode\":\"#f9f9f9\",\"serviceName\":\"service 2\",\"type\":\"Paid\",\"status\":\"Pending\",\"statusColor\":\"#ff0000\",\"dueOn\":\"12-08-2019\"},{\"serviceId\":\"1\",\"colorCode\":\"#f9f9f9\",\"serviceName\":\"service 3\",\"type\":\"Paid\",\"status\":\"Pending\",\"statusColor\":\"#ff0000\",\"dueOn\":\"14-01-2020\"}]},\"warrantyInfo\":{\"key\":\"Warranty: 365 Days\",\"value\":\"Expiring on 02-04-2019\"},\"sellerInfo\":{\"key\":\"For Seller & Manufacturer details\",\"value\":\"View Digital Warranty card\",\"vendorId\":\"1\"},\"invoiceInfo\":{\"key\":\"View Invoice\",\"value\":\"http://www.warranty-shop.example/media_dev/invoice_image/invoice_1561730597_8103105_1486853301_2139297158.jpg\"}}}"

}
