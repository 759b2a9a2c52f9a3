/*
 * Carries status strings, two flags and a nested Service for a purchased product, and makes them
 * Parcelable. The constructor reads values in exactly the order writeToParcel writes them, which
 * differs from the field declaration order, so any new field must be added at the same position in
 * both methods.
 */
package com.dalnerex.original.model.purchase;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalnerex.original.model.purchase.purchaseDetails.Service;

public class ProductStatus implements Parcelable {

    public String screenKey;


    public String statusType;
    public String warrantyApproved;


    public String warrantyStatusMessage;

    public String message;

    public boolean feedbackFlag;

    public boolean isAutoApproved;

    /**
     * Written with writeValue, so the nested Service and its fields travel inside this object's
     * parcel; it may be null.
     */
    public Service service;

    public String colorCode;

    public static final Creator<ProductStatus> CREATOR = new Creator<ProductStatus>() {
        @Override
        public ProductStatus createFromParcel(Parcel in) {
            return new ProductStatus(in);
        }

        @Override
        public ProductStatus[] newArray(int size) {
            return new ProductStatus[size];
        }
    };

    protected ProductStatus(Parcel in) {
        this.screenKey = (String) in.readValue(String.class.getClassLoader());
        this.statusType = (String) in.readValue(String.class.getClassLoader());
        this.colorCode = (String) in.readValue(String.class.getClassLoader());
        this.message = (String) in.readValue(String.class.getClassLoader());
        this.warrantyApproved = (String) in.readValue(String.class.getClassLoader());
        this.warrantyStatusMessage = (String) in.readValue(String.class.getClassLoader());
        // The cast unboxes to boolean; writeToParcel always writes these two values from primitive
        // fields, so the value read here is a boxed Boolean and never null.
        this.feedbackFlag = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        this.isAutoApproved = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        this.service = ((Service) in.readValue((Service.class.getClassLoader())));

    }

    public ProductStatus() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(screenKey);
        dest.writeValue(statusType);
        // colorCode is written third even though it is declared last, matching the constructor,
        // which reads it at the third position.
        dest.writeValue(colorCode);
        dest.writeValue(message);
        dest.writeValue(warrantyApproved);
        dest.writeValue(warrantyStatusMessage);
        dest.writeValue(feedbackFlag);
        dest.writeValue(isAutoApproved);
        dest.writeValue(service);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

}
