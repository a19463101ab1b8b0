/*
 * Shows people stored in Realm as a list, in one of three modes picked by the arguments: no
 * arguments for all people, a contact list id, or a tag name. reloadPeople builds the local query
 * for the mode and passes its rows to applySortOrder, which sorts them by sortKey, keeps them in
 * results and creates or updates the adapter. searchPeople narrows those rows as the user types,
 * and in all-people mode a debounced subject also sends the text to peopleSource. refreshPeople
 * starts a forced network fetch for the mode; each fetch shows a pull spinner or a loading dialog,
 * and setLoadingVisible(false) hides them when it ends. The instance is retained, so adapter,
 * results, sortKey and refreshCut outlive a view, while disposables is disposed and replaced with
 * each view.
 */
package com.syvazo.ui.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.syvazo.R;
import com.syvazo.api.ListsSource;
import com.syvazo.api.PeopleSource;
import com.syvazo.app.SyvaZoApplication;
import com.syvazo.manager.AppPreferences;
import com.syvazo.realm.model.ContactList;
import com.syvazo.realm.model.PeopleResult;
import com.syvazo.realm.model.TimeRange;
import com.syvazo.ui.activity.PersonDetailsActivity;
import com.syvazo.ui.adapter.PersonAdapter;
import com.syvazo.ui.dialog.DialogText;
import com.syvazo.ui.dialog.HourGlassLoadingDialog;
import com.syvazo.ui.dialog.ManagerAwareSheet;
import com.syvazo.ui.dialog.ProgressLoadingDialog;
import com.syvazo.ui.dialog.SortOptionsDialog;
import com.syvazo.utils.CommonUtils;
import com.google.android.material.snackbar.Snackbar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.realm.Case;
import io.realm.RealmCollection;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PeopleListFragment extends BaseFragment implements PersonAdapter.OnPersonClickListener,
		ProgressLoadingDialog.OnCancelListener {
	/**
	 * Argument keys. Which one is present picks the mode in reloadPeople and refreshPeople; with
	 * no arguments the fragment lists all people.
	 */
	private static final String LIST_ID = "list_id";
	private static final String LIST_COUNT = "list_count";
	private static final String TAG_NAME = "tag_name";

	/**
	 * Request code given to ManagerAwareSheet; onActivityResult acts only on this code.
	 */
	private static final int REQUEST_SORT_OPTIONS = 4;

	@BindView(R.id.recycler_view) RecyclerView mRecyclerView;
	@BindView(R.id.swipeRefreshLayout) SwipeRefreshLayout mSwipeRefreshLayout;
	@BindView(R.id.progress_bar) ProgressBar mProgressBar;
	@BindView(R.id.centered_text) TextView mCenteredText;

	private Unbinder unbinder;

	/**
	 * Labels of the sort choices. sortKey holds one of these, or text from a DialogText event, and
	 * applySortOrder compares it against them.
	 */
	@BindString(R.string.sort_first_name) String sortByFirstName;
	@BindString(R.string.sort_last_name) String sortByLastName;
	@BindString(R.string.sort_support_level) String sortBySupportLevel;
	@BindString(R.string.sort_last_updated) String sortByLastUpdated;
	@BindString(R.string.sort_date_added) String sortByDateAdded;

	@Inject PeopleSource peopleSource;
	@Inject ListsSource listsSource;
	@Inject AppPreferences preferences;

	/**
	 * Sorted full set last passed to applySortOrder. Searches filter it and resetSearchResults
	 * puts it back in the adapter.
	 */
	private RealmResults<PeopleResult> results;
	private PersonAdapter adapter;
	private String sortKey;

	/**
	 * The list fetch in flight. fetchListPeople and onLoadingCancelled dispose it and delete it
	 * from disposables, so at most one list load runs.
	 */
	private Disposable loadDisposable;
	private CompositeDisposable disposables = new CompositeDisposable();

	/**
	 * Created once in onCreate, so it outlives each view; each new view subscribes to it again
	 * through startSearchDebounce.
	 */
	private PublishSubject<String> searchSubject;

	/**
	 * Index from CommonUtils; buildPeopleQuery filters on signup_type only when it is 0 or 1, and
	 * any other value shows everyone.
	 */
	private int filterType;
	/**
	 * listId stays 0 outside list mode; a value above 0 turns on swipe-to-remove and the
	 * list-aware details intent.
	 */
	private int listId, listCount;

	/**
	 * Held only while shown; setLoadingVisible(false) dismisses both and sets them to null.
	 */
	private ProgressLoadingDialog progressDialog;
	private DialogFragment hourGlassDialog;
	/**
	 * Set when onDestroyView cut short a load under the spinner; onCreateView starts it again.
	 */
	private boolean refreshCut;

	/* ================================================================================
		Lifecycle
	   ============================================================================= */

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		// Keeps the fields across configuration changes; onCreate runs once per instance, so
		// injection and the subject are not repeated.
		setRetainInstance(true);
		searchSubject = PublishSubject.create();

		SyvaZoApplication.getComponent().injectPeopleList(this);

		filterType = CommonUtils.getFilterIndex(getContext(), preferences.getFilterOption());
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.menu_people_list_frag, menu);

		MenuItem searchItem = menu.findItem(R.id.menu_search);
		SearchView searchView = (SearchView) searchItem.getActionView();

		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String query) {
				return false;
			}

			@Override
			public boolean onQueryTextChange(String newText) {
				// Text under two characters after trimming brings the full set back; for example
				// "a " trims to "a" and resets.
				String qry = newText.trim();
				if (qry.length() >= 2) {
					// The local filter runs at once; only in all-people mode does the text also go
					// to the subject for a server search.
					searchPeople(qry);
					if (getArguments() == null) // user search.
						searchSubject.onNext(qry);
				} else {
					resetSearchResults();
				}
				return true;
			}
		});
		searchItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
			@Override
			public boolean onMenuItemActionExpand(MenuItem menuItem) {
				return true;
			}

			@Override
			public boolean onMenuItemActionCollapse(MenuItem menuItem) {
				resetSearchResults();
				return true;
			}
		});
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_people_list, container, false);
		// The unbinder is released in onDestroyView.
		unbinder = ButterKnife.bind(this, view);

		mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				refreshPeople();
			}
		});

		// A null adapter means the first view for this instance. Later views reattach the retained
		// adapter.
		if (adapter == null) {
			reloadPeople();

			// Automatic refresh happens only in all-people mode.
			if (getArguments() == null) {
				//if never synced or last sync time was 5 minutes ago or more then refresh
				TimeRange timer = realm.where(TimeRange.class).findFirst();
				// A missing TimeRange row counts as never synced; a value synced 240000 ms ago
				// stays below 300000 and skips the refresh.
				long syncTime = timer != null ? timer.getDuration() : 0;

				if (syncTime == 0 || System.currentTimeMillis() - syncTime >= 300000)
					refreshPeople();
			}
		} else {
			// The new RecyclerView takes the retained adapter, so rows need no new query.
			mRecyclerView.setAdapter(adapter);
			// A load that onDestroyView cut short starts again. The loading dialog it showed comes
			// back with this view and is taken up again, so the load's end dismisses it.
			progressDialog = (ProgressLoadingDialog) getChildFragmentManager().findFragmentByTag("list-loading-tag");
			hourGlassDialog = (DialogFragment) getChildFragmentManager().findFragmentByTag("tag-loading-tag");
			// refreshPeople passes showRefresh true, so it shows the spinner and no second dialog;
			// the dialog taken up above is closed by setLoadingVisible(false) when the load ends.
			if (refreshCut || progressDialog != null || hourGlassDialog != null)
				refreshPeople();
			// The swipe helper belongs to the old RecyclerView, so the new one needs its own.
			if (listId > 0)
				attachSwipeToRemove(listId);
		}

		setupRecyclerView(mRecyclerView);

		// Subscribes to the subject again, inside the fresh disposables.
		startSearchDebounce();

		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Read before disposing, because disposing a list load runs setLoadingVisible(false),
		// which stops the spinner.
		refreshCut = mSwipeRefreshLayout.isRefreshing();
		// The loading dialogs are saved with the view; onCreateView takes them up again.
		progressDialog = null;
		hourGlassDialog = null;
		// Disposing runs before unbind, so any doOnDispose handler still finds the swipe layout
		// bound.
		if (disposables != null)
			disposables.dispose();
		// the retained fragment needs a live container when its view is created again
		disposables = new CompositeDisposable();

		unbinder.unbind();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.menu_sort:
				// All-people mode shows the sheet on the parent fragment's child manager, with
				// this fragment as target, so a parent fragment must exist. Other modes show
				// SortOptionsDialog with the current sortKey.
				if (getArguments() == null) {
					ManagerAwareSheet sheet = ManagerAwareSheet.newInstance();
					sheet.setTargetFragment(this, REQUEST_SORT_OPTIONS);
					sheet.show(getParentFragment().getChildFragmentManager(), ManagerAwareSheet.TAG);

				} else {
					SortOptionsDialog dialog = SortOptionsDialog.newInstance(sortKey);
					dialog.show(getChildFragmentManager(), null);
				}
				return true;
		}
		// Returning false lets other handlers take items this one does not know.
		return false;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_SORT_OPTIONS) {
			// A result without "filter_option" is ignored. reloadPeople rebuilds the query for the
			// new filter and also resets sortKey to the mode default.
			if (data.hasExtra("filter_option")) {
				String option = data.getStringExtra("filter_option");
				filterType = CommonUtils.getFilterIndex(getContext(), option);
				reloadPeople();
			}
		}
	}

	@Override
	public void onPersonSelected(int personId) {
		if (listId > 0)
			startActivity(PersonDetailsActivity.newIntentForList(getContext(), personId, listId));
		else
			startActivity(PersonDetailsActivity.newIntent(getContext(), personId));
	}

	@Override
	public void onLoadingCancelled() {
		//cancel current loading
		if (loadDisposable != null && !loadDisposable.isDisposed()) {
			loadDisposable.dispose();
			disposables.delete(loadDisposable);
		}
	}

	@Subscribe
	public void onSortMethodSelected(DialogText data) {
		// Text matching no known label falls through to the first-name sort in applySortOrder.
		sortKey = data.text;
		// Sorts the full set, not the rows a search shows, so clearing the search brings everyone
		// back.
		if (adapter != null)
			applySortOrder(results.where().findAll());
	}

	@Override
	public void onStart() {
		super.onStart();
		// Bus events arrive only between onStart and onStop.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EventBus.getDefault().unregister(this);
	}

	/* ================================================================================
		Methods
	   ============================================================================= */

	private void reloadPeople() {

		RealmResults<PeopleResult> results = null;
		// Each reload resets the sort: last updated for all people, first name for list and tag
		// modes.
		sortKey = sortByLastUpdated;
		//data is bound to the recycler view so it will remain between fragment orientation changes
		if (getArguments() == null) {
			final RealmQuery<PeopleResult> query = buildPeopleQuery();
			query.sort("updated_at", Sort.DESCENDING);
			results = query.findAll();
		} else if (getArguments().containsKey(LIST_ID)) {
			sortKey = sortByFirstName;

			listId = getArguments().getInt(LIST_ID, -1);
			listCount = getArguments().getInt(LIST_COUNT);

			RealmQuery<ContactList> query = realm.where(ContactList.class);
			query.equalTo("listId", listId);

			final ContactList list = query.findFirst();
			boolean mustUpdate = true;

			// No update is needed only when the stored people count matches the list's count and
			// the last sync was under 1800000 ms ago.
			if (list.realmGet$people().size() == list.realmGet$count()) {
				if (System.currentTimeMillis() - list.realmGet$lastSyncTime() < 1800000)
					mustUpdate = false; //allow updates every 30 minutes
			}

			if (list.realmGet$count() >= 1000 && mustUpdate) {
				//WARN user that this may take long. Update rate is about 100 per 2.5 sec
				int numSeconds = (int) Math.ceil((list.realmGet$count() / 100d * 2.5) / 60);
				final String message = getContext().getString(R.string.large_list_time_estimation, numSeconds);
				// Always true here, because this branch needs mustUpdate.
				final boolean shouldRefresh = mustUpdate;
				new AlertDialog.Builder(getContext())
						.setTitle(R.string.list_people_large_list_detected_title)
						.setMessage(message)
						.setPositiveButton(R.string.bt_continue, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Fetching, swipe setup and sorting wait for the user to confirm.
								fetchListPeople(listId, shouldRefresh, false);
								attachSwipeToRemove(listId);

								final RealmResults<PeopleResult> results = list.realmGet$people()
										.where()
										.findAll();

								applySortOrder(results);
							}
						})
						.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								getActivity().onBackPressed();
							}
						})
						.setCancelable(false)
						.create()
						.show();
				// Skips applySortOrder below; the Continue button applies the rows instead.
				return;

			} else {
				fetchListPeople(listId, mustUpdate, false);
				attachSwipeToRemove(listId);
			}

			// Rows of the list's people relation, unsorted here; applySortOrder sorts them.
			results = list.realmGet$people()
					.where()
					.findAll();

		} else if (getArguments().containsKey(TAG_NAME)) {
			sortKey = sortByFirstName;
			// Shows the hourglass dialog, since showRefresh is false, while people carrying this
			// tag name are loaded.
			fetchTagPeople(getArguments().getString(TAG_NAME), false, false);

			final RealmQuery<PeopleResult> query = realm.where(PeopleResult.class);
			query.equalTo("tags.name", getArguments().getString(TAG_NAME));

			results = query.findAll();
		} else {
			final RealmQuery<PeopleResult> query = buildPeopleQuery();
			query.sort("updated_at", Sort.DESCENDING);
			results = query.findAll();
		}

		applySortOrder(results);
	}

	private RealmQuery<PeopleResult> buildPeopleQuery() {
		final RealmQuery<PeopleResult> query = realm.where(PeopleResult.class);

		if (filterType == 0 || filterType == 1)
			query.equalTo("signup_type", filterType);

		return query;
	}

	private void startSearchDebounce() {

		// Only the last text after 600 ms without a new one is sent; typing "an" then "ann" within
		// 600 ms sends just "ann". The search call runs on the main thread.
		disposables.add(searchSubject
				.debounce(600, TimeUnit.MILLISECONDS)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<String>() {
					@Override
					public void accept(String query) {
						if (!TextUtils.isEmpty(query))
							peopleSource.searchPeople(query);
					}
				})
		);
	}

	/**
	 * Attach swipe action to remove from list.
	 *
	 * @param listId the list to remove people from.
	 */
	private void attachSwipeToRemove(final int listId) {
		SwipeToRemoveCallback simpleItemTouchCallback = new SwipeToRemoveCallback(getContext()) {
			@Override
			public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
				// remove the person from the list
				final int position = viewHolder.getAdapterPosition();
				// The adapter's item id is used as the person id.
				final int personId = (int) adapter.getItemId(position);

				// The removal runs on the io scheduler and its result returns on the main thread.
				disposables.add(listsSource.removePeopleFromList(listId, Arrays.asList(personId))
						.subscribeOn(io.reactivex.schedulers.Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(
								() -> showRemovedToast(),
								error -> onRemoveError(position, error)
						)
				);
			}

			private void showRemovedToast() throws Exception {
				Toast.makeText(getContext(),
						R.string.people_removed_from_list,
						Toast.LENGTH_SHORT
				).show();
			}

			private void onRemoveError(int position, Throwable error) throws Exception {
				error.printStackTrace();
				// Redrawing the row brings the swiped-away item back into view when the removal
				// fails.
				adapter.notifyItemChanged(position);
				Toast.makeText(getContext(),
						R.string.error_generic,
						Toast.LENGTH_LONG
				).show();
			}
		};

		// A new helper is attached each time list mode loads, and to each new view.
		new ItemTouchHelper(simpleItemTouchCallback).attachToRecyclerView(mRecyclerView);
	}

	/**
	 * forceRefresh goes to the source; showRefresh picks the spinner (true) or the progress dialog
	 * (false).
	 */
	private void fetchListPeople(int id, boolean forceRefresh, boolean showRefresh) {

		//cancel previous loading
		if (loadDisposable != null && !loadDisposable.isDisposed()) {
			loadDisposable.dispose();
			disposables.delete(loadDisposable);
		}

		// Maps each response to its listPeopleResult size. The doOn handlers sit after observeOn,
		// so completion, disposal and error hide the loading UI on the main thread.
		loadDisposable = listsSource.getPeopleOfList(id, forceRefresh)
				.map(response -> response.listPeopleResult.size())
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.doOnComplete(() -> hideLoadingOnComplete())
				.doOnDispose(() -> hideLoadingOnDispose())
				.doOnError(error -> hideLoadingOnError(error))
				.doOnSubscribe(disposable -> onLoadSubscribed(showRefresh, disposable))
				.subscribe(
					loaded -> onPeopleLoaded(id, loaded),
					error -> onLoadFailed(error)
				);

		disposables.add(loadDisposable);
	}

	private void hideLoadingOnComplete() throws Exception {
		setLoadingVisible(false);
	}

	private void hideLoadingOnDispose() throws Exception {
		setLoadingVisible(false);
	}

	private void hideLoadingOnError(Throwable error) throws Exception {
		setLoadingVisible(false);
	}

	private void onLoadSubscribed(boolean showRefresh, Disposable disposable) throws Exception {
		if (showRefresh)
			setLoadingVisible(true);
		else {
			showListLoadingDialog();
		}
	}

	private void onLoadFailed(Throwable error) throws Exception {
		error.printStackTrace();
		showErrorSnackbar(getString(R.string.error_generic));
	}

	private void onPeopleLoaded(int listId, Integer loaded) throws Exception {
		timber.log.Timber.d("ti3t-log Finish load people for list %d size: %d", listId, loaded);
		// Progress maximum is the loaded count plus the size of adapter.getData(); e.g. 250 loaded and
		// 1000 present give 1250.
		if (progressDialog != null)
			progressDialog.setProgressMax(loaded + adapter.getData().size());
	}

	/**
	 * true shows only the spinner. false also dismisses both dialogs and nulls them, so a second
	 * call after complete and dispose does nothing more.
	 */
	private void setLoadingVisible(boolean visible) {
		if (visible) {
			mSwipeRefreshLayout.setVisibility(View.VISIBLE);
			mSwipeRefreshLayout.setRefreshing(true);
		} else {
			mSwipeRefreshLayout.setRefreshing(false);

			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}

			if (hourGlassDialog != null) {
				hourGlassDialog.dismiss();
				hourGlassDialog = null;
			}
		}
	}

	/**
	 * LOADING shows the spinner or the hourglass dialog; DONE and ERROR hide them, and ERROR also
	 * shows a snackbar.
	 */
	private void fetchTagPeople(String tagName, boolean forceRefresh, boolean showRefresh) {
		disposables.add(peopleSource.loadPeopleByTag(tagName, forceRefresh)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<PeopleSource.Status>() {
					@Override
					public void accept(PeopleSource.Status status) throws Exception {
						switch (status) {
							case LOADING:
								if (showRefresh)
									setLoadingVisible(true);
								else {
									// Removes any dialog under the same tag in the same
									// transaction, so only one is shown.
									FragmentManager fm = getChildFragmentManager();
									FragmentTransaction transaction = fm.beginTransaction();
									Fragment prev = fm.findFragmentByTag("tag-loading-tag");
									if (prev != null)
										transaction.remove(prev);

									transaction.addToBackStack(null);

									hourGlassDialog = HourGlassLoadingDialog.newInstance(
											R.drawable.ic_hour_glass_loading,
											R.string.lbl_loading);
									// Not cancellable, so only the end of the load closes it.
									hourGlassDialog.setCancelable(false);
									hourGlassDialog.show(transaction, "tag-loading-tag");
								}
								break;
							case DONE:
								setLoadingVisible(false);
								break;
							case ERROR:
								setLoadingVisible(false);
								showErrorSnackbar(getString(R.string.error_generic));
								break;
						}
					}
				})
		);
	}

	private void showListLoadingDialog() {
		FragmentManager fm = getChildFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		// Same replace-then-show pattern as the hourglass dialog, under its own tag.
		Fragment prev = fm.findFragmentByTag("list-loading-tag");
		if (prev != null)
			transaction.remove(prev);

		transaction.addToBackStack(null);

		progressDialog = ProgressLoadingDialog.newInstance(listCount,
				R.drawable.ic_list_loading,
				R.string.lbl_loading_list,
				true);

		// The back button cannot close it; the load's end or cancel closes it.
		progressDialog.setCancelable(false);
		progressDialog.show(transaction, "list-loading-tag");
	}

	private void showErrorSnackbar(String message) {
		Snackbar.make(mSwipeRefreshLayout, message, Snackbar.LENGTH_LONG).show();
	}

	private void applySortOrder(RealmResults<PeopleResult> results) {
		RealmResults<PeopleResult> people;

		// Support level and last updated sort descending, date added ascending; anything else
		// sorts by last name when it equals that label ignoring case, otherwise by first name.
		if (sortBySupportLevel.equals(sortKey)) {
			people = results.sort("support_level", Sort.DESCENDING);

		} else if (sortByLastUpdated.equals(sortKey)) {
			people = results.sort("updated_at", Sort.DESCENDING);

		} else if (sortByDateAdded.equals(sortKey)) {
			people = results.sort("created_at", Sort.ASCENDING);

		} else {
			if (sortByLastName.equalsIgnoreCase(sortKey))
				people = results.sort("last_name");
			else
				people = results.sort("first_name");
		}
		this.results = people;

		// The first call creates the adapter with this fragment as click listener; later calls
		// only swap its data.
		if (adapter == null) {
			adapter = new PersonAdapter(getContext(), people, true, false, this);
			mRecyclerView.setAdapter(adapter);
		} else
			adapter.updateData(people);
	}

	private void resetSearchResults() {
		// With no results yet, the default all-people query, newest updates first, is shown.
		if (this.results != null)
			adapter.updateData(results);
		else {
			final RealmQuery<PeopleResult> query = buildPeopleQuery();
			query.sort("updated_at", Sort.DESCENDING);
			adapter.updateData(query.findAll());
		}
	}

	private void searchPeople(String query) {
		// Splits on single spaces. One to three words search both name fields, and two or three
		// words must each match first or last name; for example "ann lee" needs both "ann" and
		// "lee" to match.
		final String[] split = query.split(" ");
		// Before any sort has run, the adapter's current data is searched.
		RealmCollection dataSet = this.results != null ? this.results : adapter.getData();

		if (split.length == 1) {
			RealmQuery<PeopleResult> q = dataSet.where();
			q.beginGroup();
			q.contains("first_name", query, Case.INSENSITIVE);
			q.or();
			q.contains("last_name", query, Case.INSENSITIVE);
			q.endGroup();
			adapter.updateData(q.findAll());

		} else if (split.length == 2) {
			RealmQuery<PeopleResult> q = dataSet.where();
			q.beginGroup();
			q.beginGroup();
			q.contains("first_name", split[0], Case.INSENSITIVE);
			q.or();
			q.contains("last_name", split[0], Case.INSENSITIVE);
			q.endGroup();
			q.and();
			q.beginGroup();
			q.contains("first_name", split[1], Case.INSENSITIVE);
			q.or();
			q.contains("last_name", split[1], Case.INSENSITIVE);
			q.endGroup();
			q.endGroup();
			adapter.updateData(q.findAll());

		} else if (split.length == 3) {
			RealmQuery<PeopleResult> q = dataSet.where();
			q.beginGroup();
			q.beginGroup();
			q.contains("first_name", split[0], Case.INSENSITIVE);
			q.or();
			q.contains("last_name", split[0], Case.INSENSITIVE);
			q.endGroup();
			q.and();
			q.beginGroup();
			q.contains("first_name", split[1], Case.INSENSITIVE);
			q.or();
			q.contains("last_name", split[1], Case.INSENSITIVE);
			q.endGroup();
			q.and();
			q.beginGroup();
			q.contains("first_name", split[2], Case.INSENSITIVE);
			q.or();
			q.contains("last_name", split[2], Case.INSENSITIVE);
			q.endGroup();
			q.endGroup();
			adapter.updateData(q.findAll());

		} else {
			// Four or more words match when the first word is in the first name or the last word
			// is in the last name.
			RealmQuery<PeopleResult> q = dataSet.where();
			q.beginGroup();
			q.like("first_name", "*" + split[0] + "*", Case.INSENSITIVE);
			q.or();
			q.like("last_name", "*" + split[split.length - 1] + "*", Case.INSENSITIVE);
			q.endGroup();
			adapter.updateData(q.findAll());
		}
	}

	/**
	 * Fetch all people pages.
	 */
	private void fetchAllPeople() {
		// Each emission is one page's count; reduce sums them into a single total. For example
		// pages of 100, 100 and 37 log 237.
		disposables.add(
				peopleSource.fetchPeoplePages(true, -1)
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.doOnTerminate(() -> hideLoadingOnFinish())
				.reduce(0, (loaded, fetched) -> {
					timber.log.Timber.d("ti3t-log Fetched %d people", fetched);
					return loaded + fetched;
				})
				.doOnSubscribe(disposable -> showRefreshing(disposable))
				.subscribe(
					loaded -> timber.log.Timber.d("ti3t-log Fetched total %d people", loaded),
					error -> onLoadFailed(error)
				)
		);
	}

	private void showRefreshing(Disposable disposable) throws Exception {
		setLoadingVisible(true);
	}

	private void hideLoadingOnFinish() throws Exception {
		setLoadingVisible(false);
	}

	/**
	 * Only starts a forced fetch showing the spinner; local rows are not queried again here.
	 */
	private void refreshPeople() {
		if (getArguments() == null) {
			fetchAllPeople();

		} else if (getArguments().containsKey(LIST_ID)) {
			fetchListPeople(getArguments().getInt(LIST_ID), true, true);

		} else if (getArguments().containsKey(TAG_NAME)) {
			fetchTagPeople(getArguments().getString(TAG_NAME), true, true);

		} else {
			fetchAllPeople();
		}
	}

	/**
	 * No arguments means all-people mode.
	 */
	public static PeopleListFragment newInstance() {
		return new PeopleListFragment();
	}

	public static PeopleListFragment newInstanceForList(int listId, int listCount) {
		final Bundle args = new Bundle();
		args.putInt(LIST_ID, listId);
		args.putInt(LIST_COUNT, listCount);

		PeopleListFragment f = new PeopleListFragment();
		f.setArguments(args);
		return f;
	}

	public static PeopleListFragment newInstanceForTag(String tagName) {
		final Bundle args = new Bundle();
		args.putString(TAG_NAME, tagName);

		PeopleListFragment f = new PeopleListFragment();
		f.setArguments(args);
		return f;
	}

	/* ================================================================================
		Nested Classes
	   ============================================================================= */

	/**
	 * Enables swipe to remove item from recycler view.
	 */
	private static abstract class SwipeToRemoveCallback extends ItemTouchHelper.SimpleCallback {
		private ColorDrawable background;
		private Drawable icon;

		/**
		 * Only left swipes are enabled, and drag directions are 0.
		 */
		public SwipeToRemoveCallback(Context context) {
			super(0, ItemTouchHelper.LEFT);
			background = new ColorDrawable(Color.RED);
			icon = ContextCompat.getDrawable(context, R.drawable.ic_remove_circle_black_24dp);
		}

		@Override
		public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
			// Drag-to-reorder is not handled.
			return false;
		}

		@Override
		public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
			View itemView = viewHolder.itemView;

			// Centers the icon vertically; a 72 px row with a 24 px icon gives a margin of 24.
			int iconMargin = (itemView.getBottom() - itemView.getTop() - icon.getIntrinsicHeight()) / 2;
			int iconTop = itemView.getTop() + iconMargin;
			int iconBottom = iconTop + icon.getIntrinsicHeight();

			// Nothing extra is drawn while the row sits at rest.
			if (dX != 0 || isCurrentlyActive) {
				// Draw the red background behind the swipe
				float swipeDistance = Math.max(itemView.getRight() + dX, 0);

				background.setBounds((int) swipeDistance,
						itemView.getTop(),
						itemView.getRight(),
						itemView.getBottom());
				background.draw(c);

				// Calculate position of delete icon
				int iconLeft = itemView.getRight() - iconMargin - icon.getIntrinsicWidth();
				int iconRight = itemView.getRight() - iconMargin;

				icon.setBounds(iconLeft, iconTop,
						iconRight, iconBottom);

				// Draw the delete icon
				icon.draw(c);
			}

			// The super call draws the row's offset after the background, so the row slides over
			// the red area.
			super.onChildDraw(c, recyclerView, viewHolder,
					dX, dY,
					actionState,
					isCurrentlyActive);
		}
	}
}
