/*
 * Keeps favourite tracks in a SQLite table keyed by category and position, and mirrors the table
 * into two static arrays that other classes read. Each add inserts a row and then reloads the
 * arrays. loadFavorites reads the table in insertion order and closes the database when it is
 * done.
 */
package net.fenrotec.alafasicollen.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import net.fenrotec.alafasicollen.helperclasses.MediaPlayerHolderValues;

public class FaivorteDataSource extends SQLiteOpenHelper {
	// Titles of the favourites, and the category and position of each, in the same order.
	public static String[] favMedia = new String[0];
	/**
	 * Each row is {category, position}. Both arrays stay empty until loadFavorites first runs.
	 */
	public static int[][] favTracks = new int[0][];

	// Opens nothing: the database is opened on first use.
	public FaivorteDataSource(Context context) {
		super(context, "favorites.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The composite key turns a repeated pair into a conflict, which INSERT OR IGNORE drops.
		db.execSQL("CREATE TABLE favorite (category INTEGER, position INTEGER, PRIMARY KEY (category, position))");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void addFavorite(int category, int position) {
		// For example, adding (1, 0) twice leaves one row.
		getWritableDatabase().execSQL("INSERT OR IGNORE INTO favorite VALUES (?, ?)", new Object[] { category, position });
		loadFavorites();
	}

	public void loadFavorites() {
		// Ordering by rowid lists the favourites oldest first.
		Cursor c = getReadableDatabase().rawQuery("SELECT category, position FROM favorite ORDER BY rowid", null);
		favMedia = new String[c.getCount()];
		favTracks = new int[c.getCount()][];
		while (c.moveToNext()) {
			favTracks[c.getPosition()] = new int[] { c.getInt(0), c.getInt(1) };
			// A stored pair that lies outside TITLES throws ArrayIndexOutOfBoundsException here.
			favMedia[c.getPosition()] = MediaPlayerHolderValues.TITLES[c.getInt(0)][c.getInt(1)];
		}
		c.close();
		// This closes the helper's database, and the next getReadableDatabase or
		// getWritableDatabase call reopens it.
		close();
	}
}
