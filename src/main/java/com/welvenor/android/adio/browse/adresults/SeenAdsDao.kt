/*
 * Room access to the seen_ads table.
 */
package com.welvenor.android.adio.browse.adresults

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.Query

@Dao
interface SeenAdsDao {
    /**
     * The default conflict strategy aborts, so inserting an id that is already stored throws.
     */
    @Insert
    fun insert(seenAd: SeenAd)

    @Query("Select * from seen_ads")
    fun getSeenAds(): List<SeenAd>
}
