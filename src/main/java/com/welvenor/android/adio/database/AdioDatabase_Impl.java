package com.welvenor.android.adio.database;

import android.arch.b.b.g;

import com.welvenor.android.adio.browse.adresults.SeenAdDao;
import com.welvenor.android.adio.browse.adresults.SeenAdsDao;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Database bound to the seen_ads table. It builds the open helper and hands out one shared
 * seen-ads DAO.
 */
public class AdioDatabase_Impl extends AdioDatabase {

    /**
     * Volatile so the double-checked creation in getAdResultsDao hands a fully built DAO to other
     * threads.
     */
    private volatile SeenAdsDao seenAdDao;

    @Override
    protected android.arch.b.a.c_2 b(android.arch.b.b.a_2 configuration) {
        // The hash string passed at the end must equal the one inserted into room_master_table
        // below. Change both together whenever the schema changes.
        final g _openCallback = new g(configuration, new g.a_2(1) {
            @Override
            public void b(android.arch.b.a.b_2 _db) {
                // ad_id is a non-null text primary key, so each ad id is stored at most once.
                _db.c("CREATE TABLE IF NOT EXISTS `seen_ads` (`ad_id` TEXT NOT NULL, PRIMARY KEY(`ad_id`))");
                _db.c("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,"
                        + "identity_hash TEXT)");
                _db.c("INSERT OR REPLACE INTO room_master_table (id,identity_hash)"
                        + " VALUES(42, \"c4f60caeae44d9107484041feb1a8b09\")");
            }

            @Override
            public void a(android.arch.b.a.b_2 _db) {
                // Drops seen_ads, so every stored ad id is lost.
                _db.c("DROP TABLE IF EXISTS `seen_ads`");
            }

            @Override
            protected void d(android.arch.b.a.b_2 _db) {
                if (AdioDatabase_Impl.this.b != null) {
                    for (int _i = 0, _size = AdioDatabase_Impl.this.b.size(); _i < _size; _i++) {
                        AdioDatabase_Impl.this.b.get(_i).a(_db);
                    }
                }
            }

            @Override
            public void c(android.arch.b.a.b_2 _db) {
                AdioDatabase_Impl.this.a = _db;
                AdioDatabase_Impl.this.a(_db);
                if (AdioDatabase_Impl.this.b != null) {
                    for (int _i = 0, _size = AdioDatabase_Impl.this.b.size(); _i < _size; _i++) {
                        AdioDatabase_Impl.this.b.get(_i).b(_db);
                    }
                }
            }

            @Override
            protected void e(android.arch.b.a.b_2 _db) {
                // Expected shape of seen_ads: one non-null TEXT column, ad_id, at primary-key
                // position 1, with no foreign keys and no indices.
                final HashMap<String, android.arch.b.b.b.a_2.a_3> _columnsSeenAds = new HashMap<String, android.arch.b.b.b.a_2.a_3>(1);
                _columnsSeenAds.put("ad_id", new android.arch.b.b.b.a_2.a_3("ad_id", "TEXT", true, 1));
                final HashSet<android.arch.b.b.b.a_2.b_2> _foreignKeysSeenAds = new HashSet<android.arch.b.b.b.a_2.b_2>(0);
                final HashSet<android.arch.b.b.b.a_2.d_2> _indicesSeenAds = new HashSet<android.arch.b.b.b.a_2.d_2>(0);
                final android.arch.b.b.b.a_2 _infoSeenAds = new android.arch.b.b.b.a_2("seen_ads", _columnsSeenAds, _foreignKeysSeenAds, _indicesSeenAds);
                final android.arch.b.b.b.a_2 _existingSeenAds = android.arch.b.b.b.a_2.a(_db, "seen_ads");
                // Opening fails when the table on disk differs from that shape, for example after
                // a migration that changed ad_id.
                if (!_infoSeenAds.equals(_existingSeenAds)) {
                    throw new IllegalStateException("Migration didn't properly handle seen_ads(com.welvenor.android.adio.browse.adresults.SeenAd).\n"
                            + " Expected:\n" + _infoSeenAds + "\n"
                            + " Found:\n" + _existingSeenAds);
                }
            }
        }, "c4f60caeae44d9107484041feb1a8b09");
        final android.arch.b.a.c_2.b_2 _sqliteConfig = android.arch.b.a.c_2.b_2.a(configuration.b)
                .a(configuration.c)
                .a(_openCallback)
                .a();
        final android.arch.b.a.c_2 _helper = configuration.a.a(_sqliteConfig);
        return _helper;
    }

    @Override
    protected android.arch.b.b.c_2 c() {
        return new android.arch.b.b.c_2(this, "seen_ads");
    }

    @Override
    public SeenAdsDao getAdResultsDao() {
        // Fast path without locking. The synchronized block checks again, so only one SeenAdDao is
        // ever created.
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
