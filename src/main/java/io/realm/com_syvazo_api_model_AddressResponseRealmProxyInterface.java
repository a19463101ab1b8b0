/*
 * Getter and setter pairs that Realm implements for AddressResponse, one pair per stored field.
 * The street parts, city, county, state, zip, fips and country code are strings, and latitude and
 * longitude are doubles.
 */
package io.realm;

/**
 * Accessors of {@link com.syvazo.api.model.AddressResponse}.
 */
public interface com_syvazo_api_model_AddressResponseRealmProxyInterface {

    String realmGet$address1();

    String realmGet$address2();

    String realmGet$address3();

    String realmGet$city();

    String realmGet$country_code();

    String realmGet$county();

    String realmGet$fips();

    /**
     * The coordinates are primitive doubles, so unlike the string fields they can never be null.
     */
    double realmGet$lat();

    double realmGet$lng();

    String realmGet$state();

    String realmGet$streetName();

    String realmGet$streetNumber();

    String realmGet$streetSuffix();

    String realmGet$streetType();

    String realmGet$unit_number();

    String realmGet$zip();

    /**
     * Each setter writes the field that the getter of the same name reads.
     */
    void realmSet$address1(String address1);

    void realmSet$address2(String address2);

    void realmSet$address3(String address3);

    void realmSet$city(String city);

    void realmSet$country_code(String country_code);

    void realmSet$county(String county);

    void realmSet$fips(String fips);

    void realmSet$lat(double lat);

    void realmSet$lng(double lng);

    void realmSet$state(String state);

    void realmSet$streetName(String streetName);

    void realmSet$streetNumber(String streetNumber);

    void realmSet$streetSuffix(String streetSuffix);

    void realmSet$streetType(String streetType);

    void realmSet$unit_number(String unit_number);

    void realmSet$zip(String zip);
}
