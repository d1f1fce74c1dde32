package base;

import android.view.KeyEvent;
import android.view.View;

/**
 * Translates the input when Enter is pressed.
 */
class EnterKeyListener implements View.OnKeyListener {

	final MainActivity activity;

	EnterKeyListener(MainActivity activ) {
		activity = activ;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {

		// If the event is a key-down event on the "enter" button
		if ((event.getAction() == KeyEvent.ACTION_DOWN)
				&& (keyCode == KeyEvent.KEYCODE_ENTER)) {
			// Perform action on key press
			String text = activity.etInput.getText().toString();
			if (text.length() != 0) {
				new TranslateTask(activity).execute(text);
			}
			// Every Enter press is consumed, even with empty input, so no newline reaches the
			// field.
			return true;
		}
		return false;
	}

}
