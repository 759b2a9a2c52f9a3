/*
 * Runs the app end to end under Robolectric for manual inspection rather than as a check. It
 * builds the manifest's splash activity, then repeatedly prints the current screen's texts and
 * builds whatever activity that screen started last, using Host.next. The run stops at the first
 * screen that starts no activity with a component. For a MyAccount screen showing a fragment, it
 * also opens the navigation drawer and prints the drawer's texts.
 */
package com.dalnerex.original;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.dalnerex.original.activity.SplashActivity;
import com.dalnerex.original.ui.base.MyAccount;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host (README): the manifest's launcher activity with the real App, the
 * replacement server running; prints each screen that opens. -Dlogin=NUMBER stores that user's login first.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Test
    public void launch() {
        System.out.println("server: " + Host.server().baseUrl());
        String mobile = System.getProperty("login");
        // The login is stored before the splash activity is built, so the app finds it from its
        // first screen.
        if (mobile != null) Host.storeLogin(mobile);
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        while (screen != null) {
            System.out.println("== " + Host.screen(screen));
            if (screen instanceof MyAccount && Host.shown(screen) != null) {
                System.out.println("== shows " + Host.shown(screen).getClass().getSimpleName());
                ((DrawerLayout) screen.findViewById(R.id.drawer_view)).openDrawer(GravityCompat.START, false);
                // Runs the main-looper work queued by opening the drawer before its texts are
                // read.
                shadowOf(Looper.getMainLooper()).idle();
                System.out.println("== drawer\n" + Host.screen(screen.findViewById(R.id.navigation_view)));
            }
            // One second of main-looper time lets delayed posts run, which may be what starts the
            // next screen; without it, Host.next would find nothing and the loop would end early.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            screen = Host.next(screen);
        }
    }
}
