// A plain stand-in for the unserved Google Tag Manager service library: the type of the tag
// container holder the app keeps; nothing in the stand-in ever makes one.
package com.google.android.gms.tagmanager;

public interface ContainerHolder {
}
