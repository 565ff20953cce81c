/*
 * Stores inquiry leads in a local SQLite table so they can be kept and read back on the device.
 * addlead inserts a lead, and getupdateexitproduct rewrites every row that shares its inquiryId;
 * both then pass the lead to a static listener shared by all instances. The query methods each
 * select whole rows by some mix of user_id, emp_id, inquiryId, status, a date substring or a
 * contactUserName substring. Each of them maps every row into an OfflineInquiryLead through the
 * same fixed column positions. deleteItem removes at most one row by its autoincrement id, and
 * every method opens the database through the helper, so the table exists before any statement
 * runs.
 */
package DB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.meltaren.Digicards.Activity.BaseURL.OnDatabaseChangedListener;
import com.meltaren.Digicards.Activity.model.OfflineInquiryLead;

import java.util.ArrayList;

/**
 * Each method asks the helper for its own readable or writable database handle, and none of them
 * closes that handle; only the query cursors are closed.
 */
public class InquiryLeadDBHelper extends SQLiteOpenHelper {

    /**
     * File name of the database; SQLiteOpenHelper creates the file in the app's private database
     * directory on first open.
     */
    public static final String DATABASE_NAME = "saved_inquiry.db";
    /**
     * Version passed to SQLiteOpenHelper; raising it makes the helper call onUpgrade on databases
     * created at a lower version, while a fresh install only runs onCreate.
     */
    private static final int DATABASE_VERSION = 1;
    public static final String TABLE_NAME = "saved_inquiry_lead";
    public static final String COLUMN_Id = "id";
    public static final String COLUMN_INQUIRYID = "inquiryId";
    public static final String COLUMN_USERID = "user_id";
    public static final String COLUMN_EMPID = "emp_id";
    public static final String COLUMN_LEADNAME = "user_name";
    public static final String COLUMN_LEADEMAIL = "leads_email";
    public static final String COLUMN_LEADMOBILE = "leads_mobile";
    public static final String COLUMN_COMMENT = "comments";
    public static final String COLUMN_COMPANYNAME = "companyName";
    public static final String COLUMN_PRODUCTS = "productName";
    public static final String COLUMN_STATUS = "status";
    public static final String COLUMN_CONTACTUSER = "contactUserName";
    public static final String COLUMN_DATE = "date";
    private static final String COMA_SEP = ",";

    /**
     * Columns are created in the order the cursors read them: id 0, inquiryId 1, user_id 2, emp_id
     * 3, user_name 4, leads_email 5, leads_mobile 6, comments 7, companyName 8, productName 9,
     * status 10, contactUserName 11, date 12. Adding or moving a column shifts every getString
     * index below. Columns such as comments and date are declared INTEGER, so SQLite stores a
     * value like "12" as the integer 12 and anything non-numeric as text; getString still returns
     * the text form.
     */
    private static final String SQLITE_CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + " ("
            + COLUMN_Id + " INTEGER PRIMARY KEY AUTOINCREMENT" + COMA_SEP + COLUMN_INQUIRYID + " INTEGER" + COMA_SEP  + COLUMN_USERID + " INTEGER" + COMA_SEP + COLUMN_EMPID + " INTEGER"+ COMA_SEP + COLUMN_LEADNAME + " TEXT"+ COMA_SEP + COLUMN_LEADEMAIL + " TEXT"+ COMA_SEP + COLUMN_LEADMOBILE + " TEXT"+ COMA_SEP + COLUMN_COMMENT + " INTEGER"+ COMA_SEP + COLUMN_COMPANYNAME + " INTEGER"+ COMA_SEP
            + COLUMN_PRODUCTS + " INTEGER"+ COMA_SEP + COLUMN_STATUS + " INTEGER"+ COMA_SEP + COLUMN_CONTACTUSER + " INTEGER"+ COMA_SEP + COLUMN_DATE + " INTEGER"+ " )";

