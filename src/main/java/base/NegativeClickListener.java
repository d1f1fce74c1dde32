/*
 * Handles the rate prompt's negative button by storing the app as rated, so the startup check
 * skips the prompt.
 */
package base;

import android.content.DialogInterface;

class NegativeClickListener implements DialogInterface.OnClickListener { 
 
	
	final MainActivity activity;
	
	NegativeClickListener(MainActivity activ){
		activity = activ;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// never show the rate prompt again
		AppPrefs.setRated(activity.getApplicationContext(), true);
	}
}
