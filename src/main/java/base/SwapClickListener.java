/*
 * Handles a click on the swap button by spinning it with the rotate animation, then swapping the
 * translation direction through the activity, which re-translates any input.
 */
package base;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.vertaler.ruiw.R;

class SwapClickListener implements View.OnClickListener {

	final MainActivity activity;
	
	SwapClickListener(MainActivity activ){
		activity = activ;
	}
	
	@Override
	public void onClick(View v) {
		// rotate button
		Animation rotation = AnimationUtils.loadAnimation(
				activity.getApplicationContext(), R.anim.rotate);
		activity.btnSwap.startAnimation(rotation);   
		activity.swapLanguages();

	}

}
