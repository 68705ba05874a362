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
 * Posts one ongoing download notification with a custom layout and a 0-100 progress bar.
 * createNotification must run before progressUpdate, because that method uses mNotification and
 * mNotificationManager without null checks.
 */
public class NotificationHelper {
	
	/*** Holds a reference to the System Notification Manager */
	private NotificationManager mNotificationManager;
	/*** Holds a reference to the Notification object */
	private Notification mNotification;
	/*** Holds a reference to the application context */
	private Context mContext;
	/*** Notification ID used to refer to the notification in case of updates,
	 * cancel...etc*/
	
	private int NOTIFICATION_ID = 1;
	 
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
	public NotificationHelper(Context context){
		mContext = context;
	}
	
	
	/**
	 * sets up the notification's look and text
	 */
	
	@SuppressLint("NewApi")
	public void createNotification() {
		


		int icon = android.R.drawable.stat_sys_download;
		

		long when = System.currentTimeMillis();
		mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

		// The ticker text is empty, so nothing scrolls in the status bar. What the user sees comes
		// from the contentView set below.
		mNotification = new Notification(icon, "", when);
		Intent notificationIntent = new Intent();
		mContentIntent = PendingIntent.getActivity(mContext, 0, notificationIntent, 0);
		// This sets up the standard content and the click intent. The standard view is replaced
		// when contentView is assigned a few lines later.
		mNotification.setLatestEventInfo(mContext, "Kuwait Guide",
		  "", mContentIntent);
		// This assigns the flag rather than OR-ing it, so ongoing is the only flag set. The user
		// cannot swipe the notification away, so completed() has to cancel it.
		mNotification.flags = Notification.FLAG_ONGOING_EVENT; // Keeps the notification in the notification bar as an ongoing event
		mNotification.contentView = new RemoteViews(mContext.getApplicationContext().getPackageName(),R.layout.custom_notification_layout);		
		mNotification.contentView.setImageViewResource(R.id.notifiation_image, R.drawable.ic_appicon);
		if(globalconstant.isEnglishLanguage)
		{
			mNotification.contentView.setTextViewText(R.id.notification_title,mContext.getString(R.string.notification_newcontentdownload_title_en));
			mNotification.contentView.setTextViewText(R.id.notification_text,mContext.getString(R.string.notification_newcontentdownload_subtitle_en)+"0% Download");
			mNotification.contentView.setTextViewTextSize(R.id.notification_title, TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_EN);
			mNotification.contentView.setTextViewTextSize(R.id.notification_text, TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_SMALL_EN);
		}
		else
		{
			mNotification.contentView.setTextViewText(R.id.notification_title,mContext.getString(R.string.notification_newcontentdownload_title_ar));
			mNotification.contentView.setTextViewText(R.id.notification_text,"0% "+"مكتمل"+mContext.getString(R.string.notification_newcontentdownload_subtitle_ar));
			mNotification.contentView.setTextViewTextSize(R.id.notification_title, TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_AR);
			mNotification.contentView.setTextViewTextSize(R.id.notification_text, TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_SMALL_AR);
		}
		// The maximum is 100, so percentages are expected in 0..100. For example, 45 fills 45/100
		// of the bar.
		mNotification.contentView.setProgressBar(R.id.progressBar1, 100, 0, false);
		// Posting again with the same ID replaces this notification instead of adding a second
		// one. NotificationHelperforUpdate uses ID 10, so both can be shown at once.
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
		
		// flagforasync false means the download was stopped (Splash2 clears it on back). In that
		// case the notification is cancelled instead of updated.
		if (globalconstant.flagforasync) {
			
			if(globalconstant.objSetting!=null)
			{
				globalconstant.objSetting.SettingProgressBarVisible(true);
				// Only objSetting is null-checked. progressBarSetting must be set whenever
				// objSetting is non-null.
				globalconstant.progressBarSetting.setProgress(percentageComplete);
			}
			
			if(globalconstant.isEnglishLanguage)
			{
				mNotification.contentView.setTextViewText(R.id.notification_title,mContext.getString(R.string.notification_newcontentdownload_title_en));
				mNotification.contentView.setTextViewText(R.id.notification_text,mContext.getString(R.string.notification_newcontentdownload_subtitle_en)+percentageComplete+"% Download");
				mNotification.contentView.setTextViewTextSize(R.id.notification_title, TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_EN);
				mNotification.contentView.setTextViewTextSize(R.id.notification_text, TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_SMALL_EN);
			}
			else
			{
				mNotification.contentView.setTextViewText(R.id.notification_title,mContext.getString(R.string.notification_newcontentdownload_title_ar));
				mNotification.contentView.setTextViewText(R.id.notification_text,"مكتمل %"+percentageComplete+mContext.getString(R.string.notification_newcontentdownload_subtitle_ar));
				mNotification.contentView.setTextViewTextSize(R.id.notification_title, TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_AR);
				mNotification.contentView.setTextViewTextSize(R.id.notification_text, TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_SMALL_AR);
			}
			mNotification.contentView.setProgressBar(R.id.progressBar1, 100, percentageComplete, false);
			// Edits to contentView are not shown until the notification is posted again under the
			// same ID.
			mNotificationManager.notify(NOTIFICATION_ID, mNotification);
			
		} else {
			completed();
		}
	}
	
	/**
	 * When the loop is finished, hides the progress bar and cancels the notification
	 */
	public void completed() {
		
		// This is safe to call before createNotification, because the manager is null-checked and
		// cancel is then skipped.
		if(globalconstant.objSetting!=null)
		{
			globalconstant.objSetting.SettingProgressBarGone();
		}
		if (mNotificationManager != null) {
			mNotificationManager.cancel(NOTIFICATION_ID);
		}
	}
}
