/*
 * Holds one person record from the API as a Realm-storable object that Gson fills from JSON: each
 * field's @SerializedName gives the JSON key, and the no-argument constructor runs first, so its
 * defaults stay wherever the JSON omits a key. Every field has a realmGet$/realmSet$ accessor pair
 * that reads or writes the field directly. Code inside the class reads through those accessors
 * rather than the fields, so a subclass implementing RealmObjectProxy that overrides them supplies
 * the values instead. Identity rests on id alone: hashCode and equals both read it and both
 * require it to be non-null. The two name helpers join first and last name in opposite orders.
 */
package com.syvazo.realm.model;

import android.text.TextUtils;

import com.syvazo.api.model.AddressResponse;
import com.syvazo.api.utils.CustomFieldWrapper;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_syvazo_realm_model_PeopleResultRealmProxyInterface;

import java.io.Serializable;

/**
 * Java serialization of an instance walks every non-null reference it holds, so each
 * AddressResponse, RealmList, NameWrapper and CustomFieldWrapper reached must itself be
 * serializable or writeObject throws NotSerializableException.
 */
public class PeopleResult extends RealmObject implements Serializable, com_syvazo_realm_model_PeopleResultRealmProxyInterface {

	/**
	 * Equals the default of the int field signup_type, so an object built from JSON with no
	 * signup_type key compares equal to this value.
	 */
	public static final int SIGNUP_TYPE_PERSON = 0;
	/**
	 * Holds -1 as an int while id is a nullable Integer; comparing getId() against this unboxes
	 * the Integer and throws NullPointerException when id is null.
	 */
	public static final int ID_NONE = -1;

