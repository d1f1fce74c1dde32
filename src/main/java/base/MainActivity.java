package base;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.b_2;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.plus.PlusOneButton;
import com.vertaler.ruiw.R;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Main screen that translates between Russian and Hebrew. The helper listeners each keep a
 * reference to this activity and use its package-private fields directly. lang_id 0 means Russian
 * to Hebrew, and 1 means the reverse.
 */
public class MainActivity extends android.support.v7.app.e implements View.OnClickListener
{ 
	ImageButton btnSwap;
	EditText etInput;
	ImageButton btnCleanPaste;	
	ImageButton btnVoiceSearch;
	ImageButton btnSpeakInput;
	TextView etOutput;
	TextView tvLang1;
	TextView tvLang2;
	
	ImageButton btnCopy;
	ImageButton btnSpeakOutput;
	ImageButton btnShare;
	ImageButton btnSearch;
	ProgressBar progressBar;
	AdView adView;
	InputMethodManager imm;
	
	/**
	 * Defines TTS engine
	 */
	TextToSpeech tts;
	/**
	 * Current translation direction id (0 or 1)
	 */
	int lang_id; 
	boolean ready = true;
	PlusOneButton plusOneButton;
	com.google.android.gms.ads.f interstitialAd;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// initializing fields
		etInput = findViewById(R.id.etInput);
		btnCleanPaste = findViewById(R.id.btnCleanPaste);
		btnVoiceSearch = findViewById(R.id.btnVoiceSearch);
		btnSpeakInput = findViewById(R.id.btnSpeackInput);
		etOutput = findViewById(R.id.etOutput);
		btnCopy = findViewById(R.id.btnCopy);
		btnSpeakOutput = findViewById(R.id.btnSpeackOutput);
		btnShare = findViewById(R.id.btnShare);
		btnSearch = findViewById(R.id.btnSearch);
		progressBar = findViewById(R.id.progressBar1); 
 
		//---- set actionbar
		LayoutInflater mInflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View customNav = mInflater.inflate(R.layout.switcher, null);   
		tvLang1 = customNav.findViewById(R.id.tvlang1);
		tvLang2 = customNav.findViewById(R.id.tvlang2); 
		 
		// Swap button on the Action Bar
		btnSwap = customNav.findViewById(R.id.btnSwap);
		btnSwap.setOnClickListener(new SwapClickListener(MainActivity.this)); 
		 
		// .. and the same functionality for the whole switcher
		LinearLayout llSwitcher = customNav.findViewById(R.id.llSwitcher); 
		llSwitcher.setOnClickListener(new SwitcherClickListener(MainActivity.this)); 

	        
        android.support.v7.app.b layout = new android.support.v7.app.b(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
     
        layout.a = Gravity.CENTER_HORIZONTAL;
        f().c(false);
        f().a(false);
        f().d(true); 
        f().b(false); 
        f().a(customNav, layout);       
        
        // The parent is only a Toolbar after f().a(customNav, layout) has attached the switcher,
        // so this cast must stay after that call.
        Toolbar parent   = (Toolbar) customNav.getParent();      
        parent.b(0,0);

        // get states from storage
        lang_id = AppPrefs.getLangId(getApplicationContext());
        // Only 0 shows Russian first. Any other stored value shows the Hebrew-first labels.
        if( lang_id == 0 ){
            tvLang1.setText(AppPrefs.langNameRussian);
            tvLang2.setText(AppPrefs.langNameHebrew);        	
        }else{
        	// hebrew -ru
            tvLang1.setText(AppPrefs.langNameHebrew);
            tvLang2.setText(AppPrefs.langNameRussian);        	
        }

        imm = (InputMethodManager) 
        		getSystemService(Context.INPUT_METHOD_SERVICE);

        // Buttons initial state
        btnCopy.setVisibility(View.GONE);
        btnShare.setVisibility(View.GONE); 
        btnSpeakInput.setVisibility(View.GONE); 
        btnSpeakOutput.setVisibility(View.GONE);
             
        btnCopy.setOnClickListener(this);		
        btnCleanPaste.setOnClickListener(this);
        btnShare.setOnClickListener(this);
        btnVoiceSearch.setOnClickListener(this);		
        btnSpeakInput.setOnClickListener(this);
        btnSpeakOutput.setOnClickListener(this);
        btnSearch.setOnClickListener(this);
   		
        adView = this.findViewById(R.id.adView); 
        
        
		// should react on the Go key press in the keyboard
		etInput.addTextChangedListener(new InputTextWatcher(MainActivity.this));
		etInput.setOnKeyListener(new EnterKeyListener(MainActivity.this));


		// check if this Activity was called from the other app
		// to perform translation of the received text 
		Intent intent = getIntent();
		String action = intent.getAction();
		String type = intent.getType(); 

		// Only plain-text ACTION_SEND intents are translated. Other actions and MIME types open
		// the screen without input.
		if (Intent.ACTION_SEND.equals(action) && type != null) {
			if ("text/plain".equals(type)) {
				handleSharedText(intent); // Handle text being sent
			}
		}
		
		// On the very first run getRateInterval stores now plus ten days, so the prompt cannot
		// appear on first launch.
		// - show Rate Dialog on start up
		if( AppPrefs.isRated(getApplicationContext()) == false && shouldShowRatePrompt() ){
			showRatePrompt();
		}
		
	}//onCreate
	
