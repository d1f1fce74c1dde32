package base;

import android.os.AsyncTask;
import android.view.View;

import com.vertaler.ruiw.R;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

/**
 * Asks the translation service for the given text in the current direction and shows the reply.
 * A failed request only hides the progress bar.
 */
class TranslateTask extends AsyncTask<String, Void, String> {

	final MainActivity activity;
	/**
	 * Direction id taken when the task starts
	 */
	private int langId;

	TranslateTask(MainActivity activ) {
		activity = activ;
	}

	@Override
	protected void onPreExecute() {
		langId = activity.lang_id;
		activity.ready = false;
		activity.hideKeyboard();
		activity.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	protected String doInBackground(String... text) {
		try {
			String url = activity.getString(R.string.translate_url)
					+ "?sl=" + AppPrefs.getLangCode(langId)
					+ "&tl=" + AppPrefs.getLangCode(AppPrefs.getOtherLangId(langId))
					+ "&q=" + URLEncoder.encode(text[0], "UTF-8");
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			try (Scanner reply = new Scanner(connection.getInputStream(), "UTF-8")) {
				return reply.useDelimiter("\\A").next();
			} finally {
				connection.disconnect();
			}
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(String json) {
		activity.progressBar.setVisibility(View.GONE);
		activity.ready = true;
		if (json == null) return;

		activity.etOutput.setText(activity.parseTranslation(json));
		activity.btnCopy.setVisibility(View.VISIBLE);
		activity.btnShare.setVisibility(View.VISIBLE);
		// speak buttons only for a side that has a voice
		activity.btnSpeakInput.setVisibility(AppPrefs.hasLocale(langId) ? View.VISIBLE : View.GONE);
		activity.btnSpeakOutput.setVisibility(
				AppPrefs.hasLocale(AppPrefs.getOtherLangId(langId)) ? View.VISIBLE : View.GONE);
	}
}
