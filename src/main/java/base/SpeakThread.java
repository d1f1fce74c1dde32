package base;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

/**
 * Allows to speak-out given string in separate (system) thread,
 * allows to keep the app responsive while speaking out
 */
class SpeakThread extends Thread {

	final MainActivity activity;

	/**
	 * String to speak out
	 */
	private final String text;
	/**
	 * Locale to detect which voice should be loaded
	 */
	private final Locale locale;

	/**
	 * @param activ Activity
	 * @param loc Locale
	 * @param txt String
	 */
	SpeakThread(MainActivity activ, Locale loc, String txt) {

		activity = activ;
		locale = loc;
		text = txt;
	}

	/* (non-Javadoc)
	 * @see java.lang.Thread#run()
	 */
	public void run() {
		
		try {
			activity.tts.setLanguage(locale);
			// QUEUE_ADD appends to the queue. speakText stops earlier speech first, so normally
			// only this text plays.
			activity.tts.speak(text, TextToSpeech.QUEUE_ADD, null);

		} catch (Exception e) {
			// Errors such as a shut-down engine are only logged.
			e.printStackTrace();
		}
	}

}