	/**
	 * Primary key and the only input to hashCode and equals; being an Integer it stays null when
	 * the JSON has no id key, and both of those methods then throw.
	 */
	@SerializedName("id")
	@PrimaryKey
	public Integer id;
	/**
	 * A primitive int, so a missing key and an explicit JSON null both leave 0; Gson does not
	 * assign null to primitive fields.
	 */
	@SerializedName("author_id")
	public int author_id;
	@SerializedName("first_name")
	public String first_name;
	@SerializedName("last_name")
	public String last_name;
	/**
	 * Nested JSON objects become AddressResponse instances; an absent key leaves the reference
	 * null, so each address accessor may return null.
	 */
	@SerializedName("home_address")
	public AddressResponse home_address;
	@SerializedName("primary_address")
	public AddressResponse primary_address;
	@SerializedName("email")
	public String email;
	@SerializedName("email1")
	public String email1;
	@SerializedName("email2")
	public String email2;
	@SerializedName("email3")
	public String email3;
	@SerializedName("email4")
	public String email4;
	/**
	 * An int field: a JSON value such as 2.5 or one beyond the int range makes Gson throw instead
	 * of rounding, and a missing key reads as 0.
	 */
	@SerializedName("primary_email_id")
	public int primary_email_id;
	@SerializedName("mobile")
	public String mobile;
	@SerializedName("phone")
	public String phone;
	/**
	 * Primitive boolean flags default to false, so an absent key cannot be told apart from an
	 * explicit false; the same holds for every boolean field below.
	 */
	@SerializedName("is_mobile_bad")
	public boolean is_mobile_bad;
	@SerializedName("email1_is_bad")
	public boolean email1_is_bad;
	@SerializedName("email2_is_bad")
	public boolean email2_is_bad;
	@SerializedName("email3_is_bad")
	public boolean email3_is_bad;
	@SerializedName("email4_is_bad")
	public boolean email4_is_bad;
	/**
	 * Like the other boolean fields, JSON null leaves the constructor default of false because
	 * Gson skips null for primitives.
	 */
	@SerializedName("email_opt_in")
	public boolean email_opt_in;
	@SerializedName("mobile_opt_in")
	public boolean mobile_opt_in;
	@SerializedName("do_not_call")
	public boolean do_not_call;
	@SerializedName("federal_donotcall")
	public boolean federal_donotcall;
	@SerializedName("sex")
	public String sex;
	@SerializedName("do_not_contact")
	public boolean do_not_contact;
	@SerializedName("supranational_district")
	public String supranational_district;
	@SerializedName("federal_district")
	public String federal_district;
	@SerializedName("city_district")
	public String city_district;
	@SerializedName("city_sub_district")
	public String city_sub_district;
	@SerializedName("village_district")
	public String village_district;
	@SerializedName("school_district")
	public String school_district;
	@SerializedName("school_sub_district")
	public String school_sub_district;
	@SerializedName("judicial_district")
	public String judicial_district;
	@SerializedName("precinct_code")
	public String precinct_code;
	@SerializedName("precinct_name")
	public String precinct_name;
	@SerializedName("precinct_id")
	public String precinct_id;
	@SerializedName("fire_district")
	public String fire_district;
	@SerializedName("county_district")
	public String county_district;
	@SerializedName("labour_region")
	public String labour_region;
	@SerializedName("state_upper_district")
	public String state_upper_district;
	@SerializedName("state_lower_district")
	public String state_lower_district;
	/**
	 * Timestamps are kept as raw strings; no parsing happens in this class, so any format the
	 * server sends is stored unchanged.
	 */
	@SerializedName("last_contacted_at")
	public String last_contacted_at;
	@SerializedName("is_supporter")
	public boolean is_supporter;
	@SerializedName("is_donor")
	public boolean is_donor;
	@SerializedName("is_volunteer")
	public boolean is_volunteer;
	@SerializedName("is_twitter_follower")
	public boolean is_twitter_follower;
	/**
	 * Null until the JSON supplies a tags array or realmSet$tags is called; the constructor does
	 * not create an empty list.
	 */
	@SerializedName("tags")
    public RealmList<NameWrapper> tags;
	@SerializedName("parent_id")
	public String parent_id;
	@SerializedName("external_id")
	public String external_id;
	@SerializedName("civicrm_id")
	public String civicrm_id;
	@SerializedName("recruiter_id")
	public String recruiter_id;
	@SerializedName("note")
	public String note;
	@SerializedName("note_updated_at")
	public String note_updated_at;
	/**
	 * Missing or null JSON leaves 0, so a priority of 0 and an absent priority look the same to
	 * callers.
	 */
	@SerializedName("priority_level")
	public int priority_level;
	@SerializedName("priority_level_changed_at")
	public String priority_level_changed_at;
	@SerializedName("bio")
	public String bio;
	@SerializedName("birthdate")
	public String birthdate;
	@SerializedName("religion")
	public String religion;
	/**
	 * Unlike is_fundraiser and the other is_ fields further down, this one is a real boolean.
	 */
	@SerializedName("party_member")
	public boolean party_member;
	@SerializedName("party")
	public String party;
	@SerializedName("ethnicity")
	public String ethnicity;
	@SerializedName("twitter_id")
	public String twitter_id;
	@SerializedName("twitter_login")
	public String twitter_login;
	@SerializedName("twitter_name")
	public String twitter_name;
	@SerializedName("facebook_updated_at")
	public String facebook_updated_at;
	@SerializedName("facebook_profile_url")
	public String facebook_profile_url;
	@SerializedName("facebook_username")
	public String facebook_username;
	@SerializedName("pf_strat_id")
	public String pf_strat_id;
	@SerializedName("van_id")
	public String van_id;
	@SerializedName("county_file_id")
	public String county_file_id;
	@SerializedName("state_file_id")
	public String state_file_id;
	@SerializedName("rnc_id")
	public String rnc_id;
	@SerializedName("rnc_regid")
	public String rnc_regid;
	@SerializedName("nbec_guid")
	public String nbec_guid;
	@SerializedName("dw_id")
	public String dw_id;
	@SerializedName("datatrust_id")
	public String datatrust_id;
	@SerializedName("profile_image_url_ssl")
	public String profile_image_url_ssl;
	@SerializedName("inferred_party")
	public String inferred_party;
	@SerializedName("inferred_support_level")
	public String inferred_support_level;
	@SerializedName("previous_party")
	public String previous_party;
	@SerializedName("employer")
	public String employer;
	@SerializedName("occupation")
	public String occupation;
	@SerializedName("is_deceased")
	public boolean is_deceased;
	/**
	 * One of five address slots alongside home, primary, work, billing and registered; each is set
	 * independently and any may be null.
	 */
	@SerializedName("mailing_address")
	public AddressResponse mailing_address;
	public String city;
	/**
	 * Same handling as city: starts as "" from the constructor and is overwritten only when the
	 * JSON carries a matching key.
	 */
	public String state;
	@SerializedName("marital_status")
	public String marital_status;
	@SerializedName("work_address")
	public AddressResponse work_address;
	@SerializedName("billing_address")
	public AddressResponse billing_address;
	@SerializedName("registered_address")
	public AddressResponse registered_address;
	@SerializedName("ngp_id")
	public String ngp_id;
	@SerializedName("created_at")
	public String created_at;
	@SerializedName("updated_at")
	public String updated_at;
	@SerializedName("active_customer_expires_at")
	public String active_customer_expires_at;
	@SerializedName("active_customer_started_at")
	public String active_customer_started_at;
	/**
	 * The id and name of the contact status arrive as two separate keys; nothing in this class
	 * keeps them in agreement.
	 */
	@SerializedName("contact_status_id")
	public int contact_status_id;
	@SerializedName("contact_status_name")
	public String contact_status_name;
	@SerializedName("support_level")
	public int support_level;
	/**
	 * Compared with SIGNUP_TYPE_PERSON (0), so a record missing this key counts as that signup
	 * type.
	 */
	@SerializedName("signup_type")
	public int signup_type;
	/**
	 * Declared as String although the name reads like a flag; Gson's string adapter turns a JSON
	 * true or false into the text "true" or "false", so callers must compare text, not booleans.
	 */
	@SerializedName("is_possible_duplicate")
	public String is_possible_duplicate;
	/**
	 * Amounts and counts in this group are doubles; a JSON integer such as 1500 is stored as
	 * 1500.0, and whole numbers above 2^53 lose exact precision.
	 */
	@SerializedName("donations_amount_in_cents")
	public double donations_amount_in_cents;
	/**
	 * A count held as a double: JSON 3 reads back as 3.0, so callers needing an int must cast,
	 * which truncates any fraction.
	 */
	@SerializedName("donations_count")
	public double donations_count;
	@SerializedName("donations_amount_this_cycle_in_cents")
	public double donations_amount_this_cycle_in_cents;
	@SerializedName("donations_count_this_cycle")
	public double donations_count_this_cycle;
	@SerializedName("donations_pledged_amount_in_cents")
	public double donations_pledged_amount_in_cents;
	@SerializedName("donations_to_raise_amount_in_cents")
	public double donations_to_raise_amount_in_cents;
	@SerializedName("donations_raised_amount_this_cycle_in_cents")
	public double donations_raised_amount_this_cycle_in_cents;
	@SerializedName("donations_raised_count_this_cycle")
	public double donations_raised_count_this_cycle;
	@SerializedName("donations_raised_amount_in_cents")
	public double donations_raised_amount_in_cents;
	@SerializedName("donations_raised_count")
	public double donations_raised_count;
	/**
	 * String-typed like is_possible_duplicate; a JSON boolean arrives as "true" or "false", and an
	 * absent key leaves null rather than false.
	 */
	@SerializedName("is_fundraiser")
	public String is_fundraiser;
	/**
	 * Unlike the double amount fields above, this is an int, so a JSON value with a fraction or
	 * above 2147483647 makes Gson fail the whole parse.
	 */
	@SerializedName("capital_amount_in_cents")
	public int capital_amount_in_cents;
	/**
	 * The is_ and has_ fields from here to is_prospect are all Strings and share the same
	 * handling: null when absent, "true"/"false" text when the JSON sends booleans.
	 */
	@SerializedName("is_leaderboardable")
	public String is_leaderboardable;
	@SerializedName("is_profile_private")
	public String is_profile_private;
	@SerializedName("is_ignore_donation_limits")
	public String is_ignore_donation_limits;
	@SerializedName("is_survey_question_private")
	public String is_survey_question_private;
	@SerializedName("is_profile_searchable")
	public String is_profile_searchable;
	@SerializedName("has_facebook")
	public String has_facebook;
	@SerializedName("linkedin_id")
	public String linkedin_id;
	@SerializedName("work_phone_number")
	public String work_phone_number;
	@SerializedName("language")
	public String language;
	@SerializedName("is_prospect")
	public String is_prospect;
	@SerializedName("salesforce_id")
	public String salesforce_id;
	public RealmList<CustomFieldWrapper> customFields;

