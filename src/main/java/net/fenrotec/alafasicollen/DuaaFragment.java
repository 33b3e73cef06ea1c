/*
 * Lists the track titles of category 2 through the shared list fragment.
 */
package net.fenrotec.alafasicollen;

public class DuaaFragment extends NewsFragment {
	public DuaaFragment() {
		category = 2;
	}
}
