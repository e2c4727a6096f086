/*
 * Queries DictionaryProvider through the application's content resolver, with no activity started.
 * One test checks each URI form it answers and its MIME type: the word list, one row by id, the
 * suggestion path with and without a trailing query, and the shortcut path. The other checks that
 * unknown paths, missing arguments and writes are refused.
 */
package air.com.critigen.fac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import air.com.critigen.fac.provider.DictionaryProvider;

import android.app.SearchManager;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** DictionaryProvider answers the county list through the content resolver. */
@RunWith(RobolectricTestRunner.class)
public class DictionaryProviderTest {

	private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

	private static Uri uri(String path) {
		return Uri.parse("content://" + DictionaryProvider.AUTHORITY + "/" + path);
	}

	/**
	 * Asserts the cursor has exactly one row and reads the column from it; moveToFirst lets
	 * repeated calls on one cursor work.
	 */
	private static String only(Cursor c, String column) {
		assertEquals(1, c.getCount());
		c.moveToFirst();
		return c.getString(c.getColumnIndexOrThrow(column));
	}

	@Test
	public void answersEachUriFromTheCountyData() {
		// The word comes from the selection arguments, not the URI; the match ignores case, since
		// the lowercase suggestion query below finds the same row.
		Cursor words = resolver.query(DictionaryProvider.CONTENT_URI, null, null, new String[] { "SEDG" }, null);
		assertEquals("Sedgwick County, KS", only(words, SearchManager.SUGGEST_COLUMN_TEXT_1));
		assertEquals("-10887798.7 4505359.1 -10815079.0 4567115.2", only(words, SearchManager.SUGGEST_COLUMN_TEXT_2));
		// This row id keys the single-row and shortcut URIs below and is expected back as the
		// suggestion's intent data id.
		String id = only(words, BaseColumns._ID);

		assertEquals("Sedgwick County, KS", only(resolver.query(uri("counties_us/" + id), null, null, null, null), SearchManager.SUGGEST_COLUMN_TEXT_1));

		// Without a trailing query segment the word still comes from the argument.
		Cursor suggestions = resolver.query(uri(SearchManager.SUGGEST_URI_PATH_QUERY), null, " ?", new String[] { "sedg" }, null);
		assertEquals(id, only(suggestions, SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID));
		assertEquals(5, resolver.query(uri(SearchManager.SUGGEST_URI_PATH_QUERY + "/b"), null, " ?", new String[] { "b" }, null).getCount());

		// The shortcut lookup returns the same row with its id in the shortcut column.
		Cursor shortcut = resolver.query(uri(SearchManager.SUGGEST_URI_PATH_SHORTCUT + "/" + id), null, null, null, null);
		assertEquals(id, only(shortcut, SearchManager.SUGGEST_COLUMN_SHORTCUT_ID));
		assertEquals("Sedgwick County, KS", only(shortcut, SearchManager.SUGGEST_COLUMN_TEXT_1));

		assertEquals(DictionaryProvider.WORDS_MIME_TYPE, resolver.getType(DictionaryProvider.CONTENT_URI));
		assertEquals(DictionaryProvider.DEFINITION_MIME_TYPE, resolver.getType(uri("counties_us/" + id)));
		assertEquals(SearchManager.SUGGEST_MIME_TYPE, resolver.getType(uri(SearchManager.SUGGEST_URI_PATH_QUERY)));
		assertEquals(SearchManager.SHORTCUT_MIME_TYPE, resolver.getType(uri(SearchManager.SUGGEST_URI_PATH_SHORTCUT + "/" + id)));
	}

	@Test
	public void refusesWhatItCannotAnswer() {
		// Without selection arguments there is no word to look for, so both list queries throw.
		assertThrows(IllegalArgumentException.class, () -> resolver.query(DictionaryProvider.CONTENT_URI, null, null, null, null));
		assertThrows(IllegalArgumentException.class, () -> resolver.query(uri(SearchManager.SUGGEST_URI_PATH_QUERY), null, null, null, null));
		assertThrows(IllegalArgumentException.class, () -> resolver.query(uri("states"), null, null, null, null));
		assertThrows(IllegalArgumentException.class, () -> resolver.getType(uri("states")));
		assertThrows(UnsupportedOperationException.class, () -> resolver.insert(DictionaryProvider.CONTENT_URI, null));
		assertThrows(UnsupportedOperationException.class, () -> resolver.update(DictionaryProvider.CONTENT_URI, null, null, null));
		assertThrows(UnsupportedOperationException.class, () -> resolver.delete(DictionaryProvider.CONTENT_URI, null, null));
	}
}
