// Stand-in for Realm's RealmConfiguration: names the in-memory store and gives its schema version
// and migration.
package io.realm;

public class RealmConfiguration {

    final String name;
    private final long schemaVersion;
    private final RealmMigration migration;

    private RealmConfiguration(Builder builder) {
        this.name = builder.name;
        this.schemaVersion = builder.schemaVersion;
        this.migration = builder.migration;
    }

    public long getSchemaVersion() {
        return schemaVersion;
    }

    public RealmMigration getMigration() {
        return migration;
    }

    public static class Builder {

        private String name = "default.realm";
        private long schemaVersion;
        private RealmMigration migration;

        public Builder name(String filename) {
            // A null or empty name is kept in this stub, whereas Realm throws
            // IllegalArgumentException for it.
            this.name = filename;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            // Negative versions are kept in this stub; Realm rejects them with
            // IllegalArgumentException.
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            this.migration = migration;
            return this;
        }

        /** Writes are allowed from any thread here. */
        public Builder allowWritesOnUiThread(boolean allowWritesOnUiThread) {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
