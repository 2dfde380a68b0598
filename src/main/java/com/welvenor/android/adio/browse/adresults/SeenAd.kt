package com.welvenor.android.adio.browse.adresults

import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

/**
 * The id is the primary key, so each ad is stored once.
 */
@Entity
data class SeenAd(@PrimaryKey val id: String) {
    companion object
}
