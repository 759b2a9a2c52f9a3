/*
 * Wraps a single verification flag from a response and parcels it as one value.
 */
package com.dalnerex.original.model.VerifyProduct;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalnerex.original.model.BaseResponseModel;

public class VerifyScratch extends BaseResponseModel implements Parcelable
{

    /**
     * Boxed, so the flag can be null as well as true or false; writeValue and readValue keep all
     * three states across the parcel.
     */
    public Boolean isVerify;
    public final static Creator<VerifyScratch> CREATOR = new Creator<VerifyScratch>() {


        @SuppressWarnings({
                "unchecked"
        })
        public VerifyScratch createFromParcel(Parcel in) {
            return new VerifyScratch(in);
        }

        public VerifyScratch[] newArray(int size) {
            return (new VerifyScratch[size]);
        }

    }
            ;

    protected VerifyScratch(Parcel in) {
        this.isVerify = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
    }

    public VerifyScratch() {
    }


    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(isVerify);
    }

    public int describeContents() {
        return 0;
    }

}
