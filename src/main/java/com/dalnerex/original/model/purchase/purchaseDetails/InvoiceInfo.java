package com.dalnerex.original.model.purchase.purchaseDetails;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The invoice row of a purchase: key is the label, value the invoice image url. Either string may
 * be null and round-trips as null.
 */
public class InvoiceInfo implements Parcelable
{

    public String key;
    public String value;
    public final static Parcelable.Creator<InvoiceInfo> CREATOR = new Creator<InvoiceInfo>() {


        @SuppressWarnings({
                "unchecked"
        })
        public InvoiceInfo createFromParcel(Parcel in) {
            return new InvoiceInfo(in);
        }

        public InvoiceInfo[] newArray(int size) {
            return (new InvoiceInfo[size]);
        }

    }
            ;

    protected InvoiceInfo(Parcel in) {
        this.key = ((String) in.readValue(String.class.getClassLoader()));
        this.value = ((String) in.readValue(String.class.getClassLoader()));
    }

    public InvoiceInfo() {
    }


    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(key);
        dest.writeValue(value);
    }

    public int describeContents() {
        return 0;
    }

}
