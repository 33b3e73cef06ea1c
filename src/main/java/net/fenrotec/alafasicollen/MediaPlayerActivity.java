/*
 * Streams one track, chosen through static fields rather than through the starting Intent. Callers
 * must call initCurrentTrackInfo before starting the activity. onCreate then shows the title,
 * builds the stream URL and prepares the player asynchronously, and onPrepared seeks and starts
 * playback. The play button toggles pause, the favourite button stores the current category and
 * position in the favourites database, and onDestroy releases the player.
 */
package net.fenrotec.alafasicollen;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import java.io.IOException;

import net.fenrotec.alafasicollen.db.FaivorteDataSource;
import net.fenrotec.alafasicollen.helperclasses.MediaPlayerHolderValues;

public class MediaPlayerActivity extends Activity implements MediaPlayer.OnPreparedListener {
	public static int loadad;
	/**
	 * These fields are shared by every instance and hold the last track set; trackSeek is in
	 * milliseconds.
	 */
	static int trackCat = 1, trackPos, trackSeek;
	static String trackTitle;
	MediaPlayer player;

	// With fromFavorite, position indexes the favourites and the track is that favourite's.
	// A position outside the lists throws, and the current track stays as it was.
	public static void initCurrentTrackInfo(int position, boolean fromFavorite, int catID, int seekTo) {
		if (fromFavorite) {
			catID = FaivorteDataSource.favTracks[position][0];
			position = FaivorteDataSource.favTracks[position][1];
		}
		// The title lookup comes before any field is written, so an out-of-range index throws
		// before the current track changes.
		trackTitle = MediaPlayerHolderValues.TITLES[catID][position];
		trackCat = catID;
		trackPos = position;
		trackSeek = seekTo;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.media_player);
		((TextView) findViewById(R.id.title)).setText(trackTitle);
		player = new MediaPlayer();
		// The listener is set before prepareAsync, so it is in place when preparation finishes.
		player.setOnPreparedListener(this);
		try {
			// The track number is position + 1. For example, category 2 at position 1 gives the
			// media URL followed by "2/2.mp3".
			player.setDataSource(getString(R.string.media_url) + trackCat + "/" + (trackPos + 1) + ".mp3");
			player.prepareAsync();
		} catch (IOException e) {
			Log.e("MediaPlayerActivity", "cannot stream the track", e);
		}
	}

	public void onPrepared(MediaPlayer mp) {
		// This runs only after preparation, so the seek to the stored offset is valid here.
		mp.seekTo(trackSeek);
		mp.start();
	}

	public void togglePlay(View v) {
		if (player.isPlaying()) player.pause();
		else player.start();
	}

	public void addFavorite(View v) {
		// A pair that is already stored is ignored, and the static favourite lists are reloaded.
		new FaivorteDataSource(this).addFavorite(trackCat, trackPos);
	}

	@Override
	protected void onDestroy() {
		player.release();
		super.onDestroy();
	}
}
