/*
 * Lists the track titles of category 3 through the shared list fragment.
 */
package net.fenrotec.alafasicollen;

public class AnasheedFragment extends NewsFragment {
	public AnasheedFragment() {
		category = 3;
	}
}
