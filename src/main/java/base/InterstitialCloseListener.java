/*
 * When callback a() fires, finishes the activity, ignoring any exception that finish throws.
 */
package base;

import com.google.android.gms.ads.a_2;

class InterstitialCloseListener extends a_2 {

	final MainActivity activity;

	InterstitialCloseListener(MainActivity activ) {
		activity = activ;
	}

	@Override
	public void a() {
		try {
			activity.finish();
		} catch (Exception e) {
			// Do nothing
		}
	}
}
