/*
 * Toggles the NGS sheet panel on click: hides it through FACApplication when the NGSSheetView
 * reports itself visible, and shows it otherwise.
 */
package air.com.critigen.fac.controller;

import air.com.critigen.fac.model.FACApplication;
import air.com.critigen.fac.view.NGSSheetView;

import android.view.View;

public class NGSSheetViewOnClickController implements View.OnClickListener {

    private NGSSheetView _ngsSheetView = null;
    
    public NGSSheetViewOnClickController(NGSSheetView ngsSheetView)
    {
        this._ngsSheetView = ngsSheetView;
    }
    
    @Override
    public void onClick(View v) 
    {
        if(_ngsSheetView.isVisible())
        {
        	FACApplication.getInstance().hideNGSSheetView();
        }
        else
        {
        	// The sheet is shown with an empty string argument on this path.
        	FACApplication.getInstance().showNGSSheetView("");
        }
    }    
}
