/*
 * Abstract support fragment that declares view setup, event wiring and refresh hooks for
 * subclasses.
 */
package com.renvono.base;

import android.support.v4.app.Fragment;

public abstract class BaseFragment extends Fragment {
	protected abstract void initView();

	protected abstract void initEnvent();

	protected abstract void onrefresh();
}
