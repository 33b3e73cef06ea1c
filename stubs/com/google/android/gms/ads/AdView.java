// Stand-in for the Google Mobile Ads banner: there is no ad server here, so every request ends
// in onAdFailedToLoad with no fill and the banner stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	private AdListener listener;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		if (listener != null) {
			// Immediate here; the SDK calls back later.
			listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
		}
	}
}
