/*
 * Robolectric tests of the app's launch flow and push handling. `afterSplash` runs the splash
 * screen for one second of main-looper time and returns the activity it led to; two tests follow
 * that activity further. With no stored login, the flow goes through a three-page intro and then
 * to `LoginActivity`; with a stored login, `MyAccount` shows `HomeFragment` and a drawer header
 * holding the user's details. A third test swipes the intro pager past its last page to reach
 * login. A fourth checks that the Firebase messaging event resolves to
 * `MyFirebaseMessagingService` and that a message leaves the registration id empty.
 */
package com.dalnerex.original;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.dalnerex.original.activity.LoginActivity;
import com.dalnerex.original.activity.SplashActivity;
import com.dalnerex.original.activity.SplashIdicaterActivity;
import com.dalnerex.original.application.App;
import com.dalnerex.original.fcm.MyFirebaseMessagingService;
import com.dalnerex.original.model.login.Login;
import com.dalnerex.original.ui.base.MyAccount;
import com.dalnerex.original.ui.fragment.HomeFragment;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.RemoteMessage;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J1 start, J2 intro, J20 push. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private Activity afterSplash() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Nothing is started during setup, so the handover waits on the looper clock rather than
        // happening in `onCreate`.
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        // Robolectric's main looper is paused, so advancing it one second runs the delayed
        // handover posted by the splash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return Host.next(splash);
    }

    @Test
    public void newInstallGoesThroughIntroToLogin() {
        Activity account = afterSplash();
        assertTrue(account instanceof MyAccount);
        Activity intro = Host.next(account);
        assertTrue(intro instanceof SplashIdicaterActivity);
        ViewPager pager = intro.findViewById(R.id.pager_instruction);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, ((LinearLayout) intro.findViewById(R.id.viewPagerCountDots)).getChildCount());
        // Skip must leave the intro at once, from the first page, without swiping.
        intro.findViewById(R.id.tvSkip).performClick();
        assertTrue(Host.next(intro) instanceof LoginActivity);
    }

    @Test
    public void dragPastLastIntroPageOpensLogin() {
        SplashIdicaterActivity intro = Robolectric.buildActivity(SplashIdicaterActivity.class).setup().get();
        ViewPager pager = intro.findViewById(R.id.pager_instruction);
        // Pages are indexes 0 to 2: the first two swipes move to pages 1 and 2, and only the
        // third, made on the last page, may start an activity, which the null check before each
        // swipe confirms.
        for (int page = 0; page < 3; page++) {
            assertEquals(null, shadowOf(intro).getNextStartedActivity());
            swipeLeft(pager);
        }
        assertEquals(2, pager.getCurrentItem());
        Intent login = shadowOf(intro).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    /** A finger moving from right to left over the view. */
    private static void swipeLeft(View view) {
        // The finger starts at 90% of the width and each of ten moves shifts it left by x/12,
        // ending at x/6 where it lifts; with a width of 1000, x is 900, the moves run 825 down to
        // 150, and the lift is at 150, 330 ms after the press.
        long start = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        float x = view.getWidth() * 0.9f;
        view.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(start, start + step * 30, MotionEvent.ACTION_MOVE, x - step * x / 12, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + 330, MotionEvent.ACTION_UP, x / 6, y, 0));
        // the screen's frames, which let the pager settle
        View root = view.getRootView();
        // `createBitmap` rejects a zero width or height, so the root view must already be laid out
        // with a nonzero size.
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        // Twenty frames of 50 ms give one second; each `draw` calls the pager's `computeScroll`,
        // which advances its settling scroll by the time just idled.
        for (int frame = 0; frame < 20; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            root.draw(canvas);
        }
    }

    @Test
    public void storedLoginOpensHomeWithDrawerHeader() {
        // The returned `Login` supplies the user details the drawer header must show.
        Login login = Host.storeLogin("9876543210");
        Activity home = afterSplash();
        assertTrue(home instanceof MyAccount);
        assertTrue(((MyAccount) home).getSupportFragmentManager()
                .findFragmentById(R.id.fbaseLayoutMain) instanceof HomeFragment);
        NavigationView nav = home.findViewById(R.id.navigation_view);
        // The header text is passed as the assertion message, so a failure prints what the header
        // actually shows.
        String header = Host.screen(nav.getHeaderView(0));
        assertTrue(header, header.contains(login.userInfo.name));
        assertTrue(header, header.contains(login.userInfo.email));
        assertTrue(header, header.contains(login.userInfo.mobile));
        assertTrue(header, header.contains(login.userInfo.address));
    }

    @Test
    public void pushMessageIsHandledByTheDeclaredService() {
        // Setting the package limits the query to this app's manifest, so the first match must be
        // the app's own declared service.
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(MyFirebaseMessagingService.class.getName(), RuntimeEnvironment.getApplication()
                .getPackageManager().queryIntentServices(event, 0).get(0).serviceInfo.name);
        Bundle data = new Bundle();
        data.putString("title", "Warranty approved");
        // The message carries only a "title" entry, built directly from a `Bundle` without any
        // Firebase connection.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data));
        assertEquals("", ((App) RuntimeEnvironment.getApplication()).getFCMRegId());
    }
}
