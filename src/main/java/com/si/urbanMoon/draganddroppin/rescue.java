/*
 * Shows a Google map for one client entry, chosen by the selpostion extra, and pins that entry's
 * stored location or, if none is stored, the device location. onCreate builds the header inside
 * the HeaderFooter layout, reads the entry's geopoint from Utils.addClientObj.arrAddClientForm and
 * calls setCurrentLocation. setCurrentLocation sets up the map and location updates, then calls
 * CenterLocatio. CenterLocatio clears the map, adds one marker titled from globalconstant and
 * moves the camera; when no point was stored it writes a new one back into the same list entry.
 * onDestroy stops the location updates started in setCurrentLocation.
 */
package com.si.urbanMoon.draganddroppin;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.maps.GeoPoint;
import com.grppl.android.shell.CMBUMDroid.R;
import com.si.urbanMoon.AddclientForm.Utils;
import com.si.urbanMoon.mainActivity.HeaderFooter;
import com.si.urbanMoon.utils.globalconstant;

public class rescue extends HeaderFooter {

	 
	private GoogleMap googleMap; 
	private LocationManager myLocationManager;
	private LocationListener myLocationListener;
	MyItemizedOverlay itemizedOverlay ; 
	private String provider; 
	double selectedlat,selectedlon ;   
	ImageButton imgbtnsetting ;
	int position;
	
	/**
	 * GeoPoint takes millionths of a degree, so once CenterLocatio divides by 1E6 these values
	 * give a LatLng of 0.000051 and 0 degrees.
	 */
	private int defaultLat=51;
	private int defaultLong=0;
	
	 private GeoPoint defaultGeoPint = new GeoPoint(defaultLat, defaultLong);
	
	 
	/**
	 * Set in onCreate from the selected list entry. When it is non-null, CenterLocatio always pins
	 * this point, whatever point it is passed.
	 */
	public GeoPoint geoPointfromclass = null; 
	  
	
	private class MyLocationListener implements LocationListener {
		 
		
		@Override
		public void onLocationChanged(Location argLocation) {
			 
			new GeoPoint((int) (argLocation.getLatitude() * 1E6), (int) (argLocation.getLongitude() * 1E6));
		}
 

		public void onProviderDisabled(String provider) {
 
		}
 

		public void onProviderEnabled(String provider) {
		}
 

		public void onStatusChanged(String provider, int status, Bundle extras) {
 
		}
		
	}


  ImageButton langBtn;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		ViewGroup vg = (ViewGroup) findViewById(R.id.lldata);
		ViewGroup.inflate(this, R.layout.rescue, vg);
        
		// Index into Utils.addClientObj.arrAddClientForm, defaulting to 0 when the extra is
		// absent; CenterLocatio writes back to the same index.
		position=getIntent().getIntExtra("selpostion",0);
		
		imgbtnsetting = (ImageButton) findViewById(R.id.imgbtnback);
		imgbtnsetting.setVisibility(View.INVISIBLE);
		
		langBtn = (ImageButton) findViewById(R.id.imgbtnchangelang);
		
		RelativeLayout linTopTitle = (RelativeLayout) findViewById(R.id.linTopTitle);
		linTopTitle.setBackgroundColor(resources.getColor(R.color.common_bg));
        TextView tvtitleHeader=(TextView)findViewById(R.id.tvtitle);
        tvtitleHeader.setTextColor(resources.getColor(R.color.eng_arabic));
        tvtitleHeader.setVisibility(View.VISIBLE);

		
        if (globalconstant.isEnglishLanguage) {
        	tvtitleHeader.setText("Map");
		}
		else{
			tvtitleHeader.setText(getString(R.string.map_ar));
		}

		ImageButton imgViewBackAr =(ImageButton) findViewById(R.id.imgbtnback);
		imgViewBackAr.setVisibility(View.GONE);
		ImageView imgViewBackEn=(ImageView)findViewById(R.id.imgViewBackEn);
		imgViewBackEn.setVisibility(View.VISIBLE);

		imgViewBackEn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 // Back clears the advertisement flag and shows the shared tab bar again before
				 // closing the screen.
				 globalconstant.isAdvertisement=false;

				globalconstant.tabGroup.setVisibility(View.VISIBLE);

