/*
 * Toggles the legend panel from an action-bar menu item: hides it through FACApplication when the
 * LegendView reports itself visible, and shows it otherwise.
 */
package air.com.critigen.fac.controller;

import air.com.critigen.fac.model.FACApplication;
import air.com.critigen.fac.view.LegendView;

import android.content.Context;
import android.view.MenuItem;

public class LegendOnMenuItemClickController implements MenuItem.OnMenuItemClickListener {

    private Context _context;
    private LegendView _legendView;
    
    public LegendOnMenuItemClickController(Context context, LegendView legendView)
    {
        this._context = context;
        this._legendView = legendView;
    }
    
    @Override
    public boolean onMenuItemClick(MenuItem item) 
    {
        if(_legendView.isVisible())
        {
        	FACApplication.getInstance().hideLegendView();
        }
        else
        {
        	FACApplication.getInstance().showLegendView();
        }
		// Returning true marks the menu click as handled, so the menu does no further default
		// processing for this item.
		return true;
    }
}
