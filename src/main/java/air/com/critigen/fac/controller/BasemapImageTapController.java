/*
 * Switches the map's basemap when an image button is released. The button's tag, "0" to "3", picks
 * the index passed to FACApplication.setBasemap.
 */
package air.com.critigen.fac.controller;

import air.com.critigen.fac.model.FACApplication;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

public class BasemapImageTapController implements View.OnTouchListener 
{
	private Context _context;
	public BasemapImageTapController(Context context)
	{
		_context = context;
	}
	
    @Override
    public boolean onTouch(View v, MotionEvent event) 
    {
        boolean evtConsumed = false;
        int action = event.getAction();
        
        // Perform action on click up  
        if(action == MotionEvent.ACTION_UP)
        {
    		// The listener must be attached to an ImageButton with a non-null tag, or the cast or
    		// toString call throws.
    		ImageButton imageButton = (ImageButton)v;
	
    		// The tag is matched as text, so an Integer tag 2 and a String tag "2" both select
    		// basemap 2. Any other tag changes nothing, but the event is still consumed.
    		if(imageButton.getTag().toString().equalsIgnoreCase("0"))
			{
				FACApplication.getInstance().setBasemap(0);
			}
    		else if(imageButton.getTag().toString().equalsIgnoreCase("1"))
			{
				FACApplication.getInstance().setBasemap(1);
			}
    		else if(imageButton.getTag().toString().equalsIgnoreCase("2"))
			{
				FACApplication.getInstance().setBasemap(2);
			}
    		else if(imageButton.getTag().toString().equalsIgnoreCase("3"))
			{
				FACApplication.getInstance().setBasemap(3);
			}
    		
            // Only the up event is reported as consumed. Other actions return false, so the
            // button's own touch handling still runs for them.
            evtConsumed = true;         
    		
        }
		
        return evtConsumed;
    }
}
