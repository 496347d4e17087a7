/*
 * Abstract Room database whose only data-access object is DbDataDao.
 */
package com.caltabex.pad.db;

import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {
    public abstract DbDataDao dbDataDao();
}
