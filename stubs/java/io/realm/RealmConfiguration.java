// Stand-in for Realm (io.realm.RealmConfiguration): which in-memory store an instance opens, and its schema version.
package io.realm;

public class RealmConfiguration {

    final String name;
    final long schemaVersion;
    /**
     * When true, opening a store kept under another schema version empties it instead of failing.
     */
    final boolean deleteRealmIfMigrationNeeded;

    private RealmConfiguration(String name, long schemaVersion, boolean deleteRealmIfMigrationNeeded) {
        this.name = name;
        this.schemaVersion = schemaVersion;
        this.deleteRealmIfMigrationNeeded = deleteRealmIfMigrationNeeded;
    }

    public static class Builder {

        private String name = "default.realm";
        private long schemaVersion;
        private boolean deleteRealmIfMigrationNeeded;

        /**
         * The store this configuration opens.
         */
        public Builder name(String name) {
            // A null or empty name is kept here; real Realm throws IllegalArgumentException for
            // it.
            this.name = name;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            // A negative version is kept here; real Realm throws IllegalArgumentException for it.
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            this.deleteRealmIfMigrationNeeded = true;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(name, schemaVersion, deleteRealmIfMigrationNeeded);
        }
    }
}
