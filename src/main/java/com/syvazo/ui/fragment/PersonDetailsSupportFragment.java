/*
 * Fills a person-details page with support data for the inherited person record: priority, support
 * level, tags, party data, recruiter and point person, and donation amounts. onCreate injects
 * peopleSource and preferences, and onBindData then runs bindPersonData. When a recruiter or point
 * person is not yet stored in the inherited realm, a record holding only that id is written, a
 * change listener is attached, and peopleSource.fetchPerson is called with the id; the label is
 * rebuilt whenever that record changes. Taps on those two names open the linked person's details,
 * and the membership row opens memberships.
 */
package com.syvazo.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvazo.R;
import com.syvazo.api.PeopleSource;
import com.syvazo.app.SyvaZoApplication;
import com.syvazo.manager.AppPreferences;
import com.syvazo.realm.model.PeopleResult;
import com.syvazo.realm.model.NameWrapper;
import com.syvazo.ui.activity.MembershipsActivity;
import com.syvazo.ui.activity.PersonDetailsActivity;
import com.syvazo.utils.CommonUtils;
import com.syvazo.utils.TagUtils;

import app.cluster.DisplayUtils;

import io.realm.ObjectChangeSet;
import io.realm.RealmObject;
import io.realm.RealmObjectChangeListener;
import io.realm.RealmQuery;

import org.apmem.tools.layouts.FlowLayout;

public class PersonDetailsSupportFragment extends BaseFragment2 {
    @BindView(R.id.priority)
    TextView mPriority;
    @BindView(R.id.support_level)
    TextView mSupportLevel;
    @BindView(R.id.tags_container)
    FlowLayout mTagsContainerLayout;
    @BindView(R.id.political_capital)
    TextView mPoliticalCapital;
    @BindView(R.id.party_member)
    TextView mPartyMember;
    @BindView(R.id.inferred_party)
    TextView mInferredParty;
    @BindView(R.id.previous_party)
    TextView mPreviousParty;
    @BindView(R.id.point_person)
    TextView mPointPerson;
    @BindView(R.id.recruited_by)
    TextView mRecruitedBy;
    @BindView(R.id.post_pp_divider)
    View mDonationDivider;
    @BindView(R.id.dt_label)
    TextView mDonationTotalLabel;
    @BindView(R.id.dtc_label)
    TextView mDonationThisCycleLabel;
    @BindView(R.id.rtc_label)
    TextView mRaisedThisCycleLabel;
    @BindView(R.id.rt_label)
    TextView mRaisedTotalLabel;
    @BindView(R.id.donations_this_cycle)
    TextView mDonationThisCycle;
    @BindView(R.id.donations_total)
    TextView mDonationTotal;
    @BindView(R.id.raised_this_cycle)
    TextView mRaisedThisCycle;
    @BindView(R.id.raised_total)
    TextView mRaisedTotal;
    @BindView(R.id.pledged_label)
    TextView mPledgedLabel;
    @BindView(R.id.pledged)
    TextView mPledged;

    /**
     * Injected in onCreate; bindPersonData and hideDonationSection read preferences, and the fetch
     * paths use peopleSource.
     */
    PeopleSource peopleSource;
    AppPreferences preferences;

    /**
     * The stored placeholders of a point person and a recruiter being fetched. Realm keeps an
     * object's change listeners only while the object is referenced, so they are held here.
     */
    private RealmObject pointPerson;
    private RealmObject recruiter;

    public PersonDetailsSupportFragment() {
    }

    /**
     * Stores the id under "key_person_id", which getPersonId reads back. Use this factory rather
     * than the bare constructor: without arguments, getArguments returns null and getPersonId
     * throws NullPointerException.
     */
    public static PersonDetailsSupportFragment newInstance(int personId) {
        Bundle args = new Bundle();
        args.putInt("key_person_id", personId);
        PersonDetailsSupportFragment fragment = new PersonDetailsSupportFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_person_details_support;
    }

    @Override
    public void onBindData() {
        bindPersonData();
    }

    @Override
    public Integer getPersonId() {
        // getInt returns 0 if the key is absent from the arguments.
        return getArguments().getInt("key_person_id");
    }

