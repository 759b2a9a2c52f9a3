/*
 * Gives activities shared behaviour: a loading dialog, snackbar and toast messages, fragment
 * switching inside the fbaseLayoutMain container, and back handling with a press-twice-to-exit
 * rule. Failed loads go from onLoadedFailure to onErrorThrowable, which picks a text by exception
 * type, shows it through onError as a snackbar and keeps it in errorMessage for subclasses. State
 * shared across calls is the per-activity SharedPreferences opened in onCreate, the progress
 * dialog, the onBack flag and a ButterKnife Unbinder released in onDestroy. Many MvpView callbacks
 * are empty so that subclasses can override them.
 */
package com.dalnerex.original.ui.base

import android.app.ProgressDialog
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import butterknife.Unbinder

import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.dalnerex.original.R
import com.dalnerex.original.application.App
import com.dalnerex.original.ui.fragment.ScanQrCodeFragment
import com.dalnerex.original.utils.CommonUtils
import com.dalnerex.original.utils.ComplexPreferences
import com.dalnerex.original.utils.Utils
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException

import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.net.UnknownServiceException

abstract  class BaseActivity:AppCompatActivity(), MvpView,BaseFragment.Callback, View.OnClickListener,
    SwipeRefreshLayout.OnRefreshListener {
    /**
     * Subclasses set this through setUnbinder after binding views, and onDestroy unbinds it.
     */
    private var unbinder: Unbinder? = null
    private var mProgressDialog: ProgressDialog? = null
    /**
     * Stays true for 2 seconds after the first back press on HomeFragment or RegistrationFragment;
     * a second press in that window closes the task.
     */
    private var onBack: Boolean = false
    private var preferences: SharedPreferences? = null

    /**
     * Holds the last error text set by onErrorThrowable and starts as the loading text until the
     * first error.
     */
    protected var  errorMessage:String = "Loading your info..."



    protected abstract fun setUp()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The file is named after localClassName, so each activity subclass gets its own store;
        // onSharedPrerEdit relies on this having run.
        preferences = getSharedPreferences(localClassName, Context.MODE_PRIVATE)
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        // Requires the Application to be App, since getOriginalApplication returns null otherwise
        // and the !! throws.
        getOriginalApplication()!!.Crashlytics()

    }

    override fun onShowLoading(message: String) {
        // Any dialog still showing is closed first, so repeated calls leave only the newest one on
        // screen.
        onHideLoading()
        mProgressDialog = CommonUtils.showLoadingDialog(this,message)
    }

    override fun onHideLoading() {
        mProgressDialog?.let{
            if( mProgressDialog!!.isShowing) mProgressDialog!!.cancel()
        }
    }

    override fun onShowProgressBar() {
    }

    override fun onErrorMessage(): String? {
        return getString(R.string.some_error)
    }

    override fun onError(message: String?) {
        // A null message falls back to onErrorMessage, which subclasses may override to change the
        // generic text.
        if (message != null) {
           showSnackBar(message)
        } else {
            showSnackBar(onErrorMessage())
        }
    }

    override fun onError(resId: Int) {
        onError(getString(resId))
    }



    override fun onErrorThrowable(e: Throwable) {
        onHideLoading()
        // Branch order matters: SocketTimeoutException, UnknownHostException and
        // UnknownServiceException all extend IOException, so they must come before the IOException
        // case or they would get the generic err_common text.
        when (e) {
            is HttpException -> {
                // For HTTP errors the text is taken from the server's error body through
                // Utils.getErrorMessage.
                val responseBody = e.response().errorBody()
                onError(Utils.getErrorMessage(responseBody))
                this.errorMessage = Utils.getErrorMessage(responseBody)
            }
            is SocketTimeoutException -> {
                errorMessage =
                    getOriginalApplication()?.getResources()?.getString(R.string.err_time_out)!!
                onError(R.string.please_retry)
                // After this branch errorMessage holds the please_retry text, the same text the
                // snackbar shows.
                errorMessage =
                    getOriginalApplication()?.getResources()?.getString(R.string.please_retry)!!
            }
            is IllegalArgumentException -> {
                onError(R.string.please_retry)
                errorMessage =  getOriginalApplication()?.getResources()?.getString(R.string.err_illegel)!!
            }
            is UnknownHostException -> {
                errorMessage = getOriginalApplication()?.getResources()?.getString(R.string.connection_error)!!
                onError(errorMessage)
            }
            is UnknownServiceException -> {
                errorMessage = getOriginalApplication()?.getResources()?.getString(R.string.connection_error)!!
                onError(errorMessage)
            }
            is IOException -> {
                errorMessage = getOriginalApplication()?.getResources()?.getString(R.string.err_common)!!
                onError(errorMessage)
            }
            else -> {
                // Any other throwable shows its own message, or the generic text through onError's
                // null fallback when it has none.
                onError(e.message)
                this.errorMessage = e.message.toString()
            }
        }


    }



    override fun setTitleMessage(titleMessage: String) {
    }

    override fun setTitleMessageBackArrow(titleMessage: String?) {
        TODO("not implemented")
    }

    override fun setTitleMessageNavigation(titleMessage: String?) {
        TODO("not implemented")
    }

    override fun onShowMessage(message: String?) {
        // A null message shows the generic error text.
        Toast.makeText(this, message ?: getString(R.string.some_error), Toast.LENGTH_SHORT).show()
    }

    override fun onShowMessage(resId: Int) {
        onShowMessage(getString(resId))
    }

    override fun onNetworkConnected(): Boolean {
        return Utils.isNetworkConnected(baseContext)
    }

    override fun onLoadedSuccess(data: Any) {
    }

    override fun onLoadedFailure(error: Throwable) {
        onErrorThrowable(error)
    }

    override fun onNextActivity(activity: Int) {
    }

    override fun onNextActivity(activity: Int, data: Any) {
    }

    override fun setBackArrow(drawable: Int) {
        TODO("not implemented")
    }

    override fun onTabLayout(): TabLayout? {
        return null
    }

    override fun onSwipeRefreshLayout(): SwipeRefreshLayout? {
        return null
    }

    override fun getOriginalApplication(): App? {
        // The is check also fails for null, so callers get null for any Application that is not an
        // App.
        return if (application != null && application is App) application as App else null
    }

    override fun getComplexPreferences(): ComplexPreferences {
      return  getOriginalApplication()!!.getComplexPreference()
    }

    override fun updateAppVersion(): String {
        return  this@BaseActivity.getString(R.string.version) + " 1.0.5"

    }

    override fun onClick(view: View) {

    }

    override fun onSharedPreference(): SharedPreferences? {
        return preferences
    }

    override fun onSharedPrerEdit(): SharedPreferences.Editor {
      // Works only after onCreate has opened preferences.
      return  preferences?.edit()!!
    }

    override fun onRefresh() {
    }
    /**
     * bundle replaces the fragment's arguments only when it is non-null; the tag and back-stack
     * name are the fragment's simple class name, the same name onBackPressed checks.
     */
    override fun replaceFragment(fragment: Fragment, bundle: Bundle?, addToBackStack: Boolean) {
        if (bundle != null) {
            fragment.arguments = bundle
        }
        val className = fragment.javaClass.simpleName
        val fragmentTransaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        supportFragmentManager.findFragmentById(R.id.fbaseLayoutMain)
        // ScanQrCodeFragment slides up into view; other fragments use only the standard open
        // transition.
        if (fragment is ScanQrCodeFragment) {
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_up)
        }
        fragmentTransaction.replace(R.id.fbaseLayoutMain, fragment, className)
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        fragment.retainInstance = true
        try {
            if (addToBackStack) {
                fragmentTransaction.addToBackStack(className)
            }
            // commitAllowingStateLoss lets the swap go through even after the activity state is
            // saved, but then the swap is not part of that saved state.
            fragmentTransaction.commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
            fragmentTransaction.addToBackStack(null)
        }
    }
    override fun addFragment(currentFragment: Fragment, fragment: Fragment, bundle: Bundle?, addToBackStack: Boolean) {
        if (bundle != null) {
            fragment.arguments = bundle
        }
        val className = fragment.javaClass.simpleName
        val fragmentTransaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.add(R.id.fbaseLayoutMain, fragment, className)
        // The previous fragment is hidden, not removed, so it keeps its view and state beneath the
        // new one; when the step is on the back stack, popping undoes both the add and the hide.
        fragmentTransaction.hide(currentFragment)
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        fragment.retainInstance = true
        if (addToBackStack) {
            fragmentTransaction.addToBackStack(className)
        }
        try {
            // Unlike commitAllowingStateLoss in replaceFragment, commit throws if the state is
            // already saved, and the catch then logs the error.
            fragmentTransaction.commit()
        } catch (e: Exception) {
            e.printStackTrace()
            fragmentTransaction.addToBackStack(null)
        }
    }

    /**
     * Chooses by the fragment in fbaseLayoutMain: WarrantyCardFragment finishes this activity,
     * HomeFragment and RegistrationFragment need two presses to finish every activity in the task,
     * and any other fragment gets default handling. For example, a first press shows the toast,
     * and a second press 1.5 s later exits, but at 2.5 s the flag has reset and the toast shows
     * again. With no fragment, a non-empty back stack is popped.
     */
    override fun onBackPressed() {
        val c =  supportFragmentManager.backStackEntryCount
        val currentFragment = supportFragmentManager.findFragmentById(R.id.fbaseLayoutMain)
        if(currentFragment != null){
            val currentFragmentName = currentFragment.javaClass.simpleName
        if(currentFragmentName == "WarrantyCardFragment"){
            finish()
        }
        else if(currentFragmentName == "HomeFragment" || currentFragmentName == "RegistrationFragment"){
         if (onBack) {
                finishAffinity()
            } else {
               onBackMessage()
            }
        }else super.onBackPressed()
        }else if (c > 0) {
            supportFragmentManager.popBackStack()
        } else super.onBackPressed()
    }
    private fun onBackMessage(){
        onBack = true
        Toast.makeText(this,"press again to exit",Toast.LENGTH_SHORT).show()
        // Handler() binds to the calling thread's looper, the main thread here, and clears the
        // flag 2000 ms later.
        Handler().postDelayed({ onBack = false },2000)

    }

    override fun onDestroy() {
        // Releases view bindings before the activity itself is torn down.
        if (unbinder != null) unbinder!!.unbind()
        super.onDestroy()
    }

    override fun onFragmentAttached() {
    }

    override fun onFragmentDetached(tag: String) {
    }
    override fun onHideKeyboard() {
        // Only a focused view has a window token to hide the keyboard from; with no focus nothing
        // happens.
        val view: View? = this.currentFocus
        view?.let {
            val imm: InputMethodManager =
                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }



    fun setUnbinder(unbinder: Unbinder) {
        this.unbinder = unbinder
    }


   private fun showSnackBar(message: String?) {
        // android.R.id.content is the activity's root content view, so the snackbar attaches to
        // this activity's own layout.
        val view = findViewById<View>(android.R.id.content)!!
        val snack = Snackbar.make(view, message!!, Snackbar.LENGTH_SHORT)
        val mainTextView = snack.view.findViewById<View>(R.id.snackbar_text) as TextView
        snack.view.setBackgroundColor(resources.getColor(R.color.event_background))
        // The snackbar and its text both get a minimum height of 130 pixels, with the text centred
        // in it.
        snack.view.minimumHeight = 130
        mainTextView.setTextColor(resources.getColor(R.color.black))
        mainTextView.gravity = Gravity.CENTER
        mainTextView.minimumHeight = 130
        snack.show()
    }

    override fun onBackArrowShow() {
    }

    override fun onCollapsingToolbarLayout(): CollapsingToolbarLayout {
        TODO("not implemented")
    }
    }
