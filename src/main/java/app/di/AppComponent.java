package app.di;

import com.syvazo.manager.DirectionsPresenter;
import com.syvazo.manager.ResidentialUnitPresenter;
import com.syvazo.ui.activity.AddEditPersonActivity;
import com.syvazo.ui.activity.AddPointPersonActivity;
import com.syvazo.ui.activity.AddPrivateNoteActivity;
import com.syvazo.ui.activity.CanvassActivity;
import com.syvazo.ui.activity.CanvassPersonDetailsActivity;
import com.syvazo.ui.activity.DonationActivity;
import com.syvazo.ui.activity.EditBackgroundActivity;
import com.syvazo.ui.activity.EditPriorityActivity;
import com.syvazo.ui.activity.EditSupportLevelActivity;
import com.syvazo.ui.activity.EditTagsActivity;
import com.syvazo.ui.activity.EditVolunteerActivity;
import com.syvazo.ui.activity.HouseholdActivity;
import com.syvazo.ui.activity.IncompleteHouseholdPeopleActivity;
import com.syvazo.ui.activity.LogContactActivity;
import com.syvazo.ui.activity.LoginActivity;
import com.syvazo.ui.activity.MainActivity;
import com.syvazo.ui.activity.MembershipsActivity;
import com.syvazo.ui.activity.MultiplePartiesSelectionActivity;
import com.syvazo.ui.activity.PersonDetailsActivity;
import com.syvazo.ui.activity.PersonListActivity;
import com.syvazo.ui.activity.RSVPActivity;
import com.syvazo.ui.activity.SplashActivity;
import com.syvazo.ui.activity.SurveyQuestionsActivity;
import com.syvazo.ui.activity.SurveysActivity;
import com.syvazo.ui.activity.UnitActivity;
import com.syvazo.ui.activity.WalkSettingsActivity;
import com.syvazo.ui.dialog.ManagerAwareDialog;
import com.syvazo.ui.dialog.ManagerAwareFragment;
import com.syvazo.ui.dialog.ManagerAwareSheet;
import com.syvazo.ui.dialog.SimpleDialog;
import com.syvazo.ui.fragment.AddressEditFragment;
import com.syvazo.ui.fragment.AddressListFragment;
import com.syvazo.ui.fragment.CanvassListFragment;
import com.syvazo.ui.fragment.CanvassMapFragment;
import com.syvazo.ui.fragment.ListsFragment;
import com.syvazo.ui.fragment.PeopleListFragment;
import com.syvazo.ui.fragment.PeopleListFragment2;
import com.syvazo.ui.fragment.PersonDetailsActivityFragment;
import com.syvazo.ui.fragment.PersonDetailsPersonalFragment;
import com.syvazo.ui.fragment.PersonDetailsSupportFragment;
import com.syvazo.ui.fragment.ProximityCanvassFragment;
import com.syvazo.ui.fragment.SettingsFragment;
import com.syvazo.ui.fragment.SurveyQuestionFragment;

/**
 * The injection component: one method per screen, dialog or presenter whose fields it fills.
 * SyvaZoApplication builds it and hands it out through getComponent().
 */
public interface AppComponent {
	void injectManagerAwareFragment(ManagerAwareFragment managerAwareFragment);

	void injectEditBackground(EditBackgroundActivity editBackgroundActivity);

	void injectPeopleListFragment2(PeopleListFragment2 peopleListFragment2);

	void injectPeopleList(PeopleListFragment peopleListFragment);

	void injectEditTags(EditTagsActivity editTagsActivity);

	void injectLists(ListsFragment listsFragment);

	void injectSettings(SettingsFragment settingsFragment);

	void injectPersonDetailsPersonal(PersonDetailsPersonalFragment personalFragment);

	void injectAddressList(AddressListFragment addressListFragment);

	void injectResidentialUnitPresenter(ResidentialUnitPresenter presenter);

	void injectUnit(UnitActivity unitActivity);

	void injectAddPointPerson(AddPointPersonActivity addPointPersonActivity);

	void injectLogin(LoginActivity loginActivity);

	void injectSurveyQuestions(SurveyQuestionsActivity surveyQuestionsActivity);

	void injectWalkSettings(WalkSettingsActivity walkSettingsActivity);

	void injectIncompleteHousehold(IncompleteHouseholdPeopleActivity incompleteHouseholdActivity);

	void injectEditSupportLevel(EditSupportLevelActivity editSupportLevelActivity);

	void injectCanvassPersonDetails(CanvassPersonDetailsActivity canvassPersonDetails);

	void injectCanvassMap(CanvassMapFragment canvassMapFragment);

	void injectMain(MainActivity mainActivity);

	void injectPersonDetails(PersonDetailsActivity personDetailsActivity);

	void injectSplash(SplashActivity splashActivity);

	void injectSimpleDialog(SimpleDialog dialog);

	void injectManagerAwareSheet(ManagerAwareSheet managerAwareSheet);

	void injectManagerAwareDialog(ManagerAwareDialog managerAwareDialog);

	void injectPersonDetailsSupport(PersonDetailsSupportFragment supportFragment);

	void injectPersonDetailsActivityFragment(PersonDetailsActivityFragment activityFragment);

	void injectAddPrivateNote(AddPrivateNoteActivity addPrivateNoteActivity);

	void injectPersonList(PersonListActivity personListActivity);

	void injectMemberships(MembershipsActivity membershipsActivity);

	void injectMultiplePartiesSelection(MultiplePartiesSelectionActivity partiesSelectionActivity);

	void injectDonation(DonationActivity donationActivity);

	void injectSurveyQuestion(SurveyQuestionFragment surveyQuestionFragment);

	void injectHousehold(HouseholdActivity householdActivity);

	void injectAddEditPerson(AddEditPersonActivity addEditPersonActivity);

	void injectCanvassList(CanvassListFragment canvassListFragment);

	void injectProximityCanvass(ProximityCanvassFragment proximityCanvassFragment);

	void injectCanvass(CanvassActivity canvassActivity);

	void injectEditPriority(EditPriorityActivity editPriorityActivity);

	void injectSurveys(SurveysActivity surveysActivity);

	void injectEditVolunteer(EditVolunteerActivity editVolunteerActivity);

	void injectAddressEdit(AddressEditFragment addressEditFragment);

	void injectLogContact(LogContactActivity logContactActivity);

	void injectDirectionsPresenter(DirectionsPresenter presenter);

	void injectRsvp(RSVPActivity rsvpActivity);
}
