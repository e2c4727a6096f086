/*
 * Opens the action bar search, which recolours the bar, and checks that choosing a suggestion
 * collapses it, restores the bar colour and centres the map on the county. Submitting text only
 * toasts, and losing focus collapses it. The suggestions are fetched from DictionaryProvider and
 * attached by hand, in the system search's place.
 */
package air.com.critigen.fac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import air.com.critigen.fac.provider.DictionaryProvider;
import air.com.critigen.findacontrol.R;

import android.app.SearchManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.SearchView;
import android.widget.SimpleCursorAdapter;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The action bar's search lists matching counties and moves the map to the chosen one. */
public class CountySearchTest extends AppHarness {

	/**
	 * Reads the colour of the action bar container's private mBackground drawable by reflection.
	 */
	private int barColor() throws ReflectiveOperationException {
		View bar = activity.getWindow().getDecorView().findViewById(Resources.getSystem().getIdentifier("action_bar_container", "id", "android"));
		Field background = bar.getClass().getDeclaredField("mBackground");
		background.setAccessible(true);
		return ((ColorDrawable) background.get(bar)).getColor();
	}

	@Test
	public void choosingASuggestionMovesTheMapToThatCounty() throws Exception {
		startMap();
		MenuItem item = menu().findItem(R.id.menu_action_search);
		item.expandActionView();
		waitFor(() -> item.isActionViewExpanded());
		assertEquals(activity.getColor(R.color.active_search), barColor());

		// The host's part: SearchView asks the provider as xml/searchable says.
		SearchView searchView = (SearchView) item.getActionView();
		searchView.setQuery("b", false);
		// The query travels as the selection argument, in the form the searchable configuration
		// uses; b matches five counties.
		Cursor suggestions = activity.getContentResolver().query(Uri.parse("content://" + DictionaryProvider.AUTHORITY + "/"
				+ SearchManager.SUGGEST_URI_PATH_QUERY + "/b"), null, " ?", new String[] { "b" }, null);
		searchView.setSuggestionsAdapter(new SimpleCursorAdapter(activity, android.R.layout.simple_list_item_1, suggestions,
				new String[] { SearchManager.SUGGEST_COLUMN_TEXT_1 }, new int[] { android.R.id.text1 }, 0));
		assertEquals(5, suggestions.getCount());
		// The listener below is called with position 0, yet the map goes to Barber County, the
		// last match, so it reads the cursor's current row.
		suggestions.moveToLast();

		AutoCompleteTextView text = searchView.findViewById(Resources.getSystem().getIdentifier("search_src_text", "id", "android"));
		// The dropdown's item click listener is invoked directly, with null views.
		text.getOnItemClickListener().onItemClick(null, null, 0, 0);
		waitFor(() -> !item.isActionViewExpanded());
		assertEquals(activity.getColor(R.color.black), barColor());
		// Barber County, KS: -11022050.3 4438814.8 -10948132.0 4504997.7
		assertEquals((-11022050.3 - 10948132.0) / 2, mapView().getCenter().getX(), 0.1);
		assertEquals((4438814.8 + 4504997.7) / 2, mapView().getCenter().getY(), 0.1);
	}

	@Test
	public void submittingTextFindsNothingAndLosingFocusCollapses() {
		startMap();
		MenuItem item = menu().findItem(R.id.menu_action_search);
		item.expandActionView();
		SearchView searchView = (SearchView) item.getActionView();
		// true submits the query; here it finds nothing and leaves the view expanded.
		searchView.setQuery("Sedgwick", true);
		assertEquals("No Search Results!", ShadowToast.getTextOfLatestToast());
		assertTrue(item.isActionViewExpanded());

		View text = searchView.findViewById(Resources.getSystem().getIdentifier("search_src_text", "id", "android"));
		// Gaining and then losing focus is what collapses the item.
		text.requestFocus();
		text.clearFocus();
		waitFor(() -> !item.isActionViewExpanded());
		assertFalse(text.hasFocus());
	}
}
