package com.dalnerex.original.model.purchase.purchaseDetails;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The seller row of a purchase: its text pair plus the vendor and purchase the warranty card is
 * opened for. Any field may be null and round-trips as null.
 */
public class SellerInfo implements Parcelable
{

    public String key;
    public String value;
    public String vendorId;
    public String purchaseId;
    public final static Parcelable.Creator<SellerInfo> CREATOR = new Creator<SellerInfo>() {


        @SuppressWarnings({
                "unchecked"
        })
        public SellerInfo createFromParcel(Parcel in) {
            return new SellerInfo(in);
        }

        public SellerInfo[] newArray(int size) {
            return (new SellerInfo[size]);
        }

    }
            ;

    /**
     * Reads in the same order writeToParcel writes.
     */
    protected SellerInfo(Parcel in) {
        this.key = ((String) in.readValue(String.class.getClassLoader()));
        this.value = ((String) in.readValue(String.class.getClassLoader()));
        this.vendorId = ((String) in.readValue(String.class.getClassLoader()));
        this.purchaseId = ((String) in.readValue(String.class.getClassLoader()));
    }

    public SellerInfo() {
    }


    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(key);
        dest.writeValue(value);
        dest.writeValue(vendorId);
        dest.writeValue(purchaseId);
    }

    public int describeContents() {
        return 0;
    }

}
