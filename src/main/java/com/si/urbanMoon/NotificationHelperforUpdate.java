package com.si.urbanMoon;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.widget.RemoteViews;

import com.grppl.android.shell.CMBUMDroid.R;
import com.si.urbanMoon.utils.globalconstant;

/**
 * This class shows the content-update notification under ID 10, so it does not replace the
 * download notification (ID 1). Its progress updates change only the text line, not a progress
 * bar.
 */
public class NotificationHelperforUpdate {
	
	/*** Holds a reference to the System Notification Manager */
	private NotificationManager mNotificationManager;
	/*** Holds a reference to the Notification object */
	private Notification mNotification;
	/*** Holds a reference to the application context */
	private Context mContext;
	/*** Notification ID used to refer to the notification in case of updates,
	 * cancel...etc*/
	
	private int NOTIFICATION_ID = 10;
	 
	/*** Contains the activity that will receive an intent if the user clicks on 
	 * the notification */
	private PendingIntent mContentIntent;
	/*** the text that is to be displayed as the title of the notification
	 */
	private CharSequence mContentTitle;
	
	/**
	 * Simple constructor to initialize the class
	 * @param context is the application's context
	 */
	public NotificationHelperforUpdate(Context context){
		mContext = context;
	}
	
	
	/**
	 * sets up the notification's look and text
	 */
	@SuppressLint({ "NewApi", "NewApi" })
	public void createNotification() {
		

		mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

		int icon = android.R.drawable.stat_sys_download;
		// The ticker text
		CharSequence tickerText ;
		if(globalconstant.isEnglishLanguage)
		{
			tickerText= "Checking for updates.";
		}
		else
		{
			// The ticker text depends on the language and is shown once, when the notification is
			// first posted.
			tickerText="يوجد تحديث جديد";
		}		
		long when = System.currentTimeMillis();

	
		mNotification = new Notification(icon, tickerText, when);
		mContentTitle = "Kuwait Guide";
		CharSequence contentText = "0% complete";

		Intent notificationIntent = new Intent();
		mContentIntent = PendingIntent.getActivity(mContext, 0, notificationIntent, 0);
		// The standard title and text set here are replaced by the custom contentView assigned
		// below.
		mNotification.setLatestEventInfo(mContext, mContentTitle, contentText, mContentIntent);
		// Ongoing is the only flag, so the user cannot dismiss this notification. completed() must
		// cancel it.
		mNotification.flags = Notification.FLAG_ONGOING_EVENT; // Keeps the notification in the notification bar as an ongoing event
		mNotification.contentView = new RemoteViews(mContext.getApplicationContext().getPackageName(),R.layout.custom_notification_layout_update);		
		mNotification.contentView.setImageViewResource(R.id.notifiation_image, R.drawable.ic_appicon);
		if(globalconstant.isEnglishLanguage)
		{
			
			mNotification.contentView.setTextViewText(R.id.notification_title,mContext.getString(R.string.notification_newcontentdownload_title_en));
			mNotification.contentView.setTextViewText(R.id.notification_text,"Updating Content");
			mNotification.contentView.setTextViewTextSize(R.id.notification_title, TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_EN);
			mNotification.contentView.setTextViewTextSize(R.id.notification_text, TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_SMALL_EN);
		}
		else
		{
			mNotification.contentView.setTextViewText(R.id.notification_title,mContext.getString(R.string.notification_newcontentdownload_title_ar));
			mNotification.contentView.setTextViewText(R.id.notification_text,"جاري تحديث المحتوي");
			mNotification.contentView.setTextViewTextSize(R.id.notification_title, TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_AR);
			mNotification.contentView.setTextViewTextSize(R.id.notification_text, TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_SMALL_AR);
		}
		// No progress bar is set here. Only the text changes on later updates.
		mNotificationManager.notify(NOTIFICATION_ID, mNotification);
	}
	
	/**
	 * this is where you update the progress, call this method from a background
	 * thread and pass it an int that indicates the percentage complete and it
	 * will update the notification
	 * 
	 * @param percentageComplete
	 */
	@SuppressLint({ "NewApi", "NewApi" })
	public void progressUpdate(int percentageComplete) {
		
		// createNotification must have run first. When flagforasync is false, this call cancels
		// the notification instead.
		if (globalconstant.flagforasync) {
			
			String strForNotificationBar;
			if(globalconstant.isEnglishLanguage)
			{
				
				strForNotificationBar=percentageComplete+"% Downloaded";
			}
			else
			{
				strForNotificationBar="جاري التحميل  % "+percentageComplete;
			}
			if(globalconstant.objSetting!=null)
			{
				globalconstant.objSetting.SettingProgressBarVisible(true);
				globalconstant.progressBarSetting.setProgress(percentageComplete);
			}
			
			// Only notification_text is rewritten, so the title keeps what createNotification set.
			// For example, 30 in English gives the subtitle string followed by "30% Download".
			if(!globalconstant.isEnglishLanguage)
			{
				mNotification.contentView.setTextViewText(R.id.notification_text,percentageComplete+"% مكتمل"+mContext.getString(R.string.notification_newcontentdownload_subtitle_ar));
				mNotification.contentView.setTextViewTextSize(R.id.notification_text, TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_SMALL_AR);
			}
			else
			{
				mNotification.contentView.setTextViewText(R.id.notification_text,mContext.getString(R.string.notification_newcontentdownload_subtitle_en)+percentageComplete+"% Download");
				mNotification.contentView.setTextViewTextSize(R.id.notification_text, TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_SMALL_EN);
			}	
			// The edited RemoteViews take effect only when the notification is posted again under
			// ID 10.
			mNotificationManager.notify(NOTIFICATION_ID, mNotification);
			
		} else {
			completed();
		}
	}
	
	/**
	 * When the loop is finished, hides the progress bar and cancels the notification
	 */
	public void completed() {
		
		if(globalconstant.objSetting!=null)
		{
			globalconstant.objSetting.SettingProgressBarGone();
		}
		// If createNotification never ran, the manager is null and there is nothing to cancel.
		if (mNotificationManager != null) {
			mNotificationManager.cancel(NOTIFICATION_ID);
		}
	}
}
