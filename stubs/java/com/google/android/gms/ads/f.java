/*
 * Stand-in for the ad service's interstitial (shrunk name f): loaded once a request is made;
 * b() shows it, and it closes at once, reported to the listener's a().
 */
package com.google.android.gms.ads;

import android.content.Context;

public class f {

	private a_2 listener;
	private boolean loaded;

	public f(Context context) {
	}

	public void a(String adUnitId) {
	}

	public void a(a_2 adListener) {
		listener = adListener;
	}

	public void a(b_2 request) {
		loaded = true;
	}

	public boolean a() {
		return loaded;
	}

	public void b() {
		loaded = false;
		if (listener != null) listener.a();
	}
}
