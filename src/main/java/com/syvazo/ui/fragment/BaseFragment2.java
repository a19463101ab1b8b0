package com.syvazo.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.syvazo.realm.model.PeopleResult;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

/**
 * Base of the person detail tabs. It inflates the subclass's layout, binds its views, and calls
 * onBindData with the stored person whenever that person is stored or changes.
 */
public abstract class BaseFragment2 extends Fragment {

	protected Realm realm;
	protected PeopleResult person;
	protected int personId;

	private RealmResults<PeopleResult> people;
	private Unbinder unbinder;

	public abstract Integer getPersonId();

	public abstract int getLayoutResId();

	/**
	 * Fills the views from person, which is set when this runs.
	 */
	public abstract void onBindData();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		realm = Realm.getDefaultInstance();
		personId = getPersonId();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(getLayoutResId(), container, false);
		unbinder = ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		people = realm.where(PeopleResult.class).equalTo("id", personId).findAll();
		people.addChangeListener(new RealmChangeListener<RealmResults<PeopleResult>>() {
			@Override
			public void onChange(RealmResults<PeopleResult> results) {
				bindPerson();
			}
		});
		bindPerson();
	}

	private void bindPerson() {
		if (!people.isEmpty()) {
			person = people.first();
			onBindData();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		people.removeAllChangeListeners();
		unbinder.unbind();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		realm.close();
	}
}
