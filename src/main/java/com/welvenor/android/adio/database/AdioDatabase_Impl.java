/*
 * Implements the Room database for one `seen_ads` table, keyed by a text ad id, and supplies the
 * open helper, invalidation tracker, table wipe and DAO accessor that RoomDatabase calls.
 * createOpenHelper wraps a RoomOpenHelper delegate and hands it to the configured SQLite helper
 * factory. The delegate creates, drops, validates and opens the schema. The identity hash written
 * into room_master_table is the same string passed to RoomOpenHelper, which compares the stored
 * hash with it when the database opens.
 */
package com.welvenor.android.adio.database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.welvenor.android.adio.browse.adresults.SeenAdDao;
import com.welvenor.android.adio.browse.adresults.SeenAdsDao;

import java.util.HashMap;
import java.util.HashSet;

public class AdioDatabase_Impl extends AdioDatabase {

    /**
     * Volatile, so the double-checked lazy creation in getAdResultsDao gives other threads a fully
     * built DAO.
     */
    private volatile SeenAdsDao seenAdDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 1; RoomOpenHelper compares it with the on-disk version to decide whether
        // to create the tables or run migrations.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // ad_id is a TEXT NOT NULL primary key, so each ad id can appear in at most one
                // row.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `seen_ads` (`ad_id` TEXT NOT NULL, PRIMARY KEY(`ad_id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,"
                        + "identity_hash TEXT)");
                // INSERT OR REPLACE on the fixed id 42 keeps exactly one identity row, so running
                // this again overwrites that row instead of adding a second one.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash)"
                        + " VALUES(42, \"c4f60caeae44d9107484041feb1a8b09\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // room_master_table is not dropped here; createAllTables overwrites its single row
                // later through INSERT OR REPLACE.
                _db.execSQL("DROP TABLE IF EXISTS `seen_ads`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // mCallbacks may be null, so it is checked first; the indexed loop notifies each
                // callback in list order.
                if (AdioDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = AdioDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        AdioDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The database is stored before the tracker is set up and before callbacks run, so
                // both of them see an open mDatabase.
                AdioDatabase_Impl.this.mDatabase = _db;
                AdioDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (AdioDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = AdioDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        AdioDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            protected void validateMigration(SupportSQLiteDatabase _db) {
                // Rebuilds the expected schema: one non-null TEXT column ad_id at primary-key
                // position 1, with no foreign keys and no indices. It then compares this with what
                // TableInfo.read finds on disk. Any difference, such as an extra column, throws
                // here, so the app fails at open instead of running on a mismatched table.
                final HashMap<String, TableInfo.Column> _columnsSeenAds = new HashMap<String, TableInfo.Column>(1);
                _columnsSeenAds.put("ad_id", new TableInfo.Column("ad_id", "TEXT", true, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSeenAds = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSeenAds = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSeenAds = new TableInfo("seen_ads", _columnsSeenAds, _foreignKeysSeenAds, _indicesSeenAds);
                final TableInfo _existingSeenAds = TableInfo.read(_db, "seen_ads");
                if (!_infoSeenAds.equals(_existingSeenAds)) {
                    throw new IllegalStateException("Migration didn't properly handle seen_ads(com.welvenor.android.adio.browse.adresults.SeenAd).\n"
                            + " Expected:\n" + _infoSeenAds + "\n"
                            + " Found:\n" + _existingSeenAds);
                }
            }
        }, "c4f60caeae44d9107484041feb1a8b09");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The factory from the configuration chooses the concrete helper; the database file is
        // named by configuration.name.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // seen_ads is the only observed table, so invalidation notices fire only when it changes.
        return new InvalidationTracker(this, "seen_ads");
    }

    @Override
    public void clearAllTables() {
        // This throws when called on the main thread. The DELETE runs inside a transaction that is
        // committed only if it succeeds, and endTransaction always runs in finally.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `seen_ads`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    public SeenAdsDao getAdResultsDao() {
        // Fast path without a lock, then a second null check under the lock, so only one SeenAdDao
        // is built even when two threads race here.
        if (seenAdDao != null) {
            return seenAdDao;
        } else {
            synchronized (this) {
                if (seenAdDao == null) {
                    seenAdDao = new SeenAdDao(this);
                }
                return seenAdDao;
            }
        }
    }
}
