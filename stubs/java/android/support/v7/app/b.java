/*
 * Stand-in for the support library's action-bar layout params (shrunk name b); field a is the gravity.
 */
package android.support.v7.app;

import android.widget.Toolbar;

public class b extends Toolbar.LayoutParams {

	public int a;

	public b(int width, int height) {
		super(width, height);
	}
}
