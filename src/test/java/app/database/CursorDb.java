package app.database;

import androidx.room.RoomDatabase;

/** A Room database for the cursor tests; Room builds it through CursorDb_Impl. */
public abstract class CursorDb extends RoomDatabase {
}
