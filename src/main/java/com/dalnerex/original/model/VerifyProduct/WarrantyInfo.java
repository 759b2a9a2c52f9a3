/*
 * Carries warranty text, purchase and vendor ids, and two approval flags, and writes them to a
 * Parcel in a fixed order that the parcel constructor reads back.
 */
package com.dalnerex.original.model.VerifyProduct;

import android.os.Parcel;
import android.os.Parcelable;

public class WarrantyInfo implements Parcelable
{

    public String warranty;
    public String purchaseId;
    public String vendorId;
    public boolean isAutoApproved;
    public boolean isWarrantyAvailabe;
    public final static Creator<WarrantyInfo> CREATOR = new Creator<WarrantyInfo>() {


        @SuppressWarnings({
                "unchecked"
        })
        public WarrantyInfo createFromParcel(Parcel in) {
            return new WarrantyInfo(in);
        }

        public WarrantyInfo[] newArray(int size) {
            return (new WarrantyInfo[size]);
        }

    }
            ;

    /**
     * Reads the three strings first, then isAutoApproved, then isWarrantyAvailabe, matching
     * writeToParcel.
     */
    protected WarrantyInfo(Parcel in) {
        this.warranty = ((String) in.readValue((String.class.getClassLoader())));
        this.purchaseId = ((String) in.readValue((String.class.getClassLoader())));
        this.vendorId = ((String) in.readValue((String.class.getClassLoader())));
        // The flags are primitives, so writeToParcel boxes them into non-null Booleans; the casts
        // here therefore unbox a value that is present whenever the parcel came from
        // writeToParcel.
        this.isAutoApproved = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        this.isWarrantyAvailabe = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
    }

    public WarrantyInfo() {
    }


    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(warranty);
        dest.writeValue(purchaseId);
        dest.writeValue(vendorId);
        dest.writeValue(isAutoApproved);
        dest.writeValue(isWarrantyAvailabe);
    }

    public int describeContents() {
        return 0;
    }

}