    /**
     * Passing null as the cursor factory uses the default cursor; the database file is not opened
     * until a getReadableDatabase or getWritableDatabase call.
     */
    public InquiryLeadDBHelper(Context context) {
        super(context,DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file is first created, so changing SQLITE_CREATE_TABLE does
        // not alter the table on devices that already have the file.
        db.execSQL(SQLITE_CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // SQLiteOpenHelper calls onUpgrade only when the requested version is above the stored
        // one, so this check always passes when the method runs.
        if (newVersion > oldVersion) {
            // Adds an inquiry_id column, defaulting to 0, to saved_recording_table; rows already
            // in that table read 0 for the new column.
            db.execSQL("ALTER TABLE saved_recording_table ADD COLUMN inquiry_id INTEGER DEFAULT 0");
        }
    }

    /**
     * Deletes the row whose autoincrement id equals val. Because id is the primary key, at most
     * one row goes, and an id that matches nothing leaves the table unchanged without error. The
     * readers below discard column 0, so the OfflineInquiryLead objects they build do not carry
     * this id.
     */
    public void deleteItem(String val) {
        SQLiteDatabase db = getWritableDatabase();
        String sql = COLUMN_Id + "=?";
        String[] args = new String[]{val};
        db.delete(TABLE_NAME, sql, args);
        Log.d("", "deleteItem v" + val);
    }

    /**
     * Builds one ContentValues from the lead and inserts it as a new row, letting SQLite assign
     * the id. No check is made for an existing row with the same inquiryId, so calling this twice
     * for one inquiry stores two rows. It returns false only if an exception is thrown before the
     * return, after printing its stack trace.
     */
    public boolean addlead(OfflineInquiryLead item){

        try {
            SQLiteDatabase db = getWritableDatabase();

            ContentValues cv = new ContentValues();

            cv.put(COLUMN_USERID, item.getUser_id());
            cv.put(COLUMN_EMPID, item.getEmp_id());
            cv.put(COLUMN_LEADNAME, item.getUser_name());
            cv.put(COLUMN_LEADEMAIL, item.getEmailId());
            cv.put(COLUMN_LEADMOBILE, item.getContactNo());
            cv.put(COLUMN_COMMENT, item.getComments());
            cv.put(COLUMN_COMPANYNAME, item.getCompanyName());
            cv.put(COLUMN_PRODUCTS, item.getProductName());
            cv.put(COLUMN_STATUS, item.getStatus());
            cv.put(COLUMN_DATE, item.getDate());
            cv.put(COLUMN_INQUIRYID, item.getInquiryId());
            cv.put(COLUMN_CONTACTUSER, item.getContactUserName());
            Log.d("", "add inquiry " + cv);
            // SQLiteDatabase.insert reports an SQL or constraint failure by returning -1 instead
            // of throwing, and that result is not read here, so a true result means only that no
            // exception reached the catch.
            db.insert(TABLE_NAME, null, cv);

            // The listener is static, so whichever listener was set last hears about inserts from
            // every instance; it receives the same item object that was passed in, not a row read
            // back from the table.
            if (mOnDatabaseChangedListener != null) {
                mOnDatabaseChangedListener.onNewDatabaseInquiryLead(item);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Overwrites all columns, inquiryId included, on every row whose inquiryId equals the item's.
     * inquiryId is not unique, so several rows can change at once. If none match, nothing changes,
     * but the method still returns true and still notifies the listener.
     */
    public boolean getupdateexitproduct(OfflineInquiryLead item) {
        try {
            SQLiteDatabase db = getWritableDatabase();

            ContentValues cv = new ContentValues();
            cv.put(COLUMN_USERID, item.getUser_id());
            cv.put(COLUMN_EMPID, item.getEmp_id());
            cv.put(COLUMN_LEADNAME, item.getUser_name());
            cv.put(COLUMN_LEADEMAIL, item.getEmailId());
            cv.put(COLUMN_LEADMOBILE, item.getContactNo());
            cv.put(COLUMN_COMMENT, item.getComments());
            cv.put(COLUMN_COMPANYNAME, item.getCompanyName());
            cv.put(COLUMN_PRODUCTS, item.getProductName());
            cv.put(COLUMN_STATUS, item.getStatus());
            cv.put(COLUMN_DATE, item.getDate());
            cv.put(COLUMN_INQUIRYID, item.getInquiryId());
            cv.put(COLUMN_CONTACTUSER, item.getContactUserName());
            Log.d("", "Update lead " + cv);

            // The where argument is the text form of getInquiryId. Compared against the
            // INTEGER-affinity column, SQLite applies numeric affinity to the bound text, so "42"
            // matches a stored 42.
            db.update(TABLE_NAME, cv, COLUMN_INQUIRYID + " = ?", new String[]{String.valueOf(item.getInquiryId())});

            Log.d("", "Update lead db " + db);

            // Uses the same callback as addlead, so a listener cannot tell an update from an
            // insert by the callback it receives.
            if (mOnDatabaseChangedListener != null) {
                mOnDatabaseChangedListener.onNewDatabaseInquiryLead(item);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Exact match on user_id.
     */
    public ArrayList<OfflineInquiryLead> getalluserlead(String val) {

        // The list is created before the query, so a user_id with no rows yields an empty list
        // rather than null.
        ArrayList<OfflineInquiryLead> items = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        Log.d("", "getalluserlead" + val);
        // A null val passes through String.valueOf as the text "null" rather than SQL NULL, so it
        // can never match a row whose user_id is NULL.
        Cursor c = db.rawQuery("select * from " + TABLE_NAME + " where " + COLUMN_USERID + " =?", new String[] {String.valueOf(val)});

        // null is returned only when the cursor itself is null; callers of every reader here
        // should handle both a null and an empty list.
        if (c != null) {
            while (c.moveToNext()) {
                // Reads the id column and drops the value, which is why the built items carry no
                // row id for deleteItem.
                c.getString(0);
                String inquiryId = c.getString(1);
                String user_id = c.getString(2);
                String emp_id = c.getString(3);
                String user_name = c.getString(4);
                String leads_email = c.getString(5);
                String leads_mobile = c.getString(6);
                String comments = c.getString(7);
                String companyName = c.getString(8);
                String productName = c.getString(9);
                String status = c.getString(10);
                String contactUserName = c.getString(11);
                String date = c.getString(12);

                Log.d("","name" +user_name );

                // Arguments are passed in a different order from the cursor columns, for example
                // leads_email third and user_name eleventh. This order has to stay in step with
                // the OfflineInquiryLead constructor's parameters, or fields land in the wrong
                // place silently.
                OfflineInquiryLead item = new OfflineInquiryLead(user_id,emp_id,leads_email,inquiryId,comments,leads_mobile,companyName
                ,contactUserName,productName,status,user_name,date);
                items.add(item);
            }
            // The cursor is closed after the loop, and the returned list holds plain strings, so
            // it stays usable after the cursor's window is released.
            c.close();
            return items;
        }
        return null;
    }

    /**
     * Narrows getalluserlead to a single employee. An empty list means that user and employee pair
     * has no rows; the mapping below repeats getalluserlead's column positions.
     */
    public ArrayList<OfflineInquiryLead> getalluseremplead(String val,String empid) {

        ArrayList<OfflineInquiryLead> items = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        Log.d("", "getalluseremplead" + val);
        Log.d("", "getalluseremplead" + empid);
        // Both ids must match exactly. A NULL column never matches.
        Cursor c = db.rawQuery("select * from " + TABLE_NAME +  " where " + COLUMN_USERID + " =? AND " + COLUMN_EMPID + " =?", new String[] {String.valueOf(val), String.valueOf(empid)});
        if (c != null) {
            while (c.moveToNext()) {
                c.getString(0);
                String inquiryId = c.getString(1);
                String user_id = c.getString(2);
                String emp_id = c.getString(3);
                String user_name = c.getString(4);
                String leads_email = c.getString(5);
                String leads_mobile = c.getString(6);
                String comments = c.getString(7);
                String companyName = c.getString(8);
                String productName = c.getString(9);
                String status = c.getString(10);
                String contactUserName = c.getString(11);
                String date = c.getString(12);

                OfflineInquiryLead item = new OfflineInquiryLead(user_id,emp_id,leads_email,inquiryId,comments,leads_mobile,companyName
                        ,contactUserName,productName,status,user_name,date);
                items.add(item);
            }
            c.close();
            return items;
        }
        return null;
    }

    /**
     * Selects every row for one emp_id whatever its user_id, with the same column mapping and the
     * same null or empty results as the other readers.
     */
    public ArrayList<OfflineInquiryLead> getallemplead(String val) {

        ArrayList<OfflineInquiryLead> items = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        Log.d("", "empid" + val);
        // Example: val "7" is bound as text, and numeric affinity on emp_id turns it into 7, so
        // rows whose emp id was inserted as 7 or "7" both match.
        Cursor c = db.rawQuery("select * from " + TABLE_NAME + " where " + COLUMN_EMPID + " =?", new String[] {String.valueOf(val)});

        if (c != null) {
            while (c.moveToNext()) {
                c.getString(0);
                String inquiryId = c.getString(1);
                String user_id = c.getString(2);
                String emp_id = c.getString(3);
                String user_name = c.getString(4);
                String leads_email = c.getString(5);
                String leads_mobile = c.getString(6);
                String comments = c.getString(7);
                String companyName = c.getString(8);
                String productName = c.getString(9);
                String status = c.getString(10);
                String contactUserName = c.getString(11);
                String date = c.getString(12);

                OfflineInquiryLead item = new OfflineInquiryLead(user_id,emp_id,leads_email,inquiryId,comments,leads_mobile,companyName
                        ,contactUserName,productName,status,user_name,date);
                items.add(item);
            }
            c.close();
            return items;
        }
        return null;
    }

    /**
     * Searches one employee's leads by a fragment of contactUserName. No ORDER BY is given, so the
     * rows come back in whatever order SQLite returns them.
     */
    public ArrayList<OfflineInquiryLead> Searcheminqlistoff(String empid,String key) {
        ArrayList<OfflineInquiryLead> items = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        // Example: key "tile" becomes "%tile%" and matches "Tile Mart" as well as "STILES",
        // because SQLite LIKE ignores ASCII case. An empty key gives "%%" and returns every row of
        // the employee whose contactUserName is not NULL, and % or _ typed in key act as
        // wildcards.
        Log.d("", "key  " + key);
        // empid must match emp_id exactly. key is matched as a substring of contactUserName,
        // not of user_id.
        Cursor c = db.rawQuery("select * from " + TABLE_NAME +   " where " + COLUMN_EMPID + " =? AND " + COLUMN_CONTACTUSER + " like ?", new String[] {String.valueOf(empid), "%" + key + "%"});

        if (c != null) {
            while (c.moveToNext()) {
                c.getString(0);
                String inquiryId = c.getString(1);
                String user_id = c.getString(2);
                String emp_id = c.getString(3);
                String user_name = c.getString(4);
                String leads_email = c.getString(5);
                String leads_mobile = c.getString(6);
                String comments = c.getString(7);
                String companyName = c.getString(8);
                String productName = c.getString(9);
                String status = c.getString(10);
                String contactUserName = c.getString(11);
                String date = c.getString(12);

                OfflineInquiryLead item = new OfflineInquiryLead(user_id,emp_id,leads_email,inquiryId,comments,leads_mobile,companyName
                        ,contactUserName,productName,status,user_name,date);
                items.add(item);
            }
            c.close();
            return items;
        }
        return null;
    }

    /**
     * Same search as Searcheminqlistoff, but scoped by user_id. A null key becomes "%null%"
     * through string concatenation, so it matches only names that contain null in any ASCII case.
     */
    public ArrayList<OfflineInquiryLead> Searchuserlaedlistoff(String userid,String key) {
        ArrayList<OfflineInquiryLead> items = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        Log.d("", "key  " + key);
        // userid must match user_id exactly and key is a substring of contactUserName.
        Cursor c = db.rawQuery("select * from " + TABLE_NAME +   " where " + COLUMN_USERID + " =? AND " + COLUMN_CONTACTUSER + " like ?", new String[] {String.valueOf(userid), "%" + key + "%"});

        // As in the other readers, each matching row becomes one item, and nothing is removed when
        // two rows share an inquiryId.
        if (c != null) {
            while (c.moveToNext()) {
                c.getString(0);
                String inquiryId = c.getString(1);
                String user_id = c.getString(2);
                String emp_id = c.getString(3);
                String user_name = c.getString(4);
                String leads_email = c.getString(5);
                String leads_mobile = c.getString(6);
                String comments = c.getString(7);
                String companyName = c.getString(8);
                String productName = c.getString(9);
                String status = c.getString(10);
                String contactUserName = c.getString(11);
                String date = c.getString(12);

                OfflineInquiryLead item = new OfflineInquiryLead(user_id,emp_id,leads_email,inquiryId,comments,leads_mobile,companyName
                        ,contactUserName,productName,status,user_name,date);
                items.add(item);
            }
            c.close();
            return items;
        }
        return null;
    }

    /**
     * Looks up the rows for one inquiryId under one employee. inquiryId has no unique constraint,
     * so the list can hold more than one row, and an empty list means no such pair is stored.
     */
    public ArrayList<OfflineInquiryLead> getexitempinq(String inqid,String empid) {

        ArrayList<OfflineInquiryLead> items = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();

        Cursor c = db.rawQuery("select * from " + TABLE_NAME + " where " + COLUMN_INQUIRYID + " =? AND " + COLUMN_EMPID + " =?", new String[] {String.valueOf(inqid), String.valueOf(empid)});

        if (c != null) {
            while (c.moveToNext()) {
                c.getString(0);
                String inquiryId = c.getString(1);
                String user_id = c.getString(2);
                String emp_id = c.getString(3);
                String user_name = c.getString(4);
                String leads_email = c.getString(5);
                String leads_mobile = c.getString(6);
                String comments = c.getString(7);
                String companyName = c.getString(8);
                String productName = c.getString(9);
                String status = c.getString(10);
                String contactUserName = c.getString(11);
                String date = c.getString(12);

                OfflineInquiryLead item = new OfflineInquiryLead(user_id,emp_id,leads_email,inquiryId,comments,leads_mobile,companyName
                        ,contactUserName,productName,status,user_name,date);
                items.add(item);
            }
            c.close();
            return items;
        }
        return null;
    }

    /**
     * Same lookup as getexitempinq, keyed by user_id instead of emp_id; both values are bound as
     * text and compared with numeric affinity.
     */
    public ArrayList<OfflineInquiryLead> getexituserlead(String inqid,String userid) {

        ArrayList<OfflineInquiryLead> items = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();

        Cursor c = db.rawQuery("select * from " + TABLE_NAME + " where " + COLUMN_INQUIRYID + " =? AND " + COLUMN_USERID + " =?", new String[] {String.valueOf(inqid), String.valueOf(userid)});

        if (c != null) {
            while (c.moveToNext()) {
                c.getString(0);
                String inquiryId = c.getString(1);
                String user_id = c.getString(2);
                String emp_id = c.getString(3);
                String user_name = c.getString(4);
                String leads_email = c.getString(5);
                String leads_mobile = c.getString(6);
                String comments = c.getString(7);
                String companyName = c.getString(8);
                String productName = c.getString(9);
                String status = c.getString(10);
                String contactUserName = c.getString(11);
                String date = c.getString(12);

                OfflineInquiryLead item = new OfflineInquiryLead(user_id,emp_id,leads_email,inquiryId,comments,leads_mobile,companyName
                        ,contactUserName,productName,status,user_name,date);
                items.add(item);
            }
            c.close();
            return items;
        }
        return null;
    }

    /**
     * An empty seletdate turns the pattern into "%%" and returns every row of the user whose date
     * is not NULL. A null seletdate becomes "%null%".
     */
    public ArrayList<OfflineInquiryLead> getdateuserwise(String id,String seletdate) {
        ArrayList<OfflineInquiryLead> items = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        Log.d("", "seletdate" + seletdate);
        Log.d("", "userid" + id);
        // The date is matched as a substring, so a partial value returns every row whose stored
        // date contains it. The user id must match exactly.
        Cursor c = db.rawQuery("select * from " + TABLE_NAME +   " where " + COLUMN_DATE + " like ? AND " + COLUMN_USERID + " =?", new String[] {"%" + seletdate + "%", String.valueOf(id)});

        if (c != null) {
            while (c.moveToNext()) {
                c.getString(0);
                String inquiryId = c.getString(1);
                String user_id = c.getString(2);
                String emp_id = c.getString(3);
                String user_name = c.getString(4);
                String leads_email = c.getString(5);
                String leads_mobile = c.getString(6);
                String comments = c.getString(7);
                String companyName = c.getString(8);
                String productName = c.getString(9);
                String status = c.getString(10);
                String contactUserName = c.getString(11);
                String date = c.getString(12);

                OfflineInquiryLead item = new OfflineInquiryLead(user_id,emp_id,leads_email,inquiryId,comments,leads_mobile,companyName
                        ,contactUserName,productName,status,user_name,date);
                items.add(item);
            }
            c.close();
            return items;
        }
        return null;
    }

    /**
     * Employee-side counterpart of getdateuserwise. The substring rules, the empty-pattern case
     * and the null-to-"%null%" case are the same.
     */
    public ArrayList<OfflineInquiryLead> getdateempwise(String id,String seletdate) {
        ArrayList<OfflineInquiryLead> items = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        // The date is a substring match; emp_id must match exactly.
        Cursor c = db.rawQuery("select * from " + TABLE_NAME +   " where " + COLUMN_DATE + " like ? AND " + COLUMN_EMPID + " =?", new String[] {"%" + seletdate + "%", String.valueOf(id)});

        if (c != null) {
            while (c.moveToNext()) {
                c.getString(0);
                String inquiryId = c.getString(1);
                String user_id = c.getString(2);
                String emp_id = c.getString(3);
                String user_name = c.getString(4);
                String leads_email = c.getString(5);
                String leads_mobile = c.getString(6);
                String comments = c.getString(7);
                String companyName = c.getString(8);
                String productName = c.getString(9);
                String status = c.getString(10);
                String contactUserName = c.getString(11);
                String date = c.getString(12);

                OfflineInquiryLead item = new OfflineInquiryLead(user_id,emp_id,leads_email,inquiryId,comments,leads_mobile,companyName
                        ,contactUserName,productName,status,user_name,date);
                items.add(item);
            }
            c.close();
            return items;
        }
        return null;
    }

    /**
     * status is bound as text and compared with =. Numeric affinity applies only where the text
     * looks numeric, so "1" matches a stored 1, while a word status must match the stored text
     * exactly, case included.
     */
    public ArrayList<OfflineInquiryLead> getempstauswise(String id,String statuss) {
        ArrayList<OfflineInquiryLead> items = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        // emp_id and status must both match exactly.
        Cursor c = db.rawQuery("select * from " + TABLE_NAME +   " where " + COLUMN_EMPID + " =? AND " + COLUMN_STATUS + " =?", new String[] {String.valueOf(id), String.valueOf(statuss)});

        if (c != null) {
            while (c.moveToNext()) {
                c.getString(0);
                String inquiryId = c.getString(1);
                String user_id = c.getString(2);
                String emp_id = c.getString(3);
                String user_name = c.getString(4);
                String leads_email = c.getString(5);
                String leads_mobile = c.getString(6);
                String comments = c.getString(7);
                String companyName = c.getString(8);
                String productName = c.getString(9);
                String status = c.getString(10);
                String contactUserName = c.getString(11);
                String date = c.getString(12);

                OfflineInquiryLead item = new OfflineInquiryLead(user_id,emp_id,leads_email,inquiryId,comments,leads_mobile,companyName
                        ,contactUserName,productName,status,user_name,date);
                items.add(item);
            }
            c.close();
            return items;
        }
        return null;
    }

    /**
     * Returns an empty list when the user has no row with that status; the result order is
     * undefined because the query has no ORDER BY.
     */
    public ArrayList<OfflineInquiryLead> getuserstauswise(String id,String statuss) {
        ArrayList<OfflineInquiryLead> items = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        // user_id and status must both match exactly, as in getempstauswise.
        Cursor c = db.rawQuery("select * from " + TABLE_NAME +   " where " + COLUMN_USERID + " =? AND " + COLUMN_STATUS + " =?", new String[] {String.valueOf(id), String.valueOf(statuss)});

        if (c != null) {
            while (c.moveToNext()) {
                c.getString(0);
                String inquiryId = c.getString(1);
                String user_id = c.getString(2);
                String emp_id = c.getString(3);
                String user_name = c.getString(4);
                String leads_email = c.getString(5);
                String leads_mobile = c.getString(6);
                String comments = c.getString(7);
                String companyName = c.getString(8);
                String productName = c.getString(9);
                String status = c.getString(10);
                String contactUserName = c.getString(11);
                String date = c.getString(12);

                OfflineInquiryLead item = new OfflineInquiryLead(user_id,emp_id,leads_email,inquiryId,comments,leads_mobile,companyName
                        ,contactUserName,productName,status,user_name,date);
                items.add(item);
            }
            c.close();
            return items;
        }
        return null;
    }

    /**
     * Returns every row with this inquiryId regardless of user_id or emp_id. More than one row
     * means addlead stored that inquiryId more than once.
     */
    public ArrayList<OfflineInquiryLead> getinquiryAudios(String ids) {
        ArrayList<OfflineInquiryLead> items = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        // ids is bound as text, so "42" matches a stored 42 through numeric affinity, and a null
        // ids becomes "null" and matches no numeric inquiryId.
        Cursor c = db.rawQuery("select * from " + TABLE_NAME + " where " + COLUMN_INQUIRYID + "=?", new String[] {String.valueOf(ids)});

        if (c != null) {
            while (c.moveToNext()) {
                c.getString(0);
                String inquiryId = c.getString(1);
                String user_id = c.getString(2);
                String emp_id = c.getString(3);
                String user_name = c.getString(4);
                String leads_email = c.getString(5);
                String leads_mobile = c.getString(6);
                String comments = c.getString(7);
                String companyName = c.getString(8);
                String productName = c.getString(9);
                String status = c.getString(10);
                String contactUserName = c.getString(11);
                String date = c.getString(12);

                OfflineInquiryLead item = new OfflineInquiryLead(user_id,emp_id,leads_email,inquiryId,comments,leads_mobile,companyName
                        ,contactUserName,productName,status,user_name,date);
                items.add(item);
            }
            c.close();
            return items;
        }
        return null;
    }

    /**
     * Static, so one listener is shared by every InquiryLeadDBHelper instance and outlives any
     * single one. It stays null until setOnDatabaseChangedListener is called, and while it is null
     * the writers skip the notification.
     */
    private static OnDatabaseChangedListener mOnDatabaseChangedListener;

    /**
     * Replaces any earlier listener for all instances at once; passing null stops notifications
     * from addlead and getupdateexitproduct.
     */
    public static void setOnDatabaseChangedListener(OnDatabaseChangedListener listener){
        mOnDatabaseChangedListener = listener;
    }
}
