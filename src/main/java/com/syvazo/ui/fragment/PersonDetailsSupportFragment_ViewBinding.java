/*
 * Connects a PersonDetailsSupportFragment to its inflated layout with ButterKnife. The constructor
 * looks up each widget by id, casts it and stores it in the fragment, and it wires three views to
 * click handlers. unbind reverses all of this. Views that carry a listener are also kept in this
 * object so unbind can detach the listener later. The constructor needs the layout to exist
 * already, and unbind may run only once per binding.
 */
package com.syvazo.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.R;

import org.apmem.tools.layouts.FlowLayout;

/**
 * Binder for fragment viewing person details. Each widget is bound, and some are attached to
 * click listeners.
 */
public class PersonDetailsSupportFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null here marks a binding that has already been cleared.
   */
  private PersonDetailsSupportFragment target;

  /**
   * Kept only so unbind can remove the recruiter click listener.
   */
  private View recruitedByView;

  private View pointPersonView;

  private View membershipsView;

  public PersonDetailsSupportFragment_ViewBinding(final PersonDetailsSupportFragment target,
      View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click listener, so a single lookup serves
    // both.
    View view;
    // Each required lookup throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.mTagsContainerLayout = Utils.findRequiredViewAsType(source, R.id.tags_container, "field 'mTagsContainerLayout'", FlowLayout.class);
    target.mPriority = Utils.findRequiredViewAsType(source, R.id.priority, "field 'mPriority'", TextView.class);
    target.mSupportLevel = Utils.findRequiredViewAsType(source, R.id.support_level, "field 'mSupportLevel'", TextView.class);
    target.mPoliticalCapital = Utils.findRequiredViewAsType(source, R.id.political_capital, "field 'mPoliticalCapital'", TextView.class);
    target.mPartyMember = Utils.findRequiredViewAsType(source, R.id.party_member, "field 'mPartyMember'", TextView.class);
    target.mInferredParty = Utils.findRequiredViewAsType(source, R.id.inferred_party, "field 'mInferredParty'", TextView.class);
    target.mPreviousParty = Utils.findRequiredViewAsType(source, R.id.previous_party, "field 'mPreviousParty'", TextView.class);
    // The view is fetched once and cast separately, because the same object also takes the
    // listener below.
    view = Utils.findRequiredView(source, R.id.recruited_by, "field 'mRecruitedBy' and method 'onRecruiterClick'");
    target.mRecruitedBy = Utils.castView(view, R.id.recruited_by, "field 'mRecruitedBy'", TextView.class);
    recruitedByView = view;
    // The debouncing listener drops further clicks until the main thread re-enables them, so a
    // fast double tap calls onRecruiterClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRecruiterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.point_person, "field 'mPointPerson' and method 'onPointPersonClick'");
    target.mPointPerson = Utils.castView(view, R.id.point_person, "field 'mPointPerson'", TextView.class);
    pointPersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPointPersonClick();
      }
    });
    target.mDonationTotalLabel = Utils.findRequiredViewAsType(source, R.id.dt_label, "field 'mDonationTotalLabel'", TextView.class);
    target.mDonationThisCycleLabel = Utils.findRequiredViewAsType(source, R.id.dtc_label, "field 'mDonationThisCycleLabel'", TextView.class);
    target.mRaisedThisCycleLabel = Utils.findRequiredViewAsType(source, R.id.rtc_label, "field 'mRaisedThisCycleLabel'", TextView.class);
    target.mRaisedTotalLabel = Utils.findRequiredViewAsType(source, R.id.rt_label, "field 'mRaisedTotalLabel'", TextView.class);
    target.mDonationThisCycle = Utils.findRequiredViewAsType(source, R.id.donations_this_cycle, "field 'mDonationThisCycle'", TextView.class);
    target.mDonationTotal = Utils.findRequiredViewAsType(source, R.id.donations_total, "field 'mDonationTotal'", TextView.class);
    target.mRaisedThisCycle = Utils.findRequiredViewAsType(source, R.id.raised_this_cycle, "field 'mRaisedThisCycle'", TextView.class);
    target.mRaisedTotal = Utils.findRequiredViewAsType(source, R.id.raised_total, "field 'mRaisedTotal'", TextView.class);
    target.mPledgedLabel = Utils.findRequiredViewAsType(source, R.id.pledged_label, "field 'mPledgedLabel'", TextView.class);
    target.mPledged = Utils.findRequiredViewAsType(source, R.id.pledged, "field 'mPledged'", TextView.class);
    // Bound as a plain View with no cast, so any widget type may carry this id.
    target.mDonationDivider = Utils.findRequiredView(source, R.id.post_pp_divider, "field 'mDonationDivider'");
    // Only a listener is attached here; the fragment keeps no field for this view.
    view = Utils.findRequiredView(source, R.id.membership_extras, "method 'onMembershipsClick'");
    membershipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMembershipsClick();
      }
    });
  }

  @Override
  public void unbind() {
    PersonDetailsSupportFragment target = this.target;
    // Clearing target before the fields makes a repeated unbind fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the widgets be freed once the view tree is gone, even
    // while the fragment itself lives on.
    target.mTagsContainerLayout = null;
    target.mPriority = null;
    target.mSupportLevel = null;
    target.mPoliticalCapital = null;
    target.mPartyMember = null;
    target.mInferredParty = null;
    target.mPreviousParty = null;
    target.mRecruitedBy = null;
    target.mPointPerson = null;
    target.mDonationTotalLabel = null;
    target.mDonationThisCycleLabel = null;
    target.mRaisedThisCycleLabel = null;
    target.mRaisedTotalLabel = null;
    target.mDonationThisCycle = null;
    target.mDonationTotal = null;
    target.mRaisedThisCycle = null;
    target.mRaisedTotal = null;
    target.mPledgedLabel = null;
    target.mPledged = null;
    target.mDonationDivider = null;

    // Listeners are detached because each one holds the fragment, which would otherwise stay
    // reachable from the views.
    recruitedByView.setOnClickListener(null);
    recruitedByView = null;
    pointPersonView.setOnClickListener(null);
    pointPersonView = null;
    membershipsView.setOnClickListener(null);
    membershipsView = null;
  }
}
