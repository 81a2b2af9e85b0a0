/*
 * Keeps the ignore list as rows of package names in one SQLite table, with an autoincrement _id
 * for each row. The constructor opens one writable connection, and every query, insert and delete
 * reuses it.
 */
package com.miberel.temperature.master.cooler;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

public class IgnorList_DataBase extends SQLiteOpenHelper {

    public static final String TABLE_IGNORE_LIST= "ignoreListTable";
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_PAK = "package";

    private static final String DATABASE_NAME = "batterysaver.db";
    private static final int DATABASE_VERSION = 1;

    /**
     * Nothing stops a package name being stored twice; each insert simply gets a new _id.
     */
    private static final String DATABASE_CREATE = "create table "
            + TABLE_IGNORE_LIST + "(" + COLUMN_ID
            + " integer primary key autoincrement, " + COLUMN_PAK + " text not null)";

    SQLiteDatabase database;
    
    
    public IgnorList_DataBase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        // Opening here runs onCreate on first use, which creates the table, so the methods below
        // can assume it exists.
        database = getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL(DATABASE_CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.w(IgnorList_DataBase.class.getName(),
                "Upgrading database from version " + oldVersion + " to "
                        + newVersion + ", which will destroy all old data");
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_IGNORE_LIST);
        onCreate(db);
    }

    // Method To get all Pakage List
    public ArrayList<RunningItem> getPakgList() {
        ArrayList<RunningItem> ignoreList = new ArrayList<>();
        Cursor cursor = database.query(TABLE_IGNORE_LIST, null, null, null, null,
                null, null);
        // An empty table skips the loop and returns an empty list.
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                RunningItem ap = new RunningItem();
                ap.setPak(cursor.getString(cursor
                        .getColumnIndex(COLUMN_PAK)));
                // The row's _id goes into the item's pid, and that value can be passed to
                // deletePak(int).
                ap.setPid(cursor.getInt(cursor
                        .getColumnIndex(COLUMN_ID)));
                    ignoreList.add(ap);
            }
        }
        cursor.close();
        return ignoreList;
    }

    // Method To get all Pakage List in Only String Format
    public ArrayList<String> getPakgListpkg() {
        ArrayList<String> ignoreList = new ArrayList<>();
        Cursor cursor = database.query(TABLE_IGNORE_LIST, null, null, null, null,
                null, null);
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                ignoreList.add(cursor.getString(cursor
                        .getColumnIndex(COLUMN_PAK)));
            }
        }
        cursor.close();
        return ignoreList;
    }

    // Method To insert Pakage in Dtabase Ignor List
    public long insertPak(String pak){
        ContentValues values = new ContentValues();
        values.put(COLUMN_PAK,pak);
        // Returns the new row id, or -1 if SQLite rejects the insert.
        return database.insert(TABLE_IGNORE_LIST, null, values);
    }

    // Method To Delete Particular Package From the List
    public long deletePak(String Pak){
        // Deletes every row with that package name, so duplicates go together; the return value is
        // the number of rows removed.
        return database.delete(TABLE_IGNORE_LIST, COLUMN_PAK+"=?", new String[]{Pak});
    }

    // Method To Delete Particular Package From the List
    public long deletePak(int id){
        // The id is bound as a string argument, so for example 7 is sent as "7".
        return database.delete(TABLE_IGNORE_LIST, COLUMN_ID+"=?", new String[]{""+id});
    }



}
