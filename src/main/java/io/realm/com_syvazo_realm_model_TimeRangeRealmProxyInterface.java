/*
 * Read and write pairs for a start time, end time and durationMillis, all longs, with the duration
 * stored as its own field.
 */
package io.realm;

/**
 * Accessors of {@link com.syvazo.realm.model.TimeRange}.
 */
public interface com_syvazo_realm_model_TimeRangeRealmProxyInterface {

    long realmGet$endTime();

    void realmSet$endTime(long endTime);

    long realmGet$durationMillis();

    void realmSet$durationMillis(long durationMillis);

    long realmGet$startTime();

    void realmSet$startTime(long startTime);
}
