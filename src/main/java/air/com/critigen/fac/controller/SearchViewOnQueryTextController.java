/*
 * Handles search text: typing is left to SearchView's default handling, and every submit, whatever
 * the query, shows a "No Search Results!" toast.
 */
package air.com.critigen.fac.controller;

import android.content.Context;
import android.view.Menu;
import android.widget.SearchView;
import android.widget.Toast;

public class SearchViewOnQueryTextController implements SearchView.OnQueryTextListener{

	private Context _context = null;
	private SearchView _searchView = null;
	private Menu _menu = null;
	
	public SearchViewOnQueryTextController(Context context, SearchView searchView, Menu menu)
	{
		_context = context;
		_searchView = searchView;		
		_menu = menu;		
	}
	
	@Override
	public boolean onQueryTextChange(String newText) {
		// Returning false leaves text changes to SearchView's default handling.
		return false;
	}

	@Override
	public boolean onQueryTextSubmit(String query) 
	{
		Toast.makeText(_context, "No Search Results!", Toast.LENGTH_LONG).show();
		// Returning true marks the submit as handled, so SearchView does not launch its own
		// search.
		return true;
	}
}
