/*
 * Receives C2DM REGISTRATION broadcasts and uploads the registration id together with the device's
 * ANDROID_ID. onReceive stores both in static fields and starts registerGCM. That task reads the
 * fields on a background thread and calls sendRegistrationIdToServer, which posts them as form
 * fields to globalconstant.URL_updateToken. When the server reply does not contain "RESPONSE", the
 * token and a registration flag are saved through splash1.
 */
package com.si.urbanMoon.c2dm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.provider.Settings;
import android.util.Log;

import com.si.urbanMoon.splash1;
import com.si.urbanMoon.utils.globalconstant;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class C2DMRegistrationReceiver extends BroadcastReceiver {
	/**
	 * Static so registerGCM can read it; each registration broadcast overwrites it.
	 */
	static String deviceId;

	/**
	 * Holds the id from the latest broadcast; it is null when the broadcast reported an error
	 * instead.
	 */
	static String registrationId;
	
	@Override
	public void onReceive(Context context, Intent i) {
		String action = i.getAction();
		Log.i("C2DM", "Registration Receiver called");
		
		if ("com.google.android.c2dm.intent.REGISTRATION".equals(action)) {
			Log.i("C2DM", "Received registration ID");
			
			// An error broadcast carries no registration_id, so the upload below is skipped and
			// the error is only logged.
			registrationId = i.getStringExtra("registration_id");
			
			String error = i.getStringExtra("error");
			
			Log.i("C2DM", "dmControl: registrationId = " + registrationId + ", error = " + error);
			
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            Log.i("@@@@ Inside onReceive","DeviceId="+deviceId);
            
            // The condition reduces to registrationId != null.
            if(registrationId != null && true){    
           		//have to upload registrationId Here..and saveGCMToken
            	registerGCM rgvalidate = new registerGCM();
				rgvalidate.execute();
            }
		}
	}
	
    // Share the registrationId with the server       
    public void sendRegistrationIdToServer(String deviceid,String gcmId) {
            
    	  Log.e("C2DM", "REGISTRATION  >registrationId>"+gcmId);

          try {

                  HttpClient httpClient = new DefaultHttpClient();
                  HttpPost httpPost = new HttpPost(globalconstant.URL_updateToken);
                  // Four fields are added; the capacity of 3 is only an initial size. UDID carries
                  // the device id, IPHONETOKEN the registration id, and APPUDID is sent empty.
                  List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
                  nameValuePairs.add(new BasicNameValuePair("IPHONETYPE","_A"));
                  nameValuePairs.add(new BasicNameValuePair("UDID",deviceid));
                  nameValuePairs.add(new BasicNameValuePair("APPUDID",""));
                  nameValuePairs.add(new BasicNameValuePair("IPHONETOKEN",gcmId));
                  httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                  // Execute HTTP Post Request
                  HttpResponse response = httpClient.execute(httpPost);
                  HttpEntity r_entity = response.getEntity();

                  String xmlString = EntityUtils.toString(r_entity);
                  System.out.println("String..."+xmlString);
                  
                  // -- Response Message --
                  if(!xmlString.contains("RESPONSE")) {
                	  // save the gcm token
                	  splash1.saveGCMToken(gcmId);						
                	  // saves flag to check reg continue
                	  splash1.saveflagforreg();
                  }
          
          } catch (IOException e1) {
                  // A network or read failure is printed and dropped, so nothing is saved and no
                  // retry is made here.
                  e1.printStackTrace();
          }
    }
    
    /* For uploading GCM key  */
    
 	public class registerGCM extends AsyncTask<Void, Void, Void> {	
		// Will execute before doInBackground() is being called
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		
		@Override
		protected void onPostExecute(Void args) {
			super.onPostExecute(null);
		}

		@Override
		// Will be called when you invoke execute() on the AsyncTask
		protected Void doInBackground(Void... params) {
			
			sendRegistrationIdToServer(deviceId, registrationId);
			
			return null;
		}
	}    
}
