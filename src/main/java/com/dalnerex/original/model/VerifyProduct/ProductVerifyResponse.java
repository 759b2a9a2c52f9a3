/*
 * Bundles the result of a product check (verification summary, product detail, info and image
 * lists, and warranty data) and carries it through a Parcel. Values are read back by position, so
 * the parcel constructor and writeToParcel must keep the same field order.
 */
package com.dalnerex.original.model.VerifyProduct;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalnerex.original.model.BaseResponseModel;
import com.dalnerex.original.model.productDetails.ImageArray;
import com.dalnerex.original.model.productDetails.ProductDetail;
import com.dalnerex.original.model.productDetails.ProductInfo;

import java.util.ArrayList;
import java.util.List;

public class ProductVerifyResponse extends BaseResponseModel implements Parcelable
{
    public Verification verification;
    public ProductDetail productDetail;
    /**
     * Starts as an empty list because the parcel constructor fills it with readList, which adds
     * into the list it is given instead of creating one.
     */
    public List<ProductInfo> productInfo = new ArrayList<>();
    public List<ImageArray> imageArray = new ArrayList<>();
    public WarrantyInfo warrantyInfo;
    public final static Parcelable.Creator<ProductVerifyResponse> CREATOR = new Creator<ProductVerifyResponse>() {


        @SuppressWarnings({
                "unchecked"
        })
        public ProductVerifyResponse createFromParcel(Parcel in) {
            return new ProductVerifyResponse(in);
        }

        public ProductVerifyResponse[] newArray(int size) {
            return (new ProductVerifyResponse[size]);
        }

    }
            ;

    protected ProductVerifyResponse(Parcel in) {
        // readValue rebuilds each nested object from the type recorded by writeValue; the class
        // loader lets it find that type, and a null that was written comes back as null.
        this.verification = ((Verification) in.readValue((Verification.class.getClassLoader())));
        this.productDetail = ((ProductDetail) in.readValue((ProductDetail.class.getClassLoader())));
        in.readList(this.productInfo, (ProductInfo.class.getClassLoader()));
        in.readList(this.imageArray, (ImageArray.class.getClassLoader()));
        this.warrantyInfo = ((WarrantyInfo) in.readValue((WarrantyInfo.class.getClassLoader())));
    }

    public ProductVerifyResponse() {
    }


    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(verification);
        dest.writeValue(productDetail);
        dest.writeList(productInfo);
        dest.writeList(imageArray);

        dest.writeValue(warrantyInfo);
    }

    public int describeContents() {
        return 0;
    }

}
