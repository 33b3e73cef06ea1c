/*
 * Tests the path from a list row to the player, the play and pause toggle, the exception for a
 * position past the end of a category, and the about page's text.
 */
package net.fenrotec.alafasicollen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
	/**
	 * Registers media info for the URL with ShadowMediaPlayer, so that setDataSource and
	 * prepareAsync succeed. The info gives a duration of 60000 ms and a preparation delay of 0.
	 * Idling the looper then delivers onPrepared, so playback has started when the helper returns.
	 */
	static MediaPlayerActivity play(Intent intent, String url) {
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
		MediaPlayerActivity player = Robolectric.buildActivity(MediaPlayerActivity.class, intent).setup().get();
		ShadowLooper.idleMainLooper();
		return player;
	}

	@Test
	public void tappingAnAzkarRowPlaysThatTrack() {
		MainActivity main = MainActivityTest.start();
		// Page 1 is expected to hold duaFrg. Idling lets the fragment create its list.
		main.mPager.setCurrentItem(1);
		ShadowLooper.idleMainLooper();
		ListView list = main.duaFrg.getListView();
		assertEquals("Evening Azkar", list.getItemAtPosition(1));
		// Row 1 of category 2 is position 1, so the expected URL ends in 2/2.mp3.
		list.performItemClick(null, 1, 1);

		MediaPlayerActivity player = play(shadowOf(main).getNextStartedActivity(),
				"https://media.example.org/alafasi/2/2.mp3");
		assertEquals("Evening Azkar", ((TextView) player.findViewById(R.id.title)).getText().toString());
		assertTrue(player.player.isPlaying());
		// Each click on the play button flips between pause and start.
		player.findViewById(R.id.play).performClick();
		assertFalse(player.player.isPlaying());
		player.findViewById(R.id.play).performClick();
		assertTrue(player.player.isPlaying());
	}

	@Test
	public void aPositionPastTheListThrows() {
		// Category 2 has four titles, at indexes 0 to 3, so index 4 is past the end.
		assertThrows(ArrayIndexOutOfBoundsException.class,
				() -> MediaPlayerActivity.initCurrentTrackInfo(4, false, 2, 0));
	}

	@Test
	public void aboutPageShowsItsText() {
		MainActivity main = MainActivityTest.start();
		main.mPager.setCurrentItem(3);
		ShadowLooper.idleMainLooper();
		// Only the opening words of the about text are checked.
		assertTrue(((TextView) ((ViewGroup) main.aboutFrg.getView()).getChildAt(0)).getText().toString().startsWith("Alafasi Collection plays"));
	}
}
