/*
 * Fills PeopleListFragment's view fields from a root view and its five sort-label strings from
 * that view's resources, and unbind clears only the view fields.
 */
package com.syvazo.ui.fragment;

import android.content.res.Resources;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvazo.R;

public class PeopleListFragment_ViewBinding implements Unbinder {
	private PeopleListFragment target;

	public PeopleListFragment_ViewBinding(PeopleListFragment target, View source) {
		this.target = target;
		// A missing view or a wrong type throws, naming the field in its message.
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view,
				"field 'mRecyclerView'", RecyclerView.class);
		target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout,
				"field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
		target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar,
				"field 'mProgressBar'", ProgressBar.class);
		target.mCenteredText = Utils.findRequiredViewAsType(source, R.id.centered_text,
				"field 'mCenteredText'", TextView.class);

		// The strings come from the bound view's context, so they follow its resources.
		Resources res = source.getContext().getResources();
		target.sortByFirstName = res.getString(R.string.sort_first_name);
		target.sortByLastName = res.getString(R.string.sort_last_name);
		target.sortBySupportLevel = res.getString(R.string.sort_support_level);
		target.sortByLastUpdated = res.getString(R.string.sort_last_updated);
		target.sortByDateAdded = res.getString(R.string.sort_date_added);
	}

	@Override
	public void unbind() {
		PeopleListFragment target = this.target;
		// A second unbind throws, because target is already null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// The string fields are left set; only view references are dropped.
		target.mRecyclerView = null;
		target.mSwipeRefreshLayout = null;
		target.mProgressBar = null;
		target.mCenteredText = null;
	}
}
