package com.syvazo.ui.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import io.realm.Realm;

/**
 * Base of the list fragments: holds a Realm open from onCreate to onDestroy and sets up their
 * recycler views.
 */
public class BaseFragment extends Fragment {

	protected Realm realm;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		realm = Realm.getDefaultInstance();
	}

	/**
	 * Separates the rows with dividers. Call once for each new recycler view.
	 */
	protected void setupRecyclerView(RecyclerView recyclerView) {
		recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		realm.close();
	}
}
