package base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.vertaler.ruiw.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	static final String STORE_PAGE = "https://market.android.com/details?id=com.vertaler.ruiw";

	final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void opensWithSwitcherInToolbarForStoredDirection() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		assertTrue(activity.etInput.isShown());
		assertTrue(activity.tvLang1.getParent().getParent() instanceof Toolbar);
		assertEquals("Russian", activity.tvLang1.getText().toString());
		assertEquals("Hebrew", activity.tvLang2.getText().toString());
		for (View button : new View[] {activity.btnCopy, activity.btnShare, activity.btnSpeakInput, activity.btnSpeakOutput}) {
			assertEquals(View.GONE, button.getVisibility());
		}

		AppPrefs.swapLangId(context);
		activity = Robolectric.setupActivity(MainActivity.class);
		assertEquals("Hebrew", activity.tvLang1.getText().toString());
		assertEquals("Russian", activity.tvLang2.getText().toString());
	}

	@Test
	public void typingSwitchesPasteClearAndSearch() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		assertEquals(View.VISIBLE, activity.plusOneButton.getVisibility());
		activity.etInput.setText("мир");
		assertEquals(R.drawable.ic_highligh, shadowOf(activity.btnCleanPaste.getDrawable()).getCreatedFromResId());
		assertEquals(View.VISIBLE, activity.btnSearch.getVisibility());
		assertEquals(View.GONE, activity.plusOneButton.getVisibility());

		activity.etInput.setText("");
		assertEquals(R.drawable.ic_paste, shadowOf(activity.btnCleanPaste.getDrawable()).getCreatedFromResId());
		assertEquals(View.GONE, activity.btnSearch.getVisibility());
	}

	@Test
	public void clearEmptiesBothFieldsAndAsksForKeyboard() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		activity.etInput.setText("мир");
		activity.etOutput.setText("שלום");
		activity.btnCopy.setVisibility(View.VISIBLE);
		activity.btnShare.setVisibility(View.VISIBLE);
		activity.btnSpeakInput.setVisibility(View.VISIBLE);

		activity.btnCleanPaste.performClick();
		assertEquals("", activity.etInput.getText().toString());
		assertEquals("", activity.etOutput.getText().toString());
		for (View button : new View[] {activity.btnCopy, activity.btnShare, activity.btnSpeakInput, activity.btnSpeakOutput}) {
			assertEquals(View.GONE, button.getVisibility());
		}
		assertTrue(shadowOf((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible());
	}

	@Test
	public void voiceSearchAsksRecognizerInSourceLanguage() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		activity.btnVoiceSearch.performClick();
		ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.intent.getAction());
		assertEquals("ru", request.intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
		assertEquals(1, request.requestCode);

		activity.btnSwap.performClick();
		activity.btnVoiceSearch.performClick();
		assertEquals("iw", shadowOf(activity).getNextStartedActivityForResult().intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));

		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		activity.btnVoiceSearch.performClick();
		assertEquals(context.getString(R.string.install_google_search), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void speaksRussianSideOnlyAndShutsDownOnStop() throws InterruptedException {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = controller.get();
		shadowOf(activity.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
		Object params = ReflectionHelpers.getField(activity.tts, "mParams");
		assertEquals(70, ((android.os.Bundle) params).getInt("rate"));

		activity.etInput.setText("привет");
		activity.etOutput.setText("שלום");
		activity.btnSpeakInput.performClick();
		for (int i = 0; i < 250 && shadowOf(activity.tts).getLastSpokenText() == null; i++) Thread.sleep(20);
		assertEquals("привет", shadowOf(activity.tts).getLastSpokenText());
		activity.btnSpeakOutput.performClick();
		Thread.sleep(200);
		assertEquals(1, shadowOf(activity.tts).getSpokenTextList().size());

		controller.pause().stop();
		assertTrue(shadowOf(activity.tts).isShutdown());
	}

	@Test
	public void copyAndShareHandOnTheOutput() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		activity.etOutput.setText("שלום");

		activity.btnCopy.performClick();
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("שלום", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals(context.getString(R.string.copy), ShadowToast.getTextOfLatestToast());

		activity.btnShare.performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("שלום", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void ratePromptWaitsTenDaysThenEachButtonActs() {
		Robolectric.setupActivity(MainActivity.class);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		long now = System.currentTimeMillis() / 1000;
		assertTrue(Math.abs(AppPrefs.getRateInterval(context) - (now + 10 * 24 * 60 * 60)) < 60);

		AlertDialog dialog = promptDue();
		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(Math.abs(AppPrefs.getRateInterval(context) - (now + 24 * 60 * 60)) < 60);
		assertFalse(AppPrefs.isRated(context));

		promptDue().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(AppPrefs.isRated(context));

		AppPrefs.setRated(context, false);
		dialog = promptDue();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(AppPrefs.isRated(context));
		Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(STORE_PAGE, store.getDataString());

		ShadowAlertDialog.reset();
		AppPrefs.setRateInterval(context, 0L);
		Robolectric.setupActivity(MainActivity.class);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	private AlertDialog promptDue() {
		ShadowAlertDialog.reset();
		AppPrefs.setRateInterval(context, System.currentTimeMillis() / 1000 - 1);
		Robolectric.setupActivity(MainActivity.class);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(dialog);
		assertTrue(dialog.isShowing());
		return dialog;
	}

	@Test
	public void bannerShowsAndBackLeavesThroughLoadedInterstitial() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		assertEquals(View.VISIBLE, activity.adView.getVisibility());
		assertTrue(activity.interstitialAd.a());
		activity.onBackPressed();
		assertFalse(activity.interstitialAd.a());
		assertTrue(activity.isFinishing());

		activity = Robolectric.setupActivity(MainActivity.class);
		activity.interstitialAd = new com.google.android.gms.ads.f(activity);
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void plusOneClickStartsIntentAndHidesOnNextResume() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = controller.get();
		activity.plusOneButton.performClick();
		ShadowActivity.IntentForResult plusOne = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(STORE_PAGE, plusOne.intent.getDataString());
		assertTrue(AppPrefs.isGooglePlus(context));
		controller.pause().resume();
		assertEquals(View.GONE, activity.plusOneButton.getVisibility());

		AppPrefs.setGooglePlus(context, false);
		activity = Robolectric.setupActivity(MainActivity.class);
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		activity.plusOneButton.performClick();
		assertEquals(View.GONE, activity.plusOneButton.getVisibility());
		assertFalse(AppPrefs.isGooglePlus(context));
	}

	@Test
	public void resultButtonsComeBackAfterRotation() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = controller.get();
		activity.btnSpeakInput.setVisibility(View.VISIBLE);
		activity.btnCopy.setVisibility(View.VISIBLE);
		activity.btnShare.setVisibility(View.VISIBLE);

		activity = controller.recreate().get();
		assertEquals(View.VISIBLE, activity.btnSpeakInput.getVisibility());
		assertEquals(View.GONE, activity.btnSearch.getVisibility());
		assertEquals(View.VISIBLE, activity.btnCopy.getVisibility());
		assertEquals(View.GONE, activity.btnSpeakOutput.getVisibility());
		assertEquals(View.VISIBLE, activity.btnShare.getVisibility());
	}
}
