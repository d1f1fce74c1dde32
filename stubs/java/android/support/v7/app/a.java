/*
 * Stand-in for the support library's action bar (shrunk name a), drawn by e as a Toolbar.
 * a: home as up, b: title, c: home icon, d: custom view shown; a(View, b) sets the custom view.
 */
package android.support.v7.app;

import android.support.v7.widget.Toolbar;
import android.view.View;

public class a {

	private final e activity;
	private final Toolbar toolbar;
	private View customView;
	private boolean showCustom;

	a(e activity, Toolbar toolbar) {
		this.activity = activity;
		this.toolbar = toolbar;
	}

	public void a(boolean show) {
		toolbar.setNavigationIcon(show ? activity.getDrawable(android.R.drawable.ic_menu_revert) : null);
	}

	public void b(boolean show) {
		toolbar.setTitle(show ? activity.getTitle() : null);
	}

	public void c(boolean show) {
		toolbar.setLogo(show ? activity.getDrawable(android.R.drawable.sym_def_app_icon) : null);
	}

	public void d(boolean show) {
		showCustom = show;
		if (customView != null) customView.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	public void a(View view, b params) {
		if (customView != null) toolbar.removeView(customView);
		params.gravity = params.a;
		toolbar.addView(view, params);
		customView = view;
		d(showCustom);
	}
}
