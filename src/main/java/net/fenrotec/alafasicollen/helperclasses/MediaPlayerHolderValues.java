package net.fenrotec.alafasicollen.helperclasses;

/**
 * Row 0 of TITLES is empty, so catID and category values start at 1.
 */
public class MediaPlayerHolderValues {
	// Category of the track lists: 1 Quran, 2 Azkar, 3 Nasheed.
	public static int catID = 1;

	// Track titles of each category, indexed by catID; a track's number is its position + 1.
	public static final String[][] TITLES = new String[][] {
		{},
		{ "Al-Fatiha", "Al-Baqarah", "Al Imran", "An-Nisa", "Al-Ma'idah" },
		{ "Morning Azkar", "Evening Azkar", "Sleep Azkar", "Ruqyah" },
		{ "Tala'a Al-Badru Alayna", "Ya Taybah", "Hasbi Rabbi" }
	};
}
