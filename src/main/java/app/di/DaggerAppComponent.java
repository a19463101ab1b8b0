/*
 * Builds the application's object graph from three modules and hands the resulting services to
 * activities, fragments, dialogs and presenters on request. The builder collects the modules. The
 * private constructor calls initialize once, and initialize turns each factory into a provider.
 * Most providers are wrapped so that one component holds a single shared instance of each service.
 * Each inject method passes its target to a members injector that was prepared in initialize, so
 * injection only reads fields and creates no new wiring. Most data flows from the app module's
 * Application and the shared Gson, through AppPreferences, into two HTTP clients and their
 * Retrofit instances, and from there into the per-feature API and source objects.
 */
package app.di;

import android.app.Application;

import com.syvazo.api.AuthInterceptor;
import com.syvazo.api.CanvassSource;
import com.syvazo.api.CanvassSourceFactory;
import com.syvazo.api.ContactsApi;
import com.syvazo.api.ContactsRefresher;
import com.syvazo.api.ContactsRefresherFactory;
import com.syvazo.api.ContactsSource;
import com.syvazo.api.ContactsSourceFactory;
import com.syvazo.api.DonationSource;
import com.syvazo.api.DonationSourceFactory;
import com.syvazo.api.DonationsApi;
import com.syvazo.api.EventsAPI;
import com.syvazo.api.GPlacesAPI;
import com.syvazo.api.LicensingSource;
import com.syvazo.api.LicensingSourceFactory;
import com.syvazo.api.ListsApi;
import com.syvazo.api.ListsSource;
import com.syvazo.api.ListsSourceFactory;
import com.syvazo.api.MembershipsApi;
import com.syvazo.api.MembershipsSource;
import com.syvazo.api.MembershipsSourceFactory;
import com.syvazo.api.PeopleApi;
import com.syvazo.api.PeopleSource;
import com.syvazo.api.PeopleSourceFactory;
import com.syvazo.api.SitesAndSurveyApi;
import com.syvazo.api.SitesAndSurveysSource;
import com.syvazo.api.SitesAndSurveysSourceFactory;
import com.syvazo.api.TagsApi;
import com.syvazo.api.TagsLoader;
import com.syvazo.api.TagsLoaderFactory;
import com.syvazo.manager.AppPreferences;
import com.syvazo.manager.DirectionsPresenter;
import com.syvazo.manager.DirectionsPresenterInjector;
import com.syvazo.manager.PresenterMembersInjector;
import com.syvazo.manager.ResidentialUnitPresenter;
import com.syvazo.ui.activity.AddEditPersonActivity;
import com.syvazo.ui.activity.AddEditPersonActivityMembersInjector;
import com.syvazo.ui.activity.AddPointPersonActivity;
import com.syvazo.ui.activity.AddPointPersonActivityMembersInjector;
import com.syvazo.ui.activity.AddPrivateNoteActivity;
import com.syvazo.ui.activity.AddPrivateNoteActivityMembersInjector;
import com.syvazo.ui.activity.CanvassActivity;
import com.syvazo.ui.activity.CanvassActivityMembersInjector;
import com.syvazo.ui.activity.CanvassPersonDetailsActivity;
import com.syvazo.ui.activity.CanvassPersonDetailsActivityMembersInjector;
import com.syvazo.ui.activity.DonationActivity;
import com.syvazo.ui.activity.DonationActivityMembersInjector;
import com.syvazo.ui.activity.EditBackgroundActivity;
import com.syvazo.ui.activity.EditBackgroundActivityMembersInjector;
import com.syvazo.ui.activity.EditPriorityActivity;
import com.syvazo.ui.activity.EditPriorityActivityMembersInjector;
import com.syvazo.ui.activity.EditSupportLevelActivity;
import com.syvazo.ui.activity.EditSupportLevelActivityMembersInjector;
import com.syvazo.ui.activity.EditTagsActivity;
import com.syvazo.ui.activity.EditTagsActivityMembersInjector;
import com.syvazo.ui.activity.EditVolunteerActivity;
import com.syvazo.ui.activity.EditVolunteerActivityMembersInjector;
import com.syvazo.ui.activity.HouseholdActivity;
import com.syvazo.ui.activity.HouseholdActivityMembersInjector;
import com.syvazo.ui.activity.IncompleteHouseholdPeopleActivity;
import com.syvazo.ui.activity.IncompleteHouseholdPeopleActivityMembersInjector;
import com.syvazo.ui.activity.LogContactActivity;
import com.syvazo.ui.activity.LogContactActivityMembersInjector;
import com.syvazo.ui.activity.LoginActivity;
import com.syvazo.ui.activity.LoginActivityMembersInjector;
import com.syvazo.ui.activity.MainActivity;
import com.syvazo.ui.activity.MainActivityMembersInjector;
import com.syvazo.ui.activity.MembershipsActivity;
import com.syvazo.ui.activity.MembershipsActivityMembersInjector;
import com.syvazo.ui.activity.MultiplePartiesSelectionActivity;
import com.syvazo.ui.activity.MultiplePartiesSelectionActivityMembersInjector;
import com.syvazo.ui.activity.PersonDetailsActivity;
import com.syvazo.ui.activity.PersonDetailsActivityMembersInjector;
import com.syvazo.ui.activity.PersonListActivity;
import com.syvazo.ui.activity.PersonListActivityMembersInjector;
import com.syvazo.ui.activity.RSVPActivity;
import com.syvazo.ui.activity.RSVPActivityMembersInjector;
import com.syvazo.ui.activity.SplashActivity;
import com.syvazo.ui.activity.SplashActivityMembersInjector;
import com.syvazo.ui.activity.SurveyQuestionsActivity;
import com.syvazo.ui.activity.SurveyQuestionsActivityMembersInjector;
import com.syvazo.ui.activity.SurveysActivity;
import com.syvazo.ui.activity.SurveysActivityMembersInjector;
import com.syvazo.ui.activity.UnitActivity;
import com.syvazo.ui.activity.UnitActivityMembersInjector;
import com.syvazo.ui.activity.WalkSettingsActivity;
import com.syvazo.ui.activity.WalkSettingsActivityMembersInjector;
import com.syvazo.ui.dialog.ManagerAwareDialog;
import com.syvazo.ui.dialog.ManagerAwareDialogInjector;
import com.syvazo.ui.dialog.ManagerAwareFragment;
import com.syvazo.ui.dialog.ManagerAwareFragmentInjector;
import com.syvazo.ui.dialog.ManagerAwareSheet;
import com.syvazo.ui.dialog.ManagerAwareSheetInjector;
import com.syvazo.ui.dialog.SimpleDialog;
import com.syvazo.ui.fragment.AddressEditFragment;
import com.syvazo.ui.fragment.AddressEditFragment_MembersInjector;
import com.syvazo.ui.fragment.AddressListFragment;
import com.syvazo.ui.fragment.AddressListFragment_MembersInjector;
import com.syvazo.ui.fragment.CanvassListFragment;
import com.syvazo.ui.fragment.CanvassListFragment_MembersInjector;
import com.syvazo.ui.fragment.CanvassMapFragment;
import com.syvazo.ui.fragment.CanvassMapFragment_MembersInjector;
import com.syvazo.ui.fragment.ListsFragment;
import com.syvazo.ui.fragment.ListsFragment_MembersInjector;
import com.syvazo.ui.fragment.PeopleListFragment;
import com.syvazo.ui.fragment.PeopleListFragment2;
import com.syvazo.ui.fragment.PeopleListFragment_MembersInjector;
import com.syvazo.ui.fragment.PeopleListFragmentInjector;
import com.syvazo.ui.fragment.PersonDetailsActivityFragment;
import com.syvazo.ui.fragment.PersonDetailsActivityFragment_MembersInjector;
import com.syvazo.ui.fragment.PersonDetailsPersonalFragment;
import com.syvazo.ui.fragment.PersonDetailsPersonalFragmentInjector;
import com.syvazo.ui.fragment.PersonDetailsSupportFragment;
import com.syvazo.ui.fragment.PersonDetailsSupportFragmentInjector;
import com.syvazo.ui.fragment.ProximityCanvassFragment;
import com.syvazo.ui.fragment.ProximityCanvassFragmentInjector;
import com.syvazo.ui.fragment.SettingsFragment;
import com.syvazo.ui.fragment.SettingsFragmentInjector;
import com.syvazo.ui.fragment.SurveyQuestionFragment;
import com.syvazo.ui.fragment.SurveyQuestionFragmentInjector;
import com.google.gson.Gson;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import app.di2.ApiInterceptorFactory;
import app.di2.ApiKeyFactory;
import app.di2.ApiModule;
import app.di2.ApplicationFactory;
import app.di2.AppModule;
import app.di2.ContactsApiFactory;
import app.di2.ConverterFactoryFactory;
import app.di2.DefaultClientFactory;
import app.di2.DonationsApiFactory;
import app.di2.EventsApiFactory;
import app.di2.GPlacesApiFactory;
import app.di2.GsonFactory;
import app.di2.ListsApiFactory;
import app.di2.LoggingClientFactory;
import app.di2.ManagerFactory;
import app.di2.MembershipsApiFactory;
import app.di2.NetworkModule;
import app.di2.OkHttpClientFactory;
import app.di2.PeopleApiFactory;
import app.di2.PlacesRetrofitFactory;
import app.di2.RetrofitFactory;
import app.di2.SitesAndSurveyApiFactory;
import app.di2.TagsApiFactory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds one provider or members injector per dependency and per injectable screen type. All of
 * these fields are set once inside initialize and are only read after that.
 */
