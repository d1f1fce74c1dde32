/*
 * Stand-in for the support library's Toolbar: the framework's, with b(int, int) = content insets.
 */
package android.support.v7.widget;

import android.content.Context;

public class Toolbar extends android.widget.Toolbar {

	public Toolbar(Context context) {
		super(context);
	}

	public void b(int contentInsetLeft, int contentInsetRight) {
		setContentInsetsAbsolute(contentInsetLeft, contentInsetRight);
	}
}
