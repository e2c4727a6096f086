/*
 * Collapses the search menu item as soon as the search field loses focus; gaining focus does
 * nothing.
 */
package air.com.critigen.fac.controller;

import android.app.ActionBar;
import android.content.Context;
import android.view.MenuItem;
import android.view.View;

public class SearchViewOnQueryTextFocusChangeController implements View.OnFocusChangeListener {

	private Context _context = null;
	private MenuItem _menuItem = null;
	private ActionBar _actionBar = null;
	
	public SearchViewOnQueryTextFocusChangeController(Context context, MenuItem menuItem, ActionBar actionBar)
	{		
		_context = context;
		_menuItem = menuItem;
		_actionBar = actionBar;
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) 
	{
		// Collapse the search when it loses focus
		if (!hasFocus) 
		{
			// Collapsing the action view also fires the collapse listener on the item, if one is
			// attached.
			_menuItem.collapseActionView();
		}
	}
}
