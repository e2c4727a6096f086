/*
 * Tints the action bar while the search item is expanded: it uses the active_search colour on
 * expand and restores black on collapse.
 */
package air.com.critigen.fac.controller;

import air.com.critigen.findacontrol.R;

import android.app.ActionBar;
import android.content.Context;
import android.view.MenuItem;

public class SearchViewActionExpandController implements MenuItem.OnActionExpandListener {

	private Context _context = null;
	private MenuItem _menuItem = null;
	private ActionBar _actionBar = null;
	
	public SearchViewActionExpandController(Context context, MenuItem menuItem, ActionBar actionBar)
	{		
		_context = context;
		_menuItem = menuItem;
		_actionBar = actionBar;
	}
	
	@Override
	public boolean onMenuItemActionCollapse(MenuItem item) 
	{
		// getDrawable on a colour resource returns a solid-colour drawable for the background.
		_actionBar.setBackgroundDrawable( _context.getResources().getDrawable( R.color.black ) );		
		// Returning true lets the collapse go ahead.
		return true;
	}
	
	@Override
	public boolean onMenuItemActionExpand(MenuItem item) 
	{		
		_actionBar.setBackgroundDrawable( _context.getResources().getDrawable( R.color.active_search ) );		
		// Returning true lets the expand go ahead.
		return true;
	}
}
