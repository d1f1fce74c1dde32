/*
 * Starts the intent passed to callback a() and stores the +1 flag as set; if starting throws,
 * hides the +1 button and stores the flag cleared.
 */
package base;

import android.content.Intent;
import android.view.View;

class PlusOneIntentListener implements com.google.android.gms.plus.b {

	final MainActivity activity;

	PlusOneIntentListener(MainActivity activ) {
		activity = activ;
	}

	@Override
	public void a(Intent intent) {
		try {
			activity.startActivityForResult(intent, 0);
			AppPrefs.setGooglePlus(activity.getApplicationContext(), true);
		} catch (Exception e) {
			activity.plusOneButton.setVisibility(View.GONE);
			AppPrefs.setGooglePlus(activity.getApplicationContext(), false);
		}
	}
}
