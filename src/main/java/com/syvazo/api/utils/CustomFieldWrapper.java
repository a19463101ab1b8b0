/*
 * Realm-stored name and value pair for one custom field. The value goes into one of three typed
 * columns, and a type string records which one was used. The value constructor picks the column
 * from the value's runtime class, and getFieldType turns the stored string back into a FieldType.
 */
package com.syvazo.api.utils;

import io.realm.RealmObject;
import timber.log.Timber;

public class CustomFieldWrapper extends RealmObject {

    public enum FieldType {
        STRING, NUMBER, BOOLEAN, UNKNOWN, NULL
    }

    /**
     * Realm needs a no-argument constructor; an object built this way has no type until
     * setFieldType or setType is called.
     */
    public CustomFieldWrapper() {

    }

    /**
     * Numbers match only as Double, the class Gson uses for numbers read into Object, so JSON 42
     * becomes numValue 42.0 with type NUMBER. Other classes, such as nested maps or lists, are
     * stored through toString as UNKNOWN, and null stores no value with type NULL.
     */
    public CustomFieldWrapper(String name, Object value) {
        setName(name);
        if (value != null) {
            if (value instanceof Boolean) {
                setBoolValue((Boolean) value);
                setFieldType(FieldType.BOOLEAN);
            } else if (value instanceof Double) {
                setNumValue((Double) value);
                setFieldType(FieldType.NUMBER);
            } else if (value instanceof String) {
                setStringValue((String) value);
                setFieldType(FieldType.STRING);
            } else {
                setStringValue(value.toString());
                setFieldType(FieldType.UNKNOWN);
                Timber.d("VALUE CLASS TYPE IS %s", value.getClass().getSimpleName());
            }
        } else {
            setFieldType(FieldType.NULL);
        }
    }

    public String name;
    public String stringValue;
    public Double numValue;
    public Boolean boolValue;
    /**
     * Holds the name of a FieldType constant, because the enum itself is not stored.
     */
    private String type;

    /**
     * FieldType.valueOf throws if type is null or is not a constant name, so a type must be set
     * first.
     */
    public FieldType getFieldType() {
        return FieldType.valueOf(getType());
    }

    public void setFieldType(FieldType type) {
        setType(type.toString());
    }

    @Override
    public String toString() {
        return "name: " + getName() + ", stringValue: "+ getStringValue() + ", numValue: " + getNumValue() + ", boolValue: " + getBoolValue() + ", type: " + getType();
    }

    public void setStringValue(String stringValue) {
        this.stringValue = stringValue;
    }

    public void setNumValue(Double numValue) {
        this.numValue = numValue;
    }

    public void setBoolValue(Boolean boolValue) {
        this.boolValue = boolValue;
    }

    public String getStringValue() {
        return stringValue;
    }

    public Boolean getBoolValue() {
        return boolValue;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public Double getNumValue() {
        return numValue;
    }
}
