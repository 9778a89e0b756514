// Stand-in for Realm (io.realm.RealmQuery): narrows the rows of one model class by field values.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class RealmQuery<E> {

    private final List<E> rows;
    private final List<String> distinctFields = new ArrayList<String>();

    RealmQuery(List<E> rows) {
        this.rows = new ArrayList<E>(rows);
    }

    /**
     * Keeps the rows whose field holds the value.
     */
    public RealmQuery<E> equalTo(String fieldName, String value) {
        for (Iterator<E> it = rows.iterator(); it.hasNext(); ) {
            Object fieldValue = read(it.next(), fieldName);
            // A field of another type never equals the string, so its rows drop out; real Realm
            // throws IllegalArgumentException on the type mismatch.
            if (value == null ? fieldValue != null : !value.equals(fieldValue)) {
                it.remove();
            }
        }
        return this;
    }

    /**
     * Keeps the first row of each value of the field. As in Realm, it applies after the equalTo
     * conditions, wherever it stands in the chain.
     */
    public RealmQuery<E> distinct(String fieldName) {
        distinctFields.add(fieldName);
        return this;
    }

    public RealmResults<E> findAll() {
        List<E> found = new ArrayList<E>(rows);
        for (String fieldName : distinctFields) {
            Set<Object> seen = new HashSet<Object>();
            for (Iterator<E> it = found.iterator(); it.hasNext(); ) {
                if (!seen.add(read(it.next(), fieldName))) {
                    it.remove();
                }
            }
        }
        // This is a fixed copy; real RealmResults are live and change after later writes.
        return new RealmResults<E>(found);
    }

    private static Object read(Object row, String fieldName) {
        for (Class<?> c = row.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(row);
            } catch (NoSuchFieldException e) {
                // declared further up, if anywhere
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + fieldName + "' in " + row.getClass().getSimpleName());
    }
}