public final class DaggerAppComponent implements AppComponent {
	/**
	 * Wraps the tags API. It is shared by the tag editor, the second people list fragment and the
	 * settings fragment, so all three see one loader instance.
	 */
	private Provider<TagsLoader> tagsLoaderProvider;
	private MembersInjector<EditTagsActivity> editTagsActivityMembersInjector;
	private MembersInjector<EditPriorityActivity> editPriorityActivityMembersInjector;
	private MembersInjector<EditSupportLevelActivity> editSupportLevelActivityMembersInjector;
	private MembersInjector<EditVolunteerActivity> editVolunteerActivityMembersInjector;
	private MembersInjector<AddPrivateNoteActivity> addPrivateNoteActivityMembersInjector;
	private MembersInjector<AddEditPersonActivity> addEditPersonActivityMembersInjector;
	private MembersInjector<EditBackgroundActivity> editBackgroundActivityMembersInjector;
	private MembersInjector<PeopleListFragment> peopleListFragmentMembersInjector;
	private MembersInjector<PersonDetailsSupportFragment> personDetailsSupportFragmentMembersInjector;
	private MembersInjector<PersonDetailsActivityFragment> personDetailsActivityFragmentMembersInjector;
	/**
	 * Built from the same contacts API provider as the contacts source, so the refresher and the
	 * source share one ContactsApi object.
	 */
	private Provider<ContactsRefresher> contactsRefresherProvider;
	private Provider<SitesAndSurveyApi> sitesAndSurveyApiProvider;
	private Provider<SitesAndSurveysSource> sitesAndSurveysSourceProvider;
	private MembersInjector<LoginActivity> loginActivityMembersInjector;
	private MembersInjector<PeopleListFragment2> peopleListFragment2MembersInjector;
	private MembersInjector<ListsFragment> listsFragmentMembersInjector;
	/**
	 * This is the only provider left unwrapped, so each get call asks the app module's factory
	 * again instead of returning a stored value.
	 */
	private Provider<String> apiKeyProvider;
	/**
	 * Places lookups use this separate HTTP client. It is built from the API key rather than from
	 * the auth interceptor that the main client carries.
	 */
	private Provider<OkHttpClient> placesClientProvider;
	private Provider<Retrofit> placesRetrofitProvider;
	private Provider<GPlacesAPI> gPlacesApiProvider;
	private MembersInjector<AddressEditFragment> addressEditFragmentMembersInjector;
	private MembersInjector<ManagerAwareSheet> managerAwareSheetMembersInjector;
	private Provider<CanvassSource> canvassSourceProvider;
	private MembersInjector<CanvassActivity> canvassActivityMembersInjector;
	private MembersInjector<ManagerAwareDialog> managerAwareDialogMembersInjector;
	/**
	 * Provides the Application instance taken from the app module. Both preferences and the
	 * licensing source are built on top of it.
	 */
	private Provider<Application> applicationProvider;
	private MembersInjector<ManagerAwareFragment> managerAwareFragmentMembersInjector;
	private Provider<Gson> gsonProvider;
	private MembersInjector<CanvassMapFragment> canvassMapFragmentMembersInjector;
	/**
	 * Shared by nearly every injector in this component. Because it is wrapped once, every screen,
	 * the auth interceptor and every source read and write the same preferences object.
	 */
	private Provider<AppPreferences> appPreferencesProvider;
	private MembersInjector<DirectionsPresenter> directionsPresenterMembersInjector;
	private MembersInjector<MainActivity> mainActivityMembersInjector;
	private MembersInjector<CanvassListFragment> canvassListFragmentMembersInjector;
	/**
	 * Built without the auth interceptor. Only the licensing source receives it.
	 */
	private Provider<OkHttpClient> defaultClientProvider;
	private MembersInjector<ResidentialUnitPresenter> residentialUnitPresenterMembersInjector;
	private Provider<LicensingSource> licensingSourceProvider;
	private MembersInjector<HouseholdActivity> householdActivityMembersInjector;
	private Provider<AuthInterceptor> authInterceptorProvider;
	private MembersInjector<CanvassPersonDetailsActivity> canvassPersonDetailsActivityMembersInjector;
	/**
	 * This is the client that carries the auth interceptor, and it sits underneath the main
	 * Retrofit instance.
	 */
	private Provider<OkHttpClient> okHttpClientProvider;
	private MembersInjector<UnitActivity> unitActivityMembersInjector;
	/**
	 * Wraps the single Gson instance. Both Retrofit instances use it, so JSON handling is the same
	 * for the main API and for places.
	 */
	private Provider<GsonConverterFactory> converterFactoryProvider;
	private MembersInjector<SettingsFragment> settingsFragmentMembersInjector;
	/**
	 * Most API providers below are created from this Retrofit instance. The places API is the
	 * exception and uses placesRetrofitProvider instead.
	 */
	private Provider<Retrofit> retrofitProvider;
	private MembersInjector<SurveyQuestionsActivity> surveyQuestionsActivityMembersInjector;
	/**
	 * Besides feeding the people source, the raw people API is also handed directly to the canvass
	 * source and the proximity canvass fragment.
	 */
	private Provider<PeopleApi> peopleApiProvider;
	private MembersInjector<SurveyQuestionFragment> surveyQuestionFragmentMembersInjector;
	private Provider<PeopleSource> peopleSourceProvider;
	private MembersInjector<WalkSettingsActivity> walkSettingsActivityMembersInjector;
	private MembersInjector<SplashActivity> splashActivityMembersInjector;
	private MembersInjector<PersonDetailsPersonalFragment> personDetailsPersonalFragmentMembersInjector;
	private Provider<ListsApi> listsApiProvider;
	private MembersInjector<AddressListFragment> addressListFragmentMembersInjector;
	private Provider<ListsSource> listsSourceProvider;
	private MembersInjector<AddPointPersonActivity> addPointPersonActivityMembersInjector;
	private MembersInjector<PersonDetailsActivity> personDetailsActivityMembersInjector;
	private MembersInjector<SurveysActivity> surveysActivityMembersInjector;
	private Provider<MembershipsApi> membershipsApiProvider;
	/**
	 * Unlike most APIs here, this one has no source object around it. The RSVP injector receives
	 * the API provider directly.
	 */
	private Provider<EventsAPI> eventsApiProvider;
	private Provider<MembershipsSource> membershipsSourceProvider;
	private MembersInjector<RSVPActivity> rsvpActivityMembersInjector;
	private MembersInjector<MembershipsActivity> membershipsActivityMembersInjector;
	private MembersInjector<ProximityCanvassFragment> proximityCanvassFragmentMembersInjector;
	private Provider<DonationsApi> donationsApiProvider;
	private MembersInjector<MultiplePartiesSelectionActivity> multiplePartiesSelectionActivityMembersInjector;
	private Provider<DonationSource> donationSourceProvider;
	private MembersInjector<PersonListActivity> personListActivityMembersInjector;
	private MembersInjector<DonationActivity> donationActivityMembersInjector;
	private MembersInjector<IncompleteHouseholdPeopleActivity> incompleteHouseholdPeopleActivityMembersInjector;
	private Provider<ContactsApi> contactsApiProvider;
	private Provider<ContactsSource> contactsSourceProvider;
	private MembersInjector<LogContactActivity> logContactActivityMembersInjector;
	private Provider<TagsApi> tagsApiProvider;

