/*
 * Wraps a single PurchaseDetails in a Parcelable response. writeToParcel writes that one object
 * with writeValue and the Parcel constructor reads it back, so the whole nested tree of purchase,
 * service and warranty data travels through PurchaseDetails' own parcelling.
 */
package com.dalnerex.original.model.purchase.purchaseDetails;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalnerex.original.model.BaseResponseModel;

public class PurchaseDetailsResponse extends BaseResponseModel implements Parcelable
{

    public PurchaseDetails purchaseDetails;
    public final static Parcelable.Creator<PurchaseDetailsResponse> CREATOR = new Creator<PurchaseDetailsResponse>() {


        @SuppressWarnings({
                "unchecked"
        })
        public PurchaseDetailsResponse createFromParcel(Parcel in) {
            return new PurchaseDetailsResponse(in);
        }

        public PurchaseDetailsResponse[] newArray(int size) {
            return (new PurchaseDetailsResponse[size]);
        }

    }
            ;

    protected PurchaseDetailsResponse(Parcel in) {
        // A null purchaseDetails is written as a null marker and read back as null.
        this.purchaseDetails = ((PurchaseDetails) in.readValue((PurchaseDetails.class.getClassLoader())));
    }

    public PurchaseDetailsResponse() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(purchaseDetails);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
