/*
 * Address record that Gson fills from JSON, Realm stores, and Android passes between components as
 * a Parcel. Every derived method reads through the realmGet$ accessors rather than the fields, so
 * the same logic works on a plain instance and on a Realm proxy whose accessors read the database.
 * getMainAddress and getRawAddress join street number and name into one display line, in either
 * order, and hashCode builds on getMainAddress. writeToParcel and the Parcel constructor must walk
 * the sixteen fields in the same order.
 */
package com.syvazo.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.syvazo.utils.CommonUtils;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_syvazo_api_model_AddressResponseRealmProxyInterface;

import java.io.Serializable;

public class AddressResponse extends RealmObject implements Serializable, Parcelable, com_syvazo_api_model_AddressResponseRealmProxyInterface {

    @SerializedName("street_name")
    public String streetName;

    @SerializedName("street_number")
    public String streetNumber;

    @SerializedName(value = "street_suffix")
    public String streetSuffix;

    @SerializedName(value = "street_type")
    public String streetType;

    @SerializedName(value = "address1")
    public String address1;

    @SerializedName(value = "address2")
    public String address2;

    @SerializedName(value = "address3")
    public String address3;

    @SerializedName(value = "city")
    public String city;

    @SerializedName(value = "county")
    public String county;

    @SerializedName(value = "state")
    public String state;

    @SerializedName(value = "country_code")
    public String country_code;

    @SerializedName(value = "zip")
    public String zip;

    /**
     * Read as a number from the JSON and left at 0.0 when the key is absent. The value feeds both
     * hashCode and the Parcel.
     */
    @SerializedName(value = "lat")
    public double lat;

    @SerializedName(value = "lng")
    public double lng;

    @SerializedName(value = "fips")
    public String fips;

    @SerializedName("unit_number")
    public String unit_number;

    /**
     * Public no-argument constructor, used when Realm or Gson create an empty instance before
     * filling its fields.
     */
    public AddressResponse() {
        // A Realm proxy subclass sets up its object context here.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Joins the street name with the type and then the suffix, adding each one only when non-empty
     * and with a single leading space. For example, name Main, type St and suffix N give Main St
     * N, and with no type they give Main N. It is only called after the caller has checked that
     * the name is non-empty.
     */
    private String buildStreetName() {
        StringBuilder builder = new StringBuilder();

        builder.append(realmGet$streetName());
        if (!TextUtils.isEmpty(realmGet$streetType())) {
            builder.append(" ");
            builder.append(realmGet$streetType());
        }

        if (!TextUtils.isEmpty(realmGet$streetSuffix())) {
            builder.append(" ");
            builder.append(realmGet$streetSuffix());
        }

        return builder.toString();
    }

    /**
     * Builds a one-line street address from the number and the full street name. With number 12
     * and street Main St N, false gives 12 Main St N and true gives Main St N 12. The single space
     * is added only when both parts exist, and if neither is present the result falls back to
     * address1.
     */
    public String getMainAddress(boolean isReverseAddress) {
        StringBuilder builder = new StringBuilder();

        boolean isNumberPresent = false;

        if (!TextUtils.isEmpty(realmGet$streetNumber())) {
            isNumberPresent = true;
            builder.append(realmGet$streetNumber());
        }

        if (!TextUtils.isEmpty(realmGet$streetName())) {
            String streetName = buildStreetName();

            // Reverse mode prepends: the space is inserted before the number first, then the
            // street name before that space.
            if (isReverseAddress) {
                if (isNumberPresent == true) {
                    builder.insert(0, " ");
                }
                builder.insert(0, streetName);
            } else {
                if (isNumberPresent == true) {
                    builder.append(" ");
                }
                builder.append(streetName);
            }
        }

        // The fallback applies only when number and name were both empty, so address1 is never
        // mixed with street parts.
        if (builder.toString().isEmpty()) {
            builder.append(realmGet$address1());
        }

        return builder.toString();
    }

    /**
     * Uses the same ordering rules as getMainAddress, but with the bare street name, dropping type
     * and suffix, and with no address1 fallback. It returns an empty string when number and name
     * are both empty; 12 and Main give 12 Main, or Main 12 when reversed.
     */
    public String getRawAddress(boolean isReverseAddress) {
        StringBuilder builder = new StringBuilder();

        boolean isNumberPresent = false;

        if (!TextUtils.isEmpty(realmGet$streetNumber())) {
            isNumberPresent = true;
            builder.append(realmGet$streetNumber());
        }

        if (!TextUtils.isEmpty(realmGet$streetName())) {
            if (isReverseAddress) {
                if (isNumberPresent == true) {
                    builder.insert(0, " ");
                }
                builder.insert(0, realmGet$streetName());
            } else {
                if (isNumberPresent == true) {
                    builder.append(" ");
                }
                builder.append(realmGet$streetName());
            }
        }

        return builder.toString();
    }

    /**
     * The hash is built from the forward-order main address, the second and third address lines
     * and the coordinates. City, county, state, zip, fips and unit number do not affect it.
     */
    @Override
    public int hashCode() {
        return CommonUtils.computeKey(getMainAddress(false), realmGet$address2(), realmGet$address3(),
                realmGet$lat(), realmGet$lng());
    }

    /**
     * Android factory that rebuilds instances through the Parcel constructor; newArray only
     * allocates an empty array of the given size.
     */
    public static final Parcelable.Creator<AddressResponse> CREATOR = new Parcelable.Creator<AddressResponse>() {
        @Override
        public AddressResponse createFromParcel(Parcel p) {
            return new AddressResponse(p);
        }

        @Override
        public AddressResponse[] newArray(int size) {
            return new AddressResponse[size];
        }
    };

    /**
     * Zero, since the Parcel holds only strings and doubles and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is the Parcel constructor's read order: twelve strings, the two doubles,
     * then fips and unit number. Changing one side without the other shifts every later field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(realmGet$streetName());
        dest.writeString(realmGet$streetNumber());
        dest.writeString(realmGet$streetSuffix());
        dest.writeString(realmGet$streetType());
        dest.writeString(realmGet$address1());
        dest.writeString(realmGet$address2());
        dest.writeString(realmGet$address3());
        dest.writeString(realmGet$city());
        dest.writeString(realmGet$county());
        dest.writeString(realmGet$state());
        dest.writeString(realmGet$country_code());
        dest.writeString(realmGet$zip());
        dest.writeDouble(realmGet$lat());
        dest.writeDouble(realmGet$lng());
        dest.writeString(realmGet$fips());
        dest.writeString(realmGet$unit_number());
    }

    /**
     * Injects the proxy context first, as the public constructor does, so the realmSet$ calls
     * below run against a set-up object. The reads must follow writeToParcel's order exactly.
     */
    protected AddressResponse(Parcel p) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        this.realmSet$streetName(p.readString());
        this.realmSet$streetNumber(p.readString());
        this.realmSet$streetSuffix(p.readString());
        this.realmSet$streetType(p.readString());
        this.realmSet$address1(p.readString());
        this.realmSet$address2(p.readString());
        this.realmSet$address3(p.readString());
        this.realmSet$city(p.readString());
        this.realmSet$county(p.readString());
        this.realmSet$state(p.readString());
        this.realmSet$country_code(p.readString());
        this.realmSet$zip(p.readString());
        this.realmSet$lat(p.readDouble());
        this.realmSet$lng(p.readDouble());
        this.realmSet$fips(p.readString());
        this.realmSet$unit_number(p.readString());
    }

