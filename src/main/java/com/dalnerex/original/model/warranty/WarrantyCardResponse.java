/*
 * Wraps one WarrantyDetails object as a response model, so the whole warranty card can travel as a
 * parcel. writeValue stores the nested parcelable together with its class name. readValue then
 * uses the WarrantyDetails class loader to find that class and rebuild it through its CREATOR.
 */
package com.dalnerex.original.model.warranty;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalnerex.original.model.BaseResponseModel;

public class WarrantyCardResponse extends BaseResponseModel implements Parcelable {


    public WarrantyDetails warrantyDetails;


    protected WarrantyCardResponse(Parcel in) {
        // A null warrantyDetails is written as a null value and comes back as null.
        warrantyDetails = (WarrantyDetails) in.readValue(WarrantyDetails.class.getClassLoader());
    }

    public WarrantyCardResponse() {

    }

    public static final Creator<WarrantyCardResponse> CREATOR = new Creator<WarrantyCardResponse>() {
        @Override
        public WarrantyCardResponse createFromParcel(Parcel in) {
            return new WarrantyCardResponse(in);
        }

        @Override
        public WarrantyCardResponse[] newArray(int size) {
            return new WarrantyCardResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(warrantyDetails);
    }
}
