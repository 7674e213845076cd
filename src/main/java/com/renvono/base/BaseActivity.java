/*
 * Abstract activity that declares view setup, event wiring and refresh hooks for subclasses.
 */
package com.renvono.base;

import android.app.Activity;

public abstract class BaseActivity extends Activity {
	protected abstract void initViews();

	protected abstract void initEnvent();

	protected abstract void onrefresh();
}