	/**
	 * Returns an empty builder. A typical call is builder().appModule(module).build(); the network
	 * and API modules may be skipped because build() creates defaults for them.
	 */
	public static Builder builder() {
		return new Builder();
	}

	/** Wires every provider and members injector from the builder's modules. */
	private void initialize(Builder builder) {
		// DoubleCheck.provider makes the wrapped factory run at most once per component and
		// returns the stored result on later get calls. The same wrapping is applied to every
		// provider below except the API key.
		applicationProvider = DoubleCheck.provider(ApplicationFactory.create(builder.appModule));
		// Gson must exist before preferences and the converter factory, because both of their
		// factories take this provider.
		gsonProvider = DoubleCheck.provider(GsonFactory.create(builder.networkModule));
		// The preferences provider is assigned inside this expression and then passed to the
		// MainActivity injector. Its factory needs the application and Gson providers, which is
		// why those two lines come first.
		mainActivityMembersInjector = MainActivityMembersInjector.create(appPreferencesProvider = DoubleCheck.provider(ManagerFactory.create(builder.appModule, applicationProvider, gsonProvider)));
		// The local variable and the field hold the same provider. Only the licensing source on
		// the next line receives it.
		Provider<OkHttpClient> defaultClient = defaultClientProvider = DoubleCheck.provider(DefaultClientFactory.create(builder.networkModule));
		// Licensing works over the plain default client, so its requests do not pass through the
		// auth interceptor built afterwards.
		licensingSourceProvider = DoubleCheck.provider(LicensingSourceFactory.create(applicationProvider, appPreferencesProvider, defaultClient));
		// The interceptor is built from the shared preferences. Values stored in preferences by
		// one screen are therefore visible to the interceptor without any rewiring.
		authInterceptorProvider = DoubleCheck.provider(ApiInterceptorFactory.create(builder.networkModule, appPreferencesProvider));
		// The authenticated client depends on the interceptor provider, so it must be created
		// after it.
		okHttpClientProvider = DoubleCheck.provider(OkHttpClientFactory.create(builder.networkModule, authInterceptorProvider));
		// The converter must be created before both Retrofit providers that take it, on this line
		// and in the places chain further down.
		converterFactoryProvider = DoubleCheck.provider(ConverterFactoryFactory.create(builder.networkModule, gsonProvider));
		// This step needs both the authenticated client and the converter. Every API factory in
		// the following lines, up to the places section, reads this provider, so it has to be
		// assigned before them.
		retrofitProvider = DoubleCheck.provider(RetrofitFactory.create(builder.networkModule, okHttpClientProvider, converterFactoryProvider));
		// Two fields are assigned in one statement. peopleApiProvider is created first and is then
		// wrapped by the people source together with preferences. Later lines that use either
		// field depend on this statement having run.
		Provider<PeopleSource> peopleSource = peopleSourceProvider = DoubleCheck.provider(PeopleSourceFactory.create(peopleApiProvider = DoubleCheck.provider(PeopleApiFactory.create(builder.apiModule, retrofitProvider)), appPreferencesProvider));
		// The splash screen receives licensing, people and preferences. This is why those three
		// providers are all built above this line.
		splashActivityMembersInjector = SplashActivityMembersInjector.create(licensingSourceProvider, peopleSource, appPreferencesProvider);
		// Assigns the lists API and the lists source, the latter built with preferences. Many
		// later injectors take listsSourceProvider, so it must be set here before them.
		Provider<ListsSource> listsSource = listsSourceProvider = DoubleCheck.provider(ListsSourceFactory.create(listsApiProvider = DoubleCheck.provider(ListsApiFactory.create(builder.apiModule, retrofitProvider)), appPreferencesProvider));
		personDetailsActivityMembersInjector = PersonDetailsActivityMembersInjector.create(appPreferencesProvider, peopleSourceProvider, listsSource);
		// The memberships source is built from its API alone. It takes no preferences provider,
		// unlike the people, lists, donation and contacts sources.
		Provider<MembershipsSource> membershipsSource = membershipsSourceProvider = DoubleCheck.provider(MembershipsSourceFactory.create(membershipsApiProvider = DoubleCheck.provider(MembershipsApiFactory.create(builder.apiModule, retrofitProvider))));
		membershipsActivityMembersInjector = MembershipsActivityMembersInjector.create(appPreferencesProvider, membershipsSource);
		// The donation source and its API are created inline and go only to the donation screen,
		// which also receives the people source.
		donationActivityMembersInjector = DonationActivityMembersInjector.create(donationSourceProvider = DoubleCheck.provider(DonationSourceFactory.create(donationsApiProvider = DoubleCheck.provider(DonationsApiFactory.create(builder.apiModule, retrofitProvider)), appPreferencesProvider)), peopleSourceProvider);
		// Assigns contactsApiProvider and contactsSourceProvider. The refresher further down
		// reuses contactsApiProvider, so this statement must stay above it, or the refresher would
		// be created from a null provider.
		logContactActivityMembersInjector = LogContactActivityMembersInjector.create(contactsSourceProvider = DoubleCheck.provider(ContactsSourceFactory.create(contactsApiProvider = DoubleCheck.provider(ContactsApiFactory.create(builder.apiModule, retrofitProvider)), appPreferencesProvider)),
				peopleSourceProvider, appPreferencesProvider);
		// The tags loader is built from the tags API alone. The local copy is passed to the tag
		// editor on the next line, and the field is read later by the second people list and
		// settings injectors.
		Provider<TagsLoader> tagsLoader = tagsLoaderProvider = DoubleCheck.provider(TagsLoaderFactory.create(tagsApiProvider = DoubleCheck.provider(TagsApiFactory.create(builder.apiModule, retrofitProvider))));
		editTagsActivityMembersInjector = EditTagsActivityMembersInjector.create(appPreferencesProvider, peopleSourceProvider, tagsLoader);
		editPriorityActivityMembersInjector = EditPriorityActivityMembersInjector.create(appPreferencesProvider, peopleSourceProvider);
		editSupportLevelActivityMembersInjector = EditSupportLevelActivityMembersInjector.create(appPreferencesProvider, peopleSourceProvider);
		editVolunteerActivityMembersInjector = EditVolunteerActivityMembersInjector.create(appPreferencesProvider, peopleSourceProvider);
		addPrivateNoteActivityMembersInjector = AddPrivateNoteActivityMembersInjector.create(peopleSourceProvider);
		addEditPersonActivityMembersInjector = AddEditPersonActivityMembersInjector.create(peopleSourceProvider, appPreferencesProvider, listsSourceProvider);
		editBackgroundActivityMembersInjector = EditBackgroundActivityMembersInjector.create(peopleSourceProvider);
		// This injector is for the first people list fragment and takes people, lists and
		// preferences. The second people list fragment has its own, narrower injector further
		// down.
		peopleListFragmentMembersInjector = PeopleListFragment_MembersInjector.create(peopleSourceProvider, listsSourceProvider, appPreferencesProvider);
		personDetailsSupportFragmentMembersInjector = PersonDetailsSupportFragmentInjector.create(peopleSourceProvider, appPreferencesProvider);
		// The activity-log fragment receives preferences and the contacts source. It relies on
		// contactsSourceProvider having been set earlier in this method.
		personDetailsActivityFragmentMembersInjector = PersonDetailsActivityFragment_MembersInjector.create(appPreferencesProvider, contactsSourceProvider);
		// This line has to come after the contacts source statement, because contactsApiProvider
		// is only assigned there.
		contactsRefresherProvider = DoubleCheck.provider(ContactsRefresherFactory.create(contactsApiProvider));
		// Assigns the survey API and the survey source in one step. The login, settings, survey
		// screen and survey question injectors all read sitesAndSurveysSourceProvider afterwards.
		Provider<SitesAndSurveysSource> sitesAndSurveysSource = sitesAndSurveysSourceProvider = DoubleCheck.provider(SitesAndSurveysSourceFactory.create(sitesAndSurveyApiProvider = DoubleCheck.provider(SitesAndSurveyApiFactory.create(builder.apiModule, retrofitProvider)), appPreferencesProvider));
		// Login receives six providers: licensing, people, lists, the contacts refresher, surveys
		// and preferences. Each of them must already be assigned at this point.
		loginActivityMembersInjector = LoginActivityMembersInjector.create(licensingSourceProvider, peopleSourceProvider, listsSourceProvider, contactsRefresherProvider, sitesAndSurveysSource, appPreferencesProvider);
		// The second people list fragment receives only the tags loader, so it gets none of the
		// people or lists sources.
		peopleListFragment2MembersInjector = PeopleListFragmentInjector.create(tagsLoaderProvider);
		listsFragmentMembersInjector = ListsFragment_MembersInjector.create(listsSourceProvider);
		// The app module supplies the API key. Because this provider is not wrapped, the key is
		// fetched again on each request for it.
		apiKeyProvider = ApiKeyFactory.create(builder.appModule);
		// The places client is built from the network module and the API key. It does not use the
		// authenticated client from the main chain.
		placesClientProvider = DoubleCheck.provider(LoggingClientFactory.create(builder.networkModule, apiKeyProvider));
		// A second Retrofit instance uses the places client and reuses the shared converter
		// factory, so Gson configuration is the same for both APIs.
		placesRetrofitProvider = DoubleCheck.provider(PlacesRetrofitFactory.create(builder.networkModule, placesClientProvider, converterFactoryProvider));
		// The places API comes from the places Retrofit, not the main one. Only the address edit
		// injector on the next line receives it.
		Provider<GPlacesAPI> gPlacesApi = gPlacesApiProvider = DoubleCheck.provider(GPlacesApiFactory.create(builder.apiModule, placesRetrofitProvider));
		addressEditFragmentMembersInjector = AddressEditFragment_MembersInjector.create(peopleSourceProvider, appPreferencesProvider, gPlacesApi);
		managerAwareSheetMembersInjector = ManagerAwareSheetInjector.create(appPreferencesProvider);
		// The canvass source is built from preferences, the lists source and the raw people API.
		// It must be assigned here, before the map, directions, unit, household and canvass-detail
		// injectors that read canvassSourceProvider.
		canvassActivityMembersInjector = CanvassActivityMembersInjector.create(canvassSourceProvider = DoubleCheck.provider(CanvassSourceFactory.create(appPreferencesProvider, listsSourceProvider, peopleApiProvider)), peopleSourceProvider, appPreferencesProvider);
		managerAwareDialogMembersInjector = ManagerAwareDialogInjector.create(appPreferencesProvider);
		managerAwareFragmentMembersInjector = ManagerAwareFragmentInjector.create(appPreferencesProvider);
		canvassMapFragmentMembersInjector = CanvassMapFragment_MembersInjector.create(canvassSourceProvider, appPreferencesProvider);
		// The directions presenter takes the canvass source and the Application itself rather than
		// preferences.
		directionsPresenterMembersInjector = DirectionsPresenterInjector.create(canvassSourceProvider, applicationProvider);
		canvassListFragmentMembersInjector = CanvassListFragment_MembersInjector.create(appPreferencesProvider);
		// The residential unit presenter is built from the canvass source and preferences, both
		// assigned earlier.
		residentialUnitPresenterMembersInjector = PresenterMembersInjector.create(canvassSourceProvider, appPreferencesProvider);
		householdActivityMembersInjector = HouseholdActivityMembersInjector.create(peopleSourceProvider, canvassSourceProvider, appPreferencesProvider);
		// Canvass person details receives four providers: people, contacts, canvass and
		// preferences. The incomplete-household injector at the end of this method receives the
		// same four.
		canvassPersonDetailsActivityMembersInjector = CanvassPersonDetailsActivityMembersInjector.create(peopleSourceProvider, contactsSourceProvider, canvassSourceProvider, appPreferencesProvider);
		unitActivityMembersInjector = UnitActivityMembersInjector.create(canvassSourceProvider);
		// Settings takes the same refresh-related providers as login, with the tags loader in
		// place of licensing.
		settingsFragmentMembersInjector = SettingsFragmentInjector.create(appPreferencesProvider, peopleSourceProvider, listsSourceProvider, contactsRefresherProvider, sitesAndSurveysSourceProvider, tagsLoaderProvider);
		surveyQuestionsActivityMembersInjector = SurveyQuestionsActivityMembersInjector.create(sitesAndSurveysSourceProvider);
		surveyQuestionFragmentMembersInjector = SurveyQuestionFragmentInjector.create(sitesAndSurveysSourceProvider);
		walkSettingsActivityMembersInjector = WalkSettingsActivityMembersInjector.create(appPreferencesProvider, listsSourceProvider);
		personDetailsPersonalFragmentMembersInjector = PersonDetailsPersonalFragmentInjector.create(appPreferencesProvider);
		addressListFragmentMembersInjector = AddressListFragment_MembersInjector.create(appPreferencesProvider);
		addPointPersonActivityMembersInjector = AddPointPersonActivityMembersInjector.create(peopleSourceProvider);
		surveysActivityMembersInjector = SurveysActivityMembersInjector.create(appPreferencesProvider, sitesAndSurveysSourceProvider);
		// The events API is created inline from the main Retrofit and goes only to the RSVP
		// injector, which also receives preferences and Gson.
		rsvpActivityMembersInjector = RSVPActivityMembersInjector.create(eventsApiProvider = DoubleCheck.provider(EventsApiFactory.create(builder.apiModule, retrofitProvider)), appPreferencesProvider, gsonProvider);
		// The proximity canvass fragment gets the raw people API provider, not the people source.
		proximityCanvassFragmentMembersInjector = ProximityCanvassFragmentInjector.create(appPreferencesProvider, peopleApiProvider);
		multiplePartiesSelectionActivityMembersInjector = MultiplePartiesSelectionActivityMembersInjector.create(appPreferencesProvider);
		personListActivityMembersInjector = PersonListActivityMembersInjector.create(appPreferencesProvider, listsSourceProvider);
		// This is the last assignment. After initialize returns, every members injector field read
		// by the inject methods has been set.
		incompleteHouseholdPeopleActivityMembersInjector = IncompleteHouseholdPeopleActivityMembersInjector.create(peopleSourceProvider, contactsSourceProvider, canvassSourceProvider, appPreferencesProvider);
	}

