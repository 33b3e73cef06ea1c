package net.fenrotec.alafasicollen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import net.fenrotec.alafasicollen.db.FaivorteDataSource;

public class Splash extends Activity {
	// Set by MainActivity's refresh: go on to a new MainActivity without the splash delay.
	public static boolean isFromUpdate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		// Fills the static favourites lists before MainActivity can show them.
		new FaivorteDataSource(this).loadFavorites();
		new Handler().postDelayed(new Runnable() {
			public void run() {
				startActivity(new Intent(Splash.this, MainActivity.class));
				finish();
			}
		}, isFromUpdate ? 0 : 2000);
		// Cleared right after the delay is chosen, so the next cold start waits 2000 ms again.
		isFromUpdate = false;
	}
}
