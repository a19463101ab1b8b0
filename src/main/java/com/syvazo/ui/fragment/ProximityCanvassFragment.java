package com.syvazo.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.syvazo.R;
import com.syvazo.api.PeopleApi;
import com.syvazo.app.SyvaZoApplication;
import com.syvazo.manager.AppPreferences;
import com.syvazo.realm.model.Category;
import com.syvazo.realm.model.ContactList;
import com.syvazo.realm.model.Household;
import com.syvazo.realm.model.Label;
import com.syvazo.realm.model.NameWrapper;
import com.syvazo.realm.model.Option;
import com.syvazo.realm.model.PeopleResult;
import com.syvazo.realm.model.Route;
import com.syvazo.realm.model.Survey;
import com.syvazo.ui.activity.CanvassActivity;
import com.syvazo.ui.activity.MultiplePartiesSelectionActivity;
import com.syvazo.ui.activity.MultipleSelectionActivity;
import com.syvazo.ui.activity.MultipleSupportLevelsActivity;
import com.syvazo.ui.activity.WalkSettingsActivity;
import com.syvazo.utils.CommonUtils;
import com.syvazo.utils.TagUtils;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import app.cluster.SearchCriteria;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Proximity canvass: a walk over the people near the device, within the range in miles and, when
 * picked, with one of the tags, support levels and parties, or assigned to the user. The optional
 * contact status, type, method and survey are those that canvassing at the door starts from, as
 * for a walk from a list. Starting stores a proximity list and its walk and runs it in
 * CanvassActivity, which fetches `people/nearby` with the criteria.
 */
public class ProximityCanvassFragment extends BaseFragment {

	private static final int REQUEST_SUPPORT_LEVELS = 1;
	private static final int REQUEST_PARTIES = 2;
	private static final float MIN_RANGE = 0.1f;
	private static final float MAX_RANGE = 5f;
	private static final float DEFAULT_RANGE = 1f;
	/**
	 * The nation's lists have positive ids; the proximity walks share this list of the device's.
	 */
	private static final int PROXIMITY_LIST_ID = -1;

	@BindView(R.id.tv_tags_value) TextView tvTagsValue;
	@BindView(R.id.tv_support_value) TextView tvSupportValue;
	@BindView(R.id.tv_parties_value) TextView tvPartiesValue;
	@BindView(R.id.switch_assign_to_me) SwitchCompat switchAssignToMe;
	@BindView(R.id.sb_range) IndicatorSeekBar sbRange;
	@BindView(R.id.sb_stay_layout) View sbStayLayout;
	@BindView(R.id.tv_range_value) TextView tvRangeValue;
	@BindView(R.id.show_optional) TextView mOptionalExpandToggle;
	@BindView(R.id.container_optional) View mOptionalContainer;
	@BindView(R.id.contact_status_spinner) AppCompatSpinner mContactStatusSpinner;
	@BindView(R.id.contact_type_spinner) AppCompatSpinner mContactTypeSpinner;
	@BindView(R.id.contact_method_spinner) AppCompatSpinner mContactMethodSpinner;
	@BindView(R.id.survey_spinner) AppCompatSpinner mSurveySpinner;

	@Inject AppPreferences manager;
	@Inject AppPreferences preferences;
	@Inject PeopleApi peopleApi;

	private Unbinder unbinder;
	private final ArrayList<String> selectedTags = new ArrayList<>();
	private final ArrayList<Integer> selectedSupportLevels = new ArrayList<>();
	private final ArrayList<String> selectedParties = new ArrayList<>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SyvaZoApplication.getComponent().injectProximityCanvass(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_proximity_canvass, container, false);
		unbinder = ButterKnife.bind(this, view);

