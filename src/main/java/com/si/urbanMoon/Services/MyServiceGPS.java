/*
 * Keeps a background service that takes a single location fix and uses it to refresh the shared
 * "current position" and the category lists. onCreate registers one listener with the network
 * provider and one with the GPS provider. Whichever listener reports first compares the fix with
 * the coordinates stored in globalconstant. If the distance exceeds 50, it stores the new
 * coordinates and calls fillAdapter on each registered list screen. It then stops the service, and
 * onDestroy unregisters both listeners.
 */
package com.si.urbanMoon.Services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.si.urbanMoon.utils.globalconstant;

public class MyServiceGPS extends Service {
	private static final String TAG = "UrbanMoonService";

	private LocationManager mLocationManager = null;
	/**
	 * Minimum time between updates, in milliseconds, passed to requestLocationUpdates.
	 */
	private static final int LOCATION_INTERVAL = 1000;
	/**
	 * Minimum distance between updates, in meters, passed to requestLocationUpdates.
	 */
	private static final float LOCATION_DISTANCE = 10;

	/**
	 * Index 0 is the GPS listener and index 1 is the network listener; onCreate and onDestroy rely
	 * on this order.
	 */
	LocationListener[] mLocationListeners = new LocationListener[] {
			new LocationListener(LocationManager.GPS_PROVIDER),
			new LocationListener(LocationManager.NETWORK_PROVIDER) };

	public void forstopService() {
		// Called from the listener after the first fix, so the service ends after one location
		// report; onDestroy then removes both listeners.
		this.stopSelf();
	}

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);

		// START_STICKY asks the system to recreate the service if it is killed, which registers
		// the listeners again through onCreate.
		return START_STICKY;
	}

	@Override
	public void onCreate() {
		// Must run before either request, since both use mLocationManager.
		initializeLocationManager();
		// Each provider has its own try block, so a missing permission or an absent network
		// provider still lets the GPS request run.
		try {
			mLocationManager.requestLocationUpdates(
					LocationManager.NETWORK_PROVIDER, LOCATION_INTERVAL,
					LOCATION_DISTANCE, mLocationListeners[1]);
		} catch (SecurityException ex) {
			Log.i(TAG, "fail to request location update, ignore", ex);
		} catch (IllegalArgumentException ex) {
			Log.d(TAG,
					"network provider does not exist, " + ex.getMessage());
		}
		try {
			mLocationManager.requestLocationUpdates(
					LocationManager.GPS_PROVIDER, LOCATION_INTERVAL,
					LOCATION_DISTANCE, mLocationListeners[0]);
		} catch (SecurityException ex) {
			Log.i(TAG, "fail to request location update, ignore", ex);
		} catch (IllegalArgumentException ex) {
			Log.d(TAG,
					"gps provider does not exist " + ex.getMessage());
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Removal is tried per listener, so a failure on the first listener does not keep the
		// second registered.
		if (mLocationManager != null) {
			for (int i = 0; i < mLocationListeners.length; i++) {
				try {
					mLocationManager.removeUpdates(mLocationListeners[i]);
				} catch (Exception ex) {
					Log.i(TAG, "fail to remove location listners, ignore",
							ex);
				}
			}
		}
	}

	private void initializeLocationManager() {
		// Fetched only once and taken from the application context, so the manager is tied to the
		// app rather than to this service instance.
		if (mLocationManager == null) {
			mLocationManager = (LocationManager) getApplicationContext()
					.getSystemService(Context.LOCATION_SERVICE);
		}
	}

	private class LocationListener implements android.location.LocationListener {
		Location mLastLocation;

		public LocationListener(String provider) {
			// Seeds the last location with the provider name; set() overwrites it on each fix.
			mLastLocation = new Location(provider);
		}

		@Override
		public void onLocationChanged(Location location) {

			double lat = location.getLatitude();
			double lng = location.getLongitude();

			// An identical coordinate skips the distance call entirely; the service still stops
			// below.
			if ((lat != globalconstant.currentLatitude)
					|| (lng != globalconstant.currentLongitude)) {
				double meterdistance = globalconstant.countDistance(lat, lng,
						globalconstant.currentLatitude,
						globalconstant.currentLongitude);
				// Only refresh the lists when the position moved noticeably
				if (meterdistance > 50) {
					globalconstant.currentLatitude = location.getLatitude();
					globalconstant.currentLongitude = location.getLongitude();
					// The search list refreshes whenever it exists, while both client lists also
					// need flagAroundMe to be set.
					if (globalconstant.initsSearchCat != null)
						globalconstant.initsSearchCat.fillAdapter();
					if (globalconstant.initClientCat != null
							&& globalconstant.flagAroundMe)
						globalconstant.initClientCat.fillAdapter();

					if (globalconstant.initClientCat_WithoutSearch != null
							&& globalconstant.flagAroundMe)
						globalconstant.initClientCat_WithoutSearch
								.fillAdapter();

				}
			}

			// Runs whether or not the position changed, so every fix ends the service.
			mLastLocation.set(location);
			MyServiceGPS.this.forstopService();

		}

		@Override
		public void onProviderDisabled(String provider) {
			Log.e(TAG, "onProviderDisabled: " + provider);
		}

		@Override
		public void onProviderEnabled(String provider) {
			Log.e(TAG, "onProviderEnabled: " + provider);
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
			Log.e(TAG, "onStatusChanged: " + provider);
		}
	}
}