	/**
	 * Gson calls this no-argument constructor before assigning JSON fields, so the defaults set
	 * here are overwritten only by keys present in the JSON, including an explicit null for city
	 * or state.
	 */
	public PeopleResult() {
		// Runs before the setters below so that, when this object is a RealmObjectProxy whose
		// accessors are overridden, those setters already have the object context they work
		// through.
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
		// Goes through the accessor rather than the field so an overriding subclass records the
		// default too; after this, city reads "" instead of null for an object built in code.
		realmSet$city("");
		realmSet$state("");
	}

	/**
	 * Joins first then last name with nothing between them: first "Ann" and last "Lee" give
	 * "AnnLee"; only first "Ann" gives "Ann"; both null or empty give "".
	 */
	public String getFullName() {
		// Starting empty means the method never returns null, even when both name parts are
		// missing.
		StringBuilder builder = new StringBuilder("");
		// TextUtils.isEmpty is true for both null and "", so a null part is skipped instead of
		// being appended as the text "null".
		if (!TextUtils.isEmpty(realmGet$first_name())) {
			builder.append(realmGet$first_name());
		}
		// Checked separately from the first name, so either part alone still produces a result.
		if (!TextUtils.isEmpty(realmGet$last_name())) {
			builder.append(realmGet$last_name());
		}
		return builder.toString();
	}

	/**
	 * Same joining as getFullName with the order swapped: last "Lee" and first "Ann" give
	 * "LeeAnn"; empty or null parts are skipped the same way.
	 */
	public String getFullNameReverse() {
		StringBuilder builder = new StringBuilder("");
		if (!TextUtils.isEmpty(realmGet$last_name())) {
			builder.append(realmGet$last_name());
		}
		if (!TextUtils.isEmpty(realmGet$first_name())) {
			builder.append(realmGet$first_name());
		}
		// Returns "" when both parts are empty, never null.
		return builder.toString();
	}

	/**
	 * Consistent with equals because both use only id; objects whose other fields differ but share
	 * an id hash and compare as the same person.
	 */
	@Override
	public int hashCode() {
		// Integer.hashCode is the int value itself, so id 42 hashes to 42; a null id throws
		// NullPointerException, so the object must have an id before it goes into a HashSet or
		// HashMap key.
		return realmGet$id().hashCode();
	}

	/**
	 * Identity is the id alone, read through realmGet$id so an overriding subclass's value is
	 * used.
	 */
	@Override
	public boolean equals(Object other) {
		// Same reference returns true before id is read, so an object with a null id still equals
		// itself here.
		if (this == other) return true;
		// Compares exact classes, not instanceof, so an instance of any subclass, proxy classes
		// included, never equals a plain PeopleResult even with the same id.
		if (other == null || getClass() != other.getClass()) return false;
		PeopleResult otherPerson = (PeopleResult) other;
		// A null id on this side throws NullPointerException; a null id only on the other side
		// gives false, since Integer.equals(null) is false.
		return realmGet$id().equals(otherPerson.realmGet$id());
	}

	/**
	 * Public shortcut that returns the same nullable Integer as realmGet$id; callers unboxing it
	 * to int must check for null first.
	 */
	public Integer getId() {
		return realmGet$id();
	}

	/**
	 * Every realmGet$/realmSet$ pair here touches only its own field; a subclass may override
	 * them, which is why getFullName, hashCode and equals call these rather than the fields.
	 */
	@Override
	public Integer realmGet$id() {
		return id;
	}

	/**
	 * Changing the id of an object already stored in a hash-based collection changes its hashCode,
	 * so later lookups for it miss; remove it first, set the id, then re-add.
	 */
	@Override
	public void realmSet$id(Integer id) {
		this.id = id;
	}

	@Override
	public int realmGet$author_id() {
		return author_id;
	}

	@Override
	public void realmSet$author_id(int author_id) {
		this.author_id = author_id;
	}

