// Stand-in for the Google Mobile Ads listener: only the callback that the stand-in AdView makes.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdFailedToLoad(int errorCode) {
	}
}
