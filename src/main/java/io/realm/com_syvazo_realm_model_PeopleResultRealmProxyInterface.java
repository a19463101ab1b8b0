/*
 * Getters and setters for one stored person record: names, six addresses held as AddressResponse
 * objects, an email plus four numbered emails with matching bad-address flags, phone and contact
 * permissions, many district and external-system ids as strings, donation totals, and two lists,
 * tags of NameWrapper and custom fields of CustomFieldWrapper. Most yes/no facts are booleans, but
 * several are strings, and every timestamp is a string, so callers parse or compare text for
 * those. The migration test checks that a precinct_code field is present after migrating from
 * schema version 8.
 */
package io.realm;

import com.syvazo.api.model.AddressResponse;
import com.syvazo.api.utils.CustomFieldWrapper;
import com.syvazo.realm.model.NameWrapper;

/**
 * Accessors of {@link com.syvazo.realm.model.PeopleResult}.
 */
public interface com_syvazo_realm_model_PeopleResultRealmProxyInterface {

    /**
     * The id is a boxed Integer, so unlike author_id it can hold null.
     */
    Integer realmGet$id();

    void realmSet$id(Integer id);

    /**
     * A primitive int that cannot be null, so a missing author can't be told apart from an id of
     * 0.
     */
    int realmGet$author_id();

    void realmSet$author_id(int author_id);

    /**
     * First and last names are separate strings; the oldest schema in the migration test holds
     * first_name only.
     */
    String realmGet$first_name();

    void realmSet$first_name(String first_name);

    String realmGet$last_name();

    void realmSet$last_name(String last_name);

    AddressResponse realmGet$home_address();

    void realmSet$home_address(AddressResponse home_address);

    AddressResponse realmGet$primary_address();

    void realmSet$primary_address(AddressResponse primary_address);

    /**
     * The plain email sits beside four numbered slots; each numbered slot has its own _is_bad flag
     * below, and the plain one has none.
     */
    String realmGet$email();

    void realmSet$email(String email);

    String realmGet$email1();

    void realmSet$email1(String email1);

    String realmGet$email2();

    void realmSet$email2(String email2);

    String realmGet$email3();

    void realmSet$email3(String email3);

    String realmGet$email4();

    void realmSet$email4(String email4);

    /**
     * An int, not a string: the primary email is picked by number, not by holding the address
     * itself.
     */
    int realmGet$primary_email_id();

    void realmSet$primary_email_id(int primary_email_id);

    /**
     * Mobile and phone are separate strings; only mobile has a bad flag and an opt-in.
     */
    String realmGet$mobile();

    void realmSet$mobile(String mobile);

    String realmGet$phone();

    void realmSet$phone(String phone);

    boolean realmGet$is_mobile_bad();

    void realmSet$is_mobile_bad(boolean is_mobile_bad);

    boolean realmGet$email1_is_bad();

    void realmSet$email1_is_bad(boolean email1_is_bad);

    boolean realmGet$email2_is_bad();

    void realmSet$email2_is_bad(boolean email2_is_bad);

    boolean realmGet$email3_is_bad();

    void realmSet$email3_is_bad(boolean email3_is_bad);

    boolean realmGet$email4_is_bad();

    void realmSet$email4_is_bad(boolean email4_is_bad);

    /**
     * Opt-ins for email and mobile, kept apart from the do-not-call and do-not-contact flags,
     * which are separate booleans.
     */
    boolean realmGet$email_opt_in();

    void realmSet$email_opt_in(boolean email_opt_in);

    boolean realmGet$mobile_opt_in();

    void realmSet$mobile_opt_in(boolean mobile_opt_in);

    boolean realmGet$do_not_call();

    void realmSet$do_not_call(boolean do_not_call);

    /**
     * The federal do-not-call flag is stored apart from the person's own do_not_call, so the two
     * can disagree.
     */
    boolean realmGet$federal_donotcall();

    void realmSet$federal_donotcall(boolean federal_donotcall);