	/**
	 * Read by both name helpers; returning null or "" makes them skip this part.
	 */
	@Override
	public String realmGet$first_name() {
		return first_name;
	}

	@Override
	public void realmSet$first_name(String first_name) {
		this.first_name = first_name;
	}

	@Override
	public String realmGet$last_name() {
		return last_name;
	}

	@Override
	public void realmSet$last_name(String last_name) {
		this.last_name = last_name;
	}

	/**
	 * Returns whatever Gson or a setter placed here, null included; no empty AddressResponse is
	 * created on demand.
	 */
	@Override
	public AddressResponse realmGet$home_address() {
		return home_address;
	}

	@Override
	public void realmSet$home_address(AddressResponse home_address) {
		this.home_address = home_address;
	}

	@Override
	public AddressResponse realmGet$primary_address() {
		return primary_address;
	}

	@Override
	public void realmSet$primary_address(AddressResponse primary_address) {
		this.primary_address = primary_address;
	}

	@Override
	public String realmGet$email() {
		return email;
	}

	@Override
	public void realmSet$email(String email) {
		this.email = email;
	}

	@Override
	public String realmGet$email1() {
		return email1;
	}

	@Override
	public void realmSet$email1(String email1) {
		this.email1 = email1;
	}

	@Override
	public String realmGet$email2() {
		return email2;
	}

	@Override
	public void realmSet$email2(String email2) {
		this.email2 = email2;
	}

	@Override
	public String realmGet$email3() {
		return email3;
	}

	@Override
	public void realmSet$email3(String email3) {
		this.email3 = email3;
	}

	@Override
	public String realmGet$email4() {
		return email4;
	}

	@Override
	public void realmSet$email4(String email4) {
		this.email4 = email4;
	}

	/**
	 * Holds the raw int from JSON; this class does not check it against email1 to email4.
	 */
	@Override
	public int realmGet$primary_email_id() {
		return primary_email_id;
	}

	@Override
	public void realmSet$primary_email_id(int primary_email_id) {
		this.primary_email_id = primary_email_id;
	}

	@Override
	public String realmGet$mobile() {
		return mobile;
	}

	@Override
	public void realmSet$mobile(String mobile) {
		this.mobile = mobile;
	}

	@Override
	public String realmGet$phone() {
		return phone;
	}

	@Override
	public void realmSet$phone(String phone) {
		this.phone = phone;
	}

	/**
	 * Returns the stored flag only; it is not derived from mobile, so the two can disagree.
	 */
	@Override
	public boolean realmGet$is_mobile_bad() {
		return is_mobile_bad;
	}

	@Override
	public void realmSet$is_mobile_bad(boolean is_mobile_bad) {
		this.is_mobile_bad = is_mobile_bad;
	}

	@Override
	public boolean realmGet$email1_is_bad() {
		return email1_is_bad;
	}

	@Override
	public void realmSet$email1_is_bad(boolean email1_is_bad) {
		this.email1_is_bad = email1_is_bad;
	}

	@Override
	public boolean realmGet$email2_is_bad() {
		return email2_is_bad;
	}

	@Override
	public void realmSet$email2_is_bad(boolean email2_is_bad) {
		this.email2_is_bad = email2_is_bad;
	}

	@Override
	public boolean realmGet$email3_is_bad() {
		return email3_is_bad;
	}

	@Override
	public void realmSet$email3_is_bad(boolean email3_is_bad) {
		this.email3_is_bad = email3_is_bad;
	}

	@Override
	public boolean realmGet$email4_is_bad() {
		return email4_is_bad;
	}

	@Override
	public void realmSet$email4_is_bad(boolean email4_is_bad) {
		this.email4_is_bad = email4_is_bad;
	}

	@Override
	public boolean realmGet$email_opt_in() {
		return email_opt_in;
	}

	@Override
	public void realmSet$email_opt_in(boolean email_opt_in) {
		this.email_opt_in = email_opt_in;
	}

	@Override
	public boolean realmGet$mobile_opt_in() {
		return mobile_opt_in;
	}

	@Override
	public void realmSet$mobile_opt_in(boolean mobile_opt_in) {
		this.mobile_opt_in = mobile_opt_in;
	}

	@Override
	public boolean realmGet$do_not_call() {
		return do_not_call;
	}

	@Override
	public void realmSet$do_not_call(boolean do_not_call) {
		this.do_not_call = do_not_call;
	}

	@Override
	public boolean realmGet$federal_donotcall() {
		return federal_donotcall;
	}

	@Override
	public void realmSet$federal_donotcall(boolean federal_donotcall) {
		this.federal_donotcall = federal_donotcall;
	}

	@Override
	public String realmGet$sex() {
		return sex;
	}

	@Override
	public void realmSet$sex(String sex) {
		this.sex = sex;
	}

	@Override
	public boolean realmGet$do_not_contact() {
		return do_not_contact;
	}

	@Override
	public void realmSet$do_not_contact(boolean do_not_contact) {
		this.do_not_contact = do_not_contact;
	}

	@Override
	public String realmGet$supranational_district() {
		return supranational_district;
	}

	@Override
	public void realmSet$supranational_district(String supranational_district) {
		this.supranational_district = supranational_district;
	}

	@Override
	public String realmGet$federal_district() {
		return federal_district;
	}

	@Override
	public void realmSet$federal_district(String federal_district) {
		this.federal_district = federal_district;
	}

	@Override
	public String realmGet$city_district() {
		return city_district;
	}

