/*
 * Gives the whole language switcher the same click behaviour as the swap button: spins btnSwap
 * with the rotate animation, then swaps direction and re-translates any input.
 */
package base;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.vertaler.ruiw.R;

class SwitcherClickListener implements View.OnClickListener {

	final MainActivity activity;

	SwitcherClickListener(MainActivity activ) {
		activity = activ;
	}

	@Override
	public void onClick(View v) {

		Animation rotation = AnimationUtils.loadAnimation(
				activity.getApplicationContext(), R.anim.rotate);
		activity.btnSwap.startAnimation(rotation);
 		activity.swapLanguages();
	}

}