	@Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // The array order must match the indexes read in onRestoreInstanceState: speak input,
        // search, copy, speak output, share.
        outState.putIntArray("values", new int[]{btnSpeakInput.getVisibility(),btnSearch.getVisibility(),btnCopy.getVisibility(),btnSpeakOutput.getVisibility(), btnShare.getVisibility()});
    }
 
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
       super.onRestoreInstanceState(savedInstanceState); 
       // Indexes 0 to 4 follow the order written in onSaveInstanceState.
       int[] values = savedInstanceState.getIntArray("values");
       btnSpeakInput.setVisibility(values[0]);
       btnSearch.setVisibility(values[1]);
       btnCopy.setVisibility(values[2]);
       btnSpeakOutput.setVisibility(values[3]);
       btnShare.setVisibility(values[4]);
    }
	
	
	/**
	 * Speaks out input or output string
	 * 
	 * @param num 0-for input; 1-for output
	 */
	private void speakText(int num){

		// Stops current speech so the new text is not queued behind it.
		if( tts != null )tts.stop();
		
		String text = "";
		Locale locale = null;	
		if( num == 0 ){
			text = etInput.getText().toString();
			locale = AppPrefs.getLocale(lang_id);
		}else{
			text = etOutput.getText().toString();
			locale = AppPrefs.getLocale(AppPrefs.getOtherLangId(lang_id));
		}
		// AppPrefs keeps no Hebrew locale, so a Hebrew side returns here without speaking.
		if( locale == null ) return;
		
		// Speech is started off the UI thread.
		new SpeakThread(MainActivity.this, locale, text).start();
		
	}
	
	/**
	 * Parse JSON and gets translation-data from it
	 * 
	 * @param json string in Json format
	 * @return returns translation string
	 */
	String parseTranslation(String json){

		// Example for the terms format: a segment ["a","b"],... is cut from index 2 to just before
		// "], giving a","b. Splitting on commas and removing quotes then yields "a\nb". If the
		// input is malformed, the exception is swallowed and whatever was built so far is
		// returned, which may be empty.
		String translation = "";		
		try{
			// if the json response has 'terms' substring - split by them
			if( json.contains("\"terms\":[") ){
				String[] jsonResults = json.split("terms\":");
	
				// Index 0 is the text before the first match, so the loop starts at 1.
				for(int i=1; i<jsonResults.length; i++)
				{   
					int ix = jsonResults[i].indexOf("],") - 1 ;
					String jsonStr = jsonResults[i].substring(2, ix);
					
					// Each terms group after the first starts on a new line.
					if( i > 1 ) translation += "\n";
	
					String transArray[] = jsonStr.split(",");	
					for(int p=0; p<transArray.length; p++)
					{
						if( p != 0 && transArray[p].length() != 0) translation += "\n";
						translation += transArray[p].replace("\"", "");
						
					}
				}
			}
			// otherwise collect the 'trans' entries
			else{
				StringBuilder transResult = new StringBuilder(100000);
				// Example: {"trans":"Hello","orig":... gives the piece Hello. Pieces are joined
				// without separators.
				String[] jsonResults = json.split("\\{\"trans\":\"");	
				
				for(int p=1; p<jsonResults.length; p++)
				{   
					transResult.append(jsonResults[p].substring(0, jsonResults[p].indexOf("\",\"")));
				}
	
				// Html.fromHtml decodes entities. The two replaces after it restore escaped quotes
				// and newlines.
				translation += Html.fromHtml( transResult.toString() ).toString();
				translation = translation.replace("\\\"", "\"");
				translation = translation.replace("\\n", "\n"); 
				}
	
			
		}catch(Exception e){
		}
		return translation;
	};

	/**
	 * Displays out an interstitial ad before leaving the activity
	 * 
	 * @param none
	 */
	public void finishWithAd(){
		// If a() returns true, b() is called and the activity is not finished here.
		// InterstitialCloseListener finishes it instead.
		try{
 			if( interstitialAd != null ){ 
				if( interstitialAd.a() ){
					interstitialAd.b();
				}else{
					finish();
				}
 			}else{
 	  			finish();
 	  		}
		}catch(Exception e){	
		}
	}
	
	
	/**
	 * Initializes the Plus Button to be displayed on the UI
	 */
    private void setupPlusOne() {
        try{       	
        	// The listener is attached only while the +1 step has not yet been recorded as done.
        	if( AppPrefs.isGooglePlus(getApplicationContext()) == false ){
		    	plusOneButton = findViewById(R.id.plus_one_button);
		    	com.google.android.gms.plus.b listener = new PlusOneIntentListener(MainActivity.this);
				plusOneButton.setOnPlusOneClickListener(listener); 
        	}
   		}catch(Exception e){
	    }   	
    }
    
	/**
	 * Initializes the interstitial ad
	 * Called on startup
	 */
    private void setupAds() {

        // Each ad step has its own try, so a failure in one does not skip the others. The
        // interstitial is created first because AdLoadedListener sends its request to it.
        try{
	    	interstitialAd = new com.google.android.gms.ads.f(getApplicationContext());  
	    	interstitialAd.a(getString(R.string.admob_interstitail_id));
	    	// the listener finishes the activity
	    	interstitialAd.a( new InterstitialCloseListener(MainActivity.this) ); 		
        }catch(Exception e){}

        try{
    	// Set an AdListener.
    	adView.setAdListener(new AdLoadedListener(MainActivity.this)); 
	    }catch(Exception e){}

        try{
		// Initiate a generic request to load it with an ad
		b_2 adRequest = new d_2().a(); 
		adView.a(adRequest);
	    }catch(Exception e){}

   		// This runs after setupPlusOne in onStart. It replaces that listener whatever the flag
   		// says.
   		plusOneButton = findViewById(R.id.plus_one_button);
        try{
        	com.google.android.gms.plus.b listener = new PlusOneResultListener(MainActivity.this);
   		    plusOneButton.setOnPlusOneClickListener(listener);
        }catch(Exception e){} 
    }
     
    /**
     * Defines if the Rate Prompt should be displayed on the UI
     * 
     * @return <code>true<code>  if today is the rate-day
     */
    private boolean shouldShowRatePrompt(){

    	// Both values are Unix seconds. Reading the interval stores a ten-day default when none is
    	// saved.
    	long ratePromptTime = AppPrefs.getRateInterval(getApplicationContext());
    	long today = System.currentTimeMillis() / 1000;
        
    	if( ratePromptTime < today ){
    		return true;
    	}else{
    		return false;
    	}
	}
 
    /**
     * Delays the rate prompt by one day
     * 
     * @param none
     */
    final void postponeRatePrompt(){
		// postpone rate button for 1 day
		long rateIntervalOneDay = (1 * 24 * 60 * 60) + System.currentTimeMillis() / 1000;
		AppPrefs.setRateInterval(getApplicationContext(), rateIntervalOneDay);
    }
    
    
    /**
     * Builds and shows a prompt
     * Allows to rate the app or postpone the prompt for an additional period
     * 
     * @param none
     */
    private void showRatePrompt() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        TextView message = new TextView(this);
        message.setTextSize(18);
        message.setTextColor(Color.BLACK); 
    	message.setText("\nPlease, rate our app! We appreciate your comments.\n★★★★★\n");
        message.setGravity(Gravity.CENTER_HORIZONTAL);

        builder.setView(message);
        builder.setTitle("Do you like this app?");
        builder.setPositiveButton(Html.fromHtml("<b>Rate<b>"), new RateClickListener(MainActivity.this));
        builder.setNegativeButton("No, thank you", new NegativeClickListener(MainActivity.this));
        builder.setNeutralButton("Another time", new NeutralClickListener(MainActivity.this)); 

        builder.show();

    }    
    
	public void showToast(String msg)
	{
		Context context = getApplicationContext();
		int duration = Toast.LENGTH_SHORT;

		Toast toast = Toast.makeText(context, msg, duration);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	
	/**
	 * Checks button clicks and reacts accordingly
	 * 
	 * @param v View
	 */
	public void onClick(View v)
	{
		
		String text = "";

		// Dispatches clicks from every button registered with this listener in onCreate.
		switch (v.getId())
		{ 
 
		case R.id.btnSearch:

			text = etInput.getText().toString();
			if( text.length() > 0 ){
				new TranslateTask(MainActivity.this).execute(text);
			}
			
			break;
		
		case R.id.btnVoiceSearch: 			   
			startVoiceSearch();
			break;
			
		// One button does two jobs. With empty input it pastes and translates. Otherwise it clears
		// both fields and hides the result actions.
		case R.id.btnCleanPaste:
			
			if (tts != null) tts.stop(); 
			
			int txtLen = etInput.getText().length();

			/**
			 * Paste from clipboard
			 */
			if (txtLen == 0)
			{
				// Returns "" when the clipboard holds nothing, so nothing is pasted.
				text = getClipboardText(getApplicationContext()); 

				if ( text.length() > 0)
				{ 
					etInput.setText(text);
					new TranslateTask(MainActivity.this).execute(text); 
				}
			}
			/**
			 * Clean input text
			 */
			else
			{ 
				btnShare.setVisibility(View.GONE);
				btnCopy.setVisibility(View.GONE);
				btnSpeakInput.setVisibility(View.GONE); 
				btnSpeakOutput.setVisibility(View.GONE);
				
				etInput.setText("");
				etOutput.setText("");
				
				etInput.requestFocus();

			    // provoke keyboard
				if (imm != null) imm.showSoftInput(etInput, 0); 
			}
			break;
			
		/**
		 * Speaks out input and output text
		 */	
		case R.id.btnSpeackInput:
			speakText(0);    
            break;
		case R.id.btnSpeackOutput:
			speakText(1);	
            break; 
			
		/**
		 * Share the result via other apps
		 */
		case R.id.btnShare:
			
			text = etOutput.getText().toString();
			if( text.length() > 0 )
			{
				Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);  
                sharingIntent.setType("text/plain");  
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, text);  
                startActivity(Intent.createChooser(sharingIntent, "")); 
			}
			
			break;
			
		case R.id.btnCopy:

			ClipboardManager clipboard = (ClipboardManager) getSystemService(MainActivity.CLIPBOARD_SERVICE);
			ClipData clip = ClipData.newPlainText("text label", etOutput.getText().toString());
			clipboard.setPrimaryClip(clip); 
			showToast( getResources().getString(R.string.copy) );
			break;
		default:
			break;
		}

	}

	/**
	 * Translates text shared by another app
	 * 
	 * @param intent Intent with the shared text
	 */
	private void handleSharedText(Intent intent) {
	    String sharedText = intent.getStringExtra(Intent.EXTRA_TEXT);

	    if (sharedText != null) {
				etInput.setText(sharedText);
				new TranslateTask(MainActivity.this).execute(sharedText);
	    }
	}
	
	/*
	 * (non-Javadoc)
	 * @android.app.Activity#onActivityResult(int, int, android.content.Intent)
	 * 
	 *  activity switched from the voice search activity
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		String question;
		switch (requestCode)
		{
		// Request code 1 is the one used by startVoiceSearch.
		case 1: // Voice Search Results
				if (resultCode == RESULT_OK && null != data)
						{

				    		ArrayList<String> text = data
									.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
				    		// The first result is the recognizer's top match.
				    		question = text.get(0); 
				    		
				    		if( question.length() > 0 ){
				    		
				    		etInput.setText( question );
							new TranslateTask(MainActivity.this).execute(question);
				    		}
						}
				break;
		}
	}
 
	/**	
	 *  Gets the text of the first clipboard item
	 *  @returns String 
	 *   
	 */
	public String getClipboardText(Context context)
	{
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(CLIPBOARD_SERVICE);
		ClipData clip = clipboard.getPrimaryClip();
		
		if (clip != null) {
			// get the first item in the clip
			ClipData.Item item = clip.getItemAt(0);
			return readClipItem(context, item).toString(); 
		}else{
			return "";
		}
		
	}

	/**
	 * Gets text from the clip
	 * Try to read text from file if the clip is not plain text
	 * 
	 * @param context Context
	 * @param item Item
	 * @return returns char sequence
	 */
	@SuppressLint("NewApi")
	public CharSequence readClipItem(Context context, ClipData.Item item) {
		CharSequence text = item.getText();
		if (text == null) {
			// Get an URI from the clip item.
			Uri childUri = item.getUri();
			if (childUri != null) {
				// An URI was found, now try to read data from it.
				FileInputStream stream = null;
				try {
					// Read given data into a string builder
					stream = context.getContentResolver()
							.openTypedAssetFileDescriptor(childUri,
									"text/*", null)
							.createInputStream();
					InputStreamReader reader = new InputStreamReader(
							stream, "UTF-8");
					StringBuilder builder = new StringBuilder(128);
					char[] buffer = new char[8192];
					int len;
					// read returns -1 at end of stream, which ends the loop.
					while ((len = reader.read(buffer)) > 0) {
						builder.append(buffer, 0, len);
					}
					text = builder.toString();
				} catch (FileNotFoundException e) {
					// Unable to open content, so return the URI as text
					text = childUri.toString();
				} catch (IOException e) {
					text = "";
				} finally {
					if (stream != null) {
						try {
							stream.close();
						} catch (IOException e) {
						}
					}
				}
			} else {
				// No URI was available; returns its intent as URI instead
				Intent intent = item.getIntent();
				if (intent != null) {
					text = intent.toUri(Intent.URI_INTENT_SCHEME);
				} else {
					text = "";
				}
			}
		}
		return text;
	}


	/**
	 * Starts voice recognition 
	 */
	public void startVoiceSearch(){ 
	    Intent voiceSearchIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		// The recognizer listens in the current source language.
		voiceSearchIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, AppPrefs.getLangCode(lang_id)); 
		try{
			// The request code must stay 1 to match onActivityResult.
			startActivityForResult(voiceSearchIntent, 1);
		}catch (ActivityNotFoundException e) { 
            		showToast(getString(R.string.install_google_search));   
        }
	}
 

	/*
	 * (non-Javadoc)
	 * @android.app.Activity#onResume()
	 */
	@Override
	protected void onResume() 
	{ 
		super.onResume();

		if(adView != null) {
			adView.c();
		}

		// set Plus button size
		try{
			// Once the +1 step is recorded, the button stays hidden on every later resume.
			if( AppPrefs.isGooglePlus(getApplicationContext()) == false ){
		        String packageName = getApplicationContext().getPackageName();      
		        plusOneButton.a("https://market.android.com/details?id=" + packageName, 0);
			}else{
				plusOneButton.setVisibility(View.GONE);
			}
		}catch(Exception e){} 
		
	}

	/*
	 * (non-Javadoc)
	 * @android.app.Activity#onDestroy()
	 */
	@Override
	public void onDestroy() {
			if (adView != null) {
				adView.a();
			}
			super.onDestroy();
	}
	
	@Override
	protected void onStart() {

		super.onStart();
		
		// setupPlusOne and setupAds run on every start, not once per creation.
		setupPlusOne();
		setupAds();
		
		// prepare TTS
		tts = new TextToSpeech(MainActivity.this, new TtsInitListener(MainActivity.this));
 
	}
 
	@Override
	protected void onStop() {
		super.onStop();

		// TTS clean up
        if (tts != null) {
            tts.shutdown();
        }
	}
	
	/**
	 * Hides on-screen keyboard
	 */
	final void hideKeyboard(){
        InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(etInput.getWindowToken(), 0);
	}

	/**
	 * Exchanges languages 
	 */
	final void swapLanguages(){
	    // The preference is flipped first and lang_id is reread, so the retranslation below uses
	    // the new direction.
	    AppPrefs.swapLangId(getApplicationContext());
	    lang_id = AppPrefs.getLangId(getApplicationContext());

	    // translate the current input again
	    String prevInput = etInput.getText().toString();
		if( prevInput.length() > 0 ){
			new TranslateTask(MainActivity.this).execute(prevInput);
		}
		
		// animate language names
		Animation leftForward = new TranslateAnimation(0, 100, 0, 0);
		leftForward.setDuration(150L);
		leftForward.setFillAfter(true);
		tvLang1.startAnimation(leftForward);
		
		Animation rightForward = new TranslateAnimation(0, -100, 0, 0);
		rightForward.setDuration(150L);
		rightForward.setFillAfter(true);
		tvLang2.startAnimation(rightForward);
		
		// The label texts are swapped, not the views.
		String lang1 = tvLang1.getText().toString();
		String lang2 = tvLang2.getText().toString();
		//switch language names
		tvLang1.setText(lang2);
		tvLang2.setText(lang1);
		
		
		Animation leftBack = new TranslateAnimation(100, 0, 0, 0);
		leftBack.setDuration(150L);
		leftBack.setFillAfter(true);
		tvLang1.startAnimation(leftBack);
		
		Animation rightBack = new TranslateAnimation(-100, 0, 0, 0);
		rightBack.setDuration(150L);
		rightBack.setFillAfter(true);
		tvLang2.startAnimation(rightBack); 
		
	}

	/*
	 * (non-Javadoc)
	 * @android.app.Activity#onBackPressed()
	 */
	@Override
	public void onBackPressed() { 
		// Back goes through finishWithAd, so leaving may wait for the interstitial.
		finishWithAd();
	}

}//class MainActivity