	@Override
	public void realmSet$city_district(String city_district) {
		this.city_district = city_district;
	}

	@Override
	public String realmGet$city_sub_district() {
		return city_sub_district;
	}

	@Override
	public void realmSet$city_sub_district(String city_sub_district) {
		this.city_sub_district = city_sub_district;
	}

	@Override
	public String realmGet$village_district() {
		return village_district;
	}

	@Override
	public void realmSet$village_district(String village_district) {
		this.village_district = village_district;
	}

	@Override
	public String realmGet$school_district() {
		return school_district;
	}

	@Override
	public void realmSet$school_district(String school_district) {
		this.school_district = school_district;
	}

	@Override
	public String realmGet$school_sub_district() {
		return school_sub_district;
	}

	@Override
	public void realmSet$school_sub_district(String school_sub_district) {
		this.school_sub_district = school_sub_district;
	}

	@Override
	public String realmGet$judicial_district() {
		return judicial_district;
	}

	@Override
	public void realmSet$judicial_district(String judicial_district) {
		this.judicial_district = judicial_district;
	}

	@Override
	public String realmGet$precinct_code() {
		return precinct_code;
	}

	@Override
	public void realmSet$precinct_code(String precinct_code) {
		this.precinct_code = precinct_code;
	}

	@Override
	public String realmGet$precinct_name() {
		return precinct_name;
	}

	@Override
	public void realmSet$precinct_name(String precinct_name) {
		this.precinct_name = precinct_name;
	}

	@Override
	public String realmGet$precinct_id() {
		return precinct_id;
	}

	@Override
	public void realmSet$precinct_id(String precinct_id) {
		this.precinct_id = precinct_id;
	}

	@Override
	public String realmGet$fire_district() {
		return fire_district;
	}

	@Override
	public void realmSet$fire_district(String fire_district) {
		this.fire_district = fire_district;
	}

	@Override
	public String realmGet$county_district() {
		return county_district;
	}

	@Override
	public void realmSet$county_district(String county_district) {
		this.county_district = county_district;
	}

	@Override
	public String realmGet$labour_region() {
		return labour_region;
	}

	@Override
	public void realmSet$labour_region(String labour_region) {
		this.labour_region = labour_region;
	}

	@Override
	public String realmGet$state_upper_district() {
		return state_upper_district;
	}

	@Override
	public void realmSet$state_upper_district(String state_upper_district) {
		this.state_upper_district = state_upper_district;
	}

	@Override
	public String realmGet$state_lower_district() {
		return state_lower_district;
	}

	@Override
	public void realmSet$state_lower_district(String state_lower_district) {
		this.state_lower_district = state_lower_district;
	}

	/**
	 * Returns the raw timestamp string as received, null when absent.
	 */
	@Override
	public String realmGet$last_contacted_at() {
		return last_contacted_at;
	}

	@Override
	public void realmSet$last_contacted_at(String last_contacted_at) {
		this.last_contacted_at = last_contacted_at;
	}

	@Override
	public boolean realmGet$is_supporter() {
		return is_supporter;
	}

	@Override
	public void realmSet$is_supporter(boolean is_supporter) {
		this.is_supporter = is_supporter;
	}

	@Override
	public boolean realmGet$is_donor() {
		return is_donor;
	}

	@Override
	public void realmSet$is_donor(boolean is_donor) {
		this.is_donor = is_donor;
	}

	@Override
	public boolean realmGet$is_volunteer() {
		return is_volunteer;
	}

	@Override
	public void realmSet$is_volunteer(boolean is_volunteer) {
		this.is_volunteer = is_volunteer;
	}

	@Override
	public boolean realmGet$is_twitter_follower() {
		return is_twitter_follower;
	}

	@Override
	public void realmSet$is_twitter_follower(boolean is_twitter_follower) {
		this.is_twitter_follower = is_twitter_follower;
	}

	/**
	 * Replaces the list reference; the old list is not cleared, and a caller holding it keeps its
	 * own contents.
	 */
	@Override
	public void realmSet$tags(RealmList<NameWrapper> tags) {
		this.tags = tags;
	}

	@Override
	public String realmGet$parent_id() {
		return parent_id;
	}

	@Override
	public void realmSet$parent_id(String parent_id) {
		this.parent_id = parent_id;
	}

	@Override
	public String realmGet$external_id() {
		return external_id;
	}

	@Override
	public void realmSet$external_id(String external_id) {
		this.external_id = external_id;
	}

	@Override
	public String realmGet$civicrm_id() {
		return civicrm_id;
	}

	@Override
	public void realmSet$civicrm_id(String civicrm_id) {
		this.civicrm_id = civicrm_id;
	}

	@Override
	public String realmGet$recruiter_id() {
		return recruiter_id;
	}

	@Override
	public void realmSet$recruiter_id(String recruiter_id) {
		this.recruiter_id = recruiter_id;
	}

	@Override
	public String realmGet$note() {
		return note;
	}

	@Override
	public void realmSet$note(String note) {
		this.note = note;
	}

	@Override
	public String realmGet$note_updated_at() {
		return note_updated_at;
	}

	@Override
	public void realmSet$note_updated_at(String note_updated_at) {
		this.note_updated_at = note_updated_at;
	}

	/**
	 * Returns 0 both for an explicit zero and for a record that never had this key.
	 */
	@Override
	public int realmGet$priority_level() {
		return priority_level;
	}

	@Override
	public void realmSet$priority_level(int priority_level) {
		this.priority_level = priority_level;
	}

	@Override
	public String realmGet$priority_level_changed_at() {
		return priority_level_changed_at;
	}

