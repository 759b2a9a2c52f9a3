package com.dalnerex.original;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.dalnerex.original.application.App;
import com.dalnerex.original.model.login.Login;
import com.dalnerex.original.retrofit.RestApiCalls;
import com.dalnerex.original.ui.base.MyAccount;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import stubserver.RestServer;

/** Test helper: the replacement server, the main looper and the screens the app opens. */
public final class Host {
    private static RestServer server;

    private Host() {}

    /** One replacement server for the JVM: RestApiCalls reads rest.host once. */
    public static synchronized RestServer server() {
        if (server == null) {
            server = RestServer.start(0);
            System.setProperty("rest.host", server.baseUrl());
        }
        return server;
    }

    /** Idles the main looper until the condition holds (the io thread answers meanwhile). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the activity that the given one started last, as the system would. */
    public static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) return null;
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** MyAccount showing the screen of the given Command tag, with the given extras. */
    public static MyAccount account(int tag, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyAccount.class).putExtra("TAG", tag);
        if (extras != null) intent.putExtras(extras);
        return Robolectric.buildActivity(MyAccount.class, intent).setup().get();
    }

    /** The fragment that an account screen shows. */
    public static Fragment shown(Activity account) {
        return ((MyAccount) account).getSupportFragmentManager().findFragmentById(R.id.fbaseLayoutMain);
    }

    /**
     * Storage as on a device: the public pictures folder inside external storage (the FileProvider's
     * external-path), and FileProvider's roots, which it keeps from the first test, resolved anew.
     */
    public static void deviceStorage() throws ReflectiveOperationException {
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** Signs the seed user with this number in through the server, as OtpActivity does, and stores the login. */
    public static Login storeLogin(String mobile) {
        server();
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("sms_key", "test");
        RestApiCalls.INSTANCE.getOtp(params).blockingFirst();
        String sms = server.outbox().get(server.outbox().size() - 1);
        params.put("otp", sms.replaceAll(".*?(\\d{4}).*", "$1"));
        Login login = RestApiCalls.INSTANCE.checkOtp(params).blockingFirst();
        login.checkLogin = true;
        ((App) RuntimeEnvironment.getApplication()).setLoginResponse(login);
        return login;
    }

    /** The shown texts of a view tree, one per line, indented by depth. */
    public static String screen(View view) {
        StringBuilder out = new StringBuilder();
        dump(view, 0, out);
        return out.toString();
    }

    private static void dump(View view, int depth, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ".repeat(depth)).append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) dump(group.getChildAt(i), depth + 1, out);
        }
    }

    /** The screen of an activity. */
    public static String screen(Activity activity) {
        return activity.getClass().getSimpleName() + "\n" + screen(activity.getWindow().getDecorView());
    }
}
