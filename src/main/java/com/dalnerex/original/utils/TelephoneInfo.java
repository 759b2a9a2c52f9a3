/*
 * Collects the phone numbers of the device's active SIM subscriptions and strips an Indian "+91"
 * or "91" prefix from each. The constructor looks up the SubscriptionManager once, and
 * getMobileNumber then reads from it. On devices below API 22 both steps are skipped, so the list
 * comes back empty.
 */
package com.dalnerex.original.utils;

import android.content.Context;
import android.os.Build;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;

import java.util.ArrayList;
import java.util.List;

public class TelephoneInfo {

    private Context mContext;
    private SubscriptionManager subscriptionManager;

    public TelephoneInfo(Context context) {
        mContext = context;
        initialize();
    }

    /**
     * Returns one entry per active subscription, in the order the system reports them. A
     * subscription whose number is null or empty still adds an entry, as "".
     */
    public ArrayList<String> getMobileNumber() {
        ArrayList<String> phoneNumbers = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            List<SubscriptionInfo> subscriptionInfoList =
                    subscriptionManager.getActiveSubscriptionInfoList();
            // The list is null when there is no active subscription
            if (subscriptionInfoList == null) {
                return phoneNumbers;
            }
            for (SubscriptionInfo info : subscriptionInfoList) {
                phoneNumbers.add(getNumberWithOutCountryCode(info.getNumber()));
            }
        }
        return phoneNumbers;
    }

    private void initialize() {
        // Below API 22 the manager stays null; getMobileNumber checks the same version before
        // touching it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            subscriptionManager = SubscriptionManager.from(mContext);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                subscriptionManager = mContext.getSystemService(SubscriptionManager.class);
            }
        }
    }

    private String getNumberWithOutCountryCode(String number) {
        String out = "";
        if(number!=null && !number.isEmpty()){
            // "+919876543210" gives "9876543210", and so does "919876543210" (indexOf returns -1).
            // Other numbers, such as "9123456780", are kept whole.
            out = number.startsWith("+91") || (number.startsWith("91") && number.length() > 10) ?
                    number.substring(number.indexOf('+')+3):number;
            return out;
        }
        return out;

    }
}
