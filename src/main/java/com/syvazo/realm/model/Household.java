/*
 * Represents one household of a route as a Realm object that can also be drawn as a map cluster
 * item and passed between Android components as a Parcel. It is built empty, from an
 * AddressResponse or from a Parcel. The first two paths replace missing address parts with "" and
 * start the status at IDLE. The status is stored as the name of a CanvassStatus constant in
 * canvassStatusValue. Two households are equal when their address lines match ignoring case and
 * they lie under 100 m apart, and hashCode leaves the position out of its key.
 */
package com.syvazo.realm.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvazo.api.model.AddressResponse;
import com.syvazo.utils.CommonUtils;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;
import com.google.maps.android.clustering.ClusterItem;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmField;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_syvazo_realm_model_HouseholdRealmProxyInterface;

/**
 * A single household of a {@link Route}.
 * Also contains {@link Rank}ings associated to the Household.
 */
public class Household extends RealmObject implements ClusterItem, Parcelable, com_syvazo_realm_model_HouseholdRealmProxyInterface {

    /**
     * Server-side id; read through realmGet$id and written through realmSet$id.
     */
    @PrimaryKey
    @RealmField(name = "id")
    public String remoteId;

    /**
     * equals calls equalsIgnoreCase on these address parts, so they must be non-null there. The
     * empty and AddressResponse constructors put "" in place of null.
     */
    public String city;
    public String address1;
    public String address2;
    public String address3;

    private double lat;
    private double lng;

    /**
     * Rankings of this household. No constructor sets it and writeToParcel does not send it, so a
     * Parcel copy leaves it at its default.
     */
    public RealmList<Rank> ranks;

    /**
     * Holds the name of a CanvassStatus constant, written by setCanvassStatus and turned back into
     * the enum by getCanvassStatus.
     */
    private String canvassStatusValue;
    private AddressResponse addressResponse;

