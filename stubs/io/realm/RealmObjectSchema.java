// Stand-in for Realm's RealmObjectSchema: one class of the in-memory store, its fields changed by
// name over every stored object of the class.
package io.realm;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class RealmObjectSchema {

    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    private final RealmStore store;
    private final RealmStore.Table table;

    RealmObjectSchema(RealmStore store, RealmStore.Table table) {
        this.store = store;
        this.table = table;
    }

    /** New fields hold their type's default (0, false or null) in every object. */
    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        add(fieldName, fieldType, RealmStore.defaultValue(fieldType));
        for (FieldAttribute attribute : attributes) {
            // Only PRIMARY_KEY is acted on here, and INDEXED and REQUIRED are ignored, whereas
            // Realm adds a search index for INDEXED and makes the field non-nullable for REQUIRED.
            if (attribute == FieldAttribute.PRIMARY_KEY) addPrimaryKey(fieldName);
        }
        return this;
    }

    public RealmObjectSchema addRealmObjectField(String fieldName, RealmObjectSchema objectSchema) {
        return add(fieldName, objectSchema.table.name, null);
    }

    private RealmObjectSchema add(String fieldName, Object type, Object value) {
        store.checkWrite();
        if (hasField(fieldName)) throw new IllegalArgumentException("Field already exists in '" + table.name + "': " + fieldName);
        table.fields.put(fieldName, type);
        for (RealmObject row : table.rows) {
            RealmStore.clear(row, fieldName);
            RealmStore.set(row, fieldName, value);
        }
        RealmStore.changes++;
        return this;
    }

    /** The field's values have to be distinct. */
    public RealmObjectSchema addPrimaryKey(String fieldName) {
        store.checkWrite();
        // Any field type is accepted as a key in this stub, while Realm allows primary keys only
        // on a few types such as strings and integers and throws IllegalArgumentException for the
        // others.
        field(fieldName);
        if (table.primaryKey != null) throw new IllegalStateException(table.name + " already has a primary key: " + table.primaryKey);
        ArrayList<Object> keys = new ArrayList<>();
        for (RealmObject row : table.rows) {
            Object key = RealmStore.get(row, fieldName);
            if (keys.contains(key)) throw new IllegalArgumentException("Field \"" + fieldName + "\" cannot be a primary key, it has duplicate values: " + key);
            keys.add(key);
        }
        table.primaryKey = fieldName;
        return this;
    }

    public boolean hasField(String fieldName) {
        return table.fields.containsKey(fieldName);
    }

    public RealmObjectSchema removeField(String fieldName) {
        store.checkWrite();
        field(fieldName);
        table.fields.remove(fieldName);
        if (fieldName.equals(table.primaryKey)) table.primaryKey = null;
        for (RealmObject row : table.rows) RealmStore.clear(row, fieldName);
        RealmStore.changes++;
        return this;
    }

    public RealmObjectSchema renameField(String currentFieldName, String newFieldName) {
        store.checkWrite();
        field(currentFieldName);
        if (hasField(newFieldName)) throw new IllegalArgumentException("Field already exists in '" + table.name + "': " + newFieldName);
        Map<String, Object> fields = new LinkedHashMap<>(table.fields);
        table.fields.clear();
        for (Map.Entry<String, Object> field : fields.entrySet()) {
            table.fields.put(field.getKey().equals(currentFieldName) ? newFieldName : field.getKey(), field.getValue());
        }
        if (currentFieldName.equals(table.primaryKey)) table.primaryKey = newFieldName;
        for (RealmObject row : table.rows) {
            Object value = RealmStore.get(row, currentFieldName);
            RealmStore.clear(row, currentFieldName);
            RealmStore.clear(row, newFieldName);
            RealmStore.set(row, newFieldName, value);
        }
        RealmStore.changes++;
        return this;
    }

    /** Calls the function once for every stored object of the class, in stored order. */
    public RealmObjectSchema transform(Function function) {
        store.checkWrite();
        for (RealmObject row : new ArrayList<>(table.rows)) {
            function.apply(row instanceof DynamicRealmObject ? (DynamicRealmObject) row : new DynamicRealmObject(row));
        }
        RealmStore.changes++;
        return this;
    }

    private Object field(String fieldName) {
        if (!hasField(fieldName)) throw new IllegalArgumentException("Field name doesn't exist on object '" + table.name + "': " + fieldName);
        return table.fields.get(fieldName);
    }
}
