/*
 * Shows a swipe-to-refresh list of NameWrapper records sorted by name, and keeps them current by
 * loading tags through the injected TagsLoader. On the first view creation, onCreateView injects
 * dependencies, builds the adapter over a live Realm query and starts a load. That load forces a
 * refresh when the stored TimeRange end time is missing or at least five minutes old. Each load
 * turns the refresh spinner on at subscribe and off at termination. onStop records whether a load
 * was still spinning and cancels it, and onStart then starts a forced load again.
 */
package com.syvazo.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syvazo.R;
import com.syvazo.api.TagsLoader;
import com.syvazo.app.SyvaZoApplication;
import com.syvazo.realm.model.NameWrapper;
import com.syvazo.realm.model.TimeRange;
import com.syvazo.ui.adapter.TagAdapter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

public class PeopleListFragment2 extends BaseFragment {

		private SwipeRefreshLayout refreshLayout;
		/**
		 * Assigned by the injection call in onCreateView, which runs before the first loadTags;
		 * the refresh listener only fires after the view is shown.
		 */
		TagsLoader tagSource;

		private TagAdapter adapter;

		/**
		 * onStop calls clear() rather than dispose(), so the container still accepts subscriptions
		 * from later loads.
		 */
		private CompositeDisposable disposables = new CompositeDisposable();
		/** Set when onStop cut a load short; onStart starts it again. */
		private boolean loadCut;

		/**
		 * The flag is passed straight to TagsLoader. The spinner is hidden on either success or
		 * error, and errors are only logged.
		 */
		private void loadTags(boolean refresh) {
			timber.log.Timber.d("ti3t-log Load tag list " + refresh);
			disposables.add(tagSource.loadTags(refresh)
					.subscribeOn(io.reactivex.schedulers.Schedulers.io())
					.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
					.doOnSubscribe(disposable -> {
							showLoading(disposable);
					})
					.doOnTerminate(() -> {
							onLoadComplete();
					})
					.subscribe(numFetched -> {
							timber.log.Timber.d("ti3t-log Fetched %d tags", numFetched);
					}, throwable -> {
							timber.log.Timber.e(throwable);
					}));
		}

		public static PeopleListFragment2 newInstance() {
				return new PeopleListFragment2();
		}

		private void showLoading(Disposable disposable) throws Exception {
				refreshLayout.setRefreshing(true);
		}

		private void onLoadComplete() throws Exception {
				hideLoading();
		}

		void hideLoading() {
				refreshLayout.setRefreshing(false);
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
				super.onCreate(savedInstanceState);
				setHasOptionsMenu(true);
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
				View view = inflater.inflate(R.layout.fragment_people_list, container, false);
				RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
				recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

				refreshLayout = view.findViewById(R.id.swipeRefreshLayout);
				refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
						@Override
						public void onRefresh() {
								loadTags(true);
						}
				});

				SyvaZoApplication.getComponent().injectPeopleListFragment2(this);

				// The adapter outlives the view, so a recreated view reuses the existing query
				// results and starts no new load.
				if (adapter == null) {
						RealmQuery<NameWrapper> query = realm.where(NameWrapper.class);
						query.sort("name", Sort.ASCENDING);
						RealmResults<NameWrapper> results = query.findAll();

						adapter = new TagAdapter(results, true, false);

						TimeRange timeRange = realm.where(TimeRange.class).findFirst();
						// No TimeRange counts as never loaded. Example: an end time 200000 ms
						// before now is under 300000, so the load runs without forcing a refresh.
						long lastUpdated = timeRange != null ? timeRange.getEndTime() : 0L;
						// refresh when never loaded or last loaded five or more minutes ago
						loadTags(lastUpdated == 0L || (System.currentTimeMillis() - lastUpdated) >= 300000L);
				}

				recyclerView.setAdapter(adapter);

				setupRecyclerView(recyclerView);

				return view;
		}

		@Override
		public void onStart() {
				super.onStart();
				if (loadCut)
						loadTags(true);
		}

		@Override
		public void onStop() {
				// Read before clear(), because a cut load never terminates and would otherwise
				// leave no record that it needs restarting.
				loadCut = refreshLayout.isRefreshing();
				disposables.clear();
				super.onStop();
		}

}
