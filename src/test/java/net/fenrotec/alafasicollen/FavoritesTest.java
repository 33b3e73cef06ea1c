/*
 * Checks that favourites added from the player reach the main screen's favourites dialog without
 * duplicates, and that picking one opens the player on that track.
 */
package net.fenrotec.alafasicollen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {
	/**
	 * Sets the current track, runs the player on the URL it is expected to stream, and taps its
	 * favourite button.
	 */
	static void addFromPlayer(int category, int position) {
		MediaPlayerActivity.initCurrentTrackInfo(position, false, category, 0);
		PlayerTest.play(new Intent(), "https://media.example.org/alafasi/" + category + "/" + (position + 1) + ".mp3")
				.findViewById(R.id.favorite).performClick();
	}

	@Test
	public void pickedFavouritePlaysInThePlayer() {
		addFromPlayer(1, 0);
		addFromPlayer(3, 2);
		// This repeats the first pair, so the dialog is expected to hold two items.
		addFromPlayer(1, 0);
		MainActivity main = MainActivityTest.start();
		shadowOf(main).clickMenuItem(R.id.favorite);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertArrayEquals(new CharSequence[] { "Al-Fatiha", "Hasbi Rabbi" }, shadowOf(dialog).getItems());

		// Any AsyncTask started by the dialog click runs at once on the calling thread, so its
		// result is ready before the looper idles.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// Item 1 is favTracks[1] = {3, 2}, so the player streams category 3, track 2 + 1 = 3.
		shadowOf(dialog).clickOnItem(1);
		ShadowLooper.idleMainLooper();
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(MediaPlayerActivity.class.getName(), next.getComponent().getClassName());
		MediaPlayerActivity player = PlayerTest.play(next, "https://media.example.org/alafasi/3/3.mp3");
		assertEquals("Hasbi Rabbi", ((TextView) player.findViewById(R.id.title)).getText().toString());
	}
}
