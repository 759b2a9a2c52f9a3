// A plain stand-in for the unserved Crashlytics crash-report service library: an inert kit that
// Fabric.with accepts; it records and sends nothing.
package com.crashlytics.android;

public class Crashlytics {

    public Crashlytics() {
    }
}
