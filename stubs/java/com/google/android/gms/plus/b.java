/*
 * Stand-in for the +1 button's click listener (shrunk name b): a(Intent) gets the +1 intent.
 */
package com.google.android.gms.plus;

import android.content.Intent;

public interface b {

	void a(Intent intent);
}
