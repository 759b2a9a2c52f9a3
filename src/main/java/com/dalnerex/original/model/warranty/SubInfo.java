/*
 * Holds a title and subtitle pair as a parcelable. It is the element type of
 * WarrantyArray.subInfo, and the sub-item adapter shows one row per entry. Fields are read back in
 * write order: title first, then subtitle.
 */
package com.dalnerex.original.model.warranty;

import android.os.Parcel;
import android.os.Parcelable;

public class SubInfo  implements Parcelable {


    public String title;

    public String subtitle;

    protected SubInfo(Parcel in) {
        // Swapping these two reads would silently exchange title and subtitle.
        title = (String) in.readValue(String.class.getClassLoader());
        subtitle = (String) in.readValue(String.class.getClassLoader());
    }

    public SubInfo() {

    }

    public static final Creator<SubInfo> CREATOR = new Creator<SubInfo>() {
        @Override
        public SubInfo createFromParcel(Parcel in) {
            return new SubInfo(in);
        }

        @Override
        public SubInfo[] newArray(int size) {
            return new SubInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(title);
        parcel.writeValue(subtitle);
    }
}