	@Override
	public void realmSet$priority_level_changed_at(String priority_level_changed_at) {
		this.priority_level_changed_at = priority_level_changed_at;
	}

	@Override
	public String realmGet$bio() {
		return bio;
	}

	@Override
	public void realmSet$bio(String bio) {
		this.bio = bio;
	}

	@Override
	public String realmGet$birthdate() {
		return birthdate;
	}

	@Override
	public void realmSet$birthdate(String birthdate) {
		this.birthdate = birthdate;
	}

	@Override
	public String realmGet$religion() {
		return religion;
	}

	@Override
	public void realmSet$religion(String religion) {
		this.religion = religion;
	}

	@Override
	public boolean realmGet$party_member() {
		return party_member;
	}

	@Override
	public void realmSet$party_member(boolean party_member) {
		this.party_member = party_member;
	}

	@Override
	public String realmGet$party() {
		return party;
	}

	@Override
	public void realmSet$party(String party) {
		this.party = party;
	}

	@Override
	public String realmGet$ethnicity() {
		return ethnicity;
	}

	@Override
	public void realmSet$ethnicity(String ethnicity) {
		this.ethnicity = ethnicity;
	}

	@Override
	public String realmGet$twitter_id() {
		return twitter_id;
	}

	@Override
	public void realmSet$twitter_id(String twitter_id) {
		this.twitter_id = twitter_id;
	}

	@Override
	public String realmGet$twitter_login() {
		return twitter_login;
	}

	@Override
	public void realmSet$twitter_login(String twitter_login) {
		this.twitter_login = twitter_login;
	}

	@Override
	public String realmGet$twitter_name() {
		return twitter_name;
	}

	@Override
	public void realmSet$twitter_name(String twitter_name) {
		this.twitter_name = twitter_name;
	}

	@Override
	public String realmGet$facebook_updated_at() {
		return facebook_updated_at;
	}

	@Override
	public void realmSet$facebook_updated_at(String facebook_updated_at) {
		this.facebook_updated_at = facebook_updated_at;
	}

	@Override
	public String realmGet$facebook_profile_url() {
		return facebook_profile_url;
	}

	@Override
	public void realmSet$facebook_profile_url(String facebook_profile_url) {
		this.facebook_profile_url = facebook_profile_url;
	}

	@Override
	public String realmGet$facebook_username() {
		return facebook_username;
	}

	@Override
	public void realmSet$facebook_username(String facebook_username) {
		this.facebook_username = facebook_username;
	}

	@Override
	public String realmGet$pf_strat_id() {
		return pf_strat_id;
	}

	@Override
	public void realmSet$pf_strat_id(String pf_strat_id) {
		this.pf_strat_id = pf_strat_id;
	}

	@Override
	public String realmGet$van_id() {
		return van_id;
	}

	@Override
	public void realmSet$van_id(String van_id) {
		this.van_id = van_id;
	}

	@Override
	public String realmGet$county_file_id() {
		return county_file_id;
	}

	@Override
	public void realmSet$county_file_id(String county_file_id) {
		this.county_file_id = county_file_id;
	}

	@Override
	public String realmGet$state_file_id() {
		return state_file_id;
	}

	@Override
	public void realmSet$state_file_id(String state_file_id) {
		this.state_file_id = state_file_id;
	}

	@Override
	public String realmGet$rnc_id() {
		return rnc_id;
	}

	@Override
	public void realmSet$rnc_id(String rnc_id) {
		this.rnc_id = rnc_id;
	}

	@Override
	public String realmGet$rnc_regid() {
		return rnc_regid;
	}

	@Override
	public void realmSet$rnc_regid(String rnc_regid) {
		this.rnc_regid = rnc_regid;
	}

	@Override
	public String realmGet$nbec_guid() {
		return nbec_guid;
	}

	@Override
	public void realmSet$nbec_guid(String nbec_guid) {
		this.nbec_guid = nbec_guid;
	}

	@Override
	public String realmGet$dw_id() {
		return dw_id;
	}

	@Override
	public void realmSet$dw_id(String dw_id) {
		this.dw_id = dw_id;
	}

	@Override
	public String realmGet$datatrust_id() {
		return datatrust_id;
	}

	@Override
	public void realmSet$datatrust_id(String datatrust_id) {
		this.datatrust_id = datatrust_id;
	}

	@Override
	public String realmGet$profile_image_url_ssl() {
		return profile_image_url_ssl;
	}

	@Override
	public void realmSet$profile_image_url_ssl(String profile_image_url_ssl) {
		this.profile_image_url_ssl = profile_image_url_ssl;
	}

	@Override
	public String realmGet$inferred_party() {
		return inferred_party;
	}

	@Override
	public void realmSet$inferred_party(String inferred_party) {
		this.inferred_party = inferred_party;
	}

	@Override
	public String realmGet$inferred_support_level() {
		return inferred_support_level;
	}

	@Override
	public void realmSet$inferred_support_level(String inferred_support_level) {
		this.inferred_support_level = inferred_support_level;
	}

	@Override
	public String realmGet$previous_party() {
		return previous_party;
	}

	@Override
	public void realmSet$previous_party(String previous_party) {
		this.previous_party = previous_party;
	}

	@Override
	public String realmGet$employer() {
		return employer;
	}

	@Override
	public void realmSet$employer(String employer) {
		this.employer = employer;
	}

	@Override
	public String realmGet$occupation() {
		return occupation;
	}

	@Override
	public void realmSet$occupation(String occupation) {
		this.occupation = occupation;
	}

