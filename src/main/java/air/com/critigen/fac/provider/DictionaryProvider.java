package air.com.critigen.fac.provider;

import air.com.critigen.fac.database.DictionaryDatabase;

import android.app.SearchManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Provides access to a database of words. Each word in the database has a
 * unique id.
 * 
 * <p>
 * This content provider supports the following operations:
 * </p>
 * 
 * <li>A normal word query in which the word to be matched is
 * the first selection argument.</li>
 * 
 * <li>A suggestion query in which the search String is the first selection
 * argument.</li>
 * 
 * <li>A shortcut refresh query in which the id of the shortcut is in the Uri.</li>
 */
public class DictionaryProvider extends ContentProvider {
    /**
     * Used as the log tag for this provider.
     */
    String TAG = "DictionaryProvider";

    // This is so Another app can get the provider
    // AUTHORITY MUST BE UNIQUE in a device!  If it is
    // not then you may have problems upon uninstalling/installing apk
    public static String AUTHORITY = "air.com.critigen.fac.provider.DictionaryProvider";

    // MIME type for the entire dictionary
    public static final String WORDS_MIME_TYPE = "vnd.android.cursor.dir/vnd.example.android.searchabledict";

    // MIME type for an individual definition
    public static final String DEFINITION_MIME_TYPE = "vnd.android.cursor.item/vnd.example.android.searchabledict";


    /**
     * Its path "counties_us" is the one matched as SEARCH_WORDS below, so queries on this Uri need
     * selectionArgs.
     */
    public static final Uri CONTENT_URI = Uri
            .parse("content://" + AUTHORITY + "/counties_us");

    // UriMatcher stuff
    private static final int SEARCH_WORDS = 0;
    private static final int GET_WORD = 1;
    private static final int SEARCH_SUGGEST = 2;
    private static final int REFRESH_SHORTCUT = 3;
    /**
     * Must stay declared after AUTHORITY. Statics initialize in textual order, so moving this line
     * above it would register every pattern with a null authority.
     */
    private static final UriMatcher sURIMatcher = buildUriMatcher();

    /**
     * Handle to the dictionary database.
     */
    private DictionaryDatabase mDictionary;

    /**
     * Builds up a UriMatcher for search suggestion and shortcut refresh
     * queries.
     */
    private static UriMatcher buildUriMatcher() {
        // Any Uri not added below matches NO_MATCH, which query() and getType() reject with
        // IllegalArgumentException.
        UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);

        // to get definitions...
        matcher.addURI(AUTHORITY, "counties_us", SEARCH_WORDS);
        // "#" matches digits only, so GET_WORD always receives a numeric last segment, e.g.
        // counties_us/42.
        matcher.addURI(AUTHORITY, "counties_us/#", GET_WORD);

        // to get suggestions...
        matcher.addURI(AUTHORITY, SearchManager.SUGGEST_URI_PATH_QUERY, SEARCH_SUGGEST);
        // The bare suggest path and the path with a trailing query segment both map to the same
        // case; the search text is still read from selectionArgs.
        matcher.addURI(AUTHORITY, SearchManager.SUGGEST_URI_PATH_QUERY + "/*", SEARCH_SUGGEST);

        // to refresh shortcutted suggestions...
        matcher.addURI(AUTHORITY, SearchManager.SUGGEST_URI_PATH_SHORTCUT, REFRESH_SHORTCUT);
        // Unlike GET_WORD, "*" accepts any text, so the shortcut id handed to getWord need not be
        // numeric.
        matcher.addURI(AUTHORITY, SearchManager.SUGGEST_URI_PATH_SHORTCUT + "/*", REFRESH_SHORTCUT);

