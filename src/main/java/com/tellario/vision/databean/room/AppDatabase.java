package com.tellario.vision.databean.room;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * The app's local database of follow-read results, one file per signed-in user. AppDatabase_Impl
 * is its Room implementation.
 */
@Database(entities = {FollowReadBean.class, FollowReadRatingBean.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    private static AppDatabase instance;
    private static long instanceUserId;

    public abstract FollowReadDao followReadDao();

    public abstract FollowReadRatingDao followReadRatingDao();

    /**
     * Returns the database of the given user, opening it on first use. A different user id closes
     * the previous user's database and opens that user's own file.
     */
    public static synchronized AppDatabase getInstance(Context context, long userId) {
        if (instance != null && instanceUserId == userId && instance.isOpen()) {
            return instance;
        }
        if (instance != null) {
            instance.close();
        }
        instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "follow_read_" + userId + ".db")
                .allowMainThreadQueries()
                .build();
        instanceUserId = userId;
        return instance;
    }
}
