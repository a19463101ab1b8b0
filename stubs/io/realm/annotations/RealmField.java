// Stand-in for Realm's @RealmField: the internal name a model field is stored under, which
// migrations and dynamic objects use while typed queries keep the Java name; read by the in-memory
// store (kept at run time for that).
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface RealmField {
    String name() default "";
}
