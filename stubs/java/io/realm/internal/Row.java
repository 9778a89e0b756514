// Stand-in for Realm (io.realm.internal.Row): one stored row a model object is read from.
package io.realm.internal;

public interface Row {
}
