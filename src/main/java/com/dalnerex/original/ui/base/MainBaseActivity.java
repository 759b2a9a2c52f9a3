/*
 * Base activity that gives screens a shared toolbar, collapsing app bar, tab strip,
 * pull-to-refresh container and navigation drawer from one layout. onCreate inflates the layout,
 * init looks the views up and onClickAction registers this activity as the refresh listener, so
 * subclasses get ready views through getters such as onSwipeRefreshLayout and onTabLayout. The
 * title setters pick the toolbar mode: setTitleMessageNavigation builds a drawer toggle and fills
 * the drawer header from the stored user details, while setTitleMessageBackArrow shows an up arrow
 * and locks the drawer closed. Loading callbacks stop the refresh spinner before handing off to
 * the base class.
 */
package com.dalnerex.original.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.dalnerex.original.R;
import com.dalnerex.original.activity.SplashActivity;
import com.dalnerex.original.model.login.Login;
import com.dalnerex.original.model.login.UserDetails;
import com.dalnerex.original.ui.fragment.OnDataChangedListener;
import com.dalnerex.original.utils.Command;
import com.dalnerex.original.utils.Utils;

public class MainBaseActivity extends BaseActivity implements OnDataChangedListener {

    /**
     * Returned by onFab and dereferenced by onFabShow, so it must be assigned before onFabShow is
     * called.
     */
    protected FloatingActionButton fab;

    Toolbar mToolbar;
    DrawerLayout mDrawer;
    NavigationView mNavigationView;

    FrameLayout frameMainLayout;
    AppBarLayout appBarLayout;
    CollapsingToolbarLayout collapsingToolbarLayout;
    CoordinatorLayout coordinatorLayout;
    SwipeRefreshLayout swipeRefreshLayout;
    TabLayout tabLayout;
    private ActionBarDrawerToggle mDrawerToggle;
    /**
     * Most recently attached fragment; each onAttachFragment call overwrites it.
     */
    Fragment fragment;
    MenuItem menuItem;
    RelativeLayout frameErrorView;
    TextView tvError, mAppVersionTextView;
    ImageView imViewError;

