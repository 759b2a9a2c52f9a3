/*
 * Holds warranty card data as a parcelable: product fields, approval status and message, a rating
 * flag, the purchase id, a name and a list of WarrantyArray sections. writeToParcel and the parcel
 * constructor must keep the same field order: productImage, model, id, warrantyApproved,
 * warrantyStatusMessage, purchaseId, rating, name, then the list. A new field has to be inserted
 * at the same position in both.
 */
package com.dalnerex.original.model.warranty;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class WarrantyDetails  implements Parcelable {

    public String productImage;

    public String model;

    public String id;

    public String warrantyApproved;

    public String warrantyStatusMessage;


    /**
     * As a primitive, rating is boxed to a Boolean by writeValue and unboxed again on read, so it
     * is never null in the parcel.
     */
    public boolean rating;

    public String purchaseId;


    public String name;

    public List<WarrantyArray> warrantyArray = null;

    public WarrantyDetails() {

    }

    protected WarrantyDetails(Parcel in) {
        productImage = (String) in.readValue(String.class.getClassLoader());
        model = (String) in.readValue(String.class.getClassLoader());
        id = (String) in.readValue(String.class.getClassLoader());
        warrantyApproved = (String) in.readValue(Integer.class.getClassLoader());
        warrantyStatusMessage = (String) in.readValue(String.class.getClassLoader());
        purchaseId = (String) in.readValue(String.class.getClassLoader());
        rating = (Boolean) in.readValue(Boolean.class.getClassLoader());
        name = (String) in.readValue(String.class.getClassLoader());
        // The list is created first because readList appends into it; each section is rebuilt
        // through the WarrantyArray class loader.
        warrantyArray = new ArrayList<>();
        in.readList(warrantyArray, WarrantyArray.class.getClassLoader());
    }

    public static final Creator<WarrantyDetails> CREATOR = new Creator<WarrantyDetails>() {
        @Override
        public WarrantyDetails createFromParcel(Parcel in) {
            return new WarrantyDetails(in);
        }

        @Override
        public WarrantyDetails[] newArray(int size) {
            return new WarrantyDetails[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(productImage);
        parcel.writeValue(model);
        parcel.writeValue(id);
        parcel.writeValue(warrantyApproved);
        parcel.writeValue(warrantyStatusMessage);
        parcel.writeValue(purchaseId);
        parcel.writeValue(rating);
        parcel.writeValue(name);
        parcel.writeList(warrantyArray);
    }
}
