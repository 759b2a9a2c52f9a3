/*
 * Robolectric tests that walk the app's sign-in flow against a stub REST server: entering a
 * number, checking the OTP, registering, using the home drawer, logging out and editing the
 * profile. Each test drives real activities by typing into fields and clicking. It then runs the
 * main looper so posted work finishes, and checks field errors, screen text, started intents,
 * dialogs, what the server recorded or sent, and the login saved in preferences. nextOf waits for
 * an explicit screen intent before moving to that screen, and lastCode reads the newest code the
 * server sent, so most steps depend on those two helpers.
 */
package com.dalnerex.original;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dalnerex.original.activity.LoginActivity;
import com.dalnerex.original.activity.OtpActivity;
import com.dalnerex.original.activity.SplashActivity;
import com.dalnerex.original.activity.SplashIdicaterActivity;
import com.dalnerex.original.application.App;
import com.dalnerex.original.model.login.Login;
import com.dalnerex.original.retrofit.RestApiCalls;
import com.dalnerex.original.ui.base.MyAccount;
import com.dalnerex.original.ui.fragment.HomeFragment;
import com.dalnerex.original.ui.fragment.ProfileFragment;
import com.dalnerex.original.ui.fragment.RegistrationFragment;
import com.dalnerex.original.utils.Command;
import com.dalnerex.original.utils.Constant;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.material.navigation.NavigationView;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.RestServer;

