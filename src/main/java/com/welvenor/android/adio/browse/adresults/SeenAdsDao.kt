package com.welvenor.android.adio.browse.adresults

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query

@Dao
interface SeenAdsDao {
    /**
     * An already seen id is ignored, so marking an ad seen twice is harmless.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(seenAd: SeenAd)

    @Query("Select * from seen_ads")
    fun getSeenAds(): List<SeenAd>
}
