/*
 * Holds a verification title, purchase date and subtitle, and moves them through a Parcel as three
 * nullable strings.
 */
package com.dalnerex.original.model.VerifyProduct;

import android.os.Parcel;
import android.os.Parcelable;

public class Verification implements Parcelable
{

    public String title;
    public String purchaseDate;
    public String subTitle;
    /**
     * Android uses this to rebuild a Verification, including when it is nested inside
     * ProductVerifyResponse.
     */
    public final static Creator<Verification> CREATOR = new Creator<Verification>() {


        @SuppressWarnings({
                "unchecked"
        })
        public Verification createFromParcel(Parcel in) {
            return new Verification(in);
        }

        public Verification[] newArray(int size) {
            return (new Verification[size]);
        }

    }
            ;

    /**
     * Reads title, purchaseDate and subTitle in the order writeToParcel writes them; writeValue
     * tags each entry, so a null string comes back as null.
     */
    protected Verification(Parcel in) {
        this.title = ((String) in.readValue((String.class.getClassLoader())));
        this.purchaseDate = ((String) in.readValue((String.class.getClassLoader())));
        this.subTitle = ((String) in.readValue((String.class.getClassLoader())));
    }

    public Verification() {
    }


    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(title);
        dest.writeValue(purchaseDate);
        dest.writeValue(subTitle);
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    public int describeContents() {
        return 0;
    }

}
