/*
 * Models one warranty section as a parcelable: a heading plus its SubInfo rows. It is nested in
 * WarrantyDetails and bound to one row each by WarrantyCardItemAdapter. The heading is parcelled
 * as a value and the rows as a list, and both are read back in that order.
 */
package com.dalnerex.original.model.warranty;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class WarrantyArray  implements Parcelable {


    public String heading;

    public List<SubInfo> subInfo = null;

    public WarrantyArray() {

    }


    protected WarrantyArray(Parcel in) {
        heading = (String) in.readValue(String.class.getClassLoader());
        // readList appends into an existing list, so a fresh ArrayList is created first; SubInfo's
        // class loader lets each element be rebuilt through its CREATOR.
        subInfo = new ArrayList<>();
        in.readList(subInfo, SubInfo.class.getClassLoader());
    }

    public static final Creator<WarrantyArray> CREATOR = new Creator<WarrantyArray>() {
        @Override
        public WarrantyArray createFromParcel(Parcel in) {
            return new WarrantyArray(in);
        }

        @Override
        public WarrantyArray[] newArray(int size) {
            return new WarrantyArray[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(heading);
        parcel.writeList(subInfo);
    }
}
