/*
 * Keeps recording metadata in one SQLite table that SQLiteOpenHelper creates on first open.
 * addRecording writes one row from a RecordingItem, and getRecordings reads rows back by exact
 * match on both the lead and the inquiry id. The rows hold the file path and length, not the audio
 * itself.
 */
package DB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.meltaren.Digicards.Activity.model.RecordingItem;

import java.util.ArrayList;

/**
 * The voice notes of leads and inquiries (AudioNote), one row per recording in
 * saved_recording_table, keyed by lead_id or inquiry_id.
 */
public class RecordingDBHelper extends SQLiteOpenHelper {

    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on an existing database file
     * instead of onCreate.
     */
    private static final int DATABASE_VERSION = 1;
    public static final String DATABASE_NAME = "saved_recordings.db";
    public static final String TABLE_NAME = "saved_recording_table";

    public static final String COLUMN_Id = "id";
    public static final String COLUMN_NAME = "recording_name";
    public static final String COLUMN_FILE_PATH = "file_path";
    public static final String COLUMN_LENGTH = "length";
    public static final String COLUMN_TIME_ADDED = "time_added";
    public static final String COLUMN_LEADID = "lead_id";
    public static final String COLUMN_INQUIRYID = "inquiry_id";

    /**
     * The column order here fixes the cursor indices read in getRecordings, because that query
     * passes a null projection and gets every column in table order: 0 id, 1 name, 2 file_path, 3
     * length, 4 time_added, 5 lead_id, 6 inquiry_id.
     */
    private static final String SQLITE_CREATE_TABLE =
            "CREATE TABLE " + TABLE_NAME + " (" +
                    COLUMN_Id + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                    COLUMN_NAME + " TEXT," +
                    COLUMN_FILE_PATH + " TEXT," +
                    COLUMN_LENGTH + " INTEGER," +
                    COLUMN_TIME_ADDED + " INTEGER," +
                    COLUMN_LEADID + " TEXT," +
                    COLUMN_INQUIRYID + " TEXT)";

    public RecordingDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(SQLITE_CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addRecording(RecordingItem item) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_NAME, item.getName());
        values.put(COLUMN_FILE_PATH, item.getFilePath());
        values.put(COLUMN_LENGTH, item.getLength());
        values.put(COLUMN_TIME_ADDED, item.getTime());
        values.put(COLUMN_LEADID, item.getLead_id());
        values.put(COLUMN_INQUIRYID, item.getInquiry_id());
        getWritableDatabase().insert(TABLE_NAME, null, values);
    }

    /** The recordings of one lead (inquiry_id "") or one inquiry (lead_id ""), oldest first. */
    public ArrayList<RecordingItem> getRecordings(String lead_id, String inquiry_id) {
        ArrayList<RecordingItem> items = new ArrayList<>();
        // Both ids must match exactly. For example, getRecordings("7", "") returns rows stored
        // with lead_id "7" and inquiry_id "". A row whose inquiry_id is NULL never matches "",
        // since SQL = is never true against NULL. Ordering by the autoincrement id gives insertion
        // order.
        Cursor c = getReadableDatabase().query(TABLE_NAME, null, COLUMN_LEADID + "=? AND " + COLUMN_INQUIRYID + "=?",
                new String[]{lead_id, inquiry_id}, null, null, COLUMN_Id);
        while (c.moveToNext()) {
            // Index 0, the row id, is skipped. Columns 1 to 6 are passed to the constructor in
            // table order.
            items.add(new RecordingItem(c.getString(1), c.getString(2), c.getLong(3), c.getLong(4), c.getString(5), c.getString(6)));
        }
        // The cursor is closed before returning; the list is already fully built from it.
        c.close();
        return items;
    }
}