	/**
	 * Uses the fragment injector, which is created from appPreferencesProvider alone.
	 */
	@Override
	public void injectManagerAwareFragment(ManagerAwareFragment managerAwareFragment) {
		managerAwareFragmentMembersInjector.injectMembers(managerAwareFragment);
	}

	@Override
	public void injectEditBackground(EditBackgroundActivity editBackgroundActivity) {
		editBackgroundActivityMembersInjector.injectMembers(editBackgroundActivity);
	}

	/**
	 * Targets the second people list fragment. Its injector supplies only the tags loader, unlike
	 * injectPeopleList below.
	 */
	@Override
	public void injectPeopleListFragment2(PeopleListFragment2 peopleListFragment2) {
		peopleListFragment2MembersInjector.injectMembers(peopleListFragment2);
	}

	/**
	 * Fills the first people list fragment with the people source, the lists source and
	 * preferences.
	 */
	@Override
	public void injectPeopleList(PeopleListFragment peopleListFragment) {
		peopleListFragmentMembersInjector.injectMembers(peopleListFragment);
	}

	@Override
	public void injectEditTags(EditTagsActivity editTagsActivity) {
		editTagsActivityMembersInjector.injectMembers(editTagsActivity);
	}

	@Override
	public void injectLists(ListsFragment listsFragment) {
		listsFragmentMembersInjector.injectMembers(listsFragment);
	}

