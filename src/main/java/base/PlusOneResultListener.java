/*
 * Starts the intent handed to callback a() and marks the +1 flag true; on any exception hides the
 * +1 button and marks it false.
 */
package base;

import android.content.Intent;
import android.view.View;

class PlusOneResultListener implements com.google.android.gms.plus.b {

	final MainActivity activity;

	PlusOneResultListener(MainActivity activ) {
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
