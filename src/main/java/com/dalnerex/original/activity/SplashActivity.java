/*
 * Shows the splash layout for one second, then opens MyAccount and finishes itself. The "TAG"
 * extra it sends depends on the saved login: HOME when a login with user info is marked as logged
 * in, SPLASH_INDICATOR otherwise.
 */
package com.dalnerex.original.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.dalnerex.original.R;
import com.dalnerex.original.model.login.Login;
import com.dalnerex.original.ui.base.MainBaseActivity;
import com.dalnerex.original.ui.base.MyAccount;
import com.dalnerex.original.utils.Command;

public class SplashActivity extends MainBaseActivity {
    /**
     * Delay in milliseconds before the splash hands off.
     */
    private static final int SPLASH_DISPLAY_DURATION = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activty_splash);
        setUp();
    }

    @Override
    protected void setUp() {
        super.setUp();
        // The Handler is made on the UI thread in onCreate, so the delayed block runs there too.
        new Handler().postDelayed(() -> {
            Login loginResponse = getOriginalApplication().getLoginResponse();
            Intent intent = new Intent(SplashActivity.this, MyAccount.class);
            // All three checks must pass for HOME. A null login, a login with no userInfo, or
            // checkLogin false all go to the indicator tag.
            if (loginResponse != null && loginResponse.userInfo != null && loginResponse.checkLogin) {
                intent.putExtra("TAG", Command.Companion.getHOME());
                startActivity(intent);
                // Finishing removes the splash from the back stack, so Back from MyAccount doesn't
                // return here.
                finish();
            } else {
                intent.putExtra("TAG", Command.Companion.getSPLASH_INDICATOR());
                startActivity(intent);
                finish();
            }
        }, SPLASH_DISPLAY_DURATION);
    }
}
