/*
 * Getters and setters for a household's stored fields: id, city, three address lines, latitude and
 * longitude as doubles, a canvass status string, a linked AddressResponse and a list of Rank
 * objects.
 */
package io.realm;

import com.syvazo.api.model.AddressResponse;
import com.syvazo.realm.model.Rank;

/**
 * Accessors of {@link com.syvazo.realm.model.Household}.
 */
public interface com_syvazo_realm_model_HouseholdRealmProxyInterface {

    String realmGet$id();

    String realmGet$city();

    String realmGet$address1();

    String realmGet$address2();

    String realmGet$address3();

    double realmGet$lat();

    double realmGet$lng();

    /**
     * Typed queries find this id under the field name remoteId, as the migration test does.
     */
    void realmSet$id(String remoteId);

    void realmSet$city(String city);

    void realmSet$address1(String address1);

    void realmSet$address2(String address2);

    void realmSet$address3(String address3);

    void realmSet$lat(double lat);

    void realmSet$lng(double lng);

    String realmGet$canvassStatusValue();

    void realmSet$canvassStatusValue(String canvassStatusValue);

    AddressResponse realmGet$addressResponse();

    void realmSet$addressResponse(AddressResponse realmAddressResponse);

    RealmList<Rank> realmGet$ranks();

    void realmSet$ranks(RealmList<Rank> ranks);
}
