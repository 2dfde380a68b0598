/*
 * Room-backed storage of seen ad ids in the seen_ads table. insert writes one row through an
 * insertion adapter inside a transaction, and getSeenAds reads every row back as SeenAd objects.
 * The adapter is built once in the constructor and reused for each insert.
 */
package com.welvenor.android.adio.browse.adresults;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class SeenAdDao implements SeenAdsDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter __insertionAdapterOfSeenAd;

    public SeenAdDao(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSeenAd = new EntityInsertionAdapter<SeenAd>(__db) {
            @Override public String createQuery() {
                // With OR ABORT, a constraint conflict makes SQLite abort the statement and raise
                // an error, so the insert throws.
                return "INSERT OR ABORT INTO `seen_ads`(`ad_id`) VALUES (?)";
            }

            @Override public void bind(SupportSQLiteStatement statement,
                    SeenAd value) {
                // A null id is bound as SQL NULL; index 1 is the single placeholder in the query.
                if (value.getAdId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getAdId());
                }
            }
        };
    }

    @Override public void insert(SeenAd seenAd) {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction in finally
        // rolls the transaction back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfSeenAd.insert(seenAd);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override public List<SeenAd> getSeenAds() {
        final String _sql = "SELECT * FROM seen_ads";
        // Zero arguments because the query has no placeholders; release in finally hands the
        // statement back to Room's pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            // Throws IllegalArgumentException if the ad_id column is missing.
            final int _cursorIndexOfAdId = _cursor.getColumnIndexOrThrow("ad_id");
            // Presized to the row count; rows are added in cursor order.
            final List<SeenAd> _result = new ArrayList<SeenAd>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final SeenAd _item;
                final String _tmpAdId;
                _tmpAdId = _cursor.getString(_cursorIndexOfAdId);
                _item = new SeenAd(_tmpAdId);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Close and release run even when reading fails.
            _cursor.close();
            _statement.release();
        }
    }
}
