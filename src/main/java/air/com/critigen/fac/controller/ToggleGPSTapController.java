package air.com.critigen.fac.controller;

import air.com.critigen.fac.model.FACApplication;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * Toggles GPS tracking when the GPS button is released. Before the map is initialised the start is
 * deferred until the map has loaded.
 */
public class ToggleGPSTapController implements View.OnTouchListener 
{
	private Context _context;
	public ToggleGPSTapController(Context context)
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
        	if(FACApplication.getInstance().getTrackingGPSLocation())
        	{
        		FACApplication.getInstance().stopGPS();
        	}
        	else if(FACApplication.getInstance().getMapInitialized())
        	{
        		FACApplication.getInstance().startGPS();
        	}
        	else
        	{
        		// MapViewOnStatusChangedController starts the GPS once the map has loaded
        		FACApplication.getInstance().setDelayTrackingGPSLocation(true);
        	}
        }
        // The down event must be consumed too, or the matching up never reaches this listener.
        return true;
    }
}
