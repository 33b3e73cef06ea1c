/*
 * Lists the titles of one category and, on a tap, makes that row the current track and opens the
 * player.
 */
package net.fenrotec.alafasicollen;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import net.fenrotec.alafasicollen.helperclasses.MediaPlayerHolderValues;

// The Quran tab's track list; DuaaFragment and AnasheedFragment list their own category.
public class NewsFragment extends ListFragment {
	/**
	 * This indexes MediaPlayerHolderValues.TITLES. Subclass constructors overwrite it before
	 * onActivityCreated reads it.
	 */
	int category = 1;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setListAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1,
				MediaPlayerHolderValues.TITLES[category]));
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// Rows follow the TITLES order, so the row position is the track position. A seek of 0
		// plays from the start.
		MediaPlayerActivity.initCurrentTrackInfo(position, false, category, 0);
		startActivity(new Intent(getActivity(), MediaPlayerActivity.class));
	}
}
