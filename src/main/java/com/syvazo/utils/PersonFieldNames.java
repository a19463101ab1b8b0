/*
 * Holds fixed lists of person field names as string arrays, one general list at the top level and
 * the email field names in a nested class. Nothing here reads or checks the arrays; callers index
 * or loop over them directly, so their order and contents are what callers get. Each entry is a
 * lowercase name with words joined by underscores.
 */
package com.syvazo.utils;

/**
 * Names of person fields.
 * 
 */
public class PersonFieldNames {

    /**
     * Neither the array reference nor its entries are fixed, so any code can swap the array or
     * change an entry in place. The list is close to alphabetical but not strictly, for example
     * meetup_id comes before meetup_address and nbec_precinct_code before nbec_precinct, so a
     * binary search over it cannot be relied on.
     */
    public static String names[] = {
            "author",
            "auto_import_id",
            "availability",
            "ballots",
            "banned_at",
            "call_status_id",
            "call_status_name",
            "children_count",
            "church",
            "closed_invoices_amount_in_cents",
            "closed_invoices_count",
            "could_vote_status",
            "demo",
            "emails",
            "facebook_address",
            "fax_number",
            "first_donated_at",
            "first_fundraised_at",
            "first_invoice_at",
            "first_prospect_at",
            "first_recruited_at",
            "first_supporter_at",
            "first_volunteer_at",
            "full_name",
            "import_id",
            "invoice_payments_amount_in_cents",
            "invoice_payments_referred_amount_in_cents",
            "invoices_amount_in_cents",
            "invoices_count",
            "is_absentee_voter",
            "is_active_voter",
            "is_dropped_from_file",
            "is_early_voter",
            "is_permanent_absentee_voter",
            "last_call_id",
            "last_contacted_by",
            "last_donated_at",
            "last_fundraised_at",
            "last_invoice_at",
            "last_rule_violation_at",
            "legal_name",
            "locale",
            "media_market_name",
            "meetup_id",
            "meetup_address",
            "middle_name",
            "mobile_normalized",
            "nbec_precinct_code",
            "nbec_precinct",
            "outstanding_invoices_amount_in_cents",
            "outstanding_invoices_count",
            "overdue_invoices_count",
            "page_slug",
            "parent",
            "phone_normalized",
            "phone_time",
            "precinct_code",
            "prefix",
            "profile_content",
            "profile_content_html",
            "profile_headline",
            "received_capital_amount_in_cents",
            "recruiter",
            "recruits_count",
            "registered_at",
            "rule_violations_count",
            "signup_sources",
            "spent_capital_amount_in_cents",
            "submitted_address",
            "subnations",
            "suffix",
            "support_level_changed_at",
            "support_probability_score",
            "township",
            "turnout_probability_score",
            "twitter_address",
            "twitter_description",
            "twitter_followers_count",
            "twitter_friends_count",
            "twitter_location",
            "twitter_updated_at",
            "twitter_website",
            "unsubscribed_at",
            "user_submitted_address",
            "username",
            "voter_updated_at",
            "warnings_count",
            "ward",
            "website"};

    /**
     * Names of the email fields of a person.
     */
    public static class EmailFields {
        /**
         * Being final fixes only which array this name points to; its four entries can still be
         * changed. The first email field has no number and the others run from email2 to email4.
         */
        public static final String names[] = {
                "email",
                "email2",
                "email3",
                "email4"
        };
    }
}
