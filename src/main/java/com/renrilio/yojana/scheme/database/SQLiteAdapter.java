/*
 * Stores and reads records of nine text columns in one SQLite table, User, inside the database
 * file "Unique", through an inner SQLiteOpenHelper that creates that table the first time the file
 * is opened. Callers must call openToRead or openToWrite before inserting, listing, counting or
 * deleting, because those methods use the database handle that the open methods set. Calling close
 * then shuts that shared handle through the helper. Each row maps column by column onto a User
 * object.
 */
package com.renrilio.yojana.scheme.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.renrilio.yojana.scheme.User;

import java.util.ArrayList;

/*******  SQLiteAdapter is a controller class. it decides how our android application connect with SQLite database.  ********/
 
public class SQLiteAdapter 
{
    public static final String KEY_CONTENT = "Content";
    public static final int MYDATABASE_VERSION = 1;
    public static final String MYDATABASE_NAME="Unique";
    public static final String MYDATABASE_TABLE="MY_TABLE";
    /**
     * One list instance is reused: retrieveAllUser clears and refills it, so a list returned
     * earlier changes on the next call.
     */
    final private ArrayList<User> Userlist = new ArrayList<User>();
    private SQLiteHelper sqLiteHelper;
    private SQLiteDatabase sqLiteDatabase;
 
    private Context context;
 
    public SQLiteAdapter(Context c)
    {
        context=c;
    }
    public SQLiteAdapter openToRead() throws android.database.SQLException
    {
        // Each open builds a new helper; onCreate runs only when the file has no schema yet.
        sqLiteHelper =new SQLiteHelper(context, MYDATABASE_NAME, null, MYDATABASE_VERSION);
        sqLiteDatabase=sqLiteHelper.getReadableDatabase();
        return this;
    }
    public SQLiteAdapter openToWrite() throws android.database.SQLException
    {
        sqLiteHelper =new SQLiteHelper(context, MYDATABASE_NAME, null, MYDATABASE_VERSION);
        sqLiteDatabase=sqLiteHelper.getWritableDatabase();
        return this;
    }
    public void close()
    {
        sqLiteHelper.close(); 
    }
     
    /**
     * The keys must match the column names in onCreate. The result is the new row id from
     * SQLiteDatabase.insert, or -1 if the insert fails.
     */
    public long insertUser(String sr_no, String fk_delar_name,String place, String propritor_name, String mobile_no, String dealer_password, String on_account_of, String emplyee_name, String regi_date )
    {
        ContentValues contentValues =new ContentValues();
        contentValues.put("sr_no",sr_no);
        contentValues.put("fk_delar_name",fk_delar_name);
        contentValues.put("place",place);
        contentValues.put("propritor_name",propritor_name);
        contentValues.put("mobile_no",mobile_no);
        contentValues.put("dealer_password",dealer_password);
        contentValues.put("on_account_of",on_account_of);
        contentValues.put("emplyee_name",emplyee_name);
        contentValues.put("regi_date",regi_date);
        return sqLiteDatabase.insert("User", null, contentValues);
    }
    
    public ArrayList<User> retrieveAllUser() {
        
        Userlist.clear();
        
        // Because the query uses select *, the column indexes 0 to 8 below follow the column order
        // of the create statement in onCreate.
        Cursor cursor = sqLiteDatabase.rawQuery(
                "select * from User;", null);
        try {
        	 // moveToFirst is false on an empty table, so the list comes back empty.
        	 if (cursor.moveToFirst()) {
                 do {
                     User ne = new User();
                     
                     ne.setSr_no(cursor.getString(0));
                     ne.setFk_delar_name(cursor.getString(1));
                     ne.setPlace(cursor.getString(2));
                     ne.setPropritor_name(cursor.getString(3));
                     ne.setMobile_no(cursor.getString(4));
                     ne.setDealer_password(cursor.getString(5));
                     ne.setOn_account_of(cursor.getString(6));
                     ne.setEmplyee_name(cursor.getString(7));
                     ne.setRegi_date(cursor.getString(8));
                               
                     Userlist.add(ne);                
                     
                 } while (cursor.moveToNext());
             }
         } catch (Exception e) {
             Log.e("all_contact", "" + e);
         } finally {
             cursor.close();
         } 
     
     return Userlist;
    }
    
    public int Get_Total_User() {
    // Counts rows by running the full query and reading the cursor's row count.
    Cursor cursor = sqLiteDatabase.rawQuery("select * from User;", null);
int count = cursor.getCount();
cursor.close();
return count;
    }

    
    public int deleteUser()
    {
        // A null where clause deletes every row; the return value is the number of rows removed.
        return sqLiteDatabase.delete("User", null, null);
    }
     
    public class SQLiteHelper extends SQLiteOpenHelper
    {
 
        public SQLiteHelper(Context tcontext, String name,
                SQLiteDatabase.CursorFactory factory, int version) {
            
            super(tcontext, name, factory, version);
        }
 
        @Override
        public void onCreate(SQLiteDatabase sqldatabaset) {
            sqldatabaset.execSQL("create table User(sr_no "
                        + "text,fk_delar_name text,place text,"
                        + "propritor_name text,mobile_no text,dealer_password " + "text,on_account_of text,"
                        + "emplyee_name text,regi_date text);");

            Log.d("Log","Database Created");
        }
        
        /**
         * Closes the adapter's shared database handle before the helper itself; if no handle was
         * ever opened, it does nothing.
         */
        @Override
        public synchronized void close() 
		{
			if(sqLiteDatabase != null)
			{
		    	sqLiteDatabase.close();
		    	super.close();
			}
		}
 
        @Override
        public void onUpgrade(SQLiteDatabase arg0, int arg1, int arg2) {
 
        }
 
    }
}
