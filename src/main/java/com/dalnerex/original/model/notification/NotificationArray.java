/*
 * Represents one notification entry with heading, description, image, time and date text, and
 * parcels the five strings so entries can pass between components.
 */
package com.dalnerex.original.model.notification;

import android.os.Parcel;
import android.os.Parcelable;

public class NotificationArray implements Parcelable
{

    public String heading;
    public String description;
    public String image;
    public String time;
    public String date;
    public final static Parcelable.Creator<NotificationArray> CREATOR = new Creator<NotificationArray>() {


        @SuppressWarnings({
                "unchecked"
        })
        public NotificationArray createFromParcel(Parcel in) {
            return new NotificationArray(in);
        }

        public NotificationArray[] newArray(int size) {
            return (new NotificationArray[size]);
        }

    }
            ;

    /**
     * Reads the five strings in the exact order writeToParcel writes them; adding a field in one
     * place but not the other shifts every later value.
     */
    protected NotificationArray(Parcel in) {
        this.heading = ((String) in.readValue((String.class.getClassLoader())));
        this.description = ((String) in.readValue((String.class.getClassLoader())));
        this.image = ((String) in.readValue((String.class.getClassLoader())));
        this.time = ((String) in.readValue((String.class.getClassLoader())));
        this.date = ((String) in.readValue((String.class.getClassLoader())));
    }

    public NotificationArray() {
    }


    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(heading);
        dest.writeValue(description);
        dest.writeValue(image);
        dest.writeValue(time);
        dest.writeValue(date);
    }

    /**
     * Returns 0 because the parcel holds only strings and no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

}
