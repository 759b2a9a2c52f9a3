/*
 * Moves a product's six strings and its rating flag through a Parcel: writeToParcel writes them
 * with writeValue in declaration order, and the protected constructor, reached through CREATOR,
 * reads them back in that order with a cast for each slot. The strings may come back null; rating
 * goes out boxed as a Boolean and is unboxed on the way back in.
 */
package com.dalnerex.original.model.productDetails;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The product's main details. rating tells whether the rating row is offered for it.
 */
public class ProductDetail implements Parcelable
{

    public String id;
    public String name;
    public String model;
    public String price;
    public String description;
    public String purchaseId;
    public boolean rating;
    /**
     * Android finds this field by name when unparcelling.
     */
    public final static Parcelable.Creator<ProductDetail> CREATOR = new Creator<ProductDetail>() {


        @SuppressWarnings({
                "unchecked"
        })
        public ProductDetail createFromParcel(Parcel in) {
            return new ProductDetail(in);
        }

        // Allocates only; each slot starts null.
        public ProductDetail[] newArray(int size) {
            return (new ProductDetail[size]);
        }

    }
            ;

    /**
     * Reads in the same order writeToParcel writes.
     */
    protected ProductDetail(Parcel in) {
        this.id = ((String) in.readValue((String.class.getClassLoader())));
        this.name = ((String) in.readValue((String.class.getClassLoader())));
        this.model = ((String) in.readValue((String.class.getClassLoader())));
        this.price = ((String) in.readValue((String.class.getClassLoader())));
        this.description = ((String) in.readValue((String.class.getClassLoader())));
        this.purchaseId = ((String) in.readValue((String.class.getClassLoader())));
        // Written from a primitive field, so it is never null.
        this.rating = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
    }

    public ProductDetail() {
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(name);
        dest.writeValue(model);
        dest.writeValue(price);
        dest.writeValue(description);
        dest.writeValue(purchaseId);
        // Stays the last slot, matching the constructor's final read, whose cast to Boolean needs
        // the boxed form that writeValue writes here.
        dest.writeValue(rating);
    }

    public int describeContents() {
        return 0;
    }

}
