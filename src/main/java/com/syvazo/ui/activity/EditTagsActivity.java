/*
 * Keeps two lists of tag names: the person's stored tags as loaded by show, and a working copy
 * that the user changes by adding typed tags or tapping one to remove it. Suggestions come from a
 * live Realm query of all stored nation tags, which a change listener refreshes and onTagsChanged
 * filters, while a background load may fetch more. On save the two lists are compared and only the
 * differences go to the people source. The base screen closes on the tags done status.
 */
package com.syvazo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvazo.R;
import com.syvazo.api.PeopleSource;
import com.syvazo.api.TagsLoader;
import com.syvazo.app.SyvaZoApplication;
import com.syvazo.manager.AppPreferences;
import com.syvazo.realm.model.NameWrapper;
import com.syvazo.realm.model.PeopleResult;
import com.syvazo.utils.TagUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.apmem.tools.layouts.FlowLayout;

import timber.log.Timber;

/**
 * Edits a person's tags: a tag is typed (the nation's tags are offered as it is typed) and added,
 * or tapped to take it off. Saving removes and puts the changed tags with `DELETE` and `PUT
 * people/{id}/taggings`; the temporary person of the add screen keeps them locally.
 */
public class EditTagsActivity extends EditPersonFieldActivity {

    @BindView(R.id.tag_input) AutoCompleteTextView mTagInput;
    @BindView(R.id.tags_container) FlowLayout mTagsContainer;

    @Inject AppPreferences manager;
    @Inject TagsLoader tagsLoader;

    /**
     * Held open until onDestroy because nationTags is a live result of this instance and its
     * listener needs it.
     */
    private Realm realm;
    private RealmResults<NameWrapper> nationTags;
    /**
     * The person's tags when the screen opened, and as they are now.
     */
    private final List<String> savedTags = new ArrayList<>();
    private final List<String> tags = new ArrayList<>();
    private CompositeDisposable disposables = new CompositeDisposable();

    public static Intent newIntent(Context context, int personId) {
        return newIntent(context, EditTagsActivity.class, personId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_tags);
        ButterKnife.bind(this);
        SyvaZoApplication.getComponent().injectEditTags(this);

        // setUp runs show before the realm below is opened, so savedTags and tags are filled from
        // the base screen's own short-lived instance.
        setUp(R.string.tags, PeopleSource.Status.DONE_TAGS, PeopleSource.Status.ERROR_TAGS);

        realm = Realm.getDefaultInstance();
        nationTags = realm.where(NameWrapper.class).findAll();
        nationTags.addChangeListener(new TagsChangeListener(this));
        // Called once directly so suggestions appear from what is stored now, before any change is
        // reported.
        onTagsChanged(nationTags);
        // The nation's tags are fetched only when none are stored yet.
        disposables.add(tagsLoader.loadTags(nationTags.isEmpty())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(count -> Timber.d("Loaded %s tags", count), error -> Timber.e(error)));
    }

    @Override
    void show(PeopleResult person) {
        if (person != null && person.realmGet$tags() != null) {
            for (NameWrapper tag : person.realmGet$tags()) {
                savedTags.add(tag.realmGet$name());
            }
        }
        // Both lists start equal, so an untouched screen has nothing to save; with a null person
        // or no tags both stay empty.
        tags.addAll(savedTags);
        showTags();
    }

    /**
     * Offers the stored tags as suggestions, leaving out empty names and the walk tags.
     */
    void onTagsChanged(RealmResults<NameWrapper> nameWrappers) {
        List<String> names = new ArrayList<>();
        for (NameWrapper tag : nameWrappers) {
            // TextUtils.isEmpty is true for a null name as well as an empty one.
            if (!TextUtils.isEmpty(tag.realmGet$name()) && !TagUtils.isWalkTag(tag.realmGet$name())) {
                names.add(tag.realmGet$name());
            }
        }
        mTagInput.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, names));
    }

    /**
     * An empty tag is refused; a tag the person has already is not added twice.
     */
    @OnClick(R.id.add_tag_button)
    void onAddTagClick() {
        String tag = mTagInput.getText().toString().trim();
        // An empty or all-blank input keeps its text and shows the error instead.
        if (TextUtils.isEmpty(tag)) {
            mTagInput.setError(getString(R.string.tag_empty));
            return;
        }
        // The match is exact and case-sensitive, so a tag that differs only in case is added as a
        // new one.
        if (!tags.contains(tag)) {
            tags.add(tag);
            showTags();
        }
        // The input is cleared even when the tag was already there.
        mTagInput.setText("");
    }

    private void showTags() {
        // Every change rebuilds all the chips from tags, in list order.
        mTagsContainer.removeAllViews();
        for (final String tag : tags) {
            TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.layout_tag_textview, mTagsContainer, false);
            textView.setText(tag);
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_remove_circle_black_24dp, 0);
            textView.setOnClickListener(view -> {
                // Removes by value; each tag appears only once because adds skip duplicates.
                tags.remove(tag);
                showTags();
            });
            mTagsContainer.addView(textView);
            ((ViewGroup.MarginLayoutParams) textView.getLayoutParams()).setMargins(5, 5, 5, 5);
        }
    }

    @Override
    void save() {
        // These are set differences of the two lists: with saved [a, b] and current [b, c],
        // tagsToRemove is [a] and tagsToAdd is [c].
        List<String> tagsToRemove = new ArrayList<>(savedTags);
        tagsToRemove.removeAll(tags);
        List<String> tagsToAdd = new ArrayList<>(tags);
        tagsToAdd.removeAll(savedTags);
        if (tagsToRemove.isEmpty() && tagsToAdd.isEmpty()) {
            // With no change the screen closes without calling setResult, so the caller gets the
            // default cancelled result.
            finish();
            return;
        }
        peopleSource.updateTags(personId, tagsToRemove, tagsToAdd);
    }

    @Override
    protected void onDestroy() {
        disposables.dispose();
        // The listener is removed and the disposables are disposed before the realm closes,
        // because the query results belong to it.
        nationTags.removeAllChangeListeners();
        realm.close();
        super.onDestroy();
    }
}
