/*
 * Keeps lead records in one local SQLite table and reads them back filtered by lead, user,
 * employee, name, date or status. The CREATE statement fixes a 23-column order that every reader
 * depends on. Each query selects all columns, reads them by position, drops the row id and passes
 * the other 22 values to the OfflineLeadModel constructor. addlead and getupdateexitproduct copy
 * the same 22 model fields into ContentValues and then notify one static OnDatabaseChangedListener
 * shared by every instance. deleteItem is the only method keyed on the autoincrement row id; the
 * rest filter on lead_id, user_id, emp_id, leads_name, lead_date or lead_status.
 */
package DB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.meltaren.Digicards.Activity.BaseURL.OnDatabaseChangedListener;
import com.meltaren.Digicards.Activity.model.OfflineLeadModel;

import java.util.ArrayList;

/**
 * SQLiteOpenHelper creates saved_lead.db on the first getWritableDatabase or getReadableDatabase
 * call and runs onCreate once for a new file. Later opens reuse the existing file and call
 * onUpgrade only when DATABASE_VERSION is higher than the version stored in it.
 */
public class ShareLeadDBHelper extends SQLiteOpenHelper {

    /**
     * Joins the column definitions in SQLITE_CREATE_TABLE; the last column is appended without it
     * so the statement does not end in a trailing comma.
     */
    private static final String COMA_SEP = ",";
    /**
     * SQLiteOpenHelper records this number in the database file. Raising it makes the next open
     * call onUpgrade with the stored number as oldVersion and this one as newVersion.
     */
    private static final int DATABASE_VERSION = 1;
    /**
     * File name handed to SQLiteOpenHelper; changing it opens a separate, empty database rather
     * than renaming the existing one.
     */
    public static final String DATABASE_NAME = "saved_lead.db";

    /**
     * Autoincrement primary key at cursor position 0. Only deleteItem filters on it, and the
     * readers log it but leave it out of the model they build.
     */
    public static final String COLUMN_Id = "id";
    /**
     * Cursor position 1. It is the key for getupdateexitproduct and for the lead lookups, and it
     * is not declared unique, so several rows may share one value.
     */
    public static final String COLUMN_LEADID = "lead_id";
    public static final String COLUMN_ADDRESS = "address1";
    public static final String COLUMN_ADDRESS2 = "address2";
    public static final String COLUMN_CITY = "city";
    public static final String COLUMN_STATE = "state";
    public static final String COLUMN_ZIPCODE = "zip_code";
    public static final String COLUMN_COUNTRY = "country_name";
    public static final String COLUMN_PRODUCTS = "product";
    public static final String COLUMN_REMARK = "remark";
    public static final String COLUMN_STATUS = "lead_status";
    public static final String COLUMN_SEGMENT = "segment";
    public static final String COLUMN_WEBSITE = "website";
    /**
     * Last column, at cursor position 22. The date-wise queries match it with LIKE, so any stored
     * value containing the caller's fragment matches.
     */
    public static final String COLUMN_DATE = "lead_date";


    public static final String COLUMN_POSITION = "position";
    /**
     * Cursor position 21, just before lead_date. It is the filter for the employee queries, which
     * compare it exactly.
     */
    public static final String COLUMN_EMPID = "emp_id";
    /**
     * Cursor position 2; the filter for the user queries.
     */
    public static final String COLUMN_USERID = "user_id";
    public static final String COLUMN_COMPANYNAME = "company_name";
    /**
     * Cursor position 3; the column searched by the LIKE name queries.
     */
    public static final String COLUMN_LEADNAME = "leads_name";
    public static final String COLUMN_LEADEMAIL = "leads_email";
    public static final String COLUMN_LEADMOBILE = "leads_mobile";

    public static final String COLUMN_BIRTHDAY = "birthday";
    public static final String COLUMN_ANNIVERSARY = "anniversary";


    /**
     * Most queries spell saved_share_lead as a literal instead of using this constant, so renaming
     * the table means changing every query string as well.
     */
    public static final String TABLE_NAME = "saved_share_lead";

