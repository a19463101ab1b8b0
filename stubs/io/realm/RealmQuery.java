// Stand-in for Realm's RealmQuery: conditions on the fields named by the caller (a model field of
// that name, else its realmGet$ accessor; dotted paths go through links and lists and match when any
// value does), joined with and / or and grouped as called, then sorted.
package io.realm;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Deque;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.regex.Pattern;

public class RealmQuery<E> {

    private final Supplier<List<E>> source;
    private final Deque<Group> groups = new ArrayDeque<>();
    private Comparator<Object> order;

    private static final class Group {
        Predicate<Object> condition;
        boolean or;
    }

    RealmQuery(Supplier<List<E>> source) {
        this.source = source;
        groups.push(new Group());
    }

    private RealmQuery<E> add(Predicate<Object> condition) {
        Group group = groups.peek();
        if (group.condition == null) group.condition = condition;
        else group.condition = group.or ? group.condition.or(condition) : group.condition.and(condition);
        group.or = false;
        return this;
    }

    private RealmQuery<E> any(String fieldName, Predicate<Object> test) {
        return add(obj -> RealmStore.values(obj, fieldName).stream().anyMatch(test));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return any(fieldName, v -> RealmStore.equal(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return any(fieldName, v -> RealmStore.equal(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return any(fieldName, v -> RealmStore.equal(v, value));
    }

    public RealmQuery<E> in(String fieldName, Integer[] values) {
        return any(fieldName, v -> {
            for (Integer value : values) {
                if (RealmStore.equal(v, value)) return true;
            }
            return false;
        });
    }

    public RealmQuery<E> contains(String fieldName, String value, Case casing) {
        // Any field type is matched through toString here, whereas Realm allows contains and like
        // only on string fields and throws IllegalArgumentException for other types.
        return any(fieldName, v -> v != null && fold(v.toString(), casing).contains(fold(value, casing)));
    }

    /** '*' stands for any run of characters and '?' for one. */
    public RealmQuery<E> like(String fieldName, String value, Case casing) {
        StringBuilder regex = new StringBuilder();
        for (char c : value.toCharArray()) {
            regex.append(c == '*' ? ".*" : c == '?' ? "." : Pattern.quote(String.valueOf(c)));
        }
        Pattern pattern = Pattern.compile(regex.toString(),
                casing == Case.INSENSITIVE ? Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE : 0);
        return any(fieldName, v -> v != null && pattern.matcher(v.toString()).matches());
    }

    private static String fold(String text, Case casing) {
        // toLowerCase folds all of Unicode, whereas Realm's Case.INSENSITIVE covers only Latin-1
        // characters, so results can differ for other letters.
        return casing == Case.INSENSITIVE ? text.toLowerCase(Locale.ROOT) : text;
    }

    public RealmQuery<E> beginGroup() {
        groups.push(new Group());
        return this;
    }

    public RealmQuery<E> endGroup() {
        Predicate<Object> condition = groups.pop().condition;
        return add(condition != null ? condition : obj -> true);
    }

    public RealmQuery<E> or() {
        groups.peek().or = true;
        return this;
    }

    public RealmQuery<E> and() {
        return this;
    }

    /** Nulls come first in ascending order. */
    @SuppressWarnings("unchecked")
    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        Comparator<Object> byField = Comparator.comparing(obj -> (Comparable<Object>) RealmStore.get(obj, fieldName),
                Comparator.nullsFirst(Comparator.naturalOrder()));
        order = sortOrder == Sort.DESCENDING ? byField.reversed() : byField;
        return this;
    }

    public RealmResults<E> findAll() {
        Predicate<Object> condition = groups.getLast().condition;
        Comparator<Object> sort = order;
        return new RealmResults<>(() -> {
            List<E> rows = new ArrayList<>();
            for (E row : source.get()) {
                if (condition == null || condition.test(row)) rows.add(row);
            }
            if (sort != null) rows.sort(sort);
            return rows;
        });
    }

    public E findFirst() {
        List<E> rows = findAll();
        return rows.isEmpty() ? null : rows.get(0);
    }
}