	@Override
	public void injectSettings(SettingsFragment settingsFragment) {
		settingsFragmentMembersInjector.injectMembers(settingsFragment);
	}

	@Override
	public void injectPersonDetailsPersonal(PersonDetailsPersonalFragment personalFragment) {
		personDetailsPersonalFragmentMembersInjector.injectMembers(personalFragment);
	}

	@Override
	public void injectAddressList(AddressListFragment addressListFragment) {
		addressListFragmentMembersInjector.injectMembers(addressListFragment);
	}

	/**
	 * The presenter receives the canvass source and preferences through the injector built from
	 * PresenterMembersInjector.
	 */
	@Override
	public void injectResidentialUnitPresenter(ResidentialUnitPresenter presenter) {
		residentialUnitPresenterMembersInjector.injectMembers(presenter);
	}

	@Override
	public void injectUnit(UnitActivity unitActivity) {
		unitActivityMembersInjector.injectMembers(unitActivity);
	}

	@Override
	public void injectAddPointPerson(AddPointPersonActivity addPointPersonActivity) {
		addPointPersonActivityMembersInjector.injectMembers(addPointPersonActivity);
	}

	/**
	 * Login is one of the widest injections here. It fills six dependencies in a single call.
	 */
	@Override
	public void injectLogin(LoginActivity loginActivity) {
		loginActivityMembersInjector.injectMembers(loginActivity);
	}

