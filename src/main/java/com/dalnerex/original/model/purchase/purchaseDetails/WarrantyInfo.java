/*
 * Holds one key string and one value string as a Parcelable, written and read back in
 * key-then-value order.
 */
package com.dalnerex.original.model.purchase.purchaseDetails;

import android.os.Parcel;
import android.os.Parcelable;

public class WarrantyInfo  implements Parcelable
{

    public String key;
    public String value;
    public final static Parcelable.Creator<WarrantyInfo> CREATOR = new Creator<WarrantyInfo>() {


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

    protected WarrantyInfo(Parcel in) {
        // Swapping these two reads would silently exchange key and value, since both are strings
        // and nothing in the parcel marks which is which.
        this.key = ((String) in.readValue(String.class.getClassLoader()));
        this.value = ((String) in.readValue(String.class.getClassLoader()));
    }

    public WarrantyInfo() {
    }


    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(key);
        dest.writeValue(value);
    }

    public int describeContents() {
        return 0;
    }

}
