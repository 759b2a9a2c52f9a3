/*
 * Contract for screens driven by a presenter: reporting loading, success, failure and errors;
 * showing messages; checking the network; adding or replacing fragments; moving to another
 * activity by request code; reaching preferences and the application object; and controlling the
 * toolbar title, up arrow, drawer lock and shared widgets. MainBaseActivity implements the
 * toolbar, drawer and loading parts with the override annotation.
 */
package com.dalnerex.original.ui.base;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.dalnerex.original.application.App;
import com.dalnerex.original.utils.ComplexPreferences;

public interface MvpView {

    void onError(String message);

    void onHideLoading();

    void onShowLoading(String message);

    void onNextActivity(int requestCode);

    void onLoadedSuccess(Object object);

    void onShowProgressBar();

    void onErrorThrowable(Throwable e);

    String onErrorMessage();

    void onLoadedFailure(Throwable error);

    void onError(@StringRes int resId);

    void onShowMessage(String message);

    void onShowMessage(@StringRes int resId);

    boolean onNetworkConnected();

    /**
     * The current and next fragment are both passed, with arguments and a flag for adding to the
     * back stack.
     */
    void addFragment(Fragment fragment, Fragment next, Bundle mArgs, boolean isAddToBackStack);

    void replaceFragment(Fragment nextFragment, Bundle mArgs, boolean isAddToBackStack);

    void onNextActivity(int key, Object object);

    ComplexPreferences getComplexPreferences();

    SharedPreferences onSharedPreference();

    /**
     * Editor for the same preferences that onSharedPreference returns.
     */
    SharedPreferences.Editor onSharedPrerEdit();

    void onClickAction();

    App getOriginalApplication();

    void setTitleMessage(String titleMessage);

    void setTitleMessageBackArrow(String titleMessage);

    void onHideKeyboard();

    void onBackArrowShow();

    void setBackArrow(int resId);

    /**
     * Getters give screens the shared layout widgets so they can configure them.
     */
    CollapsingToolbarLayout onCollapsingToolbarLayout();

    TabLayout onTabLayout();

    SwipeRefreshLayout onSwipeRefreshLayout();

    void setTitleMessageNavigation(String title);

    void unlockDrawer();

    void lockDrawer();

    void closeNavigationDrawer();

    String updateAppVersion();

}
