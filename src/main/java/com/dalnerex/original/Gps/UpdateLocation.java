/*
 * Callback through which LocationUpdater hands each location fix onward.
 */
package com.dalnerex.original.Gps;

import android.location.Location;

public interface UpdateLocation { void updateLocation(Location location); }