    String realmGet$sex();

    void realmSet$sex(String sex);

    boolean realmGet$do_not_contact();

    void realmSet$do_not_contact(boolean do_not_contact);

    /**
     * The district fields from here to state_lower_district are all strings, including the
     * precinct code, name and id.
     */
    String realmGet$supranational_district();

    void realmSet$supranational_district(String supranational_district);

    String realmGet$federal_district();

    void realmSet$federal_district(String federal_district);

    String realmGet$city_district();

    void realmSet$city_district(String city_district);

    String realmGet$city_sub_district();

    void realmSet$city_sub_district(String city_sub_district);

    String realmGet$village_district();

    void realmSet$village_district(String village_district);

    String realmGet$school_district();

    void realmSet$school_district(String school_district);

    String realmGet$school_sub_district();

    void realmSet$school_sub_district(String school_sub_district);

    String realmGet$judicial_district();

    void realmSet$judicial_district(String judicial_district);

    /**
     * Present after migration from schema version 8, which the migration test checks through the
     * dynamic schema.
     */
    String realmGet$precinct_code();

    void realmSet$precinct_code(String precinct_code);

    String realmGet$precinct_name();

    void realmSet$precinct_name(String precinct_name);

    String realmGet$precinct_id();

    void realmSet$precinct_id(String precinct_id);

    String realmGet$fire_district();

    void realmSet$fire_district(String fire_district);

    String realmGet$county_district();

    void realmSet$county_district(String county_district);

    String realmGet$labour_region();

    void realmSet$labour_region(String labour_region);

    String realmGet$state_upper_district();

    void realmSet$state_upper_district(String state_upper_district);

    String realmGet$state_lower_district();

    void realmSet$state_lower_district(String state_lower_district);

    /**
     * A string timestamp, like every other _at field here; ordering or comparing them needs
     * parsing first.
     */
    String realmGet$last_contacted_at();

    void realmSet$last_contacted_at(String last_contacted_at);

    boolean realmGet$is_supporter();

    void realmSet$is_supporter(boolean is_supporter);

    boolean realmGet$is_donor();

    void realmSet$is_donor(boolean is_donor);

    boolean realmGet$is_volunteer();

    void realmSet$is_volunteer(boolean is_volunteer);

    boolean realmGet$is_twitter_follower();

    void realmSet$is_twitter_follower(boolean is_twitter_follower);

    /**
     * The tags setter is declared here, but its getter comes last in the interface; both use a
     * RealmList of NameWrapper.
     */
    void realmSet$tags(RealmList<NameWrapper> tags);

    String realmGet$parent_id();

    void realmSet$parent_id(String parent_id);

    String realmGet$external_id();

    void realmSet$external_id(String external_id);

    String realmGet$civicrm_id();

    void realmSet$civicrm_id(String civicrm_id);

    String realmGet$recruiter_id();

    void realmSet$recruiter_id(String recruiter_id);

    String realmGet$note();

    void realmSet$note(String note);

    String realmGet$note_updated_at();

    void realmSet$note_updated_at(String note_updated_at);

    /**
     * Priority is an int level, while the time it changed is a string.
     */
    int realmGet$priority_level();

    void realmSet$priority_level(int priority_level);

    String realmGet$priority_level_changed_at();

    void realmSet$priority_level_changed_at(String priority_level_changed_at);

    String realmGet$bio();

    void realmSet$bio(String bio);

    /**
     * Birthdate is text, not a date type, so its format is whatever was stored.
     */
    String realmGet$birthdate();

    void realmSet$birthdate(String birthdate);

    String realmGet$religion();

    void realmSet$religion(String religion);

    /**
     * party_member is a boolean, while party, inferred_party and previous_party are free strings.
     */
    boolean realmGet$party_member();

    void realmSet$party_member(boolean party_member);

    String realmGet$party();

    void realmSet$party(String party);

    String realmGet$ethnicity();

    void realmSet$ethnicity(String ethnicity);

