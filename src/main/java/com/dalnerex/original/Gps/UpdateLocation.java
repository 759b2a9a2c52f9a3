package com.dalnerex.original.Gps;

import android.location.Location;

/**
 * Callback for LocationUpdater fixes; the location passed may be null.
 */
public abstract interface UpdateLocation { public abstract void updateLocation(Location location); }