/** J3 login, J4 OTP, J5 registration, J6 home and drawer, J7 profile. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * Stub server whose call records and outbox of sent messages the tests read to see what the
     * app requested and which code went out.
     */
    private final RestServer server = Host.server();

    private static App app() {
        return (App) RuntimeEnvironment.getApplication();
    }

    /** The login as kept in the preferences (not the in-memory copy). */
    private static Login storedLogin() {
        // Reads the object saved under LOGIN_KEY through the app's complex preference, so checks
        // see what was persisted rather than any cached value.
        return app().getComplexPreference().getObject(Constant.INSTANCE.getLOGIN_KEY(), Login.class);
    }

    private static void idle() {
        // Runs every task already due on the main looper without moving its clock; delayed tasks
        // such as countdowns stay pending until idleFor advances time.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the activity to start a screen of the app (the hint picker's intent names none), then starts it. */
    private static Activity nextOf(Activity from) {
        // Polls until a screen intent is pending, because the switch to the next screen can come
        // after a server reply rather than at once.
        Host.waitFor(() -> startedScreen(from) != null);
        return Host.next(from);
    }

    private static Intent startedScreen(Activity from) {
        // Drops pending intents without a component, such as implicit ones, so the peek below
        // returns the first explicit screen intent, or null when there is none.
        while (shadowOf(from).peekNextStartedActivity() != null
                && shadowOf(from).peekNextStartedActivity().getComponent() == null) {
            shadowOf(from).getNextStartedActivity();
        }
        return shadowOf(from).peekNextStartedActivity();
    }

    private static String lastCode() {
        List<String> outbox = Host.server().outbox();
        // Takes the newest outbox message and keeps its first run of four digits: "Your code is
        // 4821, valid 5 min" becomes "4821". A message with no four digits comes back unchanged,
        // and an empty outbox throws.
        return outbox.get(outbox.size() - 1).replaceAll(".*?(\\d{4}).*", "$1");
    }

    private static boolean progressShown() {
        // Any progress dialog shown since the test began counts, which the tests read as a request
        // having started.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) if (dialog instanceof ProgressDialog) return true;
        return false;
    }

    /** The OTP screen reached from the login screen by typing the number. */
    private static OtpActivity otpScreenFor(String mobile) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etNumber)).setText(mobile);
        // Clicks nothing: as the first test shows, typing a ten-digit number is enough for the
        // login screen to send the OTP and open the next screen.
        return (OtpActivity) nextOf(login);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling after the click lets handlers and work posted by the click run before the test
        // checks the result.
        idle();
    }

    @Test
    public void loginRefusesEmptyAndShortNumbersThenSendsOtpForTenDigits() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText number = login.findViewById(R.id.etNumber);
        // With the field empty, the click must set the "Enter number" error. Then nine digits give
        // the length error, with no progress dialog and no screen started.
        click(login, R.id.llNext);
        assertEquals("Enter number", String.valueOf(number.getError()));
        number.setText("900000030");
        click(login, R.id.llNext);
        assertEquals("Enter 10 digit number", String.valueOf(number.getError()));
        assertFalse(progressShown());
        assertNull(startedScreen(login));

        // Appending the tenth digit, with no click, sends the OTP and opens the OTP screen.
        number.append("1");
        Activity otp = nextOf(login);
        List<Map<String, String>> sent = server.records("send_otp");
        // The newest send_otp record must carry the full number that was typed.
        assertEquals("9000000301", sent.get(sent.size() - 1).get("mobile"));
        assertTrue(otp instanceof OtpActivity);
        assertEquals("9000000301", ((TextView) otp.findViewById(R.id.etNumber)).getText().toString());
        assertTrue(login.isFinishing());
    }

    @Test
    public void wrongOtpIsRefusedThenResentCodeSignsKnownUserInToHome() {
        OtpActivity otp = otpScreenFor("9876543210");
        String first = lastCode();
        EditText code = otp.findViewById(R.id.etOtp);
        // Picks a code that cannot match the one sent: "2222" if the server sent "1111", "1111"
        // otherwise.
        code.setText(first.equals("1111") ? "2222" : "1111");
        click(otp, R.id.llNext);
        Host.waitFor(() -> Host.screen(otp).contains("The OTP you entered is incorrect"));
        assertNull(startedScreen(otp));

        TextView resend = otp.findViewById(R.id.tvResendOtp);
        // Resend stays disabled while the countdown runs; moving the looper clock 31 seconds lets
        // it finish and enables the button.
        assertFalse(resend.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(resend.isEnabled());
        // The outbox size before resending lets the wait below spot the new message.
        int before = server.outbox().size();
        click(otp, R.id.tvResendOtp);
        Host.waitFor(() -> server.outbox().size() > before);
        assertFalse(resend.isEnabled());

        // The newest outbox code is the resent one, and entering it must sign the number in.
        code.setText(lastCode());
        click(otp, R.id.llNext);
        Activity home = nextOf(otp);
        assertEquals(Command.Companion.getHOME(), home.getIntent().getIntExtra("TAG", 0));
        assertTrue(Host.shown(home) instanceof HomeFragment);
        assertTrue(storedLogin().checkLogin);
        // A number the server already knows leads straight to home, and the stored user id is the
        // one the server keeps for it.
        assertEquals("1", storedLogin().userInfo.userId);
    }

    @Test
    public void smsCodeOfNewNumberLeadsThroughRegistrationToHome() {
        String mobile = "9000000302";
        OtpActivity otp = otpScreenFor(mobile);
        // Builds the SMS Retriever broadcast as Play services delivers it: success status plus the
        // newest outbox message as the SMS text.
        Intent sms = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, server.outbox().get(server.outbox().size() - 1));
        // Sent with the SMS Retriever permission, so the OTP screen takes the code from the
        // message with nothing typed.
        app().sendBroadcast(sms, "com.google.android.gms.auth.api.phone.permission.SEND");
        // An unknown number moves to the account screen with the REGISTRATION tag and the mobile
        // as an extra.
        Activity account = nextOf(otp);
        assertEquals(Command.Companion.getREGISTRATION(), account.getIntent().getIntExtra("TAG", 0));
        assertEquals(mobile, account.getIntent().getStringExtra(Constant.INSTANCE.getMOBILE()));
        assertTrue(Host.shown(account) instanceof RegistrationFragment);

        EditText name = account.findViewById(R.id.etName);
        EditText email = account.findViewById(R.id.etEmail);
        click(account, R.id.llNext);
        assertEquals(account.getString(R.string.err_enter_name), String.valueOf(name.getError()));
        name.setText("Neha Kapoor");
        // An email with no domain passes the name check but brings the "Invalid Email !" message,
        // and no screen starts.
        email.setText("neha.kapoor");
        click(account, R.id.llNext);
        Host.waitFor(() -> Host.screen(account).contains("Invalid Email !"));
        assertNull(startedScreen(account));

        email.setText("neha@example.com");
        ((EditText) account.findViewById(R.id.etAddress)).setText("7 Hill Street, Nagpur");
        click(account, R.id.llNext);
        Activity home = nextOf(account);
        assertTrue(Host.shown(home) instanceof HomeFragment);
        assertEquals("Neha Kapoor", server.userByMobile(mobile).name);
        assertTrue(storedLogin().checkLogin);
        // The drawer header must show every registered field after sign-up.
        String header = Host.screen(((NavigationView) home.findViewById(R.id.navigation_view)).getHeaderView(0));
        for (String shown : new String[] {"Neha Kapoor", "neha@example.com", mobile, "7 Hill Street, Nagpur"}) {
            assertTrue(header, header.contains(shown));
        }
    }

    @Test
    public void drawerOpensScreensAndLogoutReturnsToIntro() {
        // Stores a signed-in login for this number so home opens without the OTP flow.
        Host.storeLogin("9123456780");
        Activity home = Host.account(Command.Companion.getHOME(), null);
        NavigationView nav = home.findViewById(R.id.navigation_view);
        int[][] items = {
                {R.id.nav_purchase, Command.Companion.getPURCHASE()},
                {R.id.nav_profile, Command.Companion.getPROFILE()},
                {R.id.nav_original_check, Command.Companion.getSCAN_QRCODE()}};
        // Each drawer item must start MyAccount with its own tag; getNextStartedActivity consumes
        // the intent, so each loop pass checks only the item just tapped.
        for (int[] item : items) {
            nav.getMenu().performIdentifierAction(item[0], 0);
            Intent opened = shadowOf(home).getNextStartedActivity();
            assertEquals(MyAccount.class.getName(), opened.getComponent().getClassName());
            assertEquals(item[1], opened.getIntExtra("TAG", 0));
        }

        nav.getMenu().performIdentifierAction(R.id.nav_logout, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(Host.screen(dialog.getWindow().getDecorView()).contains("You want to logout ?"));
        // Showing the logout dialog alone must leave the stored login signed in; only the positive
        // button clears checkLogin.
        assertTrue(storedLogin().checkLogin);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(storedLogin().checkLogin);
        Activity splash = Host.next(home);
        assertTrue(splash instanceof SplashActivity);
        // The splash screen moves on only after one second of looper time, then the account screen
        // with the SPLASH_INDICATOR tag starts SplashIdicaterActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Activity account = Host.next(splash);
        assertEquals(Command.Companion.getSPLASH_INDICATOR(), account.getIntent().getIntExtra("TAG", 0));
        assertTrue(Host.next(account) instanceof SplashIdicaterActivity);
    }

    @Test
    public void profileEditRefusesMistakesAndUpdatesServerAndStoredLogin() {
        String mobile = "9000000303";
        signUp(mobile, "Kiran Rao", "kiran@example.com", "5 Park Lane, Delhi");
        Activity profile = Host.account(Command.Companion.getPROFILE(), null);
        assertTrue(Host.shown(profile) instanceof ProfileFragment);
        String screen = Host.screen(profile);
        for (String shown : new String[] {"Kiran Rao", "kiran@example.com", mobile, "5 Park Lane, Delhi"}) {
            assertTrue(screen, screen.contains(shown));
        }

        click(profile, R.id.tvEditProfile);
        EditText name = profile.findViewById(R.id.etName);
        EditText email = profile.findViewById(R.id.etEmail);
        assertEquals("Kiran Rao", name.getText().toString());
        assertEquals("kiran@example.com", email.getText().toString());
        assertEquals("5 Park Lane, Delhi", ((TextView) profile.findViewById(R.id.etAddress)).getText().toString());
        // Registration calls counted before the edits; the rejected attempts below must not add
        // any.
        int updates = server.records("registration").size();
        name.setText("");
        click(profile, R.id.btnNext);
        // A blank name must bring the enter-name error, and a malformed email the invalid message,
        // before any request or progress dialog.
        Host.waitFor(() -> Host.screen(profile).contains(profile.getString(R.string.err_enter_name)));
        name.setText("Kiran Rao Sharma");
        email.setText("kiran@");
        click(profile, R.id.btnNext);
        Host.waitFor(() -> Host.screen(profile).contains("Invalid Email !"));
        assertFalse(progressShown());
        assertEquals(updates, server.records("registration").size());

        email.setText("kiran.sharma@example.com");
        ((EditText) profile.findViewById(R.id.etAddress)).setText("9 Mall Road, Shimla");
        click(profile, R.id.btnNext);
        Host.waitFor(() -> server.records("registration").size() > updates);
        // The stored login updates only after the server replies, so the test waits for the new
        // email before reading the other fields.
        Host.waitFor(() -> "kiran.sharma@example.com".equals(storedLogin().userInfo.email));
        RestServer.User user = server.userByMobile(mobile);
        assertEquals("Kiran Rao Sharma", user.name);
        assertEquals("9 Mall Road, Shimla", user.address);
        assertEquals("Kiran Rao Sharma", storedLogin().userInfo.name);
        assertTrue(storedLogin().checkLogin);
        // The profile screen finishes after a delay, so one second of looper time passes before
        // the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(profile.isFinishing());
    }

    /** A new user registered through the server's calls, stored as signed in. */
    private void signUp(String mobile, String name, String email, String address) {
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("sms_key", "test");
        // blockingFirst waits for the first emission, so each call completes before the next uses
        // the code it produced.
        RestApiCalls.INSTANCE.getOtp(params).blockingFirst();
        // The same map gains each new key, so checkOtp receives mobile, sms_key and otp, and
        // registration receives all six keys.
        params.put("otp", lastCode());
        RestApiCalls.INSTANCE.checkOtp(params).blockingFirst();
        params.put("name", name);
        params.put("email", email);
        params.put("address", address);
        Login login = RestApiCalls.INSTANCE.getRegistration(params).blockingFirst();
        // Marking the returned login as signed in before handing it to the app lets the profile
        // screen open as a known user.
        login.checkLogin = true;
        app().setLoginResponse(login);
    }
}
