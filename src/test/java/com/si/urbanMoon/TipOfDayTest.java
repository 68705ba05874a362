package com.si.urbanMoon;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.grppl.android.shell.CMBUMDroid.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The tip of the day on the home screen, shown from the data when its preference is set. */
@RunWith(RobolectricTestRunner.class)
public class TipOfDayTest {

	static final String TIP = "Tap the heart on a place to keep it in Favourites.";

	@Before
	public void setUp() throws Exception {
		AppRun.install();
	}

	/** Starts the app to the home screen and tells whether the tip was shown within 3 s. */
	static boolean tipShown() throws Exception {
		AppRun.startTabs();
		return AppRun.runUntil(3000, () -> {
			Dialog d = ShadowDialog.getLatestDialog();
			TextView msg = d == null ? null : d.findViewById(R.id.tvAlertMsg);
			return msg != null && TIP.equals(msg.getText().toString());
		});
	}

	@Test
	public void tipShownWhenPreferenceSet() throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("urbanmoon_shared_pref", Context.MODE_PRIVATE)
				.edit().putBoolean("Languages_7.1.6", true).commit();
		assertTrue(tipShown());
	}

	@Test
	public void noTipWithoutPreference() throws Exception {
		assertFalse(tipShown());
	}
}
