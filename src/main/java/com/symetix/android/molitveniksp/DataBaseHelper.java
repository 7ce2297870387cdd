package com.symetix.android.molitveniksp;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Creates the app's database on the first start from the SQL file that ships in the assets, one
 * statement a line, and keeps it on later starts so favourites and settings stay.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "molitveniksp.db";
    private static final String DB_SQL = "molitveniksp.sql";
    private static final int DB_VERSION = 1;

    private final Context myContext;

    public DataBaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        this.myContext = context;
    }

    //napravi bazu iz assets, samo ako jos ne postoji
    public void createDataBase() throws IOException {
        File dbFile = myContext.getDatabasePath(DB_NAME);
        if (dbFile.exists()) {
            return;
        }
        dbFile.getParentFile().mkdirs();
        BufferedReader reader = new BufferedReader(new InputStreamReader(myContext.getAssets().open(DB_SQL), "UTF-8"));
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(dbFile, null);
        db.beginTransaction();
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.trim().length() > 0) {
                    db.execSQL(line);
                }
            }
            db.setVersion(DB_VERSION);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            db.close();
            reader.close();
        }
    }

    public void openDataBase() throws SQLException {
        getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // createDataBase has already filled the database from the assets
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