        return matcher;
    }

    @Override
    public boolean onCreate() {
        // Only builds the helper here; returning true reports that the provider loaded.
        mDictionary = new DictionaryDatabase(getContext());

        return true;
    }

    /**
     * Handles all the dictionary searches and suggestion queries from the
     * Search Manager. When requesting a specific word, the uri alone is
     * required. When searching all of the dictionary for matches, the
     * selectionArgs argument must carry the search query as the first element.
     * All other arguments are ignored.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {

        // Use the UriMatcher to see what kind of query we have and format the
        // db query accordingly
        Cursor c = null;
        switch (sURIMatcher.match(uri)) {
            case SEARCH_SUGGEST:
                // Both search cases read selectionArgs[0], so the array must be non-null and hold
                // at least one element.
                if (selectionArgs == null) {
                    throw new IllegalArgumentException(
                            "selectionArgs must be provided for the Uri: " + uri);
                }
                c = getSuggestions(selectionArgs[0]);
                break;
            case SEARCH_WORDS:
                if (selectionArgs == null) {
                    throw new IllegalArgumentException(
                            "selectionArgs must be provided for the Uri: " + uri);
                }
                c = search(selectionArgs[0]);
                break;
            case GET_WORD:
                c = getWord(uri);
                break;
            case REFRESH_SHORTCUT:
                c = refreshShortcut(uri);
                break;
            default:
                throw new IllegalArgumentException("Unknown Uri: " + uri);
        }
        return c;
    }

    /**
     * Retrieves suggestions, using the given word.
     * 
     * @param word The word to retrieve suggestions for.
     * @return A Cursor with suggestion columns.
     */
    private Cursor getSuggestions(String word) {
        // Lowercased before matching, so the lookup always receives lowercase input.
        word = word.toLowerCase();

        // SUGGEST_COLUMN_INTENT_DATA_ID is included so a chosen suggestion carries its row id.
        String[] projection = { BaseColumns._ID, SearchManager.SUGGEST_COLUMN_TEXT_1,
                SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID };

        return mDictionary.getWordMatches(word, projection);
    }

    /**
     * Searches the dictionary for words matching the query.
     * 
     * @param query The search String to match against.
     * @return A Cursor over all rows matching the query.
     */
    private Cursor search(String query) {
        query = query.toLowerCase();
        String[] columns = new String[] { BaseColumns._ID,
                SearchManager.SUGGEST_COLUMN_TEXT_1, SearchManager.SUGGEST_COLUMN_TEXT_2 };

        return mDictionary.getWordMatches(query, columns);
    }

    /**
     * Retrieves a particular word.
     * 
     * @param uri The URI whose last path segment is the id of the word.
     * @return A Cursor over the row representing the specified word.
     */
    private Cursor getWord(Uri uri) {
        // Passed on as a String; the "#" pattern guarantees it holds only digits.
        String rowId = uri.getLastPathSegment();

        // No _ID column, unlike the other projections.
        String[] columns = new String[] { SearchManager.SUGGEST_COLUMN_TEXT_1, SearchManager.SUGGEST_COLUMN_TEXT_2 };

        return mDictionary.getWord(rowId, columns);
    }

    /**
     * Invoked when the Quick Search Box has requested to refresh a suggestion.
     * The last element of the incoming URI's path is the id of the suggestion.
     * 
     * @param uri The URI.
     * @return A Cursor with the refreshed suggestion.
     */
    private Cursor refreshShortcut(Uri uri) {
        String rowId = uri.getLastPathSegment();
        // Adds the shortcut id and intent data columns that a refreshed suggestion returns.
        String[] columns = new String[] { BaseColumns._ID, SearchManager.SUGGEST_COLUMN_TEXT_1,
                SearchManager.SUGGEST_COLUMN_TEXT_2, SearchManager.SUGGEST_COLUMN_SHORTCUT_ID,
                SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID };

        return mDictionary.getWord(rowId, columns);
    }

    /**
     * This method is required in order to query the supported types.
     */
    @Override
    public String getType(Uri uri) {
        // Every branch either overwrites this or throws, so the empty value is never returned.
        String type = "";

        switch (sURIMatcher.match(uri)) {
            case SEARCH_SUGGEST:
                type = SearchManager.SUGGEST_MIME_TYPE;
                break;
            case SEARCH_WORDS:
                type = WORDS_MIME_TYPE;
                break;
            case GET_WORD:
                type = DEFINITION_MIME_TYPE;
                break;
            case REFRESH_SHORTCUT:
                type = SearchManager.SHORTCUT_MIME_TYPE;
                break;
            default:
                throw new IllegalArgumentException("Unknown URL " + uri);
        }

        return type;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The provider is read-only; insert, delete and update always throw.
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

}