	   		   finish();
			}
		});

		if (globalconstant.isEnglishLanguage) {
			langBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.language_english));
			
		} else {
			langBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.language_arabic));
			
		}
		
		
		// Must run before setCurrentLocation, because CenterLocatio chooses its branch on this
		// field.
		geoPointfromclass = Utils.addClientObj.arrAddClientForm.get(position).geopoint;
 
		setCurrentLocation();
	}

	@Override
	public void onDestroy() {
		if (myLocationManager != null && myLocationListener != null) {
			myLocationManager.removeUpdates(myLocationListener);
		}
		super.onDestroy();
	}

	
	 
	private void setCurrentLocation() {
		 
		 SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.rescueMapView);

			googleMap = mapFragment.getMap();
			googleMap.setMyLocationEnabled(true);
	
			googleMap.getUiSettings().setZoomControlsEnabled(true);
			googleMap.getUiSettings().setCompassEnabled(true);
	
			googleMap.getUiSettings().setMyLocationButtonEnabled(true);
			
	        myLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
	  	    myLocationListener = new MyLocationListener();
	 	    
		    
			 try { 
				   Criteria criteria = new Criteria();
					// Passing false lets getBestProvider return a provider even if that provider
					// is currently disabled.
					provider = myLocationManager .getBestProvider(criteria, false); 
					Location location = myLocationManager .getLastKnownLocation(provider); 

					// Zero minimum time and distance ask for every update; the listener is removed
					// again in onDestroy.
					myLocationManager.requestLocationUpdates(provider, 0, 0, myLocationListener);
			
			    // The location is read again after registering, and only this second read decides
			    // the branch below.
			    location = myLocationManager .getLastKnownLocation(provider); 

				// The device location is used only when no stored point exists; with a stored
				// point, CenterLocatio pins that point instead.
				if (location != null) {
					if (geoPointfromclass != null) {
						// add pin
						CenterLocatio(geoPointfromclass);

					} else {
						int lastLocLat = (int) (location.getLatitude() * 1E6);
						int lastLocLong = (int) (location.getLongitude() * 1E6);
						
						GeoPoint initGeoPoint = new GeoPoint(lastLocLat,lastLocLong);
						CenterLocatio(initGeoPoint);
					}

					
				} else {

					
					// With no last known location, nothing is pinned until the user taps Drop pin,
					// and the dialog cannot be cancelled. Example: tapping Drop pin passes
					// defaultGeoPint, but if geoPointfromclass is set, CenterLocatio still pins
					// the stored point.
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setTitle("Location Services Disabled")
					       .setMessage("The location service on the device are disabled, your location is not able to be found, Please Check your device Location settings? ")
					       .setCancelable(false)
					       
					       .setPositiveButton("Drop pin",
					    		   new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog,
												int id) {
											 
											
											CenterLocatio(defaultGeoPint );
										}
									});
					       
					
					
					AlertDialog alertDialog = builder.create();
      		        
      		        // The final copy lets the anonymous show listener reach the dialog.
      		        final AlertDialog alertDialog1 = alertDialog;
					alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

						@Override
						public void onShow(DialogInterface dialog) {
							// The message view only exists once the dialog is shown
							TextView textView = (TextView) alertDialog1.findViewById(android.R.id.message);
							if (textView != null) {
								textView.setTextSize(globalconstant.getMessageTextSize());
							}
														
							globalconstant.setButtonPosTextSizeAndArabicTTF(alertDialog1);
							
						}
					});

					alertDialog.show();
					
				}

			} catch (Exception e) {
				// Any exception from the location setup is shown as a toast of its message, and no
				// marker is added.
				String toasttext = e.getMessage();
				String toastmsg = toasttext;
				globalconstant.OpenToastMsg(globalconstant.contTab,toastmsg, toastmsg);
			}
		 
		 
	}
 
	
	
	private void CenterLocatio(GeoPoint centerGeoPoint) { 
		// Clearing first leaves exactly one marker on the map, even after repeated calls.
		googleMap.clear(); 
		
		  int lat = centerGeoPoint.getLatitudeE6()  ; 
	      int lon = centerGeoPoint.getLongitudeE6() ; 
	      
			double lat1 = centerGeoPoint.getLatitudeE6() / 1E6;
			double lon1 = centerGeoPoint.getLongitudeE6() / 1E6;
	
	      if (geoPointfromclass!= null)
	      {	 
		      	int latfrom = geoPointfromclass.getLatitudeE6()  ; 
		      	int lonfrom = geoPointfromclass.getLongitudeE6() ; 
		      	
				double lat1Temp = geoPointfromclass.getLatitudeE6() / 1E6;
				double lon1Temp = geoPointfromclass.getLongitudeE6() / 1E6;
				
	    	      LatLng latLng = new LatLng(lat1Temp, lon1Temp);

		 				googleMap.addMarker(new MarkerOptions().position(latLng).title(globalconstant.title)
				.snippet(globalconstant.subtitle).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE)));
		 				
		 				// The camera jumps to zoom 15, then animates out to zoom 10 over 2000 ms,
		 				// so the view ends wider than its first frame.
		 				googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
		 				googleMap.animateCamera(CameraUpdateFactory.zoomTo(10), 2000, null);
		 				
		 				
	     	getPoint((int) (latfrom), (int) (lonfrom));
 
	      }
	      else
	      {
  	   	      LatLng latLng = new LatLng(lat1, lon1);

 			
 				// A stored point gets an orange marker, while a newly placed point gets the
 				// default marker.
 				googleMap.addMarker(new MarkerOptions().position(latLng).title(globalconstant.title)
		.snippet(globalconstant.subtitle));
 				
 				googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
 				googleMap.animateCamera(CameraUpdateFactory.zoomTo(10), 2000, null);

	// Example: a center at latitude 51.5 has 51500000 microdegrees, and a GeoPoint with that value
	// becomes the entry's geopoint. Later openings of this entry therefore take the stored-point
	// branch.
	Utils.addClientObj.arrAddClientForm.get(position).geopoint = getPoint((int) (lat), (int) (lon));
	      } 

		 
	}
 

	/**
	 * Builds a fresh GeoPoint from microdegree values; the int casts leave the values unchanged.
	 */
	private GeoPoint getPoint(int lat, int lon) { 

		return (new
				GeoPoint((int) (lat), (int) (lon)));

	}
	
	
	
	public void showToast(String message) {
		String toasttext = message;
		String toastmsg = toasttext;
		globalconstant.OpenToastMsg(globalconstant.contTab,toastmsg, toastmsg);
	}
}
