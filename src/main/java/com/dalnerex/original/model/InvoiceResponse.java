/*
 * Holds an invoice value and its date from a response, and lets the pair pass between Android
 * components in a Parcel.
 */
package com.dalnerex.original.model;

import android.os.Parcel;
import android.os.Parcelable;

public class InvoiceResponse extends BaseResponseModel implements Parcelable
{

    public String invoice;
    public String date;
    /**
     * Android calls this to rebuild instances and arrays when unparcelling.
     */
    public final static Creator<InvoiceResponse> CREATOR = new Creator<InvoiceResponse>() {


        @SuppressWarnings({
                "unchecked"
        })
        public InvoiceResponse createFromParcel(Parcel in) {
            return new InvoiceResponse(in);
        }

        public InvoiceResponse[] newArray(int size) {
            return (new InvoiceResponse[size]);
        }

    };

    /**
     * Reads invoice, then date, matching writeToParcel; changing the order in only one of the two
     * swaps the values.
     */
    protected InvoiceResponse(Parcel in) {
        this.invoice = ((String) in.readValue((String.class.getClassLoader())));
        this.date = ((String) in.readValue((String.class.getClassLoader())));
    }

    public InvoiceResponse() {
    }


    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(invoice);
        dest.writeValue(date);
    }

    public int describeContents() {
        return 0;
    }

}
