/*
 * Carries a list of IssueList entries as a response model, and is parcelable so it can be handed
 * across Android components. Only issueList is written to the parcel and read back from it.
 */
package com.dalnerex.original.model.reportIssue;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalnerex.original.model.BaseResponseModel;

import java.util.ArrayList;
import java.util.List;

public class ReportListResponse extends BaseResponseModel implements Parcelable {


    public List<IssueList> issueList = null;

    public ReportListResponse() {

    }

    protected ReportListResponse(Parcel in) {
        // readList adds into the list it is given, so a new ArrayList must exist first;
        // IssueList's class loader lets each element be rebuilt through its CREATOR.
        issueList = new ArrayList<>();
        in.readList(issueList, IssueList.class.getClassLoader());
    }

    public static final Creator<ReportListResponse> CREATOR = new Creator<ReportListResponse>() {
        @Override
        public ReportListResponse createFromParcel(Parcel in) {
            return new ReportListResponse(in);
        }

        @Override
        public ReportListResponse[] newArray(int size) {
            return new ReportListResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeList(issueList);
    }


}