	@Override
	public boolean realmGet$is_deceased() {
		return is_deceased;
	}

	@Override
	public void realmSet$is_deceased(boolean is_deceased) {
		this.is_deceased = is_deceased;
	}

	@Override
	public AddressResponse realmGet$mailing_address() {
		return mailing_address;
	}

	@Override
	public void realmSet$mailing_address(AddressResponse mailing_address) {
		this.mailing_address = mailing_address;
	}

	/**
	 * Returns "" for an object whose city was never set after construction, and null only if JSON
	 * null or a setter stored null.
	 */
	@Override
	public String realmGet$city() {
		return city;
	}

	/**
	 * Accepts null, which undoes the "" default set by the constructor.
	 */
	@Override
	public void realmSet$city(String city) {
		this.city = city;
	}

	@Override
	public String realmGet$state() {
		return state;
	}

	@Override
	public void realmSet$state(String state) {
		this.state = state;
	}

	@Override
	public String realmGet$marital_status() {
		return marital_status;
	}

	@Override
	public void realmSet$marital_status(String marital_status) {
		this.marital_status = marital_status;
	}

	@Override
	public AddressResponse realmGet$work_address() {
		return work_address;
	}

	@Override
	public void realmSet$work_address(AddressResponse work_address) {
		this.work_address = work_address;
	}

	@Override
	public AddressResponse realmGet$billing_address() {
		return billing_address;
	}

	@Override
	public void realmSet$billing_address(AddressResponse billing_address) {
		this.billing_address = billing_address;
	}

	@Override
	public AddressResponse realmGet$registered_address() {
		return registered_address;
	}

	@Override
	public void realmSet$registered_address(AddressResponse registered_address) {
		this.registered_address = registered_address;
	}

	@Override
	public String realmGet$ngp_id() {
		return ngp_id;
	}

	@Override
	public void realmSet$ngp_id(String ngp_id) {
		this.ngp_id = ngp_id;
	}

	@Override
	public String realmGet$created_at() {
		return created_at;
	}

	@Override
	public void realmSet$created_at(String created_at) {
		this.created_at = created_at;
	}

	@Override
	public String realmGet$updated_at() {
		return updated_at;
	}

	@Override
	public void realmSet$updated_at(String updated_at) {
		this.updated_at = updated_at;
	}

	@Override
	public String realmGet$active_customer_expires_at() {
		return active_customer_expires_at;
	}

	@Override
	public void realmSet$active_customer_expires_at(String active_customer_expires_at) {
		this.active_customer_expires_at = active_customer_expires_at;
	}

	@Override
	public String realmGet$active_customer_started_at() {
		return active_customer_started_at;
	}

	@Override
	public void realmSet$active_customer_started_at(String active_customer_started_at) {
		this.active_customer_started_at = active_customer_started_at;
	}

	/**
	 * Stores the given reference as is, so changes the caller later makes to that list show
	 * through this object.
	 */
	@Override
	public void realmSet$customFields(RealmList<CustomFieldWrapper> customFields) {
		this.customFields = customFields;
	}

	@Override
	public int realmGet$contact_status_id() {
		return contact_status_id;
	}

	@Override
	public void realmSet$contact_status_id(int contact_status_id) {
		this.contact_status_id = contact_status_id;
	}

	@Override
	public String realmGet$contact_status_name() {
		return contact_status_name;
	}

	@Override
	public void realmSet$contact_status_name(String contact_status_name) {
		this.contact_status_name = contact_status_name;
	}

	@Override
	public int realmGet$support_level() {
		return support_level;
	}

	@Override
	public void realmSet$support_level(int support_level) {
		this.support_level = support_level;
	}

	/**
	 * Compare the result with SIGNUP_TYPE_PERSON; an object built from JSON without this key
	 * returns 0 and matches it.
	 */
	@Override
	public int realmGet$signup_type() {
		return signup_type;
	}

	@Override
	public void realmSet$signup_type(int signup_type) {
		this.signup_type = signup_type;
	}

	@Override
	public String realmGet$is_possible_duplicate() {
		return is_possible_duplicate;
	}

	@Override
	public void realmSet$is_possible_duplicate(String is_possible_duplicate) {
		this.is_possible_duplicate = is_possible_duplicate;
	}

	/**
	 * Returns a double: 1500 cents comes back as 1500.0, and dividing by 100 gives 15.0 in whole
	 * units.
	 */
	@Override
	public double realmGet$donations_amount_in_cents() {
		return donations_amount_in_cents;
	}

	@Override
	public void realmSet$donations_amount_in_cents(double donations_amount_in_cents) {
		this.donations_amount_in_cents = donations_amount_in_cents;
	}

	@Override
	public double realmGet$donations_count() {
		return donations_count;
	}

	@Override
	public void realmSet$donations_count(double donations_count) {
		this.donations_count = donations_count;
	}

	@Override
	public double realmGet$donations_amount_this_cycle_in_cents() {
		return donations_amount_this_cycle_in_cents;
	}

	@Override
	public void realmSet$donations_amount_this_cycle_in_cents(double donations_amount_this_cycle_in_cents) {
		this.donations_amount_this_cycle_in_cents = donations_amount_this_cycle_in_cents;
	}

	@Override
	public double realmGet$donations_count_this_cycle() {
		return donations_count_this_cycle;
	}

	@Override
	public void realmSet$donations_count_this_cycle(double donations_count_this_cycle) {
		this.donations_count_this_cycle = donations_count_this_cycle;
	}

