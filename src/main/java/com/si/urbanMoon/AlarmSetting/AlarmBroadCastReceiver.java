/*
 * Schedules a one-shot alarm and turns its firing into a status-bar notification. SetAlarm
 * registers a wake-up alarm two hours ahead whose broadcast targets this same receiver. When that
 * broadcast arrives, onReceive posts a notification with fixed text through createNotification.
 * Tapping the notification opens splash1 with the text passed as the "payload" extra.
 */
package com.si.urbanMoon.AlarmSetting;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.grppl.android.shell.CMBUMDroid.R;
import com.si.urbanMoon.splash1;

import java.util.Calendar;

public class AlarmBroadCastReceiver extends BroadcastReceiver {
	Context context;
	String requestID;
	String[] array_namazName;
	boolean flagalarm;
	String clickpos;
	public AlarmBroadCastReceiver() {	
		
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		
		
         // The incoming intent is not read, so every delivery shows the same text.
         createNotification(context,"Test  Alarm");

	}
	
	public void RunApp(){
		
	}
	 public  void createNotification(Context context, String payload) {
		 String newPayload = null;
	        NotificationManager notificationManager = (NotificationManager)
	        context.getSystemService(Context.NOTIFICATION_SERVICE);
	        Notification notification = new Notification(R.drawable.ic_appicon, payload, System.currentTimeMillis());
	        newPayload = payload;
	        // Auto-cancel removes the notification once it is tapped, and the default sound plays
	        // when it is posted.
	        notification.flags |= Notification.FLAG_AUTO_CANCEL;
	        notification.defaults |= Notification.DEFAULT_SOUND;
	        Intent notificationIntent = new Intent(context, splash1.class);
	        notificationIntent.putExtra("payload", payload);
	        Log.d("C2DM","payload "+newPayload);
	        PendingIntent intent = PendingIntent.getActivity(context, 0, notificationIntent, 0);
	        notification.setLatestEventInfo(context, "Kuwait Guide", payload, intent);
	        
	        // A fixed id of 0 makes each new notification replace the previous one instead of
	        // stacking.
	        int requestCode = 0;
	        notificationManager.notify(
	                requestCode, notification
	        );
	    }
	public void  SetAlarm(Activity activity){
		final  Calendar TIME = Calendar.getInstance();
	     // Adds two hours to the current wall-clock time, so a call at 10:00 schedules the alarm
	     // for 12:00.
	     TIME.add(Calendar.HOUR, 2);
	      long timeStamp = TIME.getTimeInMillis();
	      
  	     Intent alarmintent1 = new Intent(activity,AlarmBroadCastReceiver.class);
	     // Request code 0 with the same target intent matches any earlier PendingIntent, so
	     // calling again replaces the pending alarm rather than adding another.
	     PendingIntent pendingIntent =PendingIntent.getBroadcast(activity, 0, alarmintent1,Intent.FLAG_ACTIVITY_NEW_TASK);
	     AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
	     // RTC_WAKEUP fires at wall-clock time and wakes the device if it is asleep.
	     alarmManager.set(AlarmManager.RTC_WAKEUP,timeStamp,pendingIntent);
	     
	}
	

}
