/*
 * Handles C2DM RECEIVE broadcasts in the same way as C2DMMessageReceiver, except that the
 * notification text comes from the "message" extra. createIntiateNotification parses the ids into
 * the static fields of globalconstant and keeps the notification id in an instance field.
 * createNotification, called next on the same instance, reads that field: it posts a notification
 * that reopens splash1 with the ids and, when an id is present, fills globalconstant with the
 * image URL, payload and size and then opens WidgetsWindow. A wake lock holds the screen on until
 * a delayed Runnable releases it.
 */
package com.si.urbanMoon.c2dm;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.os.PowerManager;
import android.text.format.Time;
import android.util.Log;
import android.widget.RemoteViews;

import com.grppl.android.shell.CMBUMDroid.R;
import com.si.urbanMoon.AlarmSetting.AlarmBroadCastReceiver;
import com.si.urbanMoon.splash1;
import com.si.urbanMoon.utils.globalconstant;

import java.util.Calendar;

import wei.mark.standout.StandOutWindow;

public class CustomLocalyticsNotification extends BroadcastReceiver {
	static int Mesagecounter=1;
	String musicfile;
	/**
	 * Written by createIntiateNotification and read by createNotification; it stays null when the
	 * message has no "i" extra, and then no floating window is opened.
	 */
	String notificationid;
	SharedPreferences sharedPref;
	Context context=null;
	@Override
	public void onReceive(Context context, Intent i) {
	createIntiateNotification(context, i);
	}
	
	/**
	 * Anything other than the RECEIVE action is ignored, so no notification is posted.
	 */
	public void createIntiateNotification(Context context, Intent i)
	{
		String action = i.getAction();
		Log.w("C2DM", "Message Receiver called");
		Log.w("C2DM", "Message Receiver called");
		
		if ("com.google.android.c2dm.intent.RECEIVE".equals(action))
		{
			Log.w("C2DM", "Received message");
			String payload = i.getStringExtra("message");
			
			// Ids the message lacks stay -1; for example extras p="7" and d="3" give promoid 7,
			// dealid 3 and -1 for client and branch.
			int clientid=-1, branchid=-1, promoid=-1, dealid=-1;
			String CLIENT = i.getStringExtra("c");
			String BRANCH = i.getStringExtra("b");
			String PROMO = i.getStringExtra("p");
			String deal = i.getStringExtra("d");
			notificationid = i.getStringExtra("i");
			
			String debugInfo = payload + "_C_"+CLIENT+"_B_"+BRANCH+"_P_"+PROMO+"_D_"+deal+"_N_"+notificationid;
			
			// Integer.parseInt throws on non-numeric text, which ends the call before any
			// notification; absent extras leave the static fields at their previous values.
			if(CLIENT != null && CLIENT.length() > 0 )
			{
				globalconstant.isC2DMLink = true;
				globalconstant.sysCLIENT = Integer.parseInt(CLIENT);
				clientid = globalconstant.sysCLIENT;
			}
			if(BRANCH != null && BRANCH.length() > 0 )
			{
				globalconstant.isC2DMLink = true;
				globalconstant.sysBRANCH = Integer.parseInt(BRANCH);
				branchid = globalconstant.sysBRANCH;
			}
			if(PROMO != null && PROMO.length() > 0 )
			{
				globalconstant.isC2DMLink = true;
				globalconstant.sysPROMO = Integer.parseInt(PROMO);
				promoid = globalconstant.sysPROMO;
			}
			if(deal != null && deal.length() > 0 )
			{
				globalconstant.isC2DMLink = true;
				globalconstant.sysDealID = Integer.parseInt(deal);
				dealid = globalconstant.sysDealID;
			}
			
			// Closes any floating window still open from an earlier message.
			if(notificationid != null && notificationid.length() > 0 ) {
				StandOutWindow.closeAll(context, WidgetsWindow.class);
			}
			
			createNotification(context, payload, clientid, branchid, promoid, dealid);
		}
	}
	
