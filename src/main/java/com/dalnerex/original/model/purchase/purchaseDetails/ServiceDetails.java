/*
 * Holds three header strings and a list of Service entries as a Parcelable. The strings are
 * written with writeValue and the list last with writeList. The Parcel constructor reads them back
 * in the same order, using Service's class loader so each list element is rebuilt as a Service.
 */
package com.dalnerex.original.model.purchase.purchaseDetails;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ServiceDetails implements Parcelable {

    public String heading;
    public String freeService;
    public String paidService;
    public List<Service> services = null;
    public final static Parcelable.Creator<ServiceDetails> CREATOR = new Creator<ServiceDetails>() {


        @SuppressWarnings({
                "unchecked"
        })
        public ServiceDetails createFromParcel(Parcel in) {
            return new ServiceDetails(in);
        }

        public ServiceDetails[] newArray(int size) {
            return (new ServiceDetails[size]);
        }

    }
            ;

    public ServiceDetails() {
    }

    protected ServiceDetails(Parcel in) {
        this.heading = ((String) in.readValue(String.class.getClassLoader()));
        this.freeService = ((String) in.readValue(String.class.getClassLoader()));
        this.paidService = ((String) in.readValue(String.class.getClassLoader()));
        // The list must be read last because it is written last; a null services list comes back
        // null.
        this.services = in.readArrayList(Service.class.getClassLoader());
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(heading);
        dest.writeValue(freeService);
        dest.writeValue(paidService);
        dest.writeList(services);
    }

    public int describeContents() {
        return 0;
    }

}
