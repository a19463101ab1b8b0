// Stand-in for Realm's storage core (its native database does not run here): an in-memory store
// per configuration name for the process. Each class name has a table holding a schema (field name
// to type), an optional primary key and its rows. Rows are the model objects themselves, or
// DynamicRealmObject rows for data written by name only. Fields are read and written by the name
// the caller gives: the model's field of that Java name or stored (@RealmField) name, else its
// realmGet$NAME / realmSet$NAME accessor, else the row's by-name values.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmField;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.locks.ReentrantLock;

final class RealmStore {

    private static final Map<String, RealmStore> STORES = new HashMap<>();

    /** Bumped on every change in any store, so live results know when to query again. */
    static volatile long changes;

    private static final List<Listener> LISTENERS = new ArrayList<>();

    /** Schema version of the stored data; -1 until first opened. */
    long version = -1;

    final Map<String, Table> tables = new LinkedHashMap<>();

    private final ReentrantLock writeLock = new ReentrantLock();

    static final class Table {
        final String name;
        /** Field name to type: a Class, or the class name for a link made by name. */
        final Map<String, Object> fields = new LinkedHashMap<>();
        String primaryKey;
        Class<?> type;
        final List<RealmObject> rows = new ArrayList<>();

        Table(String name) {
            this.name = name;
        }

        RealmObject find(Object key) {
            for (RealmObject row : rows) {
                if (equal(get(row, primaryKey), key)) return row;
            }
            return null;
        }
    }

    private static final class Listener {
        final Object owner;
        final Object listener;
        final Runnable action;
        final Handler handler;

        Listener(Object owner, Object listener, Runnable action) {
            this.owner = owner;
            this.listener = listener;
            this.action = action;
            this.handler = Looper.myLooper() != null ? new Handler(Looper.myLooper()) : null;
        }
    }

    /**
     * Opens the store of the configuration. A new store takes the configuration's version; a store
     * at a lower version is migrated when asked to (typed instances), else only opened.
     */
    static synchronized void reset() {
        STORES.clear();
        synchronized (LISTENERS) {
            LISTENERS.clear();
        }
    }

    static synchronized RealmStore open(RealmConfiguration config, boolean migrate) {
        RealmStore store = STORES.get(config.name);
        if (store == null) {
            store = new RealmStore();
            STORES.put(config.name, store);
        }
        if (store.version < 0) {
            store.version = config.getSchemaVersion();
        } else if (config.getSchemaVersion() < store.version) {
            throw new IllegalArgumentException("Provided schema version " + config.getSchemaVersion()
                    + " is less than last set version " + store.version + ".");
        } else if (migrate && config.getSchemaVersion() > store.version) {
            if (config.getMigration() == null) {
                throw new IllegalStateException("Migration is required due to schema version change, but no migration was given.");
            }
            DynamicRealm dynamicRealm = new DynamicRealm(store, config);
            dynamicRealm.beginTransaction();
            config.getMigration().migrate(dynamicRealm, store.version, config.getSchemaVersion());
            store.version = config.getSchemaVersion();
            dynamicRealm.commitTransaction();
        }
        return store;
    }

    // ---- transactions and listeners

    /**
     * A write of another thread than the main one, as Realm shows it to the main thread: only when
     * the main looper delivers it. The write waits until the main looper is parked in a message of
     * its own, never in the middle of another (a layout, say), and the main thread's listeners run
     * in that same message once the write ends.
     */
    private static final class Handover {
        final CountDownLatch parked = new CountDownLatch(1);
        final CountDownLatch ended = new CountDownLatch(1);
        final List<Runnable> actions = new ArrayList<>();
    }

    private final ThreadLocal<Handover> handover = new ThreadLocal<>();

    void begin() {
        if (!Looper.getMainLooper().isCurrentThread()) {
            Handover h = new Handover();
            new Handler(Looper.getMainLooper()).post(() -> {
                h.parked.countDown();
                await(h.ended);
                for (Runnable action : h.actions) action.run();
            });
            await(h.parked);
            handover.set(h);
        }
        writeLock.lock();
    }

