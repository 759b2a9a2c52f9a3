/*
 * Wraps the platform LocationManager to pass location fixes to an UpdateLocation listener.
 * getLocation checks which providers are on and asks for fine-location permission through the
 * Activity passed as context. It registers this object for GPS updates and, when GPS has no last
 * known fix, for network updates as well, then hands any cached fix on at once. Later fixes arrive
 * through onLocationChanged, which forwards them to the listener. stopGpsService unregisters this
 * object from every provider it was registered with.
 */
package com.dalnerex.original.Gps;

import android.Manifest;
import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class LocationUpdater extends Service
  implements LocationListener
{
  boolean isGPSEnabled = false;

  boolean isNetworkEnabled = false;

  private boolean isLocationEnabled = false;
  private Location location = null;
  private Context mContext;
  private UpdateLocation mListener;
  /**
   * Request code passed to requestPermissions; the grant result is delivered to the Activity, not
   * handled in this class.
   */
  private static final int MY_PERMISSIONS_REQUEST_LOCATION = 5;
  private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 0L;
  /**
   * With a 5000 ms minimum interval and a 0 m minimum distance, each provider reports at most
   * about every five seconds, whether or not the device moved.
   */
  private static final long MIN_TIME_BW_UPDATES = 5000L;
  private LocationManager locationManager;
  // Set while the cached fix is handed on, so a listener that stops the updates on a fix does
  // not remove the ones just asked for.
  private boolean handingOnCachedFix = false;

  public boolean isLocationEnabled()
  {
    return (this.isGPSEnabled) || (this.isNetworkEnabled);
  }

  /**
   * Leaves the context, listener and LocationManager unset, so getLocation and onLocationChanged
   * need an instance made with the two-argument constructor.
   */
  public LocationUpdater() {
  }

  public LocationUpdater(Context context, UpdateLocation listener) {
    this.mContext = context;
    this.mListener = listener;
    // Called last so that mContext is already set when the system service is fetched.
    initializeLocationManager();
  }

  public void getLocation()
  {
    this.isGPSEnabled = this.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

    this.isNetworkEnabled = this.locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

    if (this.isGPSEnabled) {
      this.isLocationEnabled = true;
      // mContext must be an Activity because it is cast here. When permission is missing, a
      // request is raised and no updates are registered on this call, so getLocation has to run
      // again after the grant.
      if (checkLocationPermission((Activity)this.mContext)) {
        if (this.locationManager != null) {
          this.locationManager.requestLocationUpdates(
            LocationManager.GPS_PROVIDER, MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
          this.location = this.locationManager
            .getLastKnownLocation(LocationManager.GPS_PROVIDER);
        }
      }
    }

    // The network provider is only queried when GPS gave no last known location
    if (this.isNetworkEnabled) {
      this.isLocationEnabled = true;
      if (checkLocationPermission((Activity)this.mContext)) {
        if (this.location == null) {
          if (this.locationManager != null) {
            this.locationManager.requestLocationUpdates(
              LocationManager.NETWORK_PROVIDER, MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
            this.location = this.locationManager
              .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
          }
        }
      }
    }
    // The cached fix of either provider goes to the listener at once; later fixes come through
    // onLocationChanged.
    if (this.location != null) {
      this.handingOnCachedFix = true;
      onLocationChanged(this.location);
      this.handingOnCachedFix = false;
    }
  }

  /**
   * Returns true only when fine-location permission is already granted; a null activity returns
   * false without asking.
   */
  private boolean checkLocationPermission(Activity activity) {
    if (activity != null) {
      if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
      {
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION))
        {
          ActivityCompat.requestPermissions(activity, new String[] { Manifest.permission.ACCESS_FINE_LOCATION }, MY_PERMISSIONS_REQUEST_LOCATION);
        }
        else
        {
          ActivityCompat.requestPermissions(activity, new String[] { Manifest.permission.ACCESS_FINE_LOCATION }, MY_PERMISSIONS_REQUEST_LOCATION);
        }
        return false;
      }
      return true;
    }

    return false;
  }

  /**
   * Returning null means clients can't bind to this service.
   */
  @Override
  public IBinder onBind(Intent intent)
  {
    return null;
  }

  /**
   * getLocation also calls this directly with the cached fix, so the listener gets that fix and
   * later provider fixes through the same path.
   */
  @Override
  public void onLocationChanged(Location location) {
    this.mListener.updateLocation(location);
  }

  @Override
  public void onStatusChanged(String provider, int status, Bundle extras) {
  }

  @Override
  public void onProviderEnabled(String provider) {
  }

  @Override
  public void onProviderDisabled(String provider) {
  }

  /**
   * Logs on every call, but the manager is fetched only while the field is still null.
   */
  private void initializeLocationManager() {
    Log.e("ContentValues", "initializeLocationManager");
    if (this.locationManager == null)
      this.locationManager = ((LocationManager)this.mContext.getSystemService(Context.LOCATION_SERVICE));
  }

  /**
   * The same listener was registered for both providers, so one removeUpdates call stops them
   * both. It does nothing while getLocation() hands on the cached fix.
   */
  public void stopGpsService()
  {
    if (this.locationManager != null && !this.handingOnCachedFix)
      this.locationManager.removeUpdates(this);
  }
}
