/*
 * Bundles a list of ImageArray entries, one ProductDetail and a list of ProductInfo entries into a
 * Parcelable response. writeToParcel writes the two lists and the single object in a fixed order,
 * and the Parcel constructor reads them back in that same order, loading each element type through
 * its own class loader.
 */
package com.dalnerex.original.model.productDetails;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalnerex.original.model.BaseResponseModel;

import java.util.List;

public class ProductDetailsResponse extends BaseResponseModel implements Parcelable
{

    public java.util.List<ImageArray> imageArray = null;
    public ProductDetail productDetail;
    public List<ProductInfo> productInfo = null;
    public final static Parcelable.Creator<ProductDetailsResponse> CREATOR = new Creator<ProductDetailsResponse>() {


        @SuppressWarnings({
                "unchecked"
        })
        public ProductDetailsResponse createFromParcel(Parcel in) {
            return new ProductDetailsResponse(in);
        }

        public ProductDetailsResponse[] newArray(int size) {
            return (new ProductDetailsResponse[size]);
        }

    }
            ;

    protected ProductDetailsResponse(Parcel in) {
        // The read order must match writeToParcel exactly: image list, then detail, then info
        // list; swapping two lines would misread the stream. A list written as null is read back
        // as null.
        this.imageArray = in.readArrayList(ImageArray.class.getClassLoader());
        this.productDetail = ((ProductDetail) in.readValue((ProductDetail.class.getClassLoader())));
        this.productInfo = in.readArrayList(ProductInfo.class.getClassLoader());
    }

    public ProductDetailsResponse() {
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(imageArray);
        dest.writeValue(productDetail);
        dest.writeList(productInfo);
    }

    public int describeContents() {
        return 0;
    }

}
