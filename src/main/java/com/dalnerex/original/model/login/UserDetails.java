/*
 * Carries five profile strings through a Parcel: writeToParcel writes each one with writeValue in
 * a fixed order, and CREATOR rebuilds an instance through the protected Parcel constructor, which
 * reads the same five slots back in that order.
 */
package com.dalnerex.original.model.login;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The signed-in user's profile, kept inside Login. Any field may be null and round-trips as null.
 */
public class UserDetails implements Parcelable
{

    public String userId;
    public String name;
    public String email;
    public String mobile;
    public String address;
    /**
     * Android finds this field by name when unparcelling, so it must stay public, static and
     * called CREATOR.
     */
    public final static Parcelable.Creator<UserDetails> CREATOR = new Creator<UserDetails>() {


        @SuppressWarnings({
                "unchecked"
        })
        public UserDetails createFromParcel(Parcel in) {
            return new UserDetails(in);
        }

        public UserDetails[] newArray(int size) {
            return (new UserDetails[size]);
        }

    }
            ;

    /**
     * Reads in the same order writeToParcel writes.
     */
    protected UserDetails(Parcel in) {
        this.userId = ((String) in.readValue((String.class.getClassLoader())));
        this.name = ((String) in.readValue((String.class.getClassLoader())));
        this.email = ((String) in.readValue((String.class.getClassLoader())));
        this.mobile = ((String) in.readValue((String.class.getClassLoader())));
        this.address = ((String) in.readValue((String.class.getClassLoader())));
    }

    public UserDetails() {
    }

    /**
     * A field added here needs the same position in the Parcel constructor, or each later field
     * reads the wrong slot.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(userId);
        dest.writeValue(name);
        dest.writeValue(email);
        dest.writeValue(mobile);
        dest.writeValue(address);
    }

    public int describeContents() {
        return 0;
    }

}
