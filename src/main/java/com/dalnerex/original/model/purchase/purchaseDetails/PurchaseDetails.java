/*
 * Groups one purchase entry with a rating flag and service, warranty, seller and invoice info into
 * a single Parcelable. writeToParcel writes rating first, then the five nested objects, and the
 * Parcel constructor reads them in that order, not in the field declaration order where
 * purchaseArray comes first.
 */
package com.dalnerex.original.model.purchase.purchaseDetails;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalnerex.original.model.purchase.PurchaseArray;

public class PurchaseDetails implements Parcelable
{

    public PurchaseArray purchaseArray;
    /**
     * Written from the primitive field, so it always goes into the parcel as a non-null Boolean.
     */
    public boolean rating;
    public ServiceDetails serviceDetails;
    public WarrantyInfo warrantyInfo;
    public SellerInfo sellerInfo;
    public InvoiceInfo invoiceInfo;
    public final static Parcelable.Creator<PurchaseDetails> CREATOR = new Creator<PurchaseDetails>() {


        @SuppressWarnings({
                "unchecked"
        })
        public PurchaseDetails createFromParcel(Parcel in) {
            return new PurchaseDetails(in);
        }

        public PurchaseDetails[] newArray(int size) {
            return (new PurchaseDetails[size]);
        }

    }
            ;

    protected PurchaseDetails(Parcel in) {
        // Must stay the first read because rating is the first value written; the cast unboxes the
        // Boolean read back.
        this.rating = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        this.purchaseArray = ((PurchaseArray) in.readValue((PurchaseArray.class.getClassLoader())));
        // ServiceDetails and WarrantyInfo are rebuilt through their own CREATOR, found via the
        // class loader passed here; any nested object written as null reads back as null.
        this.serviceDetails = ((ServiceDetails) in.readValue((ServiceDetails.class.getClassLoader())));
        this.warrantyInfo = ((WarrantyInfo) in.readValue((WarrantyInfo.class.getClassLoader())));
        this.sellerInfo = ((SellerInfo) in.readValue((SellerInfo.class.getClassLoader())));
        this.invoiceInfo = ((InvoiceInfo) in.readValue((InvoiceInfo.class.getClassLoader())));
    }

    public PurchaseDetails() {
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(rating);
        dest.writeValue(purchaseArray);
        dest.writeValue(serviceDetails);
        dest.writeValue(warrantyInfo);
        dest.writeValue(sellerInfo);
        dest.writeValue(invoiceInfo);
    }

    public int describeContents() {
        return 0;
    }
}