	@Override
	public double realmGet$donations_pledged_amount_in_cents() {
		return donations_pledged_amount_in_cents;
	}

	@Override
	public void realmSet$donations_pledged_amount_in_cents(double donations_pledged_amount_in_cents) {
		this.donations_pledged_amount_in_cents = donations_pledged_amount_in_cents;
	}

	@Override
	public double realmGet$donations_to_raise_amount_in_cents() {
		return donations_to_raise_amount_in_cents;
	}

	@Override
	public void realmSet$donations_to_raise_amount_in_cents(double donations_to_raise_amount_in_cents) {
		this.donations_to_raise_amount_in_cents = donations_to_raise_amount_in_cents;
	}

	@Override
	public double realmGet$donations_raised_amount_this_cycle_in_cents() {
		return donations_raised_amount_this_cycle_in_cents;
	}

	@Override
	public void realmSet$donations_raised_amount_this_cycle_in_cents(double donations_raised_amount_this_cycle_in_cents) {
		this.donations_raised_amount_this_cycle_in_cents = donations_raised_amount_this_cycle_in_cents;
	}

	@Override
	public double realmGet$donations_raised_count_this_cycle() {
		return donations_raised_count_this_cycle;
	}

	@Override
	public void realmSet$donations_raised_count_this_cycle(double donations_raised_count_this_cycle) {
		this.donations_raised_count_this_cycle = donations_raised_count_this_cycle;
	}

	@Override
	public double realmGet$donations_raised_amount_in_cents() {
		return donations_raised_amount_in_cents;
	}

	@Override
	public void realmSet$donations_raised_amount_in_cents(double donations_raised_amount_in_cents) {
		this.donations_raised_amount_in_cents = donations_raised_amount_in_cents;
	}

	@Override
	public double realmGet$donations_raised_count() {
		return donations_raised_count;
	}

	@Override
	public void realmSet$donations_raised_count(double donations_raised_count) {
		this.donations_raised_count = donations_raised_count;
	}

	/**
	 * Returns the text "true" or "false" when the JSON sent a boolean, or null when absent; test
	 * it with "true".equals(...) to handle null.
	 */
	@Override
	public String realmGet$is_fundraiser() {
		return is_fundraiser;
	}

	@Override
	public void realmSet$is_fundraiser(String is_fundraiser) {
		this.is_fundraiser = is_fundraiser;
	}

	/**
	 * An int, unlike the double amounts above, so no fractional cents can be held here.
	 */
	@Override
	public int realmGet$capital_amount_in_cents() {
		return capital_amount_in_cents;
	}

	@Override
	public void realmSet$capital_amount_in_cents(int capital_amount_in_cents) {
		this.capital_amount_in_cents = capital_amount_in_cents;
	}

	@Override
	public String realmGet$is_leaderboardable() {
		return is_leaderboardable;
	}

	@Override
	public void realmSet$is_leaderboardable(String is_leaderboardable) {
		this.is_leaderboardable = is_leaderboardable;
	}

	@Override
	public String realmGet$is_profile_private() {
		return is_profile_private;
	}

	@Override
	public void realmSet$is_profile_private(String is_profile_private) {
		this.is_profile_private = is_profile_private;
	}

	@Override
	public String realmGet$is_ignore_donation_limits() {
		return is_ignore_donation_limits;
	}

	@Override
	public void realmSet$is_ignore_donation_limits(String is_ignore_donation_limits) {
		this.is_ignore_donation_limits = is_ignore_donation_limits;
	}

	@Override
	public String realmGet$is_survey_question_private() {
		return is_survey_question_private;
	}

	@Override
	public void realmSet$is_survey_question_private(String is_survey_question_private) {
		this.is_survey_question_private = is_survey_question_private;
	}

	@Override
	public String realmGet$is_profile_searchable() {
		return is_profile_searchable;
	}

	@Override
	public void realmSet$is_profile_searchable(String is_profile_searchable) {
		this.is_profile_searchable = is_profile_searchable;
	}

	@Override
	public String realmGet$has_facebook() {
		return has_facebook;
	}

	@Override
	public void realmSet$has_facebook(String has_facebook) {
		this.has_facebook = has_facebook;
	}

	@Override
	public String realmGet$linkedin_id() {
		return linkedin_id;
	}

	@Override
	public void realmSet$linkedin_id(String linkedin_id) {
		this.linkedin_id = linkedin_id;
	}

	@Override
	public String realmGet$work_phone_number() {
		return work_phone_number;
	}

	@Override
	public void realmSet$work_phone_number(String work_phone_number) {
		this.work_phone_number = work_phone_number;
	}

	@Override
	public String realmGet$language() {
		return language;
	}

	@Override
	public void realmSet$language(String language) {
		this.language = language;
	}

	@Override
	public String realmGet$salesforce_id() {
		return salesforce_id;
	}

	@Override
	public void realmSet$salesforce_id(String salesforce_id) {
		this.salesforce_id = salesforce_id;
	}

	@Override
	public String realmGet$is_prospect() {
		return is_prospect;
	}

	@Override
	public void realmSet$is_prospect(String is_prospect) {
		this.is_prospect = is_prospect;
	}

	/**
	 * Returns null until tags are set; iterate only after a null check.
	 */
	@Override
	public RealmList<NameWrapper> realmGet$tags() {
		return tags;
	}

	/**
	 * Null until realmSet$customFields is called or Gson finds a matching key; callers must check
	 * before iterating.
	 */
	@Override
	public RealmList<CustomFieldWrapper> realmGet$customFields() {
		return customFields;
	}
}
