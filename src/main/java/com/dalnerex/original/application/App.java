/*
 * Holds process-wide session data for the app. At startup it sets up FCM registration and
 * Crashlytics, then opens a ComplexPreferences store named after app_name that the accessors read
 * and write. Login, profile and URL also have in-memory fields: their getters prefer the field and
 * fall back to the store, and their setters persist only non-null (for the URL, non-empty) values
 * and commit. Event id, image, date, demo image and bus URL go straight to the store through
 * putObject. Getters that null-check the store return a default if called before onCreate assigns
 * it, while setters assume onCreate has run.
 */
package com.dalnerex.original.application;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.tagmanager.ContainerHolder;
import com.google.android.gms.tagmanager.TagManager;
import com.dalnerex.original.R;
import com.dalnerex.original.fcm.FcmRegistration;
import com.dalnerex.original.model.login.Login;
import com.dalnerex.original.model.login.UserDetails;
import com.dalnerex.original.utils.ComplexPreferences;
import com.dalnerex.original.utils.Constant;

import io.fabric.sdk.android.Fabric;

public class App extends MultiDexApplication {
    private static final String TAG = App.class.getSimpleName();
    private String url;
    /**
     * Null until onCreate. Getters that check it return defaults before then, while setters would
     * throw.
     */
    private ComplexPreferences complexPreferences = null;
    private Login login;
    private UserDetails userProfile;
    private ContainerHolder containerHolder;
    private FcmRegistration mFcmRegistration;

    @Override
    public void onCreate() {
        super.onCreate();
        MultiDex.install(this);
        setUpFCM();
        Crashlytics();
        // Every key used by the accessors below is looked up in this one store.
        complexPreferences = ComplexPreferences.getComplexPreferences(getApplicationContext(),
                getString(R.string.app_name));
    }


    public void Crashlytics() {
        Fabric.with(this, new Crashlytics());
    }

    public Login getLoginResponse() {
        // After a restart login is null, so the stored Login is read. The result is not saved into
        // login, so each call reads the store again until setLoginResponse assigns the field.
        return login == null ? complexPreferences.getObject(Constant.INSTANCE.getLOGIN_KEY(), Login.class) : login;
    }

    public String getLoginUserId() {
        // Returns "" for a null login, missing userInfo, or an empty userId. Each getLoginResponse
        // call here may read the store separately.
        if (getLoginResponse() != null && getLoginResponse().getUserInfo() != null && !TextUtils.isEmpty(getLoginResponse().getUserInfo().userId)) {
            return getLoginResponse().getUserInfo().userId;
        }
        return "";

    }

    public UserDetails getUserDetails() {
        if (getLoginResponse() != null && getLoginResponse().getUserInfo() != null) {
            return getLoginResponse().getUserInfo();
        }
        return null;
    }

    public String getEventId() {
        // A null store or a null or empty stored id all yield "".
        String eventId = complexPreferences != null ? complexPreferences.getObject(Constant.INSTANCE.getEVEN_ID(), String.class) : null;
        return TextUtils.isEmpty(eventId) ? "" : eventId;

    }

    public String getUserName() {
        if (getLoginResponse() != null && getLoginResponse().getUserInfo() != null && !TextUtils.isEmpty(getLoginResponse().getUserInfo().name)) {
            return getLoginResponse().getUserInfo().name;
        }
        return "";
    }

    public void setLoginResponse(Login mLoginResponse) {
        // A null argument skips the store write but still sets login to null, so the next
        // getLoginResponse falls back to whatever Login was last stored.
        if (mLoginResponse != null) {
            complexPreferences.putObject(Constant.INSTANCE.getLOGIN_KEY(), mLoginResponse);
            complexPreferences.commit();
        }
        login = mLoginResponse;
    }

    public UserDetails getProfile() {
        // Same fallback as getLoginResponse: the stored value is returned but not kept in
        // userProfile.
        return userProfile == null ? complexPreferences.getObject(Constant.INSTANCE.getUSER_PROFILE(), UserDetails.class) : userProfile;
    }

