/*
 * Holds a service entry as fourteen strings and makes them Parcelable. Every field is written with
 * writeValue and read with readValue one after another, so the parcel is just the fourteen values
 * in declaration order. Instances travel nested inside ProductStatus and inside the list held by
 * ServiceDetails, so a change to this order affects both of those parcels.
 */
package com.dalnerex.original.model.purchase.purchaseDetails;

import android.os.Parcel;
import android.os.Parcelable;

public class Service implements Parcelable
{

    public String colorCode;
    public String serviceName;
    public String status;
    public String statusColor;
    public String type;

    public String dueOn;

    public String scheduleKey;

    public String scheduleValue;

    public String assignKey;

    public String assignValue;

    public String assignContact;

    public String screenKey;

    public String screenValue;

    public String serviceId;


    public static final Creator<Service> CREATOR = new Creator<Service>() {
        @Override
        public Service createFromParcel(Parcel in) {
            return new Service(in);
        }

        @Override
        public Service[] newArray(int size) {
            return new Service[size];
        }
    };


    protected Service(Parcel in) {
        this.colorCode = ((String) in.readValue(String.class.getClassLoader()));
        this.serviceName = ((String) in.readValue(String.class.getClassLoader()));
        this.status = ((String) in.readValue(String.class.getClassLoader()));
        this.statusColor = ((String) in.readValue(String.class.getClassLoader()));
        this.type = ((String) in.readValue(String.class.getClassLoader()));
        // Fields from dueOn onward follow the first five in the same order on both sides; adding a
        // field means inserting it at the same position here and in writeToParcel, or every later
        // value shifts into the wrong field.
        this.dueOn = ((String) in.readValue((String.class.getClassLoader())));
        this.scheduleKey = ((String) in.readValue((String.class.getClassLoader())));
        this.scheduleValue = ((String) in.readValue((String.class.getClassLoader())));
        this.assignKey = ((String) in.readValue((String.class.getClassLoader())));
        this.assignValue = ((String) in.readValue((String.class.getClassLoader())));
        this.assignContact = ((String) in.readValue((String.class.getClassLoader())));
        this.screenKey = ((String) in.readValue((String.class.getClassLoader())));
        this.screenValue = ((String) in.readValue((String.class.getClassLoader())));
        this.serviceId = ((String) in.readValue((String.class.getClassLoader())));

    }

    public Service() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null string is written as a null marker, so any field may be null and still keeps its
        // slot in the sequence.
        dest.writeValue(colorCode);
        dest.writeValue(serviceName);
        dest.writeValue(status);
        dest.writeValue(statusColor);
        dest.writeValue(type);
        dest.writeValue(dueOn);
        dest.writeValue(scheduleKey);
        dest.writeValue(scheduleValue);
        dest.writeValue(assignKey);
        dest.writeValue(assignValue);
        dest.writeValue(assignContact);
        dest.writeValue(screenKey);
        dest.writeValue(screenValue);
        dest.writeValue(serviceId);



    }

    @Override
    public int describeContents() {
        return 0;
    }

}