    /**
     * Select-star queries return columns in this order, and every reader uses fixed positions 0 to
     * 22, so inserting or reordering a column here shifts every getString index. Apart from the
     * three TEXT columns, all columns have INTEGER affinity. Under SQLite's rules, text that reads
     * as a whole number is stored as an integer, so "00123" comes back from getString as "123",
     * while other text such as an address is kept as text.
     */
    private static final String SQLITE_CREATE_TABLE =
            "CREATE TABLE "+TABLE_NAME+" (" +
                    COLUMN_Id + " INTEGER PRIMARY KEY AUTOINCREMENT" + COMA_SEP +
                    COLUMN_LEADID + " INTEGER" + COMA_SEP +
                    COLUMN_USERID + " INTEGER" + COMA_SEP +
                    COLUMN_LEADNAME + " TEXT" + COMA_SEP +
                    COLUMN_LEADEMAIL + " TEXT" + COMA_SEP +
                    COLUMN_LEADMOBILE + " TEXT" + COMA_SEP +
                    COLUMN_SEGMENT + " INTEGER" + COMA_SEP +
                    COLUMN_COMPANYNAME + " INTEGER" + COMA_SEP +
                    COLUMN_POSITION + " INTEGER" + COMA_SEP +
                    COLUMN_ADDRESS + " INTEGER" + COMA_SEP +
                    COLUMN_ADDRESS2 + " INTEGER" + COMA_SEP +
                    COLUMN_CITY + " INTEGER" + COMA_SEP +
                    COLUMN_ZIPCODE + " INTEGER" + COMA_SEP +
                    COLUMN_STATE + " INTEGER" + COMA_SEP +
                    COLUMN_COUNTRY + " INTEGER" + COMA_SEP +
                    COLUMN_WEBSITE + " INTEGER" + COMA_SEP +
                    COLUMN_BIRTHDAY + " INTEGER" + COMA_SEP +
                    COLUMN_ANNIVERSARY + " INTEGER" + COMA_SEP +
                    COLUMN_PRODUCTS + " INTEGER" + COMA_SEP +
                    COLUMN_REMARK + " INTEGER" + COMA_SEP +
                    COLUMN_STATUS + " INTEGER" + COMA_SEP +
                    COLUMN_EMPID + " INTEGER" + COMA_SEP +
                    COLUMN_DATE + " INTEGER" +

                    " )";

    /**
     * Static, so one listener is shared by every helper instance. addlead and getupdateexitproduct
     * call it only when it is non-null.
     */
    private static OnDatabaseChangedListener mOnDatabaseChangedListener;


