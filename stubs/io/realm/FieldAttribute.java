// Stand-in for Realm's FieldAttribute: attributes of a field added to a schema.
package io.realm;

public enum FieldAttribute {
    INDEXED,
    PRIMARY_KEY,
    REQUIRED
}
