// Stand-in for StandOut's StandOutWindow (not served here): a small working replacement.
package wei.mark.standout;

import java.util.HashMap;
import java.util.Map;

import wei.mark.standout.ui.Window;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * A service that shows floating windows over other apps: show() opens window id with the view
 * createAndAttachView fills, closeAll() closes every window of the service and stops it.
 */
public abstract class StandOutWindow extends Service {
	public static final int DEFAULT_ID = 0;
	private static final String ACTION_SHOW = "wei.mark.standout.SHOW";
	private static final String ACTION_CLOSE_ALL = "wei.mark.standout.CLOSE_ALL";

	private final Map<Integer, Window> windows = new HashMap<Integer, Window>();

	public static void show(Context context, Class<? extends StandOutWindow> cls, int id) {
		context.startService(new Intent(context, cls).setAction(ACTION_SHOW).putExtra("id", id));
	}

	public static void closeAll(Context context, Class<? extends StandOutWindow> cls) {
		context.startService(new Intent(context, cls).setAction(ACTION_CLOSE_ALL));
	}

	public abstract String getAppName();

	public abstract int getAppIcon();

	public abstract void createAndAttachView(int id, FrameLayout frame);

	public abstract StandOutLayoutParams getParams(int id, Window window);

	/** The theme of the windows' views; 0 keeps the service's. */
	public int getThemeStyle() {
		return 0;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		String action = intent == null ? null : intent.getAction();
		if (ACTION_SHOW.equals(action)) {
			int id = intent.getIntExtra("id", DEFAULT_ID);
			if (!windows.containsKey(id)) {
				Window window = new Window(getThemeStyle() == 0 ? this : new ContextThemeWrapper(this, getThemeStyle()), id);
				createAndAttachView(id, window);
				getWindowManager().addView(window, getParams(id, window));
				windows.put(id, window);
			}
		} else if (ACTION_CLOSE_ALL.equals(action)) {
			stopSelf();
		}
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		for (Window window : windows.values())
			getWindowManager().removeView(window);
		windows.clear();
		super.onDestroy();
	}

	private WindowManager getWindowManager() {
		return (WindowManager) getSystemService(WINDOW_SERVICE);
	}

	/** Where a window is placed: centred, at the given size, over other apps. */
	public static class StandOutLayoutParams extends WindowManager.LayoutParams {
		public StandOutLayoutParams(int id, int width, int height) {
			// 2038 is TYPE_APPLICATION_OVERLAY, which replaces TYPE_PHONE from Android 8.
			super(width, height, Build.VERSION.SDK_INT >= 26 ? 2038 : TYPE_PHONE,
					FLAG_NOT_TOUCH_MODAL, PixelFormat.TRANSLUCENT);
			gravity = Gravity.CENTER;
		}
	}
}