    /**
     * The null factory gives default cursors. No database is opened here; the file is created or
     * opened on the first get...Database call.
     */
    public ShareLeadDBHelper(Context context) {
        super(context,DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sdb) {
        // Runs only when the database file does not yet exist, creating the single table that
        // every other method uses.
        sdb.execSQL(SQLITE_CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The ALTER runs only when the stored version is below DATABASE_VERSION. With the version
        // still at 1, a file created at version 1 never reaches this branch.
        if(newVersion > oldVersion)
        {
            db.execSQL("ALTER TABLE saved_recording_table ADD COLUMN inquiry_id INTEGER DEFAULT 0");
        }
    }

    /**
     * Deletes by the autoincrement row id, not by lead_id, and binds item as text, which SQLite
     * compares to the integer key by its numeric value. If no row matches, nothing is deleted and
     * nothing is reported.
     */
    public void deleteItem(String item) {
        // The writable handle is cached by SQLiteOpenHelper, so repeated calls reuse one open
        // connection.
        SQLiteDatabase db = this.getWritableDatabase();

// Define 'where' part of query.
        String selection = COLUMN_Id + "=?";
// Specify arguments in placeholder order.
        String[] selectionArgs = { item };
// Issue SQL statement.
        db.delete(TABLE_NAME, selection, selectionArgs);
        Log.d("","deleteItem v"+item);
    }


    /**
     * Inserts one new row from the model and returns true unless an exception is thrown. No check
     * is made for an existing row with the same lead_id, so calling this twice for one lead stores
     * two rows.
     */
    public boolean addlead(OfflineLeadModel rec)
    {
        try {
            SQLiteDatabase db = this.getWritableDatabase();

            // Values are matched to columns by name, so their order here does not matter. Every
            // column except the row id is set, which lets SQLite assign the next autoincrement id.
            ContentValues values = new ContentValues();
            values.put(COLUMN_LEADID, rec.getLead_id());
            values.put(COLUMN_USERID, rec.getUser_id());
            values.put(COLUMN_EMPID, rec.getEmp_id());
            values.put(COLUMN_LEADNAME, rec.getLeads_name());
            values.put(COLUMN_LEADEMAIL, rec.getLeads_email());
            values.put(COLUMN_LEADMOBILE, rec.getLeads_mobile());
            values.put(COLUMN_SEGMENT, rec.getSegment());
            values.put(COLUMN_COMPANYNAME, rec.getCompany_name());
            values.put(COLUMN_POSITION, rec.getPosition());
            values.put(COLUMN_ADDRESS, rec.getAddress1());
            values.put(COLUMN_ADDRESS2, rec.getAddress2());
            values.put(COLUMN_CITY, rec.getCity());
            values.put(COLUMN_ZIPCODE, rec.getZip_code());
            values.put(COLUMN_STATE, rec.getState());
            values.put(COLUMN_COUNTRY, rec.getCountry_name());
            values.put(COLUMN_WEBSITE, rec.getWebsite());
            values.put(COLUMN_BIRTHDAY, rec.getBirthday());
            values.put(COLUMN_ANNIVERSARY, rec.getAnniversary());
            values.put(COLUMN_PRODUCTS, rec.getProduct());
            values.put(COLUMN_REMARK, rec.getRemark());
            values.put(COLUMN_STATUS, rec.getLead_status());
            values.put(COLUMN_DATE, rec.getLead_date());

            Log.d("","add lead "+values);

            // SQLiteDatabase.insert reports a failed insert by returning -1 rather than throwing.
            // This return value is not read, so the method still returns true and notifies the
            // listener in that case.
            db.insert(TABLE_NAME, null, values);

            // The listener is told after the insert call returns and is passed the same model
            // object, not a copy read back from the table.
            if (mOnDatabaseChangedListener != null) {
                mOnDatabaseChangedListener.onNewDatabaseLead(rec);
            }

            return true;
        }catch (Exception e)
        {
            e.printStackTrace();
            return false;
        }

    }


    /**
     * Overwrites all 22 non-id columns of every row whose lead_id equals the model's lead_id. It
     * returns true unless an exception is thrown.
     */
    public boolean getupdateexitproduct(OfflineLeadModel recd) {
        try {

            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            // lead_id is written back with the value it was matched on, so the key column stays
            // the same.
            values.put(COLUMN_LEADID, recd.getLead_id());
            values.put(COLUMN_USERID, recd.getUser_id());
            values.put(COLUMN_EMPID, recd.getEmp_id());
            values.put(COLUMN_LEADNAME, recd.getLeads_name());
            values.put(COLUMN_LEADEMAIL, recd.getLeads_email());
            values.put(COLUMN_LEADMOBILE, recd.getLeads_mobile());
            values.put(COLUMN_SEGMENT, recd.getSegment());
            values.put(COLUMN_COMPANYNAME, recd.getCompany_name());
            values.put(COLUMN_POSITION, recd.getPosition());
            values.put(COLUMN_ADDRESS, recd.getAddress1());
            values.put(COLUMN_ADDRESS2, recd.getAddress2());
            values.put(COLUMN_CITY, recd.getCity());
            values.put(COLUMN_ZIPCODE, recd.getZip_code());
            values.put(COLUMN_STATE, recd.getState());
            values.put(COLUMN_COUNTRY, recd.getCountry_name());
            values.put(COLUMN_WEBSITE, recd.getWebsite());
            values.put(COLUMN_BIRTHDAY, recd.getBirthday());
            values.put(COLUMN_ANNIVERSARY, recd.getAnniversary());
            values.put(COLUMN_PRODUCTS, recd.getProduct());
            values.put(COLUMN_REMARK, recd.getRemark());
            values.put(COLUMN_STATUS, recd.getLead_status());
            values.put(COLUMN_DATE, recd.getLead_date());

            Log.d("","Update lead "+values);
            // The where clause matches every row with that lead_id. When none match, update
            // changes zero rows and throws nothing, so the method still returns true and still
            // calls the listener.
            db.update("saved_share_lead",values,"lead_id = ?", new String[]{String.valueOf(recd.getLead_id())});
            Log.d("","Update lead db "+db);
            // The update path fires the same onNewDatabaseLead callback as addlead, so a listener
            // cannot tell an insert from an update by the callback alone.
            if (mOnDatabaseChangedListener != null) {
                mOnDatabaseChangedListener.onNewDatabaseLead(recd);
            }
            return true;


        }catch (Exception e)
        {
            e.printStackTrace();

            return false;
        }

    }



    /**
     * Returns every row whose emp_id equals eid, in the order SQLite returns them, since the query
     * has no ORDER BY. With no matching rows it returns an empty list, and it returns null only
     * when rawQuery yields a null cursor.
     */
    public ArrayList<OfflineLeadModel> getallemplead(String eid)
    {
        ArrayList<OfflineLeadModel> records = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery= "select * from saved_share_lead where "+ COLUMN_EMPID+" =?";
        // String.valueOf turns a null eid into the text "null". A bound text value such as "7" is
        // compared to the INTEGER-affinity emp_id column as the number 7.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(eid)});
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Position 0 is the row id; positions 1 to 22 follow the CREATE TABLE order. For
                // example, position 12 is zip_code and position 21 is emp_id.
                String id = cursor.getString(0);
                String leadid = cursor.getString(1);
                String userid = cursor.getString(2);
                String name = cursor.getString(3);
                String email = cursor.getString(4);
                String mobile = cursor.getString(5);
                String segment = cursor.getString(6);
                String compname = cursor.getString(7);
                String position = cursor.getString(8);
                String address1 = cursor.getString(9);
                String address2 = cursor.getString(10);
                String city = cursor.getString(11);
                String zip = cursor.getString(12);
                String state = cursor.getString(13);
                String country = cursor.getString(14);
                String website = cursor.getString(15);
                String bday = cursor.getString(16);
                String ani = cursor.getString(17);
                String product = cursor.getString(18);
                String remark = cursor.getString(19);
                String lstatus = cursor.getString(20);
                String empid = cursor.getString(21);
                String leadDate = cursor.getString(22);


                // The row id is used only in this log line; the model built below does not receive
                // it.
                Log.d("", "Col ID " + id);

                // The 22 arguments follow column positions 1 to 22 in order, so this call must
                // change whenever a column is added, removed or reordered.
                OfflineLeadModel item = new OfflineLeadModel(leadid,userid,name,email,mobile,segment,compname,position,address1,address2,city,zip,state,country,
                        website,bday,ani,product,remark,lstatus,empid,leadDate);
                records.add(item);
            }
            // The cursor is closed only after the loop finishes, before the list is returned.
            cursor.close();
            return records;
        }else
        {
            return null;
        }

    }


