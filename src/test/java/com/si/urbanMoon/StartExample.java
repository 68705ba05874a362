/*
 * Walks the app's start screen by screen and records each one. start builds splash1, then follows
 * each intent the current screen starts: it builds that screen, records it and makes its first
 * choice through firstChoice. This goes on until the tab screen is next or no intent arrives, and
 * the tab screen is then started and recorded. show lets pending work run, gathers the visible
 * texts with collect, prints them under the screen's name and saves a picture numbered by shot.
 */
package com.si.urbanMoon;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.grppl.android.shell.CMBUMDroid.R;
import com.si.urbanMoon.after_splash.AboutYouActivity;
import com.si.urbanMoon.after_splash.LanguageActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start, run on demand (mvn -B test -Dtest=StartExample): the server stand-in on loopback, the
 * launcher splash1 under Robolectric and the chain it starts, taking the first choice on each
 * onboarding screen. Each screen reached is printed with the texts it shows and drawn into
 * target/start/NN-Screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class StartExample {

	static final File OUT = new File("target/start");
	/**
	 * Counts the pictures taken; show increments it before use, so the first file is numbered 01.
	 */
	int shot = 0;

	@Test
	public void start() throws Exception {
		AppRun.install();
		System.out.println("server stand-in on " + AppRun.server.getBaseUrl());
		OUT.mkdirs();
		show(Robolectric.buildActivity(splash1.class).setup().get());
		Intent next = AppRun.nextIntent(10000);
		while (next != null && !next.getComponent().getClassName().endsWith("UrbanmoonTabsScreen")) {
			// setup takes the screen through create, start and resume with its intent, so its
			// views exist before show runs.
			ActivityController<Activity> screen = Robolectric.buildActivity(load(next), next).setup();
			show(screen.get());
			next = firstChoice(screen);
		}
		Activity tabs = AppRun.start(next);
		AppRun.runUntil(5000, () -> false);
		show(tabs);
	}

	/** Takes the first choice a screen offers and returns the screen it leads to. */
	Intent firstChoice(ActivityController<Activity> screen) throws Exception {
		Activity a = screen.get();
		// Any other screen gets no tap, and nextIntent then waits for whatever that screen starts
		// by itself.
		if (a instanceof LanguageActivity)
			a.findViewById(R.id.rltTitleEnglish).performClick();
		else if (a instanceof AboutYouActivity) {
			pick(screen, R.id.rltNationality);
			pick(screen, R.id.rltAge);
			a.findViewById(R.id.btnMale).performClick();
			show(a);
			a.findViewById(R.id.tvDone).performClick();
		}
		return AppRun.nextIntent(6000);
	}

	/** Opens a picker from the screen, takes its first row and brings the screen back. */
	void pick(ActivityController<Activity> screen, int row) throws Exception {
		screen.get().findViewById(row).performClick();
		Intent intent = AppRun.nextIntent(1000);
		// The screen is paused and stopped while the picker is up and restarted afterwards,
		// following the lifecycle it goes through when another activity covers it.
		screen.pause().stop();
		Activity picker = Robolectric.buildActivity(load(intent), intent).setup().get();
		show(picker);
		ListView list = (ListView) picker.findViewById(R.id.listview);
		shadowOf(list).performItemClick(0);
		screen.restart().start().resume();
	}

	@SuppressWarnings("unchecked")
	static Class<Activity> load(Intent intent) throws ClassNotFoundException {
		// Class.forName returns Class<?>, hence the unchecked cast.
		return (Class<Activity>) Class.forName(intent.getComponent().getClassName());
	}

	/** Prints the screen's name and visible texts, and saves its picture. */
	void show(Activity a) throws Exception {
		AppRun.runUntil(300, () -> false);
		View root = a.getWindow().getDecorView();
		List<String> texts = new ArrayList<String>();
		collect(root, texts);
		String name = a.getClass().getSimpleName();
		if (a instanceof ActivityGroup && ((ActivityGroup) a).getLocalActivityManager().getCurrentActivity() != null) {
			Activity tab = ((ActivityGroup) a).getLocalActivityManager().getCurrentActivity();
			// For a tab group the name adds the current tab and the top activity inside it, giving
			// the form A > B > C.
			name += " > " + tab.getClass().getSimpleName() + " > " + AppRun.top((ActivityGroup) tab).getClass().getSimpleName();
		}
		// Only the outer class names the file, so a second screen LanguageActivity is saved as
		// 02-LanguageActivity.png.
		File png = new File(OUT, String.format("%02d-%s.png", ++shot, a.getClass().getSimpleName()));
		// Under the configured w360dp-h640dp-mdpi qualifier one dp is one pixel, and NATIVE
		// graphics make draw put real pixels into the bitmap.
		Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bmp));
		FileOutputStream out = new FileOutputStream(png);
		bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("== " + name + "  (" + png + ")");
		for (String t : texts)
			System.out.println("   " + t);
	}

	/**
	 * Walks the tree depth first. isShown is false when the view or any ancestor is not visible,
	 * so a hidden view cuts off its whole subtree. Buttons are TextViews too, so their labels are
	 * gathered, trimmed and put on one line.
	 */
	static void collect(View v, List<String> texts) {
		if (!v.isShown())
			return;
		if (v instanceof TextView && ((TextView) v).getText().toString().trim().length() > 0)
			texts.add(((TextView) v).getText().toString().trim().replace('\n', ' '));
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collect(((ViewGroup) v).getChildAt(i), texts);
	}
}
