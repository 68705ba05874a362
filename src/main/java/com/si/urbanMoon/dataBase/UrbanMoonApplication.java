package com.si.urbanMoon.dataBase;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.google.android.gms.maps.model.LatLng;
import com.grppl.android.shell.CMBUMDroid.R;
import com.si.urbanMoon.after_splash.LanguageActivity;
import com.si.urbanMoon.valueobject.AgeVo;
import com.si.urbanMoon.valueobject.CountryVo;

import java.util.ArrayList;

/**
 * Application singleton: holds the Google Analytics tracker, the Volley image loader, the map
 * thumbnails and the choices made on the after-splash and sign-up screens.
 */
public class UrbanMoonApplication extends Application {

	private static UrbanMoonApplication instance;
	private static Tracker mGaTracker;
	private ImageLoader mImageLoader;

	private AgeVo ageVo;
	private AgeVo getAgeVoSelectionEnglish;
	private AgeVo getAgeVoSelectionArabic;
	private CountryVo getCountry;
	private LanguageActivity languageActivity;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		mGaTracker = GoogleAnalytics.getInstance(this).getTracker(getResources().getString(R.string.ga_trackingId));
	}

	public static UrbanMoonApplication getInstance() {
		return instance;
	}

	public static Tracker getGaTracker() {
		return mGaTracker;
	}

	/**
	 * Sets the screen name on the tracker, so later app views carry it, and sends one app view.
	 */
	public static void googleAnalyticsSendScreenName(String screen) {
		mGaTracker.set("&cd", screen);
		mGaTracker.send(MapBuilder.createAppView().build());
	}

	/**
	 * Sends one event; value, when given, is the event's number.
	 */
	public static void googleAnalyticsHashLog(String category, String action, String label, String value) {
		mGaTracker.send(MapBuilder.createEvent(category, action, label, value == null ? null : Long.valueOf(value)).build());
	}

	/**
	 * Created on first use; the cache keeps the last 20 bitmaps.
	 */
	public ImageLoader getImageLoader() {
		if (mImageLoader == null) {
			mImageLoader = new ImageLoader(Volley.newRequestQueue(this), new ImageLoader.ImageCache() {
				private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(20);

				@Override
				public Bitmap getBitmap(String url) {
					return cache.get(url);
				}

				@Override
				public void putBitmap(String url, Bitmap bitmap) {
					cache.put(url, bitmap);
				}
			});
		}
		return mImageLoader;
	}

	/**
	 * No map service is reachable, so the thumbnail is a plain map-coloured picture with a marker
	 * in its middle. location is "lat,lng".
	 */
	public static Bitmap getGoogleMapThumbnailWithSingleLocation(Activity activity, String location, int width, int height) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.rgb(229, 227, 223));
		drawMarker(new Canvas(bitmap), width / 2f, height / 2f);
		return bitmap;
	}

	/**
	 * A plain picture with one marker per location, placed by latitude and longitude inside the
	 * box that holds them all.
	 */
	public static Bitmap getGoogleMapThumbnailWithMulipleLocations(ArrayList<LatLng> locations, int width, int height) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.rgb(229, 227, 223));
		Canvas canvas = new Canvas(bitmap);
		double minLat = 90, maxLat = -90, minLng = 180, maxLng = -180;
		for (LatLng l : locations) {
			minLat = Math.min(minLat, l.latitude);
			maxLat = Math.max(maxLat, l.latitude);
			minLng = Math.min(minLng, l.longitude);
			maxLng = Math.max(maxLng, l.longitude);
		}
		float margin = Math.min(width, height) / 8f;
		for (LatLng l : locations) {
			float x = maxLng > minLng ? (float) (margin + (l.longitude - minLng) / (maxLng - minLng) * (width - 2 * margin)) : width / 2f;
			float y = maxLat > minLat ? (float) (margin + (maxLat - l.latitude) / (maxLat - minLat) * (height - 2 * margin)) : height / 2f;
			drawMarker(canvas, x, y);
		}
		return bitmap;
	}

	private static void drawMarker(Canvas canvas, float x, float y) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.RED);
		canvas.drawCircle(x, y, Math.max(3, Math.min(canvas.getWidth(), canvas.getHeight()) / 20f), paint);
	}

	public AgeVo getAgeVo() {
		return ageVo;
	}

	public void setAgeVo(AgeVo ageVo) {
		this.ageVo = ageVo;
	}

	public AgeVo getGetAgeVoSelectionEnglish() {
		return getAgeVoSelectionEnglish;
	}

	public void setGetAgeVoSelectionEnglish(AgeVo ageVo) {
		getAgeVoSelectionEnglish = ageVo;
	}

	public AgeVo getGetAgeVoSelectionArabic() {
		return getAgeVoSelectionArabic;
	}

	public void setGetAgeVoSelectionArabic(AgeVo ageVo) {
		getAgeVoSelectionArabic = ageVo;
	}

	public CountryVo getGetCountry() {
		return getCountry;
	}

	public void setGetCountry(CountryVo country) {
		getCountry = country;
	}

	public LanguageActivity getLanguageActivity() {
		return languageActivity;
	}

	public void setLanguageActivity(LanguageActivity activity) {
		languageActivity = activity;
	}
}
