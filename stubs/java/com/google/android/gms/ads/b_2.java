/*
 * Stand-in for the ad service's ad request (shrunk name b_2); d_2 builds it.
 */
package com.google.android.gms.ads;

public class b_2 {
}
