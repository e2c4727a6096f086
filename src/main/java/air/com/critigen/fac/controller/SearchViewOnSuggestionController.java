/*
 * Handles taps on search suggestions by turning the chosen row into a map extent. The clicked
 * row's id is read from the suggestions cursor and looked up again in the dictionary database.
 * That row's second text column is parsed into an Envelope, which the application singleton
 * broadcasts, and the search action view is then collapsed.
 */
package air.com.critigen.fac.controller;

import air.com.critigen.fac.database.DictionaryDatabase;
import air.com.critigen.fac.model.FACApplication;
import air.com.critigen.findacontrol.R;

import android.app.SearchManager;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.CursorAdapter;
import android.widget.SearchView;

import com.esri.core.geometry.Envelope;

public class SearchViewOnSuggestionController implements SearchView.OnSuggestionListener  {

    /**
     * The context is used only to open the dictionary database, and the menu only to find and
     * collapse the search item.
     */
    private Context _context = null;
    private SearchView _searchView = null;
    private Menu _menu = null;

    public SearchViewOnSuggestionController(Context context, SearchView searchView, Menu menu) {
        _context = context;
        _searchView = searchView;
        _menu = menu;
    }

    /**
     * Returning false leaves the selection of a suggestion to the SearchView's default handling.
     */
    @Override
    public boolean onSuggestionSelect(int position) {
        return false;
    }

    /*
     * Called when a suggestion was clicked.
     */
    @Override
    public boolean onSuggestionClick(int position) {
        // The adapter's cursor holds the rows shown as suggestions, so position indexes straight
        // into it.
        CursorAdapter ca = _searchView.getSuggestionsAdapter();
        Cursor cu = ca.getCursor();
        // Row id of the clicked suggestion.
        cu.moveToPosition(position);
        String rowID = cu.getString(0);

        DictionaryDatabase dictionaryDB = new DictionaryDatabase(_context);
        // Only the two suggestion text columns are requested for the looked-up row.
        String[] ret = {SearchManager.SUGGEST_COLUMN_TEXT_1, SearchManager.SUGGEST_COLUMN_TEXT_2};
        Cursor c = dictionaryDB.getWord(rowID, ret);

        // Assumes the lookup returns at least one row; only the first row is read.
        c.moveToFirst();
        int w = c.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_TEXT_1);
        int d = c.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_TEXT_2);
        String word = c.getString(w);
        String definition = c.getString(d);

        // The second column holds the extent as four space-separated coordinates.
        String[] coordinateArray = TextUtils.split(definition, " ");
        // For example, "-80.5 35.1 -79.9 35.6" splits into four strings that are parsed to doubles
        // and passed in that order. Fewer than four tokens, or a non-numeric token, makes this
        // line throw out of the method.
        Envelope envelope = new Envelope (Double.parseDouble(coordinateArray[0]), Double.parseDouble(coordinateArray[1]), 
                Double.parseDouble(coordinateArray[2]), Double.parseDouble(coordinateArray[3]));

        // This is sent as a broadcast, so the map moves when a receiver handles FAC_SetMapExtent,
        // not within this call.
        FACApplication.getInstance().setMapExtent(envelope);
        
        c.close();
        dictionaryDB.close();

        MenuItem searchItem = _menu.findItem(R.id.menu_action_search);
        searchItem.collapseActionView();

        // True marks the click as handled, so the SearchView does not run its default action for
        // it.
        return true;
    }
}