		mOptionalContainer.setVisibility(View.GONE);
		sbRange.setMin(MIN_RANGE);
		sbRange.setMax(MAX_RANGE);
		sbRange.setOnSeekChangeListener(new OnSeekChangeListener() {
			@Override
			public void onSeeking(SeekParams seekParams) {
				tvRangeValue.setText(getString(R.string.range_miles, seekParams.progressFloat));
			}

			@Override
			public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
			}
		});
		bindOptionalSpinners();
		onResetClicked(null);
		return view;
	}

	private void bindOptionalSpinners() {
		List<Category> statuses = realm.where(Category.class).findAll();
		mContactStatusSpinner.setAdapter(WalkSettingsActivity.spinnerAdapter(getContext(), statuses));
		List<Option> types = realm.where(Option.class).findAll();
		mContactTypeSpinner.setAdapter(WalkSettingsActivity.spinnerAdapter(getContext(), types));
		List<Label> methods = realm.where(Label.class).findAll();
		mContactMethodSpinner.setAdapter(WalkSettingsActivity.spinnerAdapter(getContext(), methods));
		List<Object> surveys = new ArrayList<>();
		surveys.add(getString(R.string.none));
		surveys.addAll(realm.where(Survey.class).findAll());
		mSurveySpinner.setAdapter(WalkSettingsActivity.spinnerAdapter(getContext(), surveys));
	}

	/**
	 * The contact method and survey start from the defaults the licence or the last walk set.
	 */
	private void selectDefaults() {
		mContactStatusSpinner.setSelection(0);
		mContactTypeSpinner.setSelection(0);
		for (int i = 0; i < mContactMethodSpinner.getCount(); i++) {
			if (preferences.getDefaultContactMethod().equalsIgnoreCase(((Label) mContactMethodSpinner.getItemAtPosition(i)).i())) {
				mContactMethodSpinner.setSelection(i);
			}
		}
		mSurveySpinner.setSelection(0);
		for (int i = 1; i < mSurveySpinner.getCount(); i++) {
			if (((Survey) mSurveySpinner.getItemAtPosition(i)).realmGet$id() == preferences.getDefaultSurveyId()) {
				mSurveySpinner.setSelection(i);
			}
		}
	}

	private void showSelections() {
		tvTagsValue.setText(selectedTags.isEmpty() ? getString(R.string.any) : TextUtils.join(", ", selectedTags));
		List<String> levels = new ArrayList<>();
		for (int level : selectedSupportLevels) {
			levels.add(CommonUtils.getSupportLabel(getContext(), level));
		}
		tvSupportValue.setText(levels.isEmpty() ? getString(R.string.any) : TextUtils.join(", ", levels));
		tvPartiesValue.setText(selectedParties.isEmpty() ? getString(R.string.any) : TextUtils.join(", ", selectedParties));
	}

	@OnClick(R.id.show_optional)
	void expandCollapseOptional() {
		mOptionalContainer.setVisibility(mOptionalContainer.getVisibility() == View.VISIBLE
				? View.GONE : View.VISIBLE);
	}

	/**
	 * Offers the stored tags of the nation, leaving out empty names and the walk tags.
	 */
	@OnClick(R.id.layout_tags)
	void onTagsClicked(View view) {
		final List<String> names = new ArrayList<>();
		for (NameWrapper tag : realm.where(NameWrapper.class).findAll()) {
			if (!TextUtils.isEmpty(tag.X()) && !TagUtils.isWalkTag(tag.X())) {
				names.add(tag.X());
			}
		}
		final boolean[] checked = new boolean[names.size()];
		for (int i = 0; i < names.size(); i++) {
			checked[i] = selectedTags.contains(names.get(i));
		}
		new AlertDialog.Builder(getContext())
				.setTitle(R.string.tags)
				.setMultiChoiceItems(names.toArray(new String[0]), checked, (dialog, which, isChecked) -> checked[which] = isChecked)
				.setPositiveButton(android.R.string.ok, (dialog, which) -> {
					selectedTags.clear();
					for (int i = 0; i < names.size(); i++) {
						if (checked[i]) selectedTags.add(names.get(i));
					}
					showSelections();
				})
				.setNegativeButton(R.string.cancel, null)
				.show();
	}

	@OnClick(R.id.layout_support_level)
	void onSupportLevelClicked(View view) {
		startActivityForResult(MultipleSupportLevelsActivity.createIntent(getContext(), selectedSupportLevels), REQUEST_SUPPORT_LEVELS);
	}

	@OnClick(R.id.layout_parties)
	void onPartiesClicked(View view) {
		startActivityForResult(MultiplePartiesSelectionActivity.createIntent(getContext(), selectedParties), REQUEST_PARTIES);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != Activity.RESULT_OK || data == null) {
			return;
		}
		ArrayList<String> values = data.getStringArrayListExtra(MultipleSelectionActivity.EXTRA_SELECTED_VALUES);
		if (requestCode == REQUEST_SUPPORT_LEVELS) {
			selectedSupportLevels.clear();
			for (String level : values) {
				selectedSupportLevels.add(Integer.valueOf(level));
			}
		} else if (requestCode == REQUEST_PARTIES) {
			selectedParties.clear();
			selectedParties.addAll(values);
		}
		showSelections();
	}

	/**
	 * Stores a proximity list, with its walk, and runs the walk over the people near the device
	 * that the criteria let through.
	 */
	@OnClick(R.id.bt_start_walk)
	void onStartWalk(View view) {
		SearchCriteria criteria = new SearchCriteria();
		criteria.radius = sbRange.getProgressFloat();
		criteria.enabled = switchAssignToMe.isChecked();
		criteria.tags.addAll(selectedTags);
		criteria.ids.addAll(selectedSupportLevels);
		criteria.labels.addAll(selectedParties);
		WalkSettingsActivity.saveDefaults(getContext(), preferences, mContactStatusSpinner, mContactTypeSpinner,
				mContactMethodSpinner, mSurveySpinner);

		int walkId = 1;
		for (Route route : realm.where(Route.class).findAll()) {
			walkId = Math.max(walkId, route.realmGet$id() + 1);
		}
		final ContactList list = new ContactList();
		list.c(PROXIMITY_LIST_ID);
		list.a(getString(R.string.nav_proximity_canvass));
		list.e0(true);
		list.o(new RealmList<PeopleResult>());
		final Route route = new Route();
		route.c(walkId);
		route.G(getString(R.string.nav_proximity_canvass) + " " + CommonUtils.getCurrentDateString());
		route.i0(list.realmGet$id());
		route.h0(new RealmList<Household>());
		realm.executeTransaction(r -> {
			r.copyToRealmOrUpdate(list);
			r.copyToRealmOrUpdate(route);
		});

		startActivity(CanvassActivity.createIntent(getContext(), walkId, list.realmGet$id(), criteria));
	}

	/**
	 * Clears the filters and sets the range, the switch and the optional settings back.
	 */
	@OnClick(R.id.bt_reset)
	void onResetClicked(View view) {
		selectedTags.clear();
		selectedSupportLevels.clear();
		selectedParties.clear();
		switchAssignToMe.setChecked(false);
		sbRange.setProgress(DEFAULT_RANGE);
		selectDefaults();
		showSelections();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unbinder.unbind();
	}
}
