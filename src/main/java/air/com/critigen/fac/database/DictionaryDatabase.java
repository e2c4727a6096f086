package air.com.critigen.fac.database;

import air.com.critigen.findacontrol.R;

import android.app.SearchManager;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.provider.BaseColumns;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;

/**
 * Full-text table of the counties in raw/counties_us, one "name TAB xmin ymin xmax ymax" line
 * each. The name is the suggestion's first text and the extent its second; the row id serves as
 * _ID and as the suggestion's intent data and shortcut ids.
 */
public class DictionaryDatabase {

    private static final String DATABASE_NAME = "counties";
    private static final String FTS_VIRTUAL_TABLE = "FTScounties";
    private static final int DATABASE_VERSION = 1;

    public static final String KEY_WORD = SearchManager.SUGGEST_COLUMN_TEXT_1;
    public static final String KEY_DEFINITION = SearchManager.SUGGEST_COLUMN_TEXT_2;

    private static final HashMap<String, String> sColumnMap = buildColumnMap();

    private final DictionaryOpenHelper mDatabaseOpenHelper;

    public DictionaryDatabase(Context context) {
        mDatabaseOpenHelper = new DictionaryOpenHelper(context);
    }

    private static HashMap<String, String> buildColumnMap() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(KEY_WORD, KEY_WORD);
        map.put(KEY_DEFINITION, KEY_DEFINITION);
        map.put(BaseColumns._ID, "rowid AS " + BaseColumns._ID);
        map.put(SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID, "rowid AS " + SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID);
        map.put(SearchManager.SUGGEST_COLUMN_SHORTCUT_ID, "rowid AS " + SearchManager.SUGGEST_COLUMN_SHORTCUT_ID);
        return map;
    }

    /** The row with the given id, in the given columns. */
    public Cursor getWord(String rowId, String[] columns) {
        return query("rowid = ?", new String[] { rowId }, columns);
    }

    /** The rows whose name has a word that starts with the query, in the given columns. */
    public Cursor getWordMatches(String query, String[] columns) {
        return query(KEY_WORD + " MATCH ?", new String[] { query + "*" }, columns);
    }

    private Cursor query(String selection, String[] selectionArgs, String[] columns) {
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables(FTS_VIRTUAL_TABLE);
        builder.setProjectionMap(sColumnMap);
        return builder.query(mDatabaseOpenHelper.getReadableDatabase(), columns, selection, selectionArgs, null, null, null);
    }

    public void close() {
        mDatabaseOpenHelper.close();
    }

    /** Creates the table and fills it from raw/counties_us the first time the database is opened. */
    private static class DictionaryOpenHelper extends SQLiteOpenHelper {

        private final Context mHelperContext;

        DictionaryOpenHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
            mHelperContext = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE VIRTUAL TABLE " + FTS_VIRTUAL_TABLE + " USING fts3 (" + KEY_WORD + ", " + KEY_DEFINITION + ")");
            try {
                BufferedReader reader = new BufferedReader(new InputStreamReader(
                        mHelperContext.getResources().openRawResource(R.raw.counties_us), "UTF-8"));
                try {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        String[] fields = line.split("\t");
                        if (fields.length < 2)
                            continue;
                        ContentValues values = new ContentValues();
                        values.put(KEY_WORD, fields[0].trim());
                        values.put(KEY_DEFINITION, fields[1].trim());
                        db.insert(FTS_VIRTUAL_TABLE, null, values);
                    }
                } finally {
                    reader.close();
                }
            } catch (IOException e) {
                throw new RuntimeException("Cannot read the county list", e);
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS " + FTS_VIRTUAL_TABLE);
            onCreate(db);
        }
    }
}
