/*
 * Room entity for the seen_ads table, with one row per ad id.
 */
package com.welvenor.android.adio.browse.adresults

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

/**
 * ad_id is the primary key, so each id is stored once.
 */
@Entity(tableName = "seen_ads")
data class SeenAd(@PrimaryKey @ColumnInfo(name = "ad_id") val adId: String) {
    companion object
}
