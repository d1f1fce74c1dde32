/*
 * Reacts to each edit of the input field by hiding the +1 button and switching the clean/paste and
 * search buttons to match whether the field is empty.
 */
package base;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.vertaler.ruiw.R;

class InputTextWatcher implements TextWatcher { 
 
	final MainActivity activity;
	
	InputTextWatcher(MainActivity activ){
		activity = activ;
	}
	
	@Override
	public void afterTextChanged(Editable s) { 
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) { 
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count) { 

		// hide +1 button (it is only set up in onStart)
		if (activity.plusOneButton != null) {
			activity.plusOneButton.setVisibility(View.GONE);
		}
		
		// Reads the whole field, not the changed span, so the state reflects the text after this
		// edit; deleting the last character gives 0.
		int textSize = activity.etInput.getText().toString().length();

		// change paste button state
		if(textSize == 0 ){
			activity.btnCleanPaste.setImageResource(R.drawable.ic_paste);
			activity.btnSearch.setVisibility(View.GONE); 
		}else{
			activity.btnCleanPaste.setImageResource(R.drawable.ic_highligh);
			activity.btnSearch.setVisibility(View.VISIBLE);
		}
		
	}

}
