// Stand-in for Realm's DynamicRealmObject: a stored object read and written by field name. It is
// either a view of a model object or, for objects made by name, the stored row itself.
package io.realm;

public class DynamicRealmObject extends RealmObject implements RealmModel {

    private final RealmObject realm$row;

    DynamicRealmObject(RealmObject row) {
        this.realm$row = row != null ? row : this;
    }

    @SuppressWarnings("unchecked")
    public <E> E get(String fieldName) {
        return (E) RealmStore.get(realm$row, fieldName);
    }

    public String getString(String fieldName) {
        return (String) RealmStore.get(realm$row, fieldName);
    }

    public void setBoolean(String fieldName, boolean value) {
        RealmStore.set(realm$row, fieldName, value);
    }

    public void setLong(String fieldName, long value) {
        RealmStore.set(realm$row, fieldName, value);
    }

    public void setString(String fieldName, String value) {
        RealmStore.set(realm$row, fieldName, value);
    }
}
