package io.realm;

import com.syvazo.api.model.AddressResponse;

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

    void m0(String remoteId);

    void realmSet$city(String city);

    void realmSet$address1(String address1);

    void realmSet$address2(String address2);

    void realmSet$address3(String address3);

    void realmSet$lat(double lat);

    void realmSet$lng(double lng);

    String h();

    void g(String canvassStatusValue);

    AddressResponse E();

    void y0(AddressResponse realmAddressResponse);

    RealmList S();

    void k0(RealmList ranks);
}
