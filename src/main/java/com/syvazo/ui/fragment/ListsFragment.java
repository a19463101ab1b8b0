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
import io.realm.f0;

/**
 * Shows contact lists with pull-to-refresh; listsSource is filled through the application
 * component in onCreateView.
 */
public class ListsFragment extends BaseFragment {
  ListsSource listsSource;

  private PeopleListsAdapter adapter;
  private SwipeRefreshLayout refreshLayout;
  private CompositeDisposable disposables = new CompositeDisposable();

  public static ListsFragment newInstance() {
    return new ListsFragment();
  }

  private void hideRefreshing() {
    refreshLayout.setRefreshing(false);
  }

  /**
   * fullRefresh is passed to fetchLists. The refresh indicator is shown when loading starts and
   * hidden on completion, and the subscription is held in disposables so onStop can cancel it.
   */
  private void loadLists(boolean fullRefresh) {
    disposables.c(listsSource.fetchLists(fullRefresh)
        .e0(io.reactivex.schedulers.Schedulers.b())
        .Q(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .v(disposable -> onLoadStart(disposable))
        .p(() -> onLoadComplete())
        .b0(t -> n.a.a.a("ti3t-log Fetched %d list", t),
            e -> n.a.a.d(e)));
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
    SyvaZoApplication.getComponent().inject(this);

    // The adapter outlives the view, so the query and initial load run only on the first
    // onCreateView of this instance.
    if (adapter == null) {
      RealmQuery<ContactList> query = realm.e2(ContactList.class);
      query.l("isMockList", Boolean.FALSE);
      f0<ContactList> masterListOfLists = query.s();

      adapter = new PeopleListsAdapter(masterListOfLists, true, false);
      TimeRange timeRange = realm.e2(TimeRange.class).t();
      long lastRun = timeRange != null ? timeRange.getStartTime() : 0L;
      // Full refresh when there is no previous run or it is at least five minutes old
      boolean fullRefresh = lastRun == 0 || System.currentTimeMillis() - lastRun >= 300000L;
      loadLists(fullRefresh);
    }

    recyclerView.setAdapter(adapter);
    bindRecyclerView(recyclerView);
    return rootView;
  }

  @Override
  public void onStop() {
    // Cancels any load still running so its callbacks stop touching refreshLayout once the
    // fragment stops.
    disposables.dispose();
    super.onStop();
  }
}
