/*
 * Stand-in for the ad service's request builder (shrunk name d_2); a() builds the request.
 */
package com.google.android.gms.ads;

public class d_2 {

	public b_2 a() {
		return new b_2();
	}
}