    /**
     * From here on, each accessor pair reads or writes its backing field directly. A Realm proxy
     * overrides these pairs, which is why the rest of the class calls them instead of the fields.
     */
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
    public String realmGet$city() {
        return city;
    }

    @Override
    public String realmGet$country_code() {
        return country_code;
    }

    @Override
    public String realmGet$county() {
        return county;
    }

    @Override
    public String realmGet$fips() {
        return fips;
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
    public String realmGet$state() {
        return state;
    }

    @Override
    public String realmGet$streetName() {
        return streetName;
    }

    @Override
    public String realmGet$streetNumber() {
        return streetNumber;
    }

    @Override
    public String realmGet$streetSuffix() {
        return streetSuffix;
    }

    @Override
    public String realmGet$streetType() {
        return streetType;
    }

    @Override
    public String realmGet$unit_number() {
        return unit_number;
    }

    @Override
    public String realmGet$zip() {
        return zip;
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
    public void realmSet$city(String city) {
        this.city = city;
    }

    @Override
    public void realmSet$country_code(String country_code) {
        this.country_code = country_code;
    }

    @Override
    public void realmSet$county(String county) {
        this.county = county;
    }

    @Override
    public void realmSet$fips(String fips) {
        this.fips = fips;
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
    public void realmSet$state(String state) {
        this.state = state;
    }

    @Override
    public void realmSet$streetName(String streetName) {
        this.streetName = streetName;
    }

    @Override
    public void realmSet$streetNumber(String streetNumber) {
        this.streetNumber = streetNumber;
    }

    @Override
    public void realmSet$streetSuffix(String streetSuffix) {
        this.streetSuffix = streetSuffix;
    }

    @Override
    public void realmSet$streetType(String streetType) {
        this.streetType = streetType;
    }

    @Override
    public void realmSet$unit_number(String unit_number) {
        this.unit_number = unit_number;
    }

    @Override
    public void realmSet$zip(String zip) {
        this.zip = zip;
    }
}
