/*
 * Abstract fragment activity that declares view setup and event wiring hooks, with no refresh
 * hook.
 */
package com.renvono.base;

import android.support.v4.app.FragmentActivity;

public abstract class BaseFragmentActivity extends FragmentActivity {
	protected abstract void initViews();

	protected abstract void initEnvent();
}
