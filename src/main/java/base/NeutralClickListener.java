/*
 * On the rate prompt's neutral button, stores a new prompt time one day from now.
 */
package base;

import android.content.DialogInterface;

class NeutralClickListener implements DialogInterface.OnClickListener { 
 
	final MainActivity activity;
	
	NeutralClickListener(MainActivity activ){
		activity = activ;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.postponeRatePrompt(); 
	}
}
