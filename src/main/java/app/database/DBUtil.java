/*
 * Runs a Room query and returns its cursor, first checking that the call is off the main thread
 * and not inside a suspending transaction. When windowing is allowed and the result is an
 * AbstractWindowedCursor, the rows are copied into an in-memory MatrixCursor unless the device is
 * API 23 or newer and the window already holds every row.
 */
package app.database;

import android.database.AbstractWindowedCursor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Build;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;

public class DBUtil {
    /**
     * When canWindow is false or the cursor is not an AbstractWindowedCursor, the database cursor
     * is returned unchanged.
     */
    public static Cursor query(RoomDatabase db, SupportSQLiteQuery query, boolean canWindow) {
        db.assertNotMainThread();
        db.assertNotSuspendingTransaction();
        Cursor cursor = db.getOpenHelper().getWritableDatabase().query(query);
        if (canWindow && (cursor instanceof AbstractWindowedCursor)) {
            AbstractWindowedCursor windowed = (AbstractWindowedCursor) cursor;
            int rowsInCursor = windowed.getCount();
            // With no window yet, rows equals the full count, so the window is treated as holding
            // everything; with 500 rows and a window of 120, rows is 120 and the copy path runs.
            int rows = windowed.hasWindow() ? windowed.getWindow().getNumRows() : rowsInCursor;
            // Below API 23 this test fails even when the window holds every row, so each windowed
            // cursor is copied there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && rows >= rowsInCursor) {
                return cursor;
            }
            // the window may not hold every row, so copy all rows into memory
            try {
                MatrixCursor copied = new MatrixCursor(windowed.getColumnNames(), windowed.getCount());
                // The loop starts from the cursor's position before its first row, so each row is
                // copied once and in order.
                while (windowed.moveToNext()) {
                    Object[] objs = new Object[windowed.getColumnCount()];
                    for (int i = 0; i < windowed.getColumnCount(); i++) {
                        // A type that is none of Cursor's five FIELD_TYPE codes throws.
                        int type = windowed.getType(i);
                        if (type == Cursor.FIELD_TYPE_NULL) {
                            objs[i] = null;
                        } else if (type != Cursor.FIELD_TYPE_INTEGER) {
                            if (type != Cursor.FIELD_TYPE_FLOAT) {
                                if (type == Cursor.FIELD_TYPE_STRING) {
                                    objs[i] = windowed.getString(i);
                                } else if (type != Cursor.FIELD_TYPE_BLOB) {
                                    throw new IllegalStateException();
                                } else {
                                    objs[i] = windowed.getBlob(i);
                                }
                            } else {
                                objs[i] = windowed.getDouble(i);
                            }
                        } else {
                            objs[i] = windowed.getLong(i);
                        }
                    }
                    copied.addRow(objs);
                }
                // The source cursor is closed whether copying succeeds or fails, so the caller
                // only ever holds the returned cursor.
                windowed.close();
                return copied;
            } catch (Throwable throwable) {
                windowed.close();
                throw throwable;
            }
        } else {
            return cursor;
        }
    }
}
