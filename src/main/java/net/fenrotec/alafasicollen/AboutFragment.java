/*
 * Shows the about text in one TextView built in code, with no layout file.
 */
package net.fenrotec.alafasicollen;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class AboutFragment extends Fragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view is the whole fragment, so the text is its only content.
		TextView about = new TextView(getActivity());
		about.setText(R.string.about_text);
		return about;
	}
}
