/*
 * Toggles the legend panel on click: hides it through FACApplication when the LegendView reports
 * itself visible, and shows it otherwise.
 */
package air.com.critigen.fac.controller;

import air.com.critigen.fac.model.FACApplication;
import air.com.critigen.fac.view.LegendView;

import android.view.View;

public class LegendViewOnClickController implements View.OnClickListener {

    private LegendView _legendView = null;
    
    public LegendViewOnClickController(LegendView legendView)
    {
        this._legendView = legendView;
    }
    
    @Override
    public void onClick(View v) 
    {
        // The LegendView only reports visibility; FACApplication performs the change.
        if(_legendView.isVisible())
        {
        	FACApplication.getInstance().hideLegendView();
        }
        else
        {
        	FACApplication.getInstance().showLegendView();
        }
    }
}