	@Override
	public void injectSurveyQuestions(SurveyQuestionsActivity surveyQuestionsActivity) {
		surveyQuestionsActivityMembersInjector.injectMembers(surveyQuestionsActivity);
	}

	@Override
	public void injectWalkSettings(WalkSettingsActivity walkSettingsActivity) {
		walkSettingsActivityMembersInjector.injectMembers(walkSettingsActivity);
	}

	@Override
	public void injectIncompleteHousehold(IncompleteHouseholdPeopleActivity incompleteHouseholdActivity) {
		incompleteHouseholdPeopleActivityMembersInjector.injectMembers(incompleteHouseholdActivity);
	}

	@Override
	public void injectEditSupportLevel(EditSupportLevelActivity editSupportLevelActivity) {
		editSupportLevelActivityMembersInjector.injectMembers(editSupportLevelActivity);
	}

	/**
	 * The activity is filled with people, contacts, canvass and preferences. All four are shared
	 * instances, so changes made through them are visible to other screens injected by this
	 * component.
	 */
	@Override
	public void injectCanvassPersonDetails(CanvassPersonDetailsActivity canvassPersonDetails) {
		canvassPersonDetailsActivityMembersInjector.injectMembers(canvassPersonDetails);
	}

	@Override
	public void injectCanvassMap(CanvassMapFragment canvassMapFragment) {
		canvassMapFragmentMembersInjector.injectMembers(canvassMapFragment);
	}

