/*
 * Robolectric tests of the main screen: the splash delay and the tabs, the confirmation asked
 * before exit, the store link in the menu, and the refresh that passes through the splash.
 */
package net.fenrotec.alafasicollen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * setup() drives the activity through create, start and resume, so its views and menu exist.
	 */
	static MainActivity start() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void coldStartShowsSplashThenTheTabs() {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		// Nothing may start before the splash delay has passed.
		assertNull(shadowOf(splash).getNextStartedActivity());
		// Advancing the main looper by 2000 ms runs the delayed Runnable that Splash posted.
		ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		// The first child of the indicator view is expected to hold one TextView per tab, in page
		// order.
		ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.indicator)).getChildAt(0);
		String[] titles = { "QURAN", "AZKAR", "NASHEED", "ABOUT" };
		for (int i = 0; i < titles.length; i++) {
			assertEquals(titles[i], ((TextView) tabs.getChildAt(i)).getText().toString());
		}
		// Clicking the third tab, at index 2, is expected to move the pager to page 2.
		tabs.getChildAt(2).performClick();
		assertEquals(2, main.mPager.getCurrentItem());
	}

	@Test
	public void backAsksBeforeExit() {
		MainActivity main = start();
		// A nonzero value lets the test see that confirming the exit resets it to 0.
		MediaPlayerActivity.loadad = 3;
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The negative button is expected to dismiss the dialog and keep the activity running.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(main.isFinishing());

		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The positive button is expected to finish the activity.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(main.isFinishing());
		assertEquals(0, MediaPlayerActivity.loadad);
	}

	@Test
	public void moreAppsOpensTheStorePage() {
		MainActivity main = start();
		shadowOf(main).clickMenuItem(R.id.aboutus);
		Intent view = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// The test compares the whole URI, not just the host.
		assertEquals(Uri.parse("https://play.google.com/store/apps/developer?id=sample_developer"), view.getData());
	}

	@Test
	public void refreshGoesThroughSplashAtOnce() {
		MainActivity main = start();
		// Refresh is expected to set Splash.isFromUpdate, finish this activity and start Splash.
		shadowOf(main).clickMenuItem(R.id.refresh);
		assertTrue(Splash.isFromUpdate);
		assertTrue(main.isFinishing());
		Intent splashIntent = shadowOf(main).getNextStartedActivity();
		assertEquals(Splash.class.getName(), splashIntent.getComponent().getClassName());

		Splash splash = Robolectric.buildActivity(Splash.class, splashIntent).setup().get();
		// With isFromUpdate set, Splash posts with a 0 ms delay, so MainActivity starts without
		// the clock being advanced.
		assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		// Splash clears the flag in onCreate, so a later cold start waits the full 2000 ms again.
		assertFalse(Splash.isFromUpdate);
	}
}
