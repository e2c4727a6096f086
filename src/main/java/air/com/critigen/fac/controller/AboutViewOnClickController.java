/*
 * Toggles the about panel: a click hides it through the application singleton when the AboutView
 * reports itself visible, and shows it otherwise.
 */
package air.com.critigen.fac.controller;

import air.com.critigen.fac.model.FACApplication;
import air.com.critigen.fac.view.AboutView;

import android.view.View;

public class AboutViewOnClickController implements View.OnClickListener {

    private AboutView _aboutView = null;
    
    public AboutViewOnClickController(AboutView aboutView)
    {
        this._aboutView = aboutView;
    }
    
    @Override
    public void onClick(View v) 
    {
        // The AboutView only supplies the current state; FACApplication does the actual showing
        // and hiding.
        if(_aboutView.isVisible())
        {
        	FACApplication.getInstance().hideAboutView();
        }
        else
        {
        	FACApplication.getInstance().showAboutView();
        }
    }    
}
