/*
 * Base Fragment that forwards MvpView calls to its host activity when that host is a
 * MainBaseActivity. onAttach stores the host and reports the attach, and onDetach clears it.
 * Between those calls each forwarded action reaches the host; outside them actions do nothing and
 * getters return null, false or an empty string. The class also keeps a BaseActivity reference
 * taken from getActivity, unbinds a Butter Knife Unbinder in onDestroy, and leaves setUp for
 * subclasses.
 */
package com.dalnerex.original.ui.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.dalnerex.original.application.App;
import com.dalnerex.original.utils.ComplexPreferences;

public abstract class BaseFragment extends Fragment implements MvpView, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set from getActivity in onCreate and refreshed in onViewCreated; the host must be a
     * BaseActivity, or the cast throws ClassCastException.
     */
    protected BaseActivity baseActivity;
    /**
     * Non-null only from onAttach until onDetach, and only when the host is a MainBaseActivity;
     * each delegating method checks it first.
     */
    private MainBaseActivity mActivity;
    private Unbinder mUnBinder;
    /**
     * Returned by getErrorMessage while detached; nothing in this class assigns it.
     */
    private String errorMessage = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseActivity = getBaseActivity();
        // Keeps this fragment from adding options menu items; a subclass can call
        // setHasOptionsMenu(true) to add them.
        setHasOptionsMenu(false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The reference is overwritten only when getActivity returns a host, so a null result
        // keeps the value from onCreate.
        if (getBaseActivity() != null) {
            baseActivity = getBaseActivity();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host of any other type leaves mActivity null, so every delegating call below becomes a
        // no-op.
        if (context instanceof MainBaseActivity) {
            mActivity = (MainBaseActivity) context;
            mActivity.onFragmentAttached();
        }
    }

    /**
     * Loading indicators belong to the host; a detached fragment shows none.
     */
    @Override
    public void onShowLoading(String message) {
        if (mActivity != null) {
            mActivity.onShowLoading(message);
        }
    }

    public String getErrorMessage() {
        // Prefers the host's message and falls back to the local field when detached.
        return mActivity != null ? mActivity.getErrorMessage() : errorMessage;
    }

    @Override
    public void onHideLoading() {
        if (mActivity != null) {
            mActivity.onHideLoading();
        }
    }

    @Override
    public void onError(String message) {
        if (mActivity != null) {
            mActivity.onError(message);
        }
    }

    /**
     * Returns null while detached, so callers must check before using the layout.
     */
    @Override
    public SwipeRefreshLayout onSwipeRefreshLayout() {
        return mActivity != null ? mActivity.onSwipeRefreshLayout() : null;
    }

    @Override
    public SharedPreferences.Editor onSharedPrerEdit() {
        return mActivity != null ? mActivity.onSharedPrerEdit() : null;
    }

    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    @Override
    public SharedPreferences onSharedPreference() {
        return mActivity != null ? mActivity.onSharedPreference() : null;
    }

    @Override
    public String updateAppVersion() {
        return mActivity != null ? mActivity.updateAppVersion() : "";
    }

    @Override
    public void onError(int resId) {
        if (mActivity != null) {
            mActivity.onError(resId);
        }
    }

    @Override
    public void onShowMessage(String message) {
        if (mActivity != null) {
            mActivity.onShowMessage(message);
        }
    }

    protected FloatingActionButton onFab() {
        return mActivity != null ? mActivity.onFab() : null;
    }

    protected void onFabShow(boolean isShow) {
        if (mActivity != null) {
            mActivity.onFabShow(isShow);
        }
    }

    @Override
    public TabLayout onTabLayout() {
        return mActivity != null ? mActivity.onTabLayout() : null;
    }

    @Override
    public CollapsingToolbarLayout onCollapsingToolbarLayout() {
        return mActivity != null ? mActivity.onCollapsingToolbarLayout() : null;
    }

    public AppBarLayout onAppBarLayout() {
        return mActivity != null ? mActivity.onAppBarLayout() : null;
    }

    @Override
    public void onShowMessage(int resId) {
        if (mActivity != null) {
            mActivity.onShowMessage(resId);
        }
    }

    @Override
    public App getOriginalApplication() {
        return mActivity != null ? mActivity.getOriginalApplication() : null;
    }

    @Override
    public ComplexPreferences getComplexPreferences() {
        return mActivity != null ? mActivity.getComplexPreferences() : null;
    }

    @Override
    public String onErrorMessage() {
        return mActivity != null ? mActivity.onErrorMessage() : null;
    }

    @Override
    public boolean onNetworkConnected() {
        // Reports no connection while detached, so callers treat a detached fragment as offline.
        return mActivity != null ? mActivity.onNetworkConnected() : false;
    }

    @Override
    public void onDetach() {
        // Cleared so that calls arriving after detach do nothing instead of reaching a host the
        // fragment has left.
        mActivity = null;
        super.onDetach();
    }

    @Override
    public void onNextActivity(int activity) {
        if (mActivity != null) {
            mActivity.onNextActivity(activity);
        }
    }

    @Override
    public void onNextActivity(int activity, Object object) {
        if (mActivity != null) {
            mActivity.onNextActivity(activity, object);
        }
    }

    @Override
    public void onErrorThrowable(Throwable throwable) {
        if (mActivity != null) {
            mActivity.onErrorThrowable(throwable);
        }
    }

    @Override
    public void onClickAction() {
        if (mActivity != null) {
            // Registers this fragment as the refresh listener on the host's SwipeRefreshLayout, so
            // a swipe lands in onRefresh below, which passes it back to the host.
            mActivity.onSwipeRefreshLayout().setOnRefreshListener(this);
        }
    }

    @Override
    public void setTitleMessage(String titile) {
        if (mActivity != null) {
            mActivity.setTitleMessage(titile);
        }
    }

    @Override
    public void setTitleMessageBackArrow(String titleMessage) {
        if (mActivity != null) {
            mActivity.setTitleMessageBackArrow(titleMessage);
        }
    }

    @Override
    public void setTitleMessageNavigation(String titleMessage) {
        if (mActivity != null) {
            mActivity.setTitleMessageNavigation(titleMessage);
        }
    }

    @Override
    public void onLoadedSuccess(Object object) {
        if (mActivity != null) {
            mActivity.onLoadedSuccess(object);
        }
    }

    @Override
    public void onLoadedFailure(Throwable throwable) {
        if (mActivity != null) {
            mActivity.onLoadedFailure(throwable);
        }
    }

    @Override
    public void onShowProgressBar() {
        if (mActivity != null) {
            mActivity.onShowProgressBar();
        }
    }

    @Override
    public void onHideKeyboard() {
        if (mActivity != null) {
            mActivity.onHideKeyboard();
        }
    }

    @Override
    public void onBackArrowShow() {
        if (mActivity != null) {
            mActivity.onBackArrowShow();
        }
    }

    @Override
    public void setBackArrow(int resDrawable) {
        if (mActivity != null) {
            mActivity.setBackArrow(resDrawable);
        }
    }

    /**
     * Subclasses pass in the Unbinder from binding their views; without it, onDestroy has nothing
     * to release.
     */
    public void setUnBinder(Unbinder unBinder) {
        mUnBinder = unBinder;
    }

    @Override
    public void onDestroy() {
        if (mUnBinder != null) {
            // Releases the bound views before the fragment is destroyed.
            mUnBinder.unbind();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onRefresh() {
        if (mActivity != null) {
            mActivity.onRefresh();
        }
    }

    public void setUpNavMenu() {
        if (mActivity != null) {
            mActivity.setNavigation();
        }
    }

    /**
     * Subclasses implement this to set up the given view; nothing in this class calls it.
     */
    protected abstract void setUp(View view);

    @Override
    public void replaceFragment(Fragment fragment, Bundle bundle, boolean isAddToBackStack) {
        if (mActivity != null) {
            mActivity.replaceFragment(fragment, bundle, isAddToBackStack);
        }
    }

    @Override
    public void addFragment(Fragment addWithFragment, Fragment fragment, Bundle bundle, boolean isAddToBackStack) {
        if (mActivity != null) {
            mActivity.addFragment(addWithFragment, fragment, bundle, isAddToBackStack);
        }
    }

    /**
     * Not a Fragment override: it forwards the back action to the host activity.
     */
    public void onBackPressed() {
        if (mActivity != null) {
            mActivity.onBackPressed();
        }
    }

    @Override
    public void lockDrawer() {
        if (mActivity != null) {
            mActivity.lockDrawer();
        }
    }

    @Override
    public void unlockDrawer() {
        if (mActivity != null) {
            mActivity.unlockDrawer();
        }
    }

    @Override
    public void closeNavigationDrawer() {
        if (mActivity != null) {
            mActivity.closeNavigationDrawer();
        }
    }

    /**
     * Declares attach and detach notifications for a host; onFragmentDetached receives the
     * fragment's tag. Nothing in this class calls through this type.
     */
    public interface Callback {
        void onFragmentAttached();

        void onFragmentDetached(String tag);
    }


}
