package com.syvazo.ui.dialog;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.syvazo.app.SyvaZoApplication;
import com.syvazo.manager.AppPreferences;

/**
 * A dialog fragment that reads the app's preferences. appPreferences is set by
 * ManagerAwareFragmentInjector in onCreate.
 */
public class ManagerAwareFragment extends DialogFragment {

	AppPreferences appPreferences;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SyvaZoApplication.getComponent().injectManagerAwareFragment(this);
	}
}
