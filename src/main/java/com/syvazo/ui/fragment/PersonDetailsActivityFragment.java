/*
 * Shows the contacts logged with one person in a list, with an empty view when there are none and
 * a progress bar while they load. The person id comes in the arguments from newInstance and is
 * read in onCreate. onCreateView binds the views and makes the adapter for that id. onStart
 * subscribes to the contacts source and onStop disposes of that subscription, so states reach the
 * views only between the two. Both view-all buttons open the person's activities page.
 */
package com.syvazo.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.syvazo.R;
import com.syvazo.api.ApiHelper;
import com.syvazo.api.ContactsSource;
import com.syvazo.api.utils.ContactsState;
import com.syvazo.app.SyvaZoApplication;
import com.syvazo.manager.AppPreferences;
import com.syvazo.ui.adapter.ContactsAdapter;

import io.reactivex.disposables.Disposable;

import timber.log.Timber;

/**
 * The Activity tab of a person: the contacts logged with them, newest first, as the nation lists
 * them. They are fetched again whenever the tab starts after a contact was logged.
 */
public class PersonDetailsActivityFragment extends BaseFragment {

    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
    @BindView(R.id.empty_results_content_container) LinearLayout mEmptyView;
    @BindView(R.id.main_content_container) LinearLayout mResultsView;
    @BindView(R.id.progress_bar) ProgressBar mProgressBar;

    AppPreferences preferences;
    ContactsSource contactsSource;

    private int personId;
    private ContactsAdapter adapter;
    private Disposable contactsDisposable;
    private Unbinder unbinder;

    /**
     * Keeps the id in the arguments, which the system restores when it recreates the fragment, so
     * onCreate can always read it back.
     */
    public static PersonDetailsActivityFragment newInstance(int personId) {
        Bundle args = new Bundle();
        args.putInt("key_person_id", personId);
        PersonDetailsActivityFragment fragment = new PersonDetailsActivityFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SyvaZoApplication.getComponent().injectPersonDetailsActivityFragment(this);
        personId = getArguments().getInt("key_person_id");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_person_details_activity, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The adapter needs personId, which onCreate has already set, since onCreate runs before
        // onCreateView.
        adapter = new ContactsAdapter(getContext(), personId);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        setupRecyclerView(mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The source serves one person at a time, so it is asked again for this one on each start.
        contactsDisposable = contactsSource.getContactsFor(personId)
                .subscribe(state -> onContactsState(state), error -> Timber.e(error));
    }

    private void onContactsState(ContactsState state) {
        // The progress bar shows only while loading. During loading, both the results and the
        // empty view are hidden and the adapter keeps the contacts it had.
        mProgressBar.setVisibility(state.status == ContactsSource.Status.LOADING ? View.VISIBLE : View.GONE);
        if (state.status == ContactsSource.Status.LOADING) {
            mEmptyView.setVisibility(View.GONE);
            mResultsView.setVisibility(View.GONE);
            return;
        }
        // A null list counts as empty, like an empty one. In that case the adapter is left as it
        // was rather than given an empty list.
        boolean empty = state.contacts == null || state.contacts.isEmpty();
        if (!empty) {
            adapter.setContacts(state.contacts, realm);
        }
        mEmptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        mResultsView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    /**
     * All of the person's activity is on their page in the nation's control panel.
     */
    private void openAllActivities() {
        String url = ApiHelper.baseUrl("https://" + preferences.getSlugName() + ".nationbuilder.com/admin/signups/"
                + personId + "/activities");
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @OnClick
    void onEmptyViewAllActivitiesClick() {
        openAllActivities();
    }

    @OnClick
    void onLoggedContactViewAllActivitiesClick() {
        openAllActivities();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends the subscription taken in onStart, so no state reaches the views after the fragment
        // stops. The next onStart subscribes again.
        contactsDisposable.dispose();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView.
        unbinder.unbind();
    }
}