	@Override
	public void injectMain(MainActivity mainActivity) {
		mainActivityMembersInjector.injectMembers(mainActivity);
	}

	@Override
	public void injectPersonDetails(PersonDetailsActivity personDetailsActivity) {
		personDetailsActivityMembersInjector.injectMembers(personDetailsActivity);
	}

	@Override
	public void injectSplash(SplashActivity splashActivity) {
		splashActivityMembersInjector.injectMembers(splashActivity);
	}

	/**
	 * SimpleDialog has no members injector field. A no-op injector is used, so calling this method
	 * leaves the dialog unchanged.
	 */
	@Override
	public void injectSimpleDialog(SimpleDialog dialog) {
		MembersInjectors.noOp().injectMembers(dialog);
	}

	/**
	 * The bottom-sheet base class gets preferences only, like the dialog and fragment base classes
	 * injected below and above.
	 */
	@Override
	public void injectManagerAwareSheet(ManagerAwareSheet managerAwareSheet) {
		managerAwareSheetMembersInjector.injectMembers(managerAwareSheet);
	}

	@Override
	public void injectManagerAwareDialog(ManagerAwareDialog managerAwareDialog) {
		managerAwareDialogMembersInjector.injectMembers(managerAwareDialog);
	}

	@Override
	public void injectPersonDetailsSupport(PersonDetailsSupportFragment supportFragment) {
		personDetailsSupportFragmentMembersInjector.injectMembers(supportFragment);
	}

	@Override
	public void injectPersonDetailsActivityFragment(PersonDetailsActivityFragment activityFragment) {
		personDetailsActivityFragmentMembersInjector.injectMembers(activityFragment);
	}

	@Override
	public void injectAddPrivateNote(AddPrivateNoteActivity addPrivateNoteActivity) {
		addPrivateNoteActivityMembersInjector.injectMembers(addPrivateNoteActivity);
	}

	@Override
	public void injectPersonList(PersonListActivity personListActivity) {
		personListActivityMembersInjector.injectMembers(personListActivity);
	}

