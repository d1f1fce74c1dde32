package base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.KeyEvent;
import android.view.View;

import com.sun.net.httpserver.HttpServer;
import com.vertaler.ruiw.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import translation.TranslationServer;

/**
 * The jobs that end in a translation, against the stand-in server at the address the app is set to.
 */
@RunWith(RobolectricTestRunner.class)
public class TranslateTaskTest {

	final Context context = RuntimeEnvironment.getApplication();
	HttpServer server;

	@Before
	public void startServer() throws Exception {
		server = TranslationServer.start(Uri.parse(context.getString(R.string.translate_url)).getPort());
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	static String translated(MainActivity activity) throws InterruptedException {
		for (int i = 0; i < 500 && !activity.ready; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(activity.ready);
		assertEquals(View.GONE, activity.progressBar.getVisibility());
		return activity.etOutput.getText().toString();
	}

	@Test
	public void enterAndSearchButtonTranslateInput() throws Exception {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		activity.etInput.setText("Я люблю \"мир\". Спасибо!");
		activity.etInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
		assertEquals("אני אוהב \"שלום\". תודה!", translated(activity));
		assertEquals(View.VISIBLE, activity.btnCopy.getVisibility());
		assertEquals(View.VISIBLE, activity.btnShare.getVisibility());
		assertEquals(View.VISIBLE, activity.btnSpeakInput.getVisibility());
		assertEquals(View.GONE, activity.btnSpeakOutput.getVisibility());

		activity.etInput.setText("мир");
		activity.btnSearch.performClick();
		assertEquals("שלום\nעולם", translated(activity));

		activity.etInput.setText("");
		activity.btnSearch.performClick();
		activity.etInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		assertTrue(activity.ready);
		assertEquals(View.GONE, activity.progressBar.getVisibility());
	}

	@Test
	public void failedRequestOnlyHidesProgress() throws Exception {
		server.stop(0);
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		activity.etInput.setText("мир");
		activity.btnSearch.performClick();
		assertEquals("", translated(activity));
		assertEquals(View.GONE, activity.btnCopy.getVisibility());
	}

	@Test
	public void pasteTranslatesClipboardAndEmptyClipboardDoesNothing() throws Exception {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		activity.btnCleanPaste.performClick();
		assertTrue(activity.ready);
		assertEquals("", activity.etInput.getText().toString());

		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setPrimaryClip(ClipData.newPlainText("", "Спасибо!\nДа."));
		activity.btnCleanPaste.performClick();
		assertEquals("Спасибо!\nДа.", activity.etInput.getText().toString());
		assertEquals("תודה!\nכן.", translated(activity));
	}

	@Test
	public void clipItemWithoutTextGivesItsUriOrIntent() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		Uri missing = Uri.parse("content://nowhere/text");
		assertEquals(missing.toString(), activity.readClipItem(context, new ClipData.Item(missing)).toString());
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/"));
		assertEquals(intent.toUri(Intent.URI_INTENT_SCHEME),
				activity.readClipItem(context, new ClipData.Item(intent)).toString());
	}

	@Test
	public void swapFlipsDirectionKeepsItAndTranslatesAgain() throws Exception {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		activity.etInput.setText("שלום");
		activity.btnSearch.performClick();
		assertEquals("שלום", translated(activity));

		activity.btnSwap.performClick();
		assertTrue(activity.btnSwap.getAnimation() != null);
		assertEquals("Hebrew", activity.tvLang1.getText().toString());
		assertEquals("привет\nмир", translated(activity));
		assertEquals(View.GONE, activity.btnSpeakInput.getVisibility());
		assertEquals(View.VISIBLE, activity.btnSpeakOutput.getVisibility());
		assertEquals("Hebrew", Robolectric.setupActivity(MainActivity.class).tvLang1.getText().toString());

		activity.tvLang1.getRootView().findViewById(R.id.llSwitcher).performClick();
		assertEquals(0, AppPrefs.getLangId(context));
		assertEquals("Russian", activity.tvLang1.getText().toString());
		assertEquals("שלום", translated(activity));
	}

	@Test
	public void voiceResultIsTranslated() throws Exception {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		activity.btnVoiceSearch.performClick();
		Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
		Intent results = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
				new ArrayList<>(Arrays.asList("доброе утро", "добро")));
		shadowOf(activity).receiveResult(request, Activity.RESULT_OK, results);
		assertEquals("доброе утро", activity.etInput.getText().toString());
		assertEquals("доброе בוקר", translated(activity));
	}

	@Test
	public void sharedPlainTextIsTranslatedOtherIntentsOpenEmpty() throws Exception {
		Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "большой дом");
		assertEquals(MainActivity.class.getName(),
				context.getPackageManager().resolveActivity(send, 0).activityInfo.name);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, send).setup().get();
		assertEquals("большой дом", activity.etInput.getText().toString());
		assertEquals("גדול בית", translated(activity));

		Intent view = new Intent(Intent.ACTION_VIEW).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "большой дом");
		activity = Robolectric.buildActivity(MainActivity.class, view).setup().get();
		assertEquals("", activity.etInput.getText().toString());
		assertTrue(activity.ready);
	}
}