    /**
     * Same row reading as getallemplead, but the filter is an exact match on user_id. A null user
     * is bound as the text "null".
     */
    public ArrayList<OfflineLeadModel> getalluserlead(String user)
    {
        ArrayList<OfflineLeadModel> records = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery= "select * from saved_share_lead where "+ COLUMN_USERID+" =?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(user)});
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String id = cursor.getString(0);
                String leadid = cursor.getString(1);
                String userid = cursor.getString(2);
                String name = cursor.getString(3);
                String email = cursor.getString(4);
                String mobile = cursor.getString(5);
                String segment = cursor.getString(6);
                String compname = cursor.getString(7);
                String position = cursor.getString(8);
                String address1 = cursor.getString(9);
                String address2 = cursor.getString(10);
                String city = cursor.getString(11);
                String zip = cursor.getString(12);
                String state = cursor.getString(13);
                String country = cursor.getString(14);
                String website = cursor.getString(15);
                String bday = cursor.getString(16);
                String ani = cursor.getString(17);
                String product = cursor.getString(18);
                String remark = cursor.getString(19);
                String lstatus = cursor.getString(20);
                String empid = cursor.getString(21);
                String leadDate = cursor.getString(22);


                Log.d("", "Col ID " + id);

                OfflineLeadModel item = new OfflineLeadModel(leadid,userid,name,email,mobile,segment,compname,position,address1,address2,city,zip,state,country,
                        website,bday,ani,product,remark,lstatus,empid,leadDate);
                records.add(item);
            }
            cursor.close();
            return records;
        }else
        {
            return null;
        }

    }


    /**
     * LIKE in SQLite is case-insensitive for ASCII letters by default, so a key of "ra" matches
     * leads_name values "Rahul", "Kiran" and "RAM". The other filter must still match exactly.
     */
    public ArrayList<OfflineLeadModel> getallusersearch(String user,String key)
    {
        ArrayList<OfflineLeadModel> records = new ArrayList<>();
        SQLiteDatabase database = this.getReadableDatabase();
        // Only the search key is logged here; the user filter does not appear in this log line.
        Log.d("", "key  " + key);
        // The key is a substring match and user must match user_id exactly. An empty key matches
        // every row whose leads_name is not null. A % or _ inside key acts as a wildcard, and a
        // null key becomes the text "null" through concatenation.
        Cursor cursor = database.rawQuery("select * from saved_share_lead where " + COLUMN_LEADNAME + " like ? AND " + COLUMN_USERID + " =?" ,  new String[]{"%" + key + "%", String.valueOf(user)});
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String id = cursor.getString(0);
                String leadid = cursor.getString(1);
                String userid = cursor.getString(2);
                String name = cursor.getString(3);
                String email = cursor.getString(4);
                String mobile = cursor.getString(5);
                String segment = cursor.getString(6);
                String compname = cursor.getString(7);
                String position = cursor.getString(8);
                String address1 = cursor.getString(9);
                String address2 = cursor.getString(10);
                String city = cursor.getString(11);
                String zip = cursor.getString(12);
                String state = cursor.getString(13);
                String country = cursor.getString(14);
                String website = cursor.getString(15);
                String bday = cursor.getString(16);
                String ani = cursor.getString(17);
                String product = cursor.getString(18);
                String remark = cursor.getString(19);
                String lstatus = cursor.getString(20);
                String empid = cursor.getString(21);
                String leadDate = cursor.getString(22);


                Log.d("", "Col ID " + id);

                OfflineLeadModel item = new OfflineLeadModel(leadid,userid,name,email,mobile,segment,compname,position,address1,address2,city,zip,state,country,
                        website,bday,ani,product,remark,lstatus,empid,leadDate);
                records.add(item);
            }
            cursor.close();
            return records;
        }else
        {
            return null;
        }

    }


    /**
     * Like getallusersearch but filtered on emp_id, which must match exactly.
     */
    public ArrayList<OfflineLeadModel> getallempsearch(String emp,String key)
    {
        // The search-key handling is the same as getallusersearch: a null key becomes "%null%",
        // and an empty key matches every non-null leads_name for that emp_id.
        ArrayList<OfflineLeadModel> records = new ArrayList<>();
        SQLiteDatabase database = this.getReadableDatabase();
        Log.d("", "key  " + key);
        // The bound arguments follow the order of the placeholders: the wrapped key for leads_name
        // first, then emp for emp_id.
        Cursor cursor = database.rawQuery("select * from saved_share_lead where " + COLUMN_LEADNAME + " like ? AND " + COLUMN_EMPID + " =?" ,  new String[]{"%" + key + "%", String.valueOf(emp)});
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String id = cursor.getString(0);
                String leadid = cursor.getString(1);
                String userid = cursor.getString(2);
                String name = cursor.getString(3);
                String email = cursor.getString(4);
                String mobile = cursor.getString(5);
                String segment = cursor.getString(6);
                String compname = cursor.getString(7);
                String position = cursor.getString(8);
                String address1 = cursor.getString(9);
                String address2 = cursor.getString(10);
                String city = cursor.getString(11);
                String zip = cursor.getString(12);
                String state = cursor.getString(13);
                String country = cursor.getString(14);
                String website = cursor.getString(15);
                String bday = cursor.getString(16);
                String ani = cursor.getString(17);
                String product = cursor.getString(18);
                String remark = cursor.getString(19);
                String lstatus = cursor.getString(20);
                String empid = cursor.getString(21);
                String leadDate = cursor.getString(22);


                Log.d("", "Col ID " + id);

                OfflineLeadModel item = new OfflineLeadModel(leadid,userid,name,email,mobile,segment,compname,position,address1,address2,city,zip,state,country,
                        website,bday,ani,product,remark,lstatus,empid,leadDate);
                records.add(item);
            }
            cursor.close();
            return records;
        }else
        {
            return null;
        }

    }


    /**
     * Returns every row whose lead_id equals leadd. More than one row is possible because lead_id
     * is not unique. An empty list means no stored row has that lead_id.
     */
    public ArrayList<OfflineLeadModel> getexitlead(String leadd)
    {
        ArrayList<OfflineLeadModel> records = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        // Unlike most queries, this one has no space before =?. SQL does not need it, so the
        // condition is the same as in the other queries.
        String selectQuery= "select * from saved_share_lead where "+ COLUMN_LEADID+"=?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(leadd)});
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String id = cursor.getString(0);
                String leadid = cursor.getString(1);
                String userid = cursor.getString(2);
                String name = cursor.getString(3);
                String email = cursor.getString(4);
                String mobile = cursor.getString(5);
                String segment = cursor.getString(6);
                String compname = cursor.getString(7);
                String position = cursor.getString(8);
                String address1 = cursor.getString(9);
                String address2 = cursor.getString(10);
                String city = cursor.getString(11);
                String zip = cursor.getString(12);
                String state = cursor.getString(13);
                String country = cursor.getString(14);
                String website = cursor.getString(15);
                String bday = cursor.getString(16);
                String ani = cursor.getString(17);
                String product = cursor.getString(18);
                String remark = cursor.getString(19);
                String lstatus = cursor.getString(20);
                String empid = cursor.getString(21);
                String leadDate = cursor.getString(22);


                Log.d("", "Col ID " + id);

                OfflineLeadModel item = new OfflineLeadModel(leadid,userid,name,email,mobile,segment,compname,position,address1,address2,city,zip,state,country,
                        website,bday,ani,product,remark,lstatus,empid,leadDate);
                records.add(item);

            }
            cursor.close();
            return records;
        }else
        {
            return null;
        }

    }


    /**
     * Narrows the lead_id lookup to one employee: both lead_id and emp_id must match exactly. The
     * bound values follow the order of the placeholders, leadd then empid.
     */
    public ArrayList<OfflineLeadModel> getexitemplead(String leadd,String empid)
    {
        ArrayList<OfflineLeadModel> records = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery= "select * from saved_share_lead where "+ COLUMN_LEADID+" =? AND "+COLUMN_EMPID+" =?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(leadd), String.valueOf(empid)});
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String id = cursor.getString(0);
                String leadid = cursor.getString(1);
                String userid = cursor.getString(2);
                String name = cursor.getString(3);
                String email = cursor.getString(4);
                String mobile = cursor.getString(5);
                String segment = cursor.getString(6);
                String compname = cursor.getString(7);
                String position = cursor.getString(8);
                String address1 = cursor.getString(9);
                String address2 = cursor.getString(10);
                String city = cursor.getString(11);
                String zip = cursor.getString(12);
                String state = cursor.getString(13);
                String country = cursor.getString(14);
                String website = cursor.getString(15);
                String bday = cursor.getString(16);
                String ani = cursor.getString(17);
                String product = cursor.getString(18);
                String remark = cursor.getString(19);
                String lstatus = cursor.getString(20);
                // The value read from the row is named empid1 because empid already names the
                // parameter used in the filter.
                String empid1 = cursor.getString(21);
                String leadDate = cursor.getString(22);


                Log.d("", "Col ID " + id);

                OfflineLeadModel item = new OfflineLeadModel(leadid,userid,name,email,mobile,segment,compname,position,address1,address2,city,zip,state,country,
                        website,bday,ani,product,remark,lstatus,empid1,leadDate);
                records.add(item);

            }
            cursor.close();
            return records;
        }else
        {
            return null;
        }

    }


    /**
     * Same as getexitemplead but keyed on user_id. The column value is read into userid1 because
     * the parameter already uses the name userid.
     */
    public ArrayList<OfflineLeadModel> getexituserlead(String leadd,String userid)
    {
        ArrayList<OfflineLeadModel> records = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        // The doubled space before where has no effect on the query.
        String selectQuery= "select * from saved_share_lead  where "+ COLUMN_LEADID+" =? AND "+COLUMN_USERID+" =?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(leadd), String.valueOf(userid)});
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String id = cursor.getString(0);
                String leadid = cursor.getString(1);
                String userid1 = cursor.getString(2);
                String name = cursor.getString(3);
                String email = cursor.getString(4);
                String mobile = cursor.getString(5);
                String segment = cursor.getString(6);
                String compname = cursor.getString(7);
                String position = cursor.getString(8);
                String address1 = cursor.getString(9);
                String address2 = cursor.getString(10);
                String city = cursor.getString(11);
                String zip = cursor.getString(12);
                String state = cursor.getString(13);
                String country = cursor.getString(14);
                String website = cursor.getString(15);
                String bday = cursor.getString(16);
                String ani = cursor.getString(17);
                String product = cursor.getString(18);
                String remark = cursor.getString(19);
                String lstatus = cursor.getString(20);
                String empid1 = cursor.getString(21);
                String leadDate = cursor.getString(22);


                Log.d("", "Col ID " + id);

                OfflineLeadModel item = new OfflineLeadModel(leadid,userid1,name,email,mobile,segment,compname,position,address1,address2,city,zip,state,country,
                        website,bday,ani,product,remark,lstatus,empid1,leadDate);
                records.add(item);

            }
            cursor.close();
            return records;
        }else
        {
            return null;
        }

    }


    /**
     * The date is a substring match, so a partial date matches every lead_date that contains it;
     * empid must match exactly.
     */
    public ArrayList<OfflineLeadModel> getempdatewise(String date,String empid) {
        // Callers pass the date fragment first and the employee second, the reverse of
        // getuserdatewise's parameter order.
        ArrayList<OfflineLeadModel> records = new ArrayList<>();
        SQLiteDatabase database = this.getReadableDatabase();

        // lead_date has INTEGER affinity, but LIKE compares its text form. A value stored as a
        // whole number is therefore matched as its digits, and a null date becomes the pattern
        // "%null%".
        Cursor cursor = database.rawQuery("select * from saved_share_lead where " + COLUMN_DATE + " like ? AND " + COLUMN_EMPID + " =?" ,  new String[]{"%" + date + "%", String.valueOf(empid)});
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String id = cursor.getString(0);
                String leadid = cursor.getString(1);
                String userid = cursor.getString(2);
                String name = cursor.getString(3);
                String email = cursor.getString(4);
                String mobile = cursor.getString(5);
                String segment = cursor.getString(6);
                String compname = cursor.getString(7);
                String position = cursor.getString(8);
                String address1 = cursor.getString(9);
                String address2 = cursor.getString(10);
                String city = cursor.getString(11);
                String zip = cursor.getString(12);
                String state = cursor.getString(13);
                String country = cursor.getString(14);
                String website = cursor.getString(15);
                String bday = cursor.getString(16);
                String ani = cursor.getString(17);
                String product = cursor.getString(18);
                String remark = cursor.getString(19);
                String lstatus = cursor.getString(20);
                String empid1 = cursor.getString(21);
                String leadDate = cursor.getString(22);


                Log.d("", "Col ID " + id);

                OfflineLeadModel item = new OfflineLeadModel(leadid,userid,name,email,mobile,segment,compname,position,address1,address2,city,zip,state,country,
                        website,bday,ani,product,remark,lstatus,empid1,leadDate);
                records.add(item);

            }
            cursor.close();
            return records;
        }else
        {
            return null;
        }
    }

    /**
     * Parameters come as (userid, date), the reverse of getempdatewise. Swapping the arguments
     * still runs without error but searches the date as a user id and the user id as a date
     * fragment.
     */
    public ArrayList<OfflineLeadModel> getuserdatewise(String userid,String date) {
        ArrayList<OfflineLeadModel> records = new ArrayList<>();
        SQLiteDatabase database = this.getReadableDatabase();

        // Matches rows whose lead_date contains the date fragment and whose user_id equals userid.
        // The bound array follows the order of the placeholders, so the wrapped date comes first.
        Cursor cursor = database.rawQuery("select * from saved_share_lead where " + COLUMN_DATE + " like ? AND " + COLUMN_USERID + " =?" ,  new String[]{"%" + date + "%", String.valueOf(userid)});
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String id = cursor.getString(0);
                String leadid = cursor.getString(1);
                String userid1 = cursor.getString(2);
                String name = cursor.getString(3);
                String email = cursor.getString(4);
                String mobile = cursor.getString(5);
                String segment = cursor.getString(6);
                String compname = cursor.getString(7);
                String position = cursor.getString(8);
                String address1 = cursor.getString(9);
                String address2 = cursor.getString(10);
                String city = cursor.getString(11);
                String zip = cursor.getString(12);
                String state = cursor.getString(13);
                String country = cursor.getString(14);
                String website = cursor.getString(15);
                String bday = cursor.getString(16);
                String ani = cursor.getString(17);
                String product = cursor.getString(18);
                String remark = cursor.getString(19);
                String lstatus = cursor.getString(20);
                String empid = cursor.getString(21);
                String leadDate = cursor.getString(22);


                Log.d("", "Col ID " + id);

                OfflineLeadModel item = new OfflineLeadModel(leadid,userid1,name,email,mobile,segment,compname,position,address1,address2,city,zip,state,country,
                        website,bday,ani,product,remark,lstatus,empid,leadDate);
                records.add(item);

            }
            cursor.close();
            return records;
        }else
        {
            return null;
        }

    }

    /**
     * emp_id and status must both match exactly.
     */
    public ArrayList<OfflineLeadModel> getempstauswise(String empid,String status) {
        // Both filters are exact, so a status passed as "1" matches a lead_status stored as the
        // integer 1, because the column has INTEGER affinity. A status passed as " 1", with a
        // leading space, does not match.
        ArrayList<OfflineLeadModel> records = new ArrayList<>();
        SQLiteDatabase database = this.getReadableDatabase();

        // The bound values are in placeholder order: empid for emp_id, then status for
        // lead_status. A null for either becomes the text "null", which matches only a column that
        // holds that same text.
        Cursor cursor = database.rawQuery("select * from saved_share_lead where " + COLUMN_EMPID + " =? AND " + COLUMN_STATUS + " =?" ,  new String[]{String.valueOf(empid), String.valueOf(status)});

        if (cursor != null) {
            while (cursor.moveToNext()) {
                String id = cursor.getString(0);
                String leadid = cursor.getString(1);
                String userid1 = cursor.getString(2);
                String name = cursor.getString(3);
                String email = cursor.getString(4);
                String mobile = cursor.getString(5);
                String segment = cursor.getString(6);
                String compname = cursor.getString(7);
                String position = cursor.getString(8);
                String address1 = cursor.getString(9);
                String address2 = cursor.getString(10);
                String city = cursor.getString(11);
                String zip = cursor.getString(12);
                String state = cursor.getString(13);
                String country = cursor.getString(14);
                String website = cursor.getString(15);
                String bday = cursor.getString(16);
                String ani = cursor.getString(17);
                String product = cursor.getString(18);
                String remark = cursor.getString(19);
                String lstatus = cursor.getString(20);
                String empid1 = cursor.getString(21);
                String leadDate = cursor.getString(22);


                Log.d("", "Col ID " + id);

                OfflineLeadModel item = new OfflineLeadModel(leadid,userid1,name,email,mobile,segment,compname,position,address1,address2,city,zip,state,country,
                        website,bday,ani,product,remark,lstatus,empid1,leadDate);
                records.add(item);

            }
            cursor.close();
            return records;
        }else
        {
            return null;
        }
    }

    /**
     * Same exact matching as getempstauswise, keyed on user_id instead of emp_id.
     */
    public ArrayList<OfflineLeadModel> getuserstauswise(String userid,String status) {
        // Returns the rows for one user that have exactly the given status. An empty list means no
        // combination matched.
        ArrayList<OfflineLeadModel> records = new ArrayList<>();
        SQLiteDatabase database = this.getReadableDatabase();

        // Placeholder order here is user_id then lead_status, the same order as the parameters.
        Cursor cursor = database.rawQuery("select * from saved_share_lead where " + COLUMN_USERID + " =? AND " + COLUMN_STATUS + " =?" ,  new String[]{String.valueOf(userid), String.valueOf(status)});

        if (cursor != null) {
            while (cursor.moveToNext()) {
                String id = cursor.getString(0);
                String leadid = cursor.getString(1);
                String userid1 = cursor.getString(2);
                String name = cursor.getString(3);
                String email = cursor.getString(4);
                String mobile = cursor.getString(5);
                String segment = cursor.getString(6);
                String compname = cursor.getString(7);
                String position = cursor.getString(8);
                String address1 = cursor.getString(9);
                String address2 = cursor.getString(10);
                String city = cursor.getString(11);
                String zip = cursor.getString(12);
                String state = cursor.getString(13);
                String country = cursor.getString(14);
                String website = cursor.getString(15);
                String bday = cursor.getString(16);
                String ani = cursor.getString(17);
                String product = cursor.getString(18);
                String remark = cursor.getString(19);
                String lstatus = cursor.getString(20);
                String empid = cursor.getString(21);
                String leadDate = cursor.getString(22);


                Log.d("", "Col ID " + id);

                OfflineLeadModel item = new OfflineLeadModel(leadid,userid1,name,email,mobile,segment,compname,position,address1,address2,city,zip,state,country,
                        website,bday,ani,product,remark,lstatus,empid,leadDate);
                records.add(item);

            }
            cursor.close();
            return records;
        }else
        {
            return null;
        }
    }

    /**
     * Runs the same lead_id lookup as getexitlead and builds the models the same way. Only the
     * table name comes from TABLE_NAME instead of a literal.
     */
    public ArrayList<OfflineLeadModel> getinquiryAudios(String id) {
        ArrayList<OfflineLeadModel> records = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "select * from " + TABLE_NAME + " where " + COLUMN_LEADID + "=?";
        // The parameter is named id, so the row id read below is held in id1 to avoid clashing
        // with it.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(id)});
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String id1 = cursor.getString(0);
                String leadid = cursor.getString(1);
                String userid = cursor.getString(2);
                String name = cursor.getString(3);
                String email = cursor.getString(4);
                String mobile = cursor.getString(5);
                String segment = cursor.getString(6);
                String compname = cursor.getString(7);
                String position = cursor.getString(8);
                String address1 = cursor.getString(9);
                String address2 = cursor.getString(10);
                String city = cursor.getString(11);
                String zip = cursor.getString(12);
                String state = cursor.getString(13);
                String country = cursor.getString(14);
                String website = cursor.getString(15);
                String bday = cursor.getString(16);
                String ani = cursor.getString(17);
                String product = cursor.getString(18);
                String remark = cursor.getString(19);
                String lstatus = cursor.getString(20);
                String empid1 = cursor.getString(21);
                String leadDate = cursor.getString(22);


                Log.d("", "Col ID " + id1);

                OfflineLeadModel item = new OfflineLeadModel(leadid, userid, name, email, mobile, segment, compname, position, address1, address2, city, zip, state, country,
                        website, bday, ani, product, remark, lstatus, empid1, leadDate);
                records.add(item);

            }
            cursor.close();
            return records;
        } else {
            return null;
        }

    }


    /**
     * Replaces any earlier listener for all instances at once, because the field is static;
     * passing null stops the callbacks from addlead and getupdateexitproduct.
     */
    public static void setOnDatabaseChangedListener(OnDatabaseChangedListener listener) {
        mOnDatabaseChangedListener = listener;
    }

}
