// Stand-in for Realm's Case: whether a string condition minds case.
package io.realm;

public enum Case {
    SENSITIVE,
    INSENSITIVE
}
