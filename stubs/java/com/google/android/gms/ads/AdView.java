/*
 * Stand-in for the ad service's banner: a plain "Ad" box. a(b_2) loads at once and reports it
 * to the listener's b(); c() resumes and a() destroys, with nothing to do here.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

	private a_2 listener;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setText("Ad");
		setGravity(Gravity.CENTER);
		setBackgroundColor(0xFFE0E0E0);
	}

	public void setAdListener(a_2 adListener) {
		listener = adListener;
	}

	public void a(b_2 request) {
		if (listener != null) listener.b();
	}

	public void c() {
	}

	public void a() {
	}
}