    private boolean pressAgain;
    private String webUrl = null;

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Keeps only the latest attached fragment, replacing any earlier reference.
        this.fragment = fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before init, because findViewById only finds views in it;
        // init must run before onClickAction, which uses swipeRefreshLayout.
        setContentView(R.layout.appbar_layout);
        init();
        onClickAction();
    }

    @Override
    protected void setUp() {
        // Starts with an empty title, which also installs the toolbar as the support action bar.
        setTitleMessage("");
    }

    private void init() {

        mToolbar = findViewById(R.id.toolbar);
        appBarLayout = findViewById(R.id.appBarLayout);
        collapsingToolbarLayout = findViewById(R.id.collapsing);
        coordinatorLayout = findViewById(R.id.coordinatorLayout);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        mDrawer = findViewById(R.id.drawer_view);
        mNavigationView = findViewById(R.id.navigation_view);
        mAppVersionTextView = findViewById(R.id.tv_app_version);
        tabLayout = findViewById(R.id.tab_layout);
        // Pull-to-refresh is off by default; a screen that wants it enables it through
        // onSwipeRefreshLayout.
        swipeRefreshLayout.setEnabled(false);
        frameMainLayout = findViewById(R.id.fbaseLayoutMain);

        // The refresh spinner cycles through these three colours.
        swipeRefreshLayout.setColorSchemeColors(
                getResources().getColor(R.color.primaryColor),
                getResources().getColor(R.color.bright_yellow),
                getResources().getColor(R.color.green));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // In back-arrow mode the toolbar's up button arrives as android.R.id.home and acts as a
        // back press; other items go to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClickAction() {

        // Pull gestures on the refresh layout are delivered to this activity.
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onClick(View view) {
    }

    public FloatingActionButton onFab() {

        return fab;
    }

    public void onFabShow(boolean isTrue) {
        if (isTrue) {
            fab.show();
        } else {
            fab.hide();
        }
    }

    @Override
    public void setTitleMessage(String titleMessage) {
        // The toolbar is registered as the action bar again on every title change, so later
        // getSupportActionBar calls in onBackArrowShow and setNavigation find it.
        mToolbar.setTitle(titleMessage);
        setSupportActionBar(mToolbar);
    }

    @Override
    public void setTitleMessageBackArrow(String titleMessage) {
        // The title is set first so the action bar exists before the up arrow is configured.
        setTitleMessage(titleMessage);
        onBackArrowShow();
    }

    @Override
    public void setTitleMessageNavigation(String titleMessage) {
        // Title first, then the drawer toggle, which needs the action bar that setTitleMessage
        // installs.
        setTitleMessage(titleMessage);
        setNavigation();
    }


    @Override
    public void onLoadedSuccess(Object object) {
        // The result object is not used here; success only clears loading indicators.
        onHideLoading();
    }

    @Override
    public void onLoadedFailure(Throwable throwable) {

    }

    @Override
    public CollapsingToolbarLayout onCollapsingToolbarLayout() {
        // Fetching the collapsing toolbar also makes it visible, so it appears only on screens
        // that ask for it.
        collapsingToolbarLayout.setVisibility(View.VISIBLE);
        return collapsingToolbarLayout;
    }

    public AppBarLayout onAppBarLayout() {
        return appBarLayout;
    }

    @Override
    public void onShowLoading(String message) {
        super.onShowLoading(message);
        super.onShowLoading(message);
    }

    @Override
    public SwipeRefreshLayout onSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    @Override
    public TabLayout onTabLayout() {

        return tabLayout;
    }

    @Override
    public void onHideLoading() {
        // The spinner is stopped only if a refresh is running; the base class then hides its own
        // loading UI.
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        super.onHideLoading();
    }


    @Override
    public void onError(String message) {
        super.onError(message);
        // After the base class reports the error, loading is cleared so no spinner stays on
        // screen.
        onHideLoading();
    }

    @Override
    public void onNextActivity(int requestCode) {
    }

    @Override
    public void onShowProgressBar() {
    }

    @Override
    public String updateAppVersion() {

        // Localised version prefix plus a fixed suffix; setupNavMenu shows it in the drawer.
        return getString(R.string.version) + " 1.0.5";
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void setNavigation() {
        // The toggle links the drawer's open and close state to the toolbar icon, and syncState
        // makes the icon match the drawer's current state.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawer, mToolbar, R.string.open_drawer, R.string.close_drawer);
        mDrawer.setDrawerListener(mDrawerToggle);
        mDrawerToggle.setDrawerIndicatorEnabled(true);
        mDrawerToggle.syncState();
        // The toolbar is registered again and home display is enabled so the toggle icon is shown.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Tapping the navigation icon opens the start drawer if it is closed and closes it if it
        // is open.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDrawer.isDrawerOpen(GravityCompat.START)) {
                    mDrawer.closeDrawer(GravityCompat.START);
                } else {
                    mDrawer.openDrawer(GravityCompat.START);
                }

            }
        });
        // Fills the header and unlocks the drawer, undoing a lock left by onBackArrowShow.
        setupNavMenu();
    }

    /**
     * Fills the drawer header from the application's user details; it is run from setNavigation
     * and from onLoadData, so the header can be refreshed after data changes.
     */
    public void setupNavMenu() {

        // Reads header index 0, so the navigation view must have a header.
        View headerView = mNavigationView.getHeaderView(0);
        // The version text view lives in the activity layout, not in the drawer header.
        mAppVersionTextView.setText(updateAppVersion());

        if (getOriginalApplication() != null && getOriginalApplication().getUserDetails() != null) {

            UserDetails userDetails = getOriginalApplication().getUserDetails();
            TextView tvName = headerView.findViewById(R.id.tvName);
            TextView tvEmailAddress = headerView.findViewById(R.id.tvEmailAddress);
            TextView tvContact = headerView.findViewById(R.id.tvContact);
            TextView tvAddress = headerView.findViewById(R.id.tvAddress);

            if (userDetails != null) {

                // Name, email and contact are only written when non-empty, so an empty value
                // leaves whatever the header already shows.
                if (!TextUtils.isEmpty(userDetails.name)) {
                    tvName.setText(Utils.isEmpty(userDetails.name));
                }
                if (!TextUtils.isEmpty(userDetails.email)) {
                    tvEmailAddress.setText(Utils.isEmpty(userDetails.email));
                }
                if (!TextUtils.isEmpty(userDetails.mobile)) {
                    tvContact.setText(Utils.isEmpty(userDetails.mobile));
                }
                // Address row: an empty address hides the row (GONE), a non-empty one shows it
                // with the text.
                if (!TextUtils.isEmpty(userDetails.address)) {
                    tvAddress.setVisibility(View.VISIBLE);
                    tvAddress.setText(Utils.isEmpty(userDetails.address));
                } else {
                    tvAddress.setVisibility(View.GONE);
                }
            }

        }
        unlockDrawer();
        // Each tap closes the drawer first; three items open MyAccount with a TAG extra that picks
        // the section, logout asks for confirmation, and unknown ids return false.
        mNavigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                mDrawer.closeDrawer(GravityCompat.START);
                switch (item.getItemId()) {
                    case R.id.nav_purchase:
                        startActivity(new Intent(MainBaseActivity.this, MyAccount.class)
                                .putExtra("TAG", Command.Companion.getPURCHASE()));
                        return true;
                    case R.id.nav_profile:
                        startActivity(new Intent(MainBaseActivity.this, MyAccount.class)
                                .putExtra("TAG", Command.Companion.getPROFILE()));
                        return true;
                    case R.id.nav_original_check:
                        startActivity(new Intent(MainBaseActivity.this, MyAccount.class)
                                .putExtra("TAG", Command.Companion.getSCAN_QRCODE()));
                        return true;
                    case R.id.nav_logout:
                        logOut();
                        return true;
                }
                return false;
            }
        });
    }

    @Override
    public void closeNavigationDrawer() {
        // The null checks let these drawer methods run even when the layout has no drawer_view,
        // since findViewById then returns null.
        if (mDrawer != null) {
            mDrawer.closeDrawer(GravityCompat.START);
        }
    }

    @Override
    public void lockDrawer() {
        if (mDrawer != null) {
            // LOCKED_CLOSED closes the drawer and stops it from being swiped open.
            mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }

    }

    @Override
    public void unlockDrawer() {
        if (mDrawer != null) {
            mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
    }

    private void logOut() {
        // Logout happens only in the dialog callback: the stored login is replaced by a new Login
        // with checkLogin false, the splash screen starts, and finishAffinity finishes this
        // activity and those below it with the same affinity, so back cannot return to them.
        Utils.onAlertDialog(this, "Are you sure", "You want to logout ?", "NO", "YES",
                (dialog, which) -> {
                    Login login = new Login();
                    login.checkLogin = false;
                    getOriginalApplication().setLoginResponse(login);
                    startActivity(new Intent(this, SplashActivity.class));
                    finishAffinity();
                }, null, false);
    }

    @Override
    public void onHideKeyboard() {
        super.onHideKeyboard();
    }

    @Override
    public void onBackArrowShow() {
        super.onBackArrowShow();
        // Up-arrow mode registers the toolbar again, enables home-as-up and locks the drawer so it
        // cannot be swiped open while the arrow is shown.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        lockDrawer();
    }

    @Override
    public void setBackArrow(int arrow) {
        // Needs an action bar already set, for example by setTitleMessage; otherwise
        // getSupportActionBar returns null.
        getSupportActionBar().setHomeAsUpIndicator(arrow);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onLoadData() {
        // Runs setupNavMenu again so the header shows the current user details.
        setupNavMenu();
    }
}
