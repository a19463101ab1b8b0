package com.syvazo.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.syvazo.R;
import com.syvazo.ui.activity.AddEditPersonActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * The people area: a pager of all people, the lists and the tags, and a button that adds a
 * person. The pages live in the child fragment manager, where the people page opens its sort
 * sheet.
 */
public class PeopleFragment extends Fragment {

	@BindView(R.id.view_pager) ViewPager mViewPager;
	@BindView(R.id.action_button) FloatingActionButton mFab;

	private Unbinder unbinder;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_people, container, false);
		unbinder = ButterKnife.bind(this, view);

		mViewPager.setAdapter(new PeoplePagerAdapter(getChildFragmentManager()));
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unbinder.unbind();
	}

	@OnClick(R.id.action_button)
	void onFabClick() {
		startActivity(new Intent(getContext(), AddEditPersonActivity.class));
	}

	/**
	 * People, lists and tags, in that order.
	 */
	private class PeoplePagerAdapter extends FragmentPagerAdapter {

		PeoplePagerAdapter(FragmentManager fm) {
			super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
		}

		@Override
		public Fragment getItem(int position) {
			switch (position) {
				case 1:
					return ListsFragment.newInstance();
				case 2:
					return PeopleListFragment2.newInstance();
				default:
					return PeopleListFragment.newInstance();
			}
		}

		@Override
		public int getCount() {
			return 3;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			switch (position) {
				case 1:
					return getString(R.string.lists);
				case 2:
					return getString(R.string.tags);
				default:
					return getString(R.string.nav_people);
			}
		}
	}
}
