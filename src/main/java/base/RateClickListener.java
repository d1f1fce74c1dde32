package base;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Handles "Rate" by marking the app rated and opening its store page.
 */
class RateClickListener implements DialogInterface.OnClickListener { 
 
	final MainActivity activity;
	
	RateClickListener(MainActivity activ){
		activity = activ;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// never show the rate prompt again
		AppPrefs.setRated(activity.getApplicationContext(), true);
		String packageName = activity.getApplicationContext().getPackageName();
		activity.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("https://market.android.com/details?id=" + packageName)));
	}
}