    public void setProfile(UserDetails userProfile) {
        // A null profile changes neither the store nor the cached field.
        if (userProfile != null) {
            complexPreferences.putObject(Constant.INSTANCE.getUSER_PROFILE(), userProfile);
            complexPreferences.commit();
            this.userProfile = userProfile;
        }
    }

    public String getLoginImage() {
        return complexPreferences != null ? complexPreferences.getObject(Constant.INSTANCE.getIMAGES(), String.class) : "";
    }

    public void setLoginImage(String image) {
        complexPreferences.putObject(Constant.INSTANCE.getIMAGES(), image);

    }

    public String getUrl() {
        // Reads the store only while url is null and caches what it finds. If the store has no
        // value either, url stays null and the store is read again on the next call.
        url = url == null && complexPreferences != null ? complexPreferences.getObject(Constant.INSTANCE.getURL_KEY(), String.class) : url;
        return url;
    }

    public void setUrl(String url) {
        // Null or empty values are not persisted but still replace the in-memory url. After
        // setUrl(""), getUrl returns "" without touching the store, because url is no longer null.
        if (url != null && !url.isEmpty()) {
            complexPreferences.putObject(Constant.INSTANCE.getURL_KEY(), url);
            complexPreferences.commit();
        }
        this.url = url;
    }

    public int getNotificationCount() {
        // Defaults to 0 when the store is missing or has no count.
        return complexPreferences != null ? complexPreferences.getValue(Constant.INSTANCE.getNEWS_COUNT(), 0) : 0;
    }

    public void setNotificationCount(int count) {
        complexPreferences.putValue(Constant.INSTANCE.getNEWS_COUNT(), count);
        complexPreferences.commit();
    }

    public TagManager getTagManager() {
        return TagManager.getInstance(this);
    }

    public ContainerHolder getContainerHolder() {
        return containerHolder;
    }

    public void setContainerHolder(ContainerHolder containerHolder) {
        this.containerHolder = containerHolder;
    }

    public String getDemoImage() {
        return complexPreferences != null ? complexPreferences.getObject(Constant.INSTANCE.getEVENT_URL(), String.class) : "";
    }

    public void setDemoImage(String url) {
        complexPreferences.putObject(Constant.INSTANCE.getEVENT_URL(), url);
    }

    public void setEventID(String eventID) {

        complexPreferences.putObject(Constant.INSTANCE.getEVEN_ID(), eventID);
    }

    public ComplexPreferences getComplexPreference() {
        if (complexPreferences != null)
            return complexPreferences;
        return null;
    }

    /**
     * Reads metadata for this app's own package. The checked NameNotFoundException is passed to
     * the caller.
     */
    public ApplicationInfo getApplicationMetaData() throws PackageManager.NameNotFoundException {
        return getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
    }

    public String getEventDate() {
        return complexPreferences != null ? complexPreferences.getObject(Constant.INSTANCE.getDATE(), String.class) : "";
    }

    public void setEventDate(String time) {
        complexPreferences.putObject(Constant.INSTANCE.getDATE(), time);
    }

    public String getBusUrl() {
        return complexPreferences != null ? complexPreferences.getObject(Constant.INSTANCE.getBUS_TRACK(), String.class) : "";
    }

    public void setBusUrl(String url) {
        complexPreferences.putObject(Constant.INSTANCE.getBUS_TRACK(), url);
    }


    public void setUpFCM() {
        // Any exception from the constructor is printed and leaves mFcmRegistration null, so
        // getFCMRegId then returns "".
        try {
            mFcmRegistration = new FcmRegistration(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getFCMRegId() {
        String gcmID = "";
        // getRegistrationId is called twice, once for the null check and once for the value; "" is
        // returned when either is null.
        if (mFcmRegistration != null && mFcmRegistration.getRegistrationId(this) != null) {
            gcmID = mFcmRegistration.getRegistrationId(this);
        }
        return gcmID;
    }


}
