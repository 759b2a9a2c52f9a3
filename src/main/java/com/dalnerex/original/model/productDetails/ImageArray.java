/*
 * Holds a single url string and lets Android pass it between components by flattening it into a
 * Parcel and rebuilding it through CREATOR.
 */
package com.dalnerex.original.model.productDetails;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageArray implements Parcelable {

    public String url;
    public final static Parcelable.Creator<ImageArray> CREATOR = new Creator<ImageArray>() {


        @SuppressWarnings({
                "unchecked"
        })
        public ImageArray createFromParcel(Parcel in) {
            return new ImageArray(in);
        }

        public ImageArray[] newArray(int size) {
            return (new ImageArray[size]);
        }

    }
            ;

    protected ImageArray(Parcel in) {
        // Reads back the one value writeToParcel stores; a null url is written as a null marker
        // and comes back as null.
        this.url = ((String) in.readValue((String.class.getClassLoader())));
    }

    public ImageArray() {
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(url);
    }

    public int describeContents() {
        return 0;
    }

}
