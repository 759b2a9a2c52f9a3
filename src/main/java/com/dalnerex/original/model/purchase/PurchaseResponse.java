/*
 * Wraps a list of PurchaseArray entries in a Parcelable response, writing the list with writeList
 * and reading it back with readArrayList.
 */
package com.dalnerex.original.model.purchase;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalnerex.original.model.BaseResponseModel;

import java.util.List;

public class PurchaseResponse  extends BaseResponseModel implements Parcelable
{
    public List<PurchaseArray> purchaseArray = null;
    public final static Parcelable.Creator<PurchaseResponse> CREATOR = new Creator<PurchaseResponse>() {


        @SuppressWarnings({
                "unchecked"
        })
        public PurchaseResponse createFromParcel(Parcel in) {
            return new PurchaseResponse(in);
        }

        public PurchaseResponse[] newArray(int size) {
            return (new PurchaseResponse[size]);
        }

    }
            ;

    protected PurchaseResponse(Parcel in) {
        // Each element is rebuilt through PurchaseArray's class loader; a null list stays null and
        // an empty list comes back empty.
        this.purchaseArray = in.readArrayList(PurchaseArray.class.getClassLoader());
    }

    public PurchaseResponse() {
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(purchaseArray);
    }

    public int describeContents() {
        return 0;
    }

}
