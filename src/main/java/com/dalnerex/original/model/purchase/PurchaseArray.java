/*
 * Describes one purchase entry as strings for image, model, name, seller, two dates and two ids,
 * plus a nested ProductStatus, all Parcelable. Each field goes into the Parcel with writeValue and
 * comes back with readValue in declaration order, so the constructor and writeToParcel must change
 * together.
 */
package com.dalnerex.original.model.purchase;

import android.os.Parcel;
import android.os.Parcelable;

public class PurchaseArray implements Parcelable {

    public String image;
    public String model;
    public String name;
    public String seller;
    public String verifiedDate;
    public String purchaseDate;
    /**
     * writeValue stores this nested Parcelable together with its class, so readValue can rebuild
     * it through ProductStatus.CREATOR, including its own nested Service; it may be null.
     */
    public ProductStatus productStatus;
    public String purchaseId;

    public String vendorId;

    public static final Creator<PurchaseArray> CREATOR = new Creator<PurchaseArray>() {
        @Override
        public PurchaseArray createFromParcel(Parcel in) {
            return new PurchaseArray(in);
        }

        @Override
        public PurchaseArray[] newArray(int size) {
            return new PurchaseArray[size];
        }
    };

    protected PurchaseArray(Parcel in) {
        this.image = ((String) in.readValue(String.class.getClassLoader()));
        this.model = ((String) in.readValue(String.class.getClassLoader()));
        this.name = ((String) in.readValue(String.class.getClassLoader()));
        this.seller = ((String) in.readValue(String.class.getClassLoader()));
        this.verifiedDate = ((String) in.readValue(String.class.getClassLoader()));
        this.purchaseDate = ((String) in.readValue(String.class.getClassLoader()));
        // Passing the ProductStatus class loader lets readValue resolve the class name that
        // writeToParcel stored for this nested object.
        this.productStatus = ((ProductStatus) in.readValue((ProductStatus.class.getClassLoader())));
        this.purchaseId = ((String) in.readValue(String.class.getClassLoader()));
        this.vendorId = ((String) in.readValue((String.class.getClassLoader())));
    }

    public PurchaseArray() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(image);
        dest.writeValue(model);
        dest.writeValue(name);
        dest.writeValue(seller);
        dest.writeValue(verifiedDate);
        dest.writeValue(purchaseDate);
        dest.writeValue(productStatus);
        dest.writeValue(purchaseId);
        dest.writeValue(vendorId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
