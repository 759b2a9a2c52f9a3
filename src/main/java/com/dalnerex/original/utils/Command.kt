/*
 * Defines integer codes as consecutive values starting at 0x1000, each one greater than the one
 * before, so all are distinct. MyAccount compares its "TAG" extra against them to pick a screen.
 */
package com.dalnerex.original.utils

interface Command {
    companion object {

        /**
         * Every later constant counts up from here: HOME is 0x1000 + 10 and PROFILE is 0x1000 +
         * 26.
         */
        val SETUP_ACCOUNT = 0x1000

        val LOGIN_EVENT = SETUP_ACCOUNT + 1

        val EVENT = LOGIN_EVENT + 1

        val OTP_CHECK = EVENT + 1

        val KISAN_INFO = OTP_CHECK + 1

        val PROFILE_UPLOAD = KISAN_INFO + 1

        val TICKET_INFO = PROFILE_UPLOAD + 1

        val ABOUT_EVENT = TICKET_INFO + 1

        val VALIDATE_QR_CODE = ABOUT_EVENT + 1

        val FEEDBACK = VALIDATE_QR_CODE + 1

        val HOME = FEEDBACK + 1

        val SCRATCH_CODE = HOME + 1

        val ASSURED = SCRATCH_CODE + 1

        val SCAN_QRCODE = ASSURED + 1

        val PRODUCT_DETAILS = SCAN_QRCODE + 1

        val PRODUCT_VERIFY = PRODUCT_DETAILS + 1

        val WARRANTY_CARD = PRODUCT_VERIFY + 1

        val PURCHASE = WARRANTY_CARD + 1

        val INVOICE = PURCHASE + 1

        val REGISTRATION = INVOICE + 1

        val SPLASH_INDICATOR = REGISTRATION + 1

        val PURCHASE_DETAILS = SPLASH_INDICATOR + 1

        val SCHEDULE_SERVICE = PURCHASE_DETAILS + 1

        val SERVICE_FEEDBACK = SCHEDULE_SERVICE + 1

        val NEED_SUPPORT = SERVICE_FEEDBACK + 1

        val REPORT_ISSUE = NEED_SUPPORT + 1

        /**
         * Adding a new code after this line keeps every existing value unchanged; inserting one
         * earlier renumbers all the codes that follow it.
         */
        val PROFILE = REPORT_ISSUE + 1


    }
}
