/*
 * Supplies Room with the open helper and invalidation tracker for CursorDb. The helper comes from
 * the configured factory and creates table t on first open, with one column for each SQLite
 * storage class; the tracker watches t.
 */
package app.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/** What Room's annotation processor would generate for CursorDb: one table t of every type. */
public class CursorDb_Impl extends CursorDb {
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(new SupportSQLiteOpenHelper.Callback(1) {
                    @Override
                    public void onCreate(SupportSQLiteDatabase db) {
                        // Columns id, score, name, data and empty are the indices 0 to 4 that the
                        // tests read.
                        db.execSQL("CREATE TABLE t (id INTEGER, score REAL, name TEXT, data BLOB, empty TEXT)");
                    }

                    // The schema has only version 1, so there is nothing to migrate.
                    @Override
                    public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
                    }
                }).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, "t");
    }

    /**
     * Left empty; each test gets a fresh in-memory database instead.
     */
    @Override
    public void clearAllTables() {
    }
}
