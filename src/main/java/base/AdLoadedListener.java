/*
 * When its callback b() runs, makes the activity's adView visible and hands interstitialAd a new
 * request built by d_2.
 */
package base;

import android.view.View;

import com.google.android.gms.ads.a_2;
import com.google.android.gms.ads.b_2;
import com.google.android.gms.ads.d_2;

class AdLoadedListener extends a_2 {

	final MainActivity activity;

	AdLoadedListener(MainActivity activ) {
		activity = activ;
	}

	@Override
	public void b() {

		activity.adView.setVisibility(View.VISIBLE);

		// create request
		b_2 adRequest = new d_2().a();
		activity.interstitialAd.a(adRequest);
	}
}
