/*
 * Room database base class that exposes the DAO for seen ad results.
 */
package com.welvenor.android.adio.database

import android.arch.persistence.room.RoomDatabase
import com.welvenor.android.adio.browse.adresults.SeenAdsDao

abstract class AdioDatabase : RoomDatabase() {
    abstract fun getAdResultsDao(): SeenAdsDao
}
