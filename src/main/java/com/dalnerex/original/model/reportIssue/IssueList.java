/*
 * Holds an issue name and an id as a parcelable pair of strings, so an issue can be passed between
 * Android components. The parcel constructor reads the fields back in the order writeToParcel
 * writes them.
 */
package com.dalnerex.original.model.reportIssue;

import android.os.Parcel;
import android.os.Parcelable;

public class IssueList implements Parcelable {

    public String issueName;

    public String id;

    protected IssueList(Parcel in) {
        // Both fields go through writeValue and readValue, so a null name or id comes back as
        // null.
        issueName = (String) in.readValue(String.class.getClassLoader());
        id = (String) in.readValue(String.class.getClassLoader());
    }

    public IssueList() {

    }

    public static final Creator<IssueList> CREATOR = new Creator<IssueList>() {
        @Override
        public IssueList createFromParcel(Parcel in) {
            return new IssueList(in);
        }

        @Override
        public IssueList[] newArray(int size) {
            return new IssueList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(issueName);
        parcel.writeValue(id);
    }
}
