package io.realm;

/**
 * Accessors of {@link com.syvazo.realm.model.TimeRange}.
 */
public interface com_syvazo_realm_model_TimeRangeRealmProxyInterface {

    long B();

    void v0(long endTime);

    long a0();

    void M(long durationMillis);

    long x0();

    void w0(long startTime);
}
