/*
 * Stand-in for the +1 button: a plain "+1" button. a(url, requestCode) initialises it; a click
 * hands the listener an intent that views that url.
 */
package com.google.android.gms.plus;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.Button;

public class PlusOneButton extends Button {

	private String url;
	private b listener;

	public PlusOneButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setText("+1");
		setOnClickListener(v -> {
			if (listener != null && url != null) listener.a(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		});
	}

	public void a(String url, int requestCode) {
		this.url = url;
	}

	public void setOnPlusOneClickListener(b plusOneListener) {
		listener = plusOneListener;
	}
}