    String realmGet$twitter_id();

    void realmSet$twitter_id(String twitter_id);

    String realmGet$twitter_login();

    void realmSet$twitter_login(String twitter_login);

    String realmGet$twitter_name();

    void realmSet$twitter_name(String twitter_name);

    String realmGet$facebook_updated_at();

    void realmSet$facebook_updated_at(String facebook_updated_at);

    String realmGet$facebook_profile_url();

    void realmSet$facebook_profile_url(String facebook_profile_url);

    String realmGet$facebook_username();

    void realmSet$facebook_username(String facebook_username);

    /**
     * External-system ids from here to datatrust_id are strings, so an id with leading zeros is
     * kept as written.
     */
    String realmGet$pf_strat_id();

    void realmSet$pf_strat_id(String pf_strat_id);

    String realmGet$van_id();

    void realmSet$van_id(String van_id);

    String realmGet$county_file_id();

    void realmSet$county_file_id(String county_file_id);

    String realmGet$state_file_id();

    void realmSet$state_file_id(String state_file_id);

    String realmGet$rnc_id();

    void realmSet$rnc_id(String rnc_id);

    String realmGet$rnc_regid();

    void realmSet$rnc_regid(String rnc_regid);

    String realmGet$nbec_guid();

    void realmSet$nbec_guid(String nbec_guid);

    String realmGet$dw_id();

    void realmSet$dw_id(String dw_id);

    String realmGet$datatrust_id();

    void realmSet$datatrust_id(String datatrust_id);

    String realmGet$profile_image_url_ssl();

    void realmSet$profile_image_url_ssl(String profile_image_url_ssl);

    String realmGet$inferred_party();

    void realmSet$inferred_party(String inferred_party);

    String realmGet$inferred_support_level();

    void realmSet$inferred_support_level(String inferred_support_level);

    String realmGet$previous_party();

    void realmSet$previous_party(String previous_party);

    String realmGet$employer();

    void realmSet$employer(String employer);

    String realmGet$occupation();

    void realmSet$occupation(String occupation);

    boolean realmGet$is_deceased();

    void realmSet$is_deceased(boolean is_deceased);

    /**
     * Mailing, work, billing and registered addresses are further AddressResponse objects beside
     * the home and primary ones, six in all.
     */
    AddressResponse realmGet$mailing_address();

    void realmSet$mailing_address(AddressResponse mailing_address);

    /**
     * City and state are also stored as plain strings on the person, separate from any address
     * object.
     */
    String realmGet$city();

    void realmSet$city(String city);

    String realmGet$state();

    void realmSet$state(String state);

    String realmGet$marital_status();

    void realmSet$marital_status(String marital_status);

    AddressResponse realmGet$work_address();

    void realmSet$work_address(AddressResponse work_address);

    AddressResponse realmGet$billing_address();

    void realmSet$billing_address(AddressResponse billing_address);

    AddressResponse realmGet$registered_address();

    void realmSet$registered_address(AddressResponse registered_address);

    String realmGet$ngp_id();

    void realmSet$ngp_id(String ngp_id);

    String realmGet$created_at();

    void realmSet$created_at(String created_at);

    String realmGet$updated_at();

    void realmSet$updated_at(String updated_at);

    String realmGet$active_customer_expires_at();

    void realmSet$active_customer_expires_at(String active_customer_expires_at);

    String realmGet$active_customer_started_at();

    void realmSet$active_customer_started_at(String active_customer_started_at);

    /**
     * The custom fields setter; like tags, its getter is declared at the end.
     */
    void realmSet$customFields(RealmList<CustomFieldWrapper> customFields);

    /**
     * A contact status is kept as both an int id and a name string.
     */
    int realmGet$contact_status_id();

    void realmSet$contact_status_id(int contact_status_id);

    String realmGet$contact_status_name();

    void realmSet$contact_status_name(String contact_status_name);

    /**
     * support_level and signup_type are ints, while inferred_support_level above is a string.
     */
    int realmGet$support_level();

