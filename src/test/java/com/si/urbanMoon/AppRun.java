package com.si.urbanMoon;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;

import com.si.urbanMoon.mainActivity.UrbanmoonTabsScreen;
import com.si.urbanMoon.utils.SharedPrefrenceUtil;
import com.si.urbanMoon.utils.globalconstant;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.AppServer;

/**
 * Test host: the server stand-in on loopback (the app's server setting points at it), a clean app
 * folder as a new install has it, the main looper run while the app's background tasks work, and
 * the screens the program starts, started in turn.
 */
public final class AppRun {

	public static AppServer server;
	private static Map<Field, Object> started;
	static final File APP_DIR = new File("/data/data/com.grppl.android.shell.CMBUMDroid");

	/** A fresh install: the stand-in started once for the run, the app's files removed. */
	public static AppServer install() throws Exception {
		if (server == null) {
			server = AppServer.start(0);
			System.setProperty("app.server", server.getBaseUrl());
		} else {
			endLastProcess();
			server.stop();
			server = AppServer.start(server.getPort());
		}
		newProcess();
		delete(APP_DIR);
		new File(APP_DIR, "databases").mkdirs();
		return server;
	}

	/** The tasks an earlier test left running finish, before that test's app is gone. */
	static void endLastProcess() throws InterruptedException {
		ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		for (int i = 0; i < 250 && (tasks.getActiveCount() > 0 || !tasks.getQueue().isEmpty()); i++)
			Thread.sleep(20);
		try {
			shadowOf(Looper.getMainLooper()).idle();
		} catch (RuntimeException leftOver) {
			// what the earlier test's screens do with it no longer matters
		}
	}

	/** As in a new process, globalconstant's state is what the class starts with, whatever an earlier test left. */
	static void newProcess() throws Exception {
		if (started == null) {
			started = new HashMap<Field, Object>();
			for (Field f : globalconstant.class.getDeclaredFields())
				if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers()))
					started.put(f, f.get(null));
			return;
		}
		for (Map.Entry<Field, Object> e : started.entrySet()) {
			Object v = e.getValue();
			e.getKey().set(null, v instanceof Collection || v instanceof Map ? v.getClass().getDeclaredConstructor().newInstance() : v);
		}
	}

	static void delete(File f) {
		File[] children = f.listFiles();
		if (children != null)
			for (File c : children)
				delete(c);
		f.delete();
	}

	/** Runs the main looper for up to ms of app time, letting background tasks finish, until done says so. */
	public static boolean runUntil(long ms, java.util.function.BooleanSupplier done) throws InterruptedException {
		for (long t = 0; t < ms; t += 100) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			if (done.getAsBoolean())
				return true;
			Thread.sleep(20);
		}
		return done.getAsBoolean();
	}

	/** The next screen the program asked for, after up to ms of app time; null when none. */
	public static Intent nextIntent(long ms) throws InterruptedException {
		final Intent[] next = new Intent[1];
		runUntil(ms, () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		return next[0];
	}

	/** Starts the screen the intent names, as the system would. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T start(Intent intent) throws Exception {
		Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** A start past the language screen: splash1 syncs, then the tab screen it asks for is started. */
	public static UrbanmoonTabsScreen startTabs() throws Exception {
		SharedPrefrenceUtil.setPrefrence(RuntimeEnvironment.getApplication(), "isLanguageActivity", true);
		Robolectric.buildActivity(splash1.class).setup();
		return start(nextIntent(20000));
	}

	/** The screen on top of a tab group's stack. */
	public static Activity top(ActivityGroup group) {
		return group.getCurrentActivity();
	}
}
