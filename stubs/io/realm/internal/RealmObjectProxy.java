// Stand-in for Realm's RealmObjectProxy, the interface of the proxies its processor generates. No
// proxies are generated here: the stand-in stores the model objects themselves.
package io.realm.internal;

public interface RealmObjectProxy {

    void realm$injectObjectContext();
}
