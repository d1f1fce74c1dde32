/*
 * Once the text-to-speech engine reports success, sets its speech rate to 0.7, slower than the
 * normal 1.0.
 */
package base;

import android.speech.tts.TextToSpeech;

class TtsInitListener implements TextToSpeech.OnInitListener {

	final MainActivity activity;
	
	TtsInitListener(MainActivity activ){
		activity = activ;
	}
	
	@Override
	public void onInit(int status){ 
        if( status == TextToSpeech.SUCCESS){
            activity.tts.setSpeechRate(0.7f);
        }

        }
}
