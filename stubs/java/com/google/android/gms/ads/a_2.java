/*
 * Stand-in for the ad service's listener (shrunk name a_2): a() closed, b() loaded.
 */
package com.google.android.gms.ads;

public abstract class a_2 {

	public void a() {
	}

	public void b() {
	}
}