	@Override
	public void injectMemberships(MembershipsActivity membershipsActivity) {
		membershipsActivityMembersInjector.injectMembers(membershipsActivity);
	}

	@Override
	public void injectMultiplePartiesSelection(MultiplePartiesSelectionActivity partiesSelectionActivity) {
		multiplePartiesSelectionActivityMembersInjector.injectMembers(partiesSelectionActivity);
	}

	/**
	 * The donation screen receives the donation source and the people source. The donation source
	 * is not shared with any other injector.
	 */
	@Override
	public void injectDonation(DonationActivity donationActivity) {
		donationActivityMembersInjector.injectMembers(donationActivity);
	}

	@Override
	public void injectSurveyQuestion(SurveyQuestionFragment surveyQuestionFragment) {
		surveyQuestionFragmentMembersInjector.injectMembers(surveyQuestionFragment);
	}

	@Override
	public void injectHousehold(HouseholdActivity householdActivity) {
		householdActivityMembersInjector.injectMembers(householdActivity);
	}

	@Override
	public void injectAddEditPerson(AddEditPersonActivity addEditPersonActivity) {
		addEditPersonActivityMembersInjector.injectMembers(addEditPersonActivity);
	}

	@Override
	public void injectCanvassList(CanvassListFragment canvassListFragment) {
		canvassListFragmentMembersInjector.injectMembers(canvassListFragment);
	}

	/**
	 * Fills the proximity fragment with preferences and the raw people API, bypassing the people
	 * source.
	 */
	@Override
	public void injectProximityCanvass(ProximityCanvassFragment proximityCanvassFragment) {
		proximityCanvassFragmentMembersInjector.injectMembers(proximityCanvassFragment);
	}

	@Override
	public void injectCanvass(CanvassActivity canvassActivity) {
		canvassActivityMembersInjector.injectMembers(canvassActivity);
	}

	@Override
	public void injectEditPriority(EditPriorityActivity editPriorityActivity) {
		editPriorityActivityMembersInjector.injectMembers(editPriorityActivity);
	}

	@Override
	public void injectSurveys(SurveysActivity surveysActivity) {
		surveysActivityMembersInjector.injectMembers(surveysActivity);
	}

	@Override
	public void injectEditVolunteer(EditVolunteerActivity editVolunteerActivity) {
		editVolunteerActivityMembersInjector.injectMembers(editVolunteerActivity);
	}

	/**
	 * The address editor is the only target that receives the places API, along with the people
	 * source and preferences.
	 */
	@Override
	public void injectAddressEdit(AddressEditFragment addressEditFragment) {
		addressEditFragmentMembersInjector.injectMembers(addressEditFragment);
	}

	@Override
	public void injectLogContact(LogContactActivity logContactActivity) {
		logContactActivityMembersInjector.injectMembers(logContactActivity);
	}

	/**
	 * The directions presenter receives the canvass source and the Application.
	 */
	@Override
	public void injectDirectionsPresenter(DirectionsPresenter presenter) {
		directionsPresenterMembersInjector.injectMembers(presenter);
	}

	/**
	 * The RSVP screen gets the events API, preferences and Gson.
	 */
	@Override
	public void injectRsvp(RSVPActivity rsvpActivity) {
		rsvpActivityMembersInjector.injectMembers(rsvpActivity);
	}

	/**
	 * The constructor can only be reached through Builder.build(). Because of that, initialize
	 * runs exactly once per component, with all three module fields already set.
	 */
	private DaggerAppComponent(Builder builder) {
		initialize(builder);
	}

	/**
	 * Collects the three modules before the component is created. The builder can only be obtained
	 * through DaggerAppComponent.builder().
	 */
	public static final class Builder {
		private AppModule appModule;
		private NetworkModule networkModule;
		private ApiModule apiModule;

		/**
		 * A null argument fails in checkNotNull, so null cannot be used to clear a module back to
		 * its default. Calling the setter a second time replaces the earlier module.
		 */
		public Builder apiModule(ApiModule apiModule) {
			Preconditions.checkNotNull(apiModule);
			this.apiModule = apiModule;
			return this;
		}

		/**
		 * This is the one module without a default. The application, preferences and API key
		 * providers are all created from it.
		 */
		public Builder appModule(AppModule appModule) {
			Preconditions.checkNotNull(appModule);
			this.appModule = appModule;
			return this;
		}

		/** The app module is required; the network and API modules fall back to defaults. */
		public AppComponent build() {
			// Calling build without an app module throws IllegalStateException, and the message
			// names the missing module class.
			if (appModule == null) {
				throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
			}
			// A missing network module is replaced with a fresh default instance before the
			// component is created.
			if (networkModule == null) {
				networkModule = new NetworkModule();
			}
			if (apiModule == null) {
				apiModule = new ApiModule();
			}
			// Each call creates a separate component with its own wrapped providers. Two
			// components built this way do not share preferences, clients or sources.
			return new DaggerAppComponent(this);
		}

		/**
		 * Like the other setters, this one rejects null and returns the same builder so that calls
		 * can be chained.
		 */
		public Builder networkModule(NetworkModule networkModule) {
			Preconditions.checkNotNull(networkModule);
			this.networkModule = networkModule;
			return this;
		}

		/**
		 * The constructor is private, which forces callers to go through the static builder()
		 * method.
		 */
		private Builder() {}
	}
}
