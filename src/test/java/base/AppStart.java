package base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.sun.net.httpserver.HttpServer;
import com.vertaler.ruiw.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import translation.TranslationServer;

/**
 * Starts the app on its host, Robolectric: the stand-in translation service, then MainActivity
 * from the launcher intent. Prints what the screen shows and, given -Dtext=..., that text's
 * translation. Not part of the tests: mvn -B test -Dtest=AppStart -Dtext="Я люблю мир"
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		HttpServer server = TranslationServer.start(Uri.parse(context.getString(R.string.translate_url)).getPort());
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
		System.out.println("MainActivity open: " + activity.tvLang1.getText() + " / " + activity.tvLang2.getText());
		String text = System.getProperty("text");
		if (text != null) {
			activity.etInput.setText(text);
			activity.btnSearch.performClick();
			System.out.println(text + " -> " + TranslateTaskTest.translated(activity));
		}
		server.stop(0);
	}
}