    void commit() {
        changes++;
        Handover h = end();
        List<Listener> listeners;
        synchronized (LISTENERS) {
            listeners = new ArrayList<>(LISTENERS);
        }
        for (Listener l : listeners) {
            if (l.handler == null || l.handler.getLooper() == Looper.myLooper()) {
                l.action.run();
            } else if (h != null && l.handler.getLooper() == Looper.getMainLooper()) {
                h.actions.add(l.action);
            } else {
                l.handler.post(l.action);
            }
        }
        if (h != null) h.ended.countDown();
    }

    void cancel() {
        changes++;
        Handover h = end();
        if (h != null) h.ended.countDown();
    }

    private Handover end() {
        Handover h = handover.get();
        handover.remove();
        writeLock.unlock();
        return h;
    }

    private static void await(CountDownLatch latch) {
        boolean interrupted = false;
        while (true) {
            try {
                latch.await();
                break;
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        if (interrupted) Thread.currentThread().interrupt();
    }

    void checkWrite() {
        if (!writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    static void addListener(Object owner, Object listener, Runnable action) {
        synchronized (LISTENERS) {
            LISTENERS.add(new Listener(owner, listener, action));
        }
    }

    /** Removes the owner's listeners: the given one, or all when listener is null. */
    static void removeListeners(Object owner, Object listener) {
        synchronized (LISTENERS) {
            for (int i = LISTENERS.size() - 1; i >= 0; i--) {
                Listener l = LISTENERS.get(i);
                if (l.owner == owner && (listener == null || l.listener == listener)) LISTENERS.remove(i);
            }
        }
    }

    // ---- tables

    /** The table of a model class, made from its fields when new; rows written by name become typed. */
    synchronized Table table(Class<?> type) {
        Table table = tables.get(type.getSimpleName());
        if (table == null) {
            table = new Table(type.getSimpleName());
            for (Field field : fields(type)) {
                table.fields.put(column(field), field.getType());
                if (field.isAnnotationPresent(PrimaryKey.class)) table.primaryKey = column(field);
            }
            tables.put(table.name, table);
        }
        if (table.type == null) {
            table.type = type;
            if (table.primaryKey == null) {
                for (Field field : fields(type)) {
                    if (field.isAnnotationPresent(PrimaryKey.class)) table.primaryKey = column(field);
                }
            }
            for (int i = 0; i < table.rows.size(); i++) {
                RealmObject row = table.rows.get(i);
                if (!type.isInstance(row)) {
                    RealmObject typed = (RealmObject) newInstance(type);
                    for (Map.Entry<String, Object> value : row.realm$values().entrySet()) {
                        set(typed, value.getKey(), value.getValue());
                    }
                    typed.realm$store = this;
                    row.realm$store = null;
                    table.rows.set(i, typed);
                }
            }
        }
        return table;
    }

    synchronized List<RealmObject> rows(Class<?> type) {
        return new ArrayList<>(table(type).rows);
    }

    // ---- writing

    /**
     * Stores the object graph of obj and returns the stored object. Objects already stored are
     * kept; with update, an object whose primary key is stored has its fields copied onto the
     * stored row.
     */
    synchronized <E> E put(E obj, boolean update, Map<Object, Object> done) {
        checkWrite();
        RealmObject source = (RealmObject) obj;
        if (source.realm$store == this) return obj;
        if (done.containsKey(obj)) return cast(done.get(obj));
        Table table = table(obj.getClass());
        RealmObject row = table.primaryKey != null ? table.find(get(source, table.primaryKey)) : null;
        if (row != null && !update) {
            throw new IllegalArgumentException("Primary key value already exists: " + get(source, table.primaryKey));
        }
        boolean fresh = row == null;
        if (fresh) row = (RealmObject) newInstance(obj.getClass());
        done.put(obj, row);
        for (Field field : fields(obj.getClass())) {
            write(field, row, storeValue(read(field, source), update, done));
        }
        row.realm$values().putAll(source.realm$values());
        if (fresh) {
            row.realm$store = this;
            table.rows.add(row);
        }
        changes++;
        return cast(row);
    }

    private Object storeValue(Object value, boolean update, Map<Object, Object> done) {
        if (value instanceof RealmObject) return put(value, update, done);
        if (value instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            for (Object item : (RealmList<?>) value) list.add(storeValue(item, update, done));
            return list;
        }
        return value;
    }

    synchronized <E> E create(Class<E> type, Object primaryKey, boolean withKey) {
        checkWrite();
        Table table = table(type);
        if (withKey && table.primaryKey == null) {
            throw new IllegalStateException(type.getSimpleName() + " does not have a primary key.");
        }
        if (!withKey && table.primaryKey != null) {
            throw new IllegalStateException(type.getSimpleName() + " has a primary key, so its value must be given.");
        }
        if (withKey && table.find(primaryKey) != null) {
            throw new IllegalArgumentException("Primary key value already exists: " + primaryKey);
        }
        RealmObject row = (RealmObject) newInstance(type);
        for (Field field : fields(type)) {
            if (field.getType() == RealmList.class && read(field, row) == null) write(field, row, null);
        }
        if (withKey) set(row, table.primaryKey, primaryKey);
        row.realm$store = this;
        table.rows.add(row);
        changes++;
        return cast(row);
    }

    /** Deletes the rows and takes them out of every link and list that holds them. */
    synchronized void delete(Collection<? extends RealmObject> doomed) {
        checkWrite();
        Set<Object> gone = Collections.newSetFromMap(new IdentityHashMap<>());
        gone.addAll(doomed);
        for (Table table : tables.values()) table.rows.removeAll(gone);
        for (Object row : gone) {
            ((RealmObject) row).realm$store = null;
            ((RealmObject) row).realm$deleted = true;
        }
        for (Table table : tables.values()) {
            for (RealmObject row : table.rows) {
                for (Field field : fields(row.getClass())) {
                    Object value = read(field, row);
                    if (value instanceof RealmList) ((RealmList<?>) value).removeIf(gone::contains);
                    else if (gone.contains(value)) write(field, row, null);
                }
                for (Map.Entry<String, Object> value : row.realm$values().entrySet()) {
                    if (gone.contains(value.getValue())) value.setValue(null);
                }
            }
        }
        changes++;
    }

    // ---- copies out of the store

    static <E> E copy(E obj, Map<Object, Object> done) {
        if (obj == null) return null;
        if (done.containsKey(obj)) return cast(done.get(obj));
        RealmObject copy = (RealmObject) newInstance(obj.getClass());
        done.put(obj, copy);
        for (Field field : fields(obj.getClass())) {
            Object value = read(field, obj);
            if (value instanceof RealmObject) value = copy(value, done);
            if (value instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                for (Object item : (RealmList<?>) value) list.add(item instanceof RealmObject ? copy(item, done) : item);
                value = list;
            }
            write(field, copy, value);
        }
        copy.realm$values().putAll(((RealmObject) obj).realm$values());
        return cast(copy);
    }

    // ---- fields by name

    private static final Map<Class<?>, List<Field>> FIELDS = new HashMap<>();

    /** The instance fields a model declares, from its class up to RealmObject. */
    static synchronized List<Field> fields(Class<?> type) {
        List<Field> fields = FIELDS.get(type);
        if (fields == null) {
            fields = new ArrayList<>();
            for (Class<?> c = type; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers()) || field.getName().contains("$")) continue;
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
            FIELDS.put(type, fields);
        }
        return fields;
    }

    /** The name a field is stored under: its @RealmField name, else its own. */
    private static String column(Field field) {
        RealmField named = field.getAnnotation(RealmField.class);
        return named != null ? named.name() : field.getName();
    }

    /** The model field of a Java name (typed queries) or a stored name (migrations). */
    private static Field field(Class<?> type, String name) {
        for (Field field : fields(type)) {
            if (field.getName().equals(name) || column(field).equals(name)) return field;
        }
        return null;
    }

    private static Method accessor(Class<?> type, String name, int params) {
        for (Method method : type.getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == params) return method;
        }
        return null;
    }

    static Object get(Object obj, String name) {
        Field field = field(obj.getClass(), name);
        if (field != null) return read(field, obj);
        Method getter = accessor(obj.getClass(), "realmGet$" + name, 0);
        try {
            if (getter != null) return getter.invoke(obj);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Map<String, Object> values = ((RealmObject) obj).realm$values();
        if (values.containsKey(name)) return values.get(name);
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in class " + obj.getClass().getSimpleName());
    }

    static void set(Object obj, String name, Object value) {
        Field field = field(obj.getClass(), name);
        if (field != null) {
            write(field, obj, value);
            return;
        }
        Method setter = accessor(obj.getClass(), "realmSet$" + name, 1);
        if (setter != null && (value == null || box(setter.getParameterTypes()[0]).isInstance(coerce(setter.getParameterTypes()[0], value)))) {
            try {
                setter.invoke(obj, coerce(setter.getParameterTypes()[0], value));
                return;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        ((RealmObject) obj).realm$values().put(name, value);
    }

    /** Takes a field out of a row: its model field goes back to its default, its by-name value away. */
    static void clear(Object obj, String name) {
        Field field = field(obj.getClass(), name);
        if (field != null) write(field, obj, defaultValue(field.getType()));
        ((RealmObject) obj).realm$values().remove(name);
    }

    /** The values of a dotted path: links are followed, lists give each of their elements. */
    static List<Object> values(Object obj, String path) {
        List<Object> values = Collections.singletonList(obj);
        for (String name : path.split("\\.")) {
            List<Object> next = new ArrayList<>();
            for (Object value : values) {
                if (value == null) continue;
                Object child = get(value, name);
                if (child instanceof List) next.addAll((List<?>) child);
                else next.add(child);
            }
            values = next;
        }
        return values;
    }

    static boolean equal(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return ((Number) a).doubleValue() == ((Number) b).doubleValue();
        }
        return a == null ? b == null : a.equals(b);
    }

    private static Object read(Field field, Object obj) {
        try {
            return field.get(obj);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void write(Field field, Object obj, Object value) {
        try {
            field.set(obj, value == null ? defaultValue(field.getType()) : coerce(field.getType(), value));
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A list field of a stored object is never null: it reads as an empty list. */
    static Object defaultValue(Class<?> type) {
        if (type == RealmList.class) return new RealmList<>();
        if (type == Boolean.TYPE) return false;
        if (type == Long.TYPE) return 0L;
        if (type == Integer.TYPE) return 0;
        if (type == Double.TYPE) return 0d;
        if (type == Float.TYPE) return 0f;
        if (type == Short.TYPE) return (short) 0;
        if (type == Byte.TYPE) return (byte) 0;
        return null;
    }

    private static Object coerce(Class<?> type, Object value) {
        if (!(value instanceof Number)) return value;
        Number number = (Number) value;
        Class<?> boxed = box(type);
        if (boxed == Long.class) return number.longValue();
        if (boxed == Integer.class) return number.intValue();
        if (boxed == Double.class) return number.doubleValue();
        if (boxed == Float.class) return number.floatValue();
        if (boxed == Short.class) return number.shortValue();
        if (boxed == Byte.class) return number.byteValue();
        return value;
    }

    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) return type;
        if (type == Boolean.TYPE) return Boolean.class;
        if (type == Long.TYPE) return Long.class;
        if (type == Integer.TYPE) return Integer.class;
        if (type == Double.TYPE) return Double.class;
        if (type == Float.TYPE) return Float.class;
        if (type == Short.TYPE) return Short.class;
        if (type == Byte.TYPE) return Byte.class;
        return Character.class;
    }

    private static Object newInstance(Class<?> type) {
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot make a " + type.getName(), e);
        }
    }

    @SuppressWarnings("unchecked")
    static <T> T cast(Object obj) {
        return (T) obj;
    }
}
