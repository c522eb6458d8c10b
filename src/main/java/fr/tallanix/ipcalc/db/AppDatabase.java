/*
 * Builds the Room database that stores HistoryEntry rows and hands out its historyDao. getInstance
 * creates it on the first call and returns that same object afterwards. The method is
 * synchronized, so two threads calling it first at the same time still end up sharing one
 * database.
 */
package fr.tallanix.ipcalc.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import unnamed.HistoryDao;
import unnamed.HistoryEntry;

/** The history database, history.db, opened once per process. */
@Database(entities = HistoryEntry.class, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    private static AppDatabase instance;

    public abstract HistoryDao historyDao();

    public static synchronized AppDatabase getInstance(Context context) {
        if (instance == null) {
            // The application context is used, so the instance kept in the static field never
            // holds on to an activity. No main-thread queries are allowed, so reads must run on
            // another thread, as HistoryTest does.
            instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "history.db")
                    .build();
        }
        return instance;
    }
}