    /**
     * The context is injected first so that, on a proxy, the realmSet$ calls below find it in
     * place. Every address part then starts as "", the position at 0.0, 0.0 and the status at
     * IDLE.
     */
    public Household() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$city("");
        realmSet$address1("");
        realmSet$address2("");
        realmSet$address3("");
        realmSet$lat(0.0);
        realmSet$lng(0.0);
        setCanvassStatus(CanvassStatus.IDLE);
    }

    /**
     * Copies an AddressResponse into a new household and keeps a reference to it in
     * addressResponse. localParcel is only passed on to getMainAddress, whose result becomes
     * address1.
     */
    public Household(AddressResponse addressResponse, boolean localParcel) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // A null city, main address, address2 or address3 becomes "", so equals can compare the
        // lines without null checks.
        realmSet$city((addressResponse.realmGet$city() != null) ? addressResponse.realmGet$city() : "");
        String address1 = addressResponse.getMainAddress(localParcel);
        realmSet$address1(address1 == null ? "" : address1);
        realmSet$address2(addressResponse.realmGet$address2() != null ? addressResponse.realmGet$address2() : "");
        realmSet$address3(addressResponse.realmGet$address3() != null ? addressResponse.realmGet$address3() : "");
        realmSet$lat(addressResponse.realmGet$lat());
        realmSet$lng(addressResponse.realmGet$lng());
        setCanvassStatus(CanvassStatus.IDLE);
        realmSet$addressResponse(addressResponse);
    }

    /**
     * valueOf needs the stored text to be an exact constant name. setCanvassStatus stores
     * status.toString(), which for this enum is the constant name, so a stored "ACTIVE_ME" reads
     * back as ACTIVE_ME.
     */
    public CanvassStatus getCanvassStatus() {
        return CanvassStatus.valueOf(realmGet$canvassStatusValue());
    }

    /**
     * Gets the position of this household in the map.
     * @return  The {@link LatLng} of this Household.
     */
    public LatLng getLatLng() {
        return new LatLng(realmGet$lat(), realmGet$lng());
    }

    public AddressResponse getAddressResponse() {
        return realmGet$addressResponse();
    }

    /**
     * Sets the {@link CanvassStatus} of this household.
     */
    public void setCanvassStatus(CanvassStatus status) {
        realmSet$canvassStatusValue(status.toString());
    }

    /**
     * @return The position of this Household.
     */
    @Override
    public LatLng getPosition() {
        return getLatLng();
    }

    /**
     * Returns null so cluster items for households carry no title. getSnippet does the same for
     * the snippet.
     */
    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getSnippet() {
        return null;
    }

    /**
     * Checks Equality.
     *
     * @param obj   Other object being checked.
     * @return      True if object is a Household with the same address lines, ignoring case,
     *              and less than 100m away from this one.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Household))
            return false;
        if (obj == this)
            return true;

        Household other = (Household) obj;
        // All address lines must match and the locations must be within 100m of each other.
        return other.realmGet$address1().equalsIgnoreCase(realmGet$address1()) &&
                other.realmGet$address2().equalsIgnoreCase(realmGet$address2()) &&
                other.realmGet$address3().equalsIgnoreCase(realmGet$address3()) &&
                SphericalUtil.computeDistanceBetween(new LatLng(realmGet$lat(), realmGet$lng()),
                        new LatLng(other.realmGet$lat(), other.realmGet$lng())) < 100.0d;
    }

    /**
     * @return A hash Code generated from the address lines, ignoring case. The position is left
     *         out, as households up to 100m apart are equal.
     */
    @Override
    public int hashCode() {
        // The two trailing arguments are fixed at 0, so coordinates never feed the key, and
        // households that equals accepts at different positions give the same inputs.
        return CommonUtils.computeKey(realmGet$address1(), realmGet$address2(), realmGet$address3(),
                0, 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in a fixed order that the Parcel constructor reads back one for one. Adding,
     * removing or reordering a write here needs the same change there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.realmGet$id());
        dest.writeString(this.realmGet$city());
        dest.writeString(this.realmGet$address1());
        dest.writeString(this.realmGet$address2());
        dest.writeString(this.realmGet$address3());
        dest.writeDouble(this.realmGet$lat());
        dest.writeDouble(this.realmGet$lng());
        dest.writeString(this.realmGet$canvassStatusValue());
        dest.writeParcelable(this.realmGet$addressResponse(), flags);
    }

    /**
     * Reads values in the order writeToParcel wrote them. A null string written there comes back
     * as null here, not as "".
     */
    protected Household(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        this.realmSet$id(in.readString());
        this.realmSet$city(in.readString());
        this.realmSet$address1(in.readString());
        this.realmSet$address2(in.readString());
        this.realmSet$address3(in.readString());
        this.realmSet$lat(in.readDouble());
        this.realmSet$lng(in.readDouble());
        this.realmSet$canvassStatusValue(in.readString());
        // The class loader of AddressResponse lets the Parcel find that class when it recreates
        // the nested object.
        this.realmSet$addressResponse(in.readParcelable(AddressResponse.class.getClassLoader()));
    }

    /**
     * Android uses this creator to rebuild households from a Parcel.
     */
    public static final Parcelable.Creator<Household> CREATOR = new Parcelable.Creator<Household>() {
        @Override
        public Household createFromParcel(Parcel source) {
            return new Household(source);
        }

        @Override
        public Household[] newArray(int size) {
            return new Household[size];
        }
    };

    /**
     * The constant names are what canvassStatusValue holds, so renaming a constant makes stored
     * values fail in getCanvassStatus.
     */
    public enum CanvassStatus {
        IDLE,
        ACTIVE_ME,
        ACTIVE_OTHERS,
        COMPLETED
    }

    // Accessors declared by the Realm proxy interface.

    @Override
    public String realmGet$id() {
        return remoteId;
    }

    @Override
    public String realmGet$city() {
        return city;
    }

    @Override
    public String realmGet$address1() {
        return address1;
    }

    @Override
    public String realmGet$address2() {
        return address2;
    }

    @Override
    public String realmGet$address3() {
        return address3;
    }

    @Override
    public double realmGet$lat() {
        return lat;
    }

    @Override
    public double realmGet$lng() {
        return lng;
    }


    @Override
    public void realmSet$id(String remoteId) {
        this.remoteId = remoteId;
    }

    @Override
    public void realmSet$city(String city) {
        this.city = city;
    }

    @Override
    public void realmSet$address1(String address1) {
        this.address1 = address1;
    }

    @Override
    public void realmSet$address2(String address2) {
        this.address2 = address2;
    }

    @Override
    public void realmSet$address3(String address3) {
        this.address3 = address3;
    }

    @Override
    public void realmSet$lat(double lat) {
        this.lat = lat;
    }

    @Override
    public void realmSet$lng(double lng) {
        this.lng = lng;
    }

    @Override
    public String realmGet$canvassStatusValue() {
        return this.canvassStatusValue;
    }

    @Override
    public void realmSet$canvassStatusValue(String canvassStatusValue) {
        this.canvassStatusValue = canvassStatusValue;
    }

    @Override
    public AddressResponse realmGet$addressResponse() {
        return this.addressResponse;
    }

    @Override
    public void realmSet$addressResponse(AddressResponse realmAddressResponse) {
        this.addressResponse = realmAddressResponse;
    }

    @Override
    public RealmList<Rank> realmGet$ranks() {
        return this.ranks;
    }

    @Override
    public void realmSet$ranks(RealmList<Rank> ranks) {
        this.ranks = ranks;
    }
}