    /**
     * peopleSource and preferences stay null until this inject call runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SyvaZoApplication.getComponent().injectPersonDetailsSupport(this);
    }

    /**
     * This can run again for the same views, so each step overwrites its view: text is set on
     * every branch and the tag container is emptied before it is refilled.
     */
    private void bindPersonData() {
        // tags
        if (person.realmGet$tags() != null && person.realmGet$tags().size() > 0) {

            // clear everything from flow layout first in case we're refreshing person info
            mTagsContainerLayout.removeAllViews();

            for (NameWrapper tag : person.realmGet$tags()) {
                // Tags with an empty name, and the walk and list tags TagUtils marks, are skipped.
                if (!TextUtils.isEmpty(tag.realmGet$name())) {
                    if (!TagUtils.isWalkTag(tag.realmGet$name())) {
                        // The tag view is inflated with no parent and gets its layout params only
                        // from addView. The cast to MarginLayoutParams therefore relies on the
                        // FlowLayout handing out margin-capable params.
                        TextView textView = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout
                                .layout_tag_textview, null);
                        textView.setText(tag.realmGet$name());

                        mTagsContainerLayout.addView(textView);
                        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) textView.getLayoutParams();
                        // setMargins takes raw pixels, so the gap is 5 px on every side whatever
                        // the screen density.
                        lp.setMargins(5, 5, 5, 5);
                        // Asks for a new layout pass so the margins changed after addView take
                        // effect.
                        textView.requestLayout();
                    }
                }
            }
        } else {
            // no tags, clear the tag section
            mTagsContainerLayout.removeAllViews();
        }

        // priority/support/political capital
        mPriority.setText(CommonUtils.getPriorityLabel(getContext(), person.realmGet$priority_level()));
        mSupportLevel.setText(CommonUtils.getSupportLabel(getContext(), person.realmGet$support_level()));
        mPoliticalCapital.setText(CommonUtils.formatCurrency(person.realmGet$capital_amount_in_cents()));

        // party data
        String partyMember;
        // An empty party gives an empty line. Otherwise the translated name is joined with the
        // yes/no member flag: if the translation is "Green" and getYesNo gives "No", the text is
        // "Green (No)".
        if (TextUtils.isEmpty(person.realmGet$party())) {
            partyMember = "";
        } else {
            String party = DisplayUtils.translatePartyName(getContext(), person.realmGet$party(),
                    preferences.getNationCc());
            String yesNo = CommonUtils.getYesNo(getContext(), person.realmGet$party_member());
            partyMember = party + " (" + yesNo + ")";
        }
        DisplayUtils.setGreyText(mPartyMember, partyMember);
        DisplayUtils.setGreyText(mInferredParty, DisplayUtils.translatePartyName(getContext(),
                person.realmGet$inferred_party(), preferences.getNationCc()));
        DisplayUtils.setGreyText(mPreviousParty, DisplayUtils.translatePartyName(getContext(),
                person.realmGet$previous_party(), preferences.getNationCc()));

        // roles
        bindRecruiter();
        bindPointPerson();

        // donation data
        mDonationTotal.setText(CommonUtils.formatCurrency(person.realmGet$donations_amount_in_cents()));
        mDonationThisCycle.setText(CommonUtils.formatCurrency(person.realmGet$donations_amount_this_cycle_in_cents()));
        mRaisedTotal.setText(CommonUtils.formatCurrency(person.realmGet$donations_raised_amount_in_cents()));
        mRaisedThisCycle.setText(CommonUtils.formatCurrency(person.realmGet$donations_raised_amount_this_cycle_in_cents
                ()));
        mPledged.setText(CommonUtils.formatCurrency(person.realmGet$donations_pledged_amount_in_cents()));

        // Runs after every value is set, so a hidden section already holds current text. It only
        // ever sets GONE, so views hidden on one bind stay hidden on later binds.
        hideDonationSection();
    }

    /**
     * Shows the point person whose id is parent_id. That string is parsed with Integer.parseInt,
     * which throws NumberFormatException on a non-numeric value. If Realm holds the person, their
     * first and last names are shown; if not, the "someone" string is shown until the person's
     * data is filled in.
     */
    private void bindPointPerson() {
        if (!TextUtils.isEmpty(person.realmGet$parent_id())) {
            final Integer pointPersonId = Integer.parseInt(person.realmGet$parent_id());
            RealmQuery<PeopleResult> query = realm.where(PeopleResult.class);
            query.equalTo("id", pointPersonId);
            PeopleResult pp = query.findFirst();
            if (pp != null) {
                String pointPersonName = pp.realmGet$first_name() + " " + pp.realmGet$last_name();
                DisplayUtils.setTextOrPlaceholder(mPointPerson, pointPersonName, R.color.blue_text);
            } else {
                DisplayUtils.setTextOrPlaceholder(mPointPerson, getString(R.string.someone), R.color.blue_text);
                // we haven't cached the point person data yet, so try to fetch it now
                final PeopleResult pp2 = new PeopleResult();
                pp2.realmSet$id(pointPersonId);
                realm.beginTransaction();
                pointPerson = realm.copyToRealm(pp2);
                realm.commitTransaction();
                // Fires on any change to the stored record, such as fetched data being written
                // under the same id. It then rebuilds the name as first plus space plus last.
                pointPerson.addChangeListener(new RealmObjectChangeListener<PeopleResult>() {
                    @Override
                    public void onChange(PeopleResult peopleResult, ObjectChangeSet changeSet) {
                        String pointPersonName = peopleResult.realmGet$first_name() +  " " + peopleResult
                                .realmGet$last_name();
                        DisplayUtils.setTextOrPlaceholder(mPointPerson, pointPersonName, R.color.blue_text);
                    }
                });
                // The fetch is started after the listener is attached, so a change written by the
                // fetch already has a listener waiting for it.
                peopleSource.fetchPerson(pointPersonId);
            }
        } else {
            // With no parent id, the label is cleared to empty grey text.
            DisplayUtils.setGreyText(mPointPerson, "");
        }
    }

    /**
     * Works like bindPointPerson but uses recruiter_id, mRecruitedBy and the recruiter field. The
     * two calls keep separate fields, so each one's stored record stays referenced.
     */
    private void bindRecruiter() {
        if (!TextUtils.isEmpty(person.realmGet$recruiter_id())) {
            final Integer recruiterId = Integer.parseInt(person.realmGet$recruiter_id());
            RealmQuery<PeopleResult> query = realm.where(PeopleResult.class);
            query.equalTo("id", recruiterId);
            PeopleResult rc = query.findFirst();
            if (rc != null) {
                String recruiterName = rc.realmGet$first_name() + " " + rc.realmGet$last_name();
                DisplayUtils.setTextOrPlaceholder(mRecruitedBy, recruiterName, R.color.blue_text);
            } else {
                DisplayUtils.setTextOrPlaceholder(mRecruitedBy, getString(R.string.someone), R.color.blue_text);
                // we haven't cached the recruiter data yet, so try to fetch it now
                final PeopleResult rc2 = new PeopleResult();
                rc2.realmSet$id(recruiterId);
                realm.beginTransaction();
                recruiter = realm.copyToRealm(rc2);
                realm.commitTransaction();

                recruiter.addChangeListener(new RealmObjectChangeListener<PeopleResult>() {
                    @Override
                    public void onChange(PeopleResult peopleResult, ObjectChangeSet changeSet) {
                        String recruiterName = peopleResult.realmGet$first_name() +  " " + peopleResult.realmGet$last_name();
                        DisplayUtils.setTextOrPlaceholder(mRecruitedBy, recruiterName, R.color.blue_text);
                    }
                });

                peopleSource.fetchPerson(recruiterId);
            }
        } else {
            DisplayUtils.setGreyText(mRecruitedBy, "");
        }
    }

    private void hideDonationSection() {
        // Hides the donation section only when the "donations" entry is set to be hidden. That
        // hides the divider, the four total and cycle labels with their values, and the pledged
        // label and amount.
        if (preferences.getHideSectionsConfig().shouldHideSection("donations")) {
            mDonationDivider.setVisibility(View.GONE);

            mDonationTotalLabel.setVisibility(View.GONE);
            mDonationThisCycleLabel.setVisibility(View.GONE);
            mRaisedThisCycleLabel.setVisibility(View.GONE);
            mRaisedTotalLabel.setVisibility(View.GONE);

            mDonationThisCycle.setVisibility(View.GONE);
            mDonationTotal.setVisibility(View.GONE);

            mRaisedThisCycle.setVisibility(View.GONE);
            mRaisedTotal.setVisibility(View.GONE);

            mPledgedLabel.setVisibility(View.GONE);
            mPledged.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.membership_extras)
    void onMembershipsClick() {
        // Opens memberships for the person shown, using the record's id rather than the fragment
        // argument.
        startActivity(MembershipsActivity.createIntent(getContext(),person.realmGet$id()));
    }

    @OnClick(R.id.point_person)
    void onPointPersonClick() {
        // Uses the same empty check as bindPointPerson. Without a parent id the tap does nothing;
        // with one, the value is parsed again the same way.
        if (!TextUtils.isEmpty(person.realmGet$parent_id())) {
            Intent intent = PersonDetailsActivity.createIntent(getContext(), Integer
                    .parseInt(person.realmGet$parent_id()));
            getActivity().startActivity(intent);
        }
    }

    @OnClick(R.id.recruited_by)
    void onRecruiterClick() {
        // Same as onPointPersonClick, but it opens the details of the recruiter id.
        if (!TextUtils.isEmpty(person.realmGet$recruiter_id())) {
            Intent intent = PersonDetailsActivity.createIntent(getContext(), Integer
                    .parseInt(person.realmGet$recruiter_id()));
            getActivity().startActivity(intent);
        }
    }
}