	/**
	 * Posts the notification and then either opens the floating window or schedules the wake-lock
	 * release.
	 */
	public void createNotification(Context context, String payload,int clientid, int branchid, int promoid, int dealid)
	{
		final NotificationManager notificationManager = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
		Notification notification = new Notification(R.drawable.ic_appicon, payload,System.currentTimeMillis());
		
		Intent intent = new Intent(context, splash1.class);
		
		intent.putExtra("c", clientid);
		intent.putExtra("b", branchid);
		intent.putExtra("p", promoid);
		intent.putExtra("d", dealid);
		intent.putExtra("c2dm","callmethod");
		
		// Request code 0 and FLAG_UPDATE_CURRENT share one PendingIntent whose extras are replaced
		// each time, so a tap uses the latest ids.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		notification.setLatestEventInfo(context, "Kuwait Guide", payload, pendingIntent);
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		
		notification.flags |= Notification.FLAG_SHOW_LIGHTS;
		//Sound Alert
		notification.defaults |= Notification.DEFAULT_SOUND;
		
		//Vibrate
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		
		//set blue light
		notification.ledARGB=Color.BLUE;
		// LED pattern: 100 ms on, 1000 ms off.
		notification.ledOnMS=100;
		notification.ledOffMS=1000;
		
		// This layout replaces the view set by setLatestEventInfo, so the text, title and time are
		// filled in on it.
		RemoteViews mContentView = new RemoteViews(context.getApplicationContext().getPackageName(), R.layout.c2dm_notification_layout);
		notification.contentView = mContentView;
		notification.contentView.setTextViewText(R.id.notification_text, payload);
		notification.contentView.setTextViewText(R.id.notification_title, "Kuwait Guide");
		
		Time now = new Time();
		now.setToNow();
		// Only the minute is padded; for example 8:07 becomes "8:07".
		notification.contentView.setTextViewText(R.id.notification_time, now.hour + ":" + (now.minute < 10 ? "0" : "") + now.minute);
		
		PowerManager pm = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
		// The flags make acquire turn the screen on; every branch below releases the lock from a
		// delayed Runnable.
		final PowerManager.WakeLock mWakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK |
										PowerManager.ACQUIRE_CAUSES_WAKEUP, "YourServie");
		mWakeLock.acquire();
		
		// Id 0 is shared with C2DMMessageReceiver and with the cancel in WidgetsWindow, so a new
		// post replaces the earlier one.
		notificationManager.notify(0, notification);
		if(notificationid != null && notificationid.length() > 0) {
			StandOutWindow.closeAll(context, WidgetsWindow.class);
			// WidgetsWindow reads this URL for its image and sysPayload for its text.
			globalconstant.sysDailogURL = globalconstant.URL_SysDailogImagePath+notificationid+"Noti_Image_Retina.png";
			globalconstant.sysPayload = payload;
			//---geting width and height value from shared perference---
			sharedPref = context.getSharedPreferences("urbanmoon_shared_pref", Context.MODE_PRIVATE);
			int x, y;
			// A zero or missing width becomes 370 and a zero or missing height becomes 500;
			// WidgetsWindow.getParams reads the results.
			x = sharedPref.getInt("width", 0);
			if(x == 0)
				x = 370;
			globalconsant.displayWidth = x;
			y = sharedPref.getInt("height", 0);
			if(y == 0)
				y = 500;
			globalconsant.displayHeight = y;
			System.out.println("Width in C2DM="+x+"===height==="+y);
			// The window opens 500 ms after this call and the lock is released 1000 ms later; the
			// other branch releases it after 1000 ms.
			new Handler().postDelayed(new Runnable() {
    		    public void run() {
    				StandOutWindow.show(context, WidgetsWindow.class, StandOutWindow.DEFAULT_ID);
    				new Handler().postDelayed(new Runnable() {
            		    public void run() {
            				mWakeLock.release();
            		    }
            		}, 1000);
    		    }
    		}, 500);
		}
		else {
			new Handler().postDelayed(new Runnable() {
				 public void run() {
    				mWakeLock.release();
    		    }
    		}, 1000);
		}
		
	}
	/**
	 * Schedules AlarmBroadCastReceiver once, two hours ahead, with RTC_WAKEUP; FLAG_CANCEL_CURRENT
	 * on request code 0 replaces any alarm set earlier by this method.
	 */
	public void SetAlarm(Activity context)
    {
    	final Calendar cal = Calendar.getInstance();
    	// add 2 hour to the calendar object
    	cal.add(Calendar.HOUR, 2);
    	long alarmTime = cal.getTimeInMillis();
    	
	    Intent alarmintent=new Intent(context, AlarmBroadCastReceiver.class);
	    PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, alarmintent, PendingIntent.FLAG_CANCEL_CURRENT);
	    AlarmManager am=(AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
	    am.set(AlarmManager.RTC_WAKEUP, alarmTime, pendingIntent);
    }
}