    void realmSet$support_level(int support_level);

    int realmGet$signup_type();

    void realmSet$signup_type(int signup_type);

    /**
     * Stored as a string, not a boolean, like is_fundraiser, is_leaderboardable, the is_profile_*
     * fields, is_survey_question_private, is_ignore_donation_limits, has_facebook and is_prospect;
     * compare their text rather than testing truth.
     */
    String realmGet$is_possible_duplicate();

    void realmSet$is_possible_duplicate(String is_possible_duplicate);

    /**
     * Amounts in cents are doubles here, so a fractional cent can be stored;
     * capital_amount_in_cents below is an int.
     */
    double realmGet$donations_amount_in_cents();

    void realmSet$donations_amount_in_cents(double donations_amount_in_cents);

    /**
     * Counts are doubles too, so a count of 3 reads back as 3.0.
     */
    double realmGet$donations_count();

    void realmSet$donations_count(double donations_count);

    double realmGet$donations_amount_this_cycle_in_cents();

    void realmSet$donations_amount_this_cycle_in_cents(double donations_amount_this_cycle_in_cents);

    double realmGet$donations_count_this_cycle();

    void realmSet$donations_count_this_cycle(double donations_count_this_cycle);

    double realmGet$donations_pledged_amount_in_cents();

    void realmSet$donations_pledged_amount_in_cents(double donations_pledged_amount_in_cents);

    double realmGet$donations_to_raise_amount_in_cents();

    void realmSet$donations_to_raise_amount_in_cents(double donations_to_raise_amount_in_cents);

    double realmGet$donations_raised_amount_this_cycle_in_cents();

    void realmSet$donations_raised_amount_this_cycle_in_cents(double donations_raised_amount_this_cycle_in_cents);

    double realmGet$donations_raised_count_this_cycle();

    void realmSet$donations_raised_count_this_cycle(double donations_raised_count_this_cycle);

    double realmGet$donations_raised_amount_in_cents();

    void realmSet$donations_raised_amount_in_cents(double donations_raised_amount_in_cents);

    double realmGet$donations_raised_count();

    void realmSet$donations_raised_count(double donations_raised_count);

    String realmGet$is_fundraiser();

    void realmSet$is_fundraiser(String is_fundraiser);

    /**
     * The one amount in cents held as an int, which tops out at Integer.MAX_VALUE cents, about
     * 21.4 million in whole units.
     */
    int realmGet$capital_amount_in_cents();

    void realmSet$capital_amount_in_cents(int capital_amount_in_cents);

    String realmGet$is_leaderboardable();

    void realmSet$is_leaderboardable(String is_leaderboardable);

    String realmGet$is_profile_private();

    void realmSet$is_profile_private(String is_profile_private);

    String realmGet$is_ignore_donation_limits();

    void realmSet$is_ignore_donation_limits(String is_ignore_donation_limits);

    String realmGet$is_survey_question_private();

    void realmSet$is_survey_question_private(String is_survey_question_private);

    String realmGet$is_profile_searchable();

    void realmSet$is_profile_searchable(String is_profile_searchable);

    String realmGet$has_facebook();

    void realmSet$has_facebook(String has_facebook);

    String realmGet$linkedin_id();

    void realmSet$linkedin_id(String linkedin_id);

    String realmGet$work_phone_number();

    void realmSet$work_phone_number(String work_phone_number);

    String realmGet$language();

    void realmSet$language(String language);

    String realmGet$salesforce_id();

    void realmSet$salesforce_id(String salesforce_id);

    String realmGet$is_prospect();

    void realmSet$is_prospect(String is_prospect);

    /**
     * Read paired with realmSet$tags; each NameWrapper holds one tag's name.
     */
    RealmList<NameWrapper> realmGet$tags();

    /**
     * Read paired with realmSet$customFields, each entry a CustomFieldWrapper.
     */
    RealmList<CustomFieldWrapper> realmGet$customFields();
}
