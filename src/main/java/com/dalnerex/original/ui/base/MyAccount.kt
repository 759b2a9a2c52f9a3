/*
 * Shows one screen chosen by an integer code in the launching Intent. onCreate reads the "TAG"
 * extra and passes it to populateFragment. populateFragment compares it with Command constants and
 * calls replaceFragment with the matching fragment and the same Intent's extras. The
 * SPLASH_INDICATOR code instead opens SplashIdicaterActivity and closes this activity. A code with
 * no branch, including the default 0, adds no fragment.
 */
package com.dalnerex.original.ui.base

import android.content.Intent
import android.os.Bundle
import com.dalnerex.original.activity.SplashIdicaterActivity
import com.dalnerex.original.ui.fragment.FeedbackFragment
import com.dalnerex.original.ui.fragment.HomeFragment
import com.dalnerex.original.ui.fragment.InvoiceFragment
import com.dalnerex.original.ui.fragment.NeedSupportFragment
import com.dalnerex.original.ui.fragment.OnDataChangedListener
import com.dalnerex.original.ui.fragment.ProductDetailFragment
import com.dalnerex.original.ui.fragment.ProfileFragment
import com.dalnerex.original.ui.fragment.PurchaseDetailsFragment
import com.dalnerex.original.ui.fragment.PurchaseFragment
import com.dalnerex.original.ui.fragment.RegistrationFragment
import com.dalnerex.original.ui.fragment.ReportIssueFragment
import com.dalnerex.original.ui.fragment.ScanQrCodeFragment
import com.dalnerex.original.ui.fragment.VerificationFragment
import com.dalnerex.original.ui.fragment.WarrantyCardFragment
import com.dalnerex.original.utils.Command

class MyAccount : MainBaseActivity() {

    /**
     * Assigned in onCreate before populateFragment runs; populateFragment reads its extras, so
     * reading it any earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var intent: Intent
    private var TAG: Int = 0
    var onDataChangedListener: OnDataChangedListener? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackArrowShow()
        intent = getIntent()
        // A missing extra yields 0, which is below every Command value (they start at 0x1000), so
        // no branch matches.
        TAG = intent.getIntExtra("TAG", 0)
        populateFragment(TAG)
    }

    /**
     * The parameter shadows the TAG field, so comparisons use the value passed in. Command values
     * are distinct, so at most one branch runs. Codes such as SETUP_ACCOUNT or SCHEDULE_SERVICE
     * have no branch and do nothing here.
     */
    private fun populateFragment(TAG: Int) {

        if (TAG == Command.REGISTRATION) {
            // Each fragment branch passes the launching Intent's extras unchanged, so whatever the
            // caller put beside "TAG" goes to replaceFragment with the new fragment.
            replaceFragment(RegistrationFragment.newInstance(), intent.extras, false)
        } else if (TAG == Command.INVOICE) {
            replaceFragment(InvoiceFragment.newInstance(), intent.extras, false)
        }else if(TAG == Command.FEEDBACK){
            replaceFragment(FeedbackFragment.newInstance(), intent.extras, false)
        }else if(TAG == Command.HOME){
            replaceFragment(HomeFragment.newInstance(), intent.extras, false)
        }else if(TAG == Command.SCAN_QRCODE){
            replaceFragment(ScanQrCodeFragment.newInstance(), intent.extras, false)
        }else if(TAG == Command.PRODUCT_DETAILS){
            replaceFragment(ProductDetailFragment.newInstance(), intent.extras, false)
        }else if(TAG == Command.PRODUCT_VERIFY){
            replaceFragment(VerificationFragment.newInstance(), intent.extras, false)
        }else if(TAG == Command.WARRANTY_CARD){
            replaceFragment(WarrantyCardFragment.newInstance(), intent.extras, false)
        }else if(TAG == Command.PURCHASE){
            replaceFragment(PurchaseFragment.newInstance(), intent.extras, false)
        }
        else if(TAG == Command.SPLASH_INDICATOR){
            startActivity(Intent(this, SplashIdicaterActivity::class.java))
            // finish removes this activity, so going back from the splash screen does not return
            // to a MyAccount with no fragment.
            this.finish()
        }else if(TAG == Command.PURCHASE_DETAILS){
            replaceFragment(PurchaseDetailsFragment.newInstance(), intent.extras, false)
        }else if(TAG == Command.NEED_SUPPORT){
            replaceFragment(NeedSupportFragment.newInstance(), intent.extras, false)
        }else if(TAG == Command.REPORT_ISSUE){
            replaceFragment(ReportIssueFragment.newInstance(), intent.extras, false)
        }else if(TAG == Command.PROFILE){
            replaceFragment(ProfileFragment.newInstance(), intent.extras, false)
        }
    }
}
