/*
 * Opens the Esri web address, read from string resources, in whichever app handles ACTION_VIEW for
 * it when the logo is touched and released.
 */
package air.com.critigen.fac.controller;

import air.com.critigen.findacontrol.R;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

public class EsriLogoTapController implements View.OnTouchListener 
{
	private Context _context;
	public EsriLogoTapController(Context context)
	{
		_context = context;
	}
	
    @Override
    public boolean onTouch(View v, MotionEvent event) 
    {
        int action = event.getAction();
        
        // Perform action on click 
        if(action == MotionEvent.ACTION_UP) 
        {
        	// Open the ESRI URL in Internet Browser
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(_context.getResources().getString(R.string.esri_url)));
            // The stored context is used to start the activity, so it must be one that can launch
            // an activity from here.
            _context.startActivity(browserIntent);
        }
        // Every action is consumed, so the down event claims the gesture and its up event reaches
        // this listener.
        return true;
    }
}
