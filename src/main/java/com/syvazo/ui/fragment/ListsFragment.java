package com.syvazo.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syvazo.R;
import com.syvazo.api.ListsSource;
import com.syvazo.app.SyvaZoApplication;
import com.syvazo.realm.model.ContactList;
import com.syvazo.realm.model.TimeRange;
import com.syvazo.ui.adapter.PeopleListsAdapter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.realm.RealmQuery;
import io.realm.RealmResults;

/**
 * Shows contact lists with pull-to-refresh; listsSource is filled through the application
 * component in onCreateView.
 */
public class ListsFragment extends BaseFragment {
  ListsSource listsSource;

  private PeopleListsAdapter adapter;
  private SwipeRefreshLayout refreshLayout;
  private CompositeDisposable disposables = new CompositeDisposable();
  /** Set when onStop cut a load short; onStart starts it again. */
  private boolean loadCut;

  public static ListsFragment newInstance() {
    return new ListsFragment();
  }

  private void hideRefreshing() {
    refreshLayout.setRefreshing(false);
  }

  /**
   * fullRefresh is passed to fetchLists. The refresh indicator is shown when loading starts and
   * hidden when it completes or fails, and the subscription is held in disposables so onStop can
   * cancel it.
   */
  private void loadLists(boolean fullRefresh) {
    disposables.add(listsSource.fetchLists(fullRefresh)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .doOnSubscribe(disposable -> onLoadStart(disposable))
        .doOnTerminate(() -> onLoadComplete())
        .subscribe(t -> timber.log.Timber.d("ti3t-log Fetched %d list", t),
            e -> timber.log.Timber.e(e)));
  }

  private void onLoadStart(Disposable disposable) throws Exception {
    refreshLayout.setRefreshing(true);
  }

  private void onLoadComplete() throws Exception {
    hideRefreshing();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(true);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_people_list, container, false);
    RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

    refreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
    refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        loadLists(true);
      }
    });

    // Must run before loadLists below, which reads listsSource.
    SyvaZoApplication.getComponent().injectLists(this);

    // The adapter outlives the view, so the query and initial load run only on the first
    // onCreateView of this instance.
    if (adapter == null) {
      RealmQuery<ContactList> query = realm.where(ContactList.class);
      query.equalTo("isMockList", Boolean.FALSE);
      RealmResults<ContactList> masterListOfLists = query.findAll();

      adapter = new PeopleListsAdapter(masterListOfLists, true, false);
      TimeRange timeRange = realm.where(TimeRange.class).findFirst();
      long lastRun = timeRange != null ? timeRange.getStartTime() : 0L;
      // Full refresh when there is no previous run or it is at least five minutes old
      boolean fullRefresh = lastRun == 0 || System.currentTimeMillis() - lastRun >= 300000L;
      loadLists(fullRefresh);
    }

    recyclerView.setAdapter(adapter);
    setupRecyclerView(recyclerView);
    return rootView;
  }

  @Override
  public void onStart() {
    super.onStart();
    if (loadCut) loadLists(true);
  }

  @Override
  public void onStop() {
    // Cancels any load still running so its callbacks stop touching refreshLayout once the
    // fragment stops; onStart starts it again.
    loadCut = refreshLayout.isRefreshing();
    disposables.clear();
    super.onStop();
  }
}
