package com.si.urbanMoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.si.urbanMoon.after_splash.LanguageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: splash, sync, onboarding and the tab screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Before
	public void setUp() throws Exception {
		AppRun.install();
	}

	@Test
	public void firstStartGoesThroughLanguage() throws Exception {
		Robolectric.buildActivity(splash1.class).setup();
		Intent next = AppRun.nextIntent(10000);
		assertNotNull(next);
		assertEquals(LanguageActivity.class.getName(), next.getComponent().getClassName());
	}
}
