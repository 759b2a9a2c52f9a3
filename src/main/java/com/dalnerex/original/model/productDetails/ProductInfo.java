/*
 * Parcels one key/value pair: writeToParcel writes key then value with writeValue, and the
 * protected constructor, reached through CREATOR, reads them back in that order, so changing the
 * order on one side alone would swap the two strings.
 */
package com.dalnerex.original.model.productDetails;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One key/value row of product information. Either string may be null and round-trips as null.
 */
public class ProductInfo implements Parcelable
{

    public String key;
    public String value;
    /**
     * Android finds this field by its name when unparcelling.
     */
    public final static Parcelable.Creator<ProductInfo> CREATOR = new Creator<ProductInfo>() {


        @SuppressWarnings({
                "unchecked"
        })
        public ProductInfo createFromParcel(Parcel in) {
            return new ProductInfo(in);
        }

        public ProductInfo[] newArray(int size) {
            return (new ProductInfo[size]);
        }

    }
            ;

    protected ProductInfo(Parcel in) {
        this.key = ((String) in.readValue((String.class.getClassLoader())));
        this.value = ((String) in.readValue((String.class.getClassLoader())));
    }

    public ProductInfo() {
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(key);
        dest.writeValue(value);
    }

    /**
     * Returns 0 because no file descriptor is written.
     */
    public int describeContents() {
        return 0;
    }

}
