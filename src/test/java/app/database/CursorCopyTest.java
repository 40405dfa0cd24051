/*
 * Robolectric tests of DBUtil.query against an in-memory Room database with one five-column table.
 * A new database is built before each test and closed after it. insert fills it with rows whose
 * blob size decides whether the result fits in one cursor window. Small rows should come back as
 * the windowed cursor itself; rows too large for one window should come back as a MatrixCursor
 * copy that keeps every value and column type.
 */
package app.database;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.AbstractWindowedCursor;
import android.database.Cursor;
import android.database.MatrixCursor;

import androidx.room.Room;
import androidx.sqlite.db.SimpleSQLiteQuery;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CursorCopyTest {
    static final SimpleSQLiteQuery ALL = new SimpleSQLiteQuery("SELECT * FROM t ORDER BY id");
    CursorDb db;

    @Before
    public void open() {
        // allowMainThreadQueries lets the test query on its own thread without Room rejecting the
        // call.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), CursorDb.class).allowMainThreadQueries().build();
    }

    @After
    public void close() {
        db.close();
    }

    void insert(int rows, int blobSize) {
        for (int i = 0; i < rows; i++) {
            // Row i is (i, i+0.5, "row"+i, blobSize zero bytes, NULL), matching the five columns
            // of t in order.
            db.getOpenHelper().getWritableDatabase().execSQL("INSERT INTO t VALUES (?, ?, ?, ?, NULL)",
                    new Object[]{i, i + 0.5, "row" + i, new byte[blobSize]});
        }
    }

    @Test
    public void windowThatHoldsEveryRowIsReturnedAsItIs() {
        insert(3, 4);
        Cursor cursor = DBUtil.query(db, ALL, true);
        assertTrue(cursor instanceof AbstractWindowedCursor);
        assertEquals(3, cursor.getCount());
        cursor.close();
        // With false as the third argument, these small rows also come back in a windowed cursor.
        Cursor unwindowed = DBUtil.query(db, ALL, false);
        assertTrue(unwindowed instanceof AbstractWindowedCursor);
        unwindowed.close();
    }

    @Test
    public void rowsBeyondTheWindowAreCopiedWithTheirTypes() {
        // Four blobs of 900 KiB each, about 3.5 MiB in total, are more than one default cursor
        // window holds.
        insert(4, 900 * 1024);
        Cursor copy = DBUtil.query(db, ALL, true);
        assertTrue(copy instanceof MatrixCursor);
        assertEquals(4, copy.getCount());
        for (int i = 0; i < 4; i++) {
            assertTrue(copy.moveToNext());
            assertEquals(i, copy.getLong(0));
            assertEquals(Cursor.FIELD_TYPE_INTEGER, copy.getType(0));
            assertEquals(i + 0.5, copy.getDouble(1), 0);
            assertEquals(Cursor.FIELD_TYPE_FLOAT, copy.getType(1));
            assertEquals("row" + i, copy.getString(2));
            assertEquals(Cursor.FIELD_TYPE_BLOB, copy.getType(3));
            assertArrayEquals(new byte[900 * 1024], copy.getBlob(3));
            // The NULL column still reads as null and keeps FIELD_TYPE_NULL in the copy, rather
            // than becoming an empty string.
            assertNull(copy.getString(4));
            assertEquals(Cursor.FIELD_TYPE_NULL, copy.getType(4));
        }
        assertFalse(copy.moveToNext());
    }
}
