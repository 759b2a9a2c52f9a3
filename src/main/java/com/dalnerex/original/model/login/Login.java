/*
 * Holds a login result (the user's details and two flags) and parcels it for passing between
 * components.
 */
package com.dalnerex.original.model.login;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalnerex.original.model.BaseResponseModel;

public class Login extends BaseResponseModel implements Parcelable
{
    public UserDetails userInfo;
    /**
     * Starts false, so a Login that never had this set reports false.
     */
    public boolean checkLogin=false;
    public boolean profile;

    public UserDetails getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserDetails userInfo) {
        this.userInfo = userInfo;
    }


    /**
     * Builds through the no-arg constructor and sets the fields directly; reads must stay in the
     * order userInfo, checkLogin, profile used by writeToParcel.
     */
    public final static Creator<Login> CREATOR = new Creator<Login>() {
        @SuppressWarnings({
                "unchecked"
        })
        public Login createFromParcel(Parcel in) {
            Login instance = new Login();
            instance.userInfo = ((UserDetails) in.readValue((UserDetails.class.getClassLoader())));
            instance.checkLogin =((Boolean) in.readValue((String.class.getClassLoader())));
            instance.profile = ((Boolean) in.readValue((String.class.getClassLoader())));
            return instance;
        }

        public Login[] newArray(int size) {
            return (new Login[size]);
        }

    }
            ;

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(userInfo);
        // The primitive flags are boxed by writeValue, so the reads in CREATOR get non-null
        // Booleans to unbox.
        dest.writeValue(checkLogin);
        dest.writeValue(profile);
    }

    public int describeContents() {
        return 0;
    }
}
