/*
 * Flips one layer's visibility each time its toggle button is released. The current state is kept
 * in its own field, starting from the value given at construction. Each new value is pushed to
 * FACApplication under the layer's name.
 */
package air.com.critigen.fac.controller;

import air.com.critigen.fac.model.FACApplication;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

public class LayerVisibilityTapController implements View.OnTouchListener 
{
	private Context _context;
	private ImageButton _imageButton;
	private String _layerName;
	private Boolean _visible;
	
	public LayerVisibilityTapController(Context context, ImageButton imageButton, String layerName, Boolean visible)
	{
		_context = context;
		_imageButton = imageButton;
		_layerName = layerName;
		_visible = visible;
	}
	
    @Override
    public boolean onTouch(View v, MotionEvent event) 
    {
        int action = event.getAction();
        
        // Perform action on click 
        if(action == MotionEvent.ACTION_UP) 
        {
        	// The state lives in this instance, so a legend row rebuilt with a fresh controller
        	// starts again from the adapter's array value. A null Boolean would throw on unboxing.
        	if(_visible)
        	{
        		_visible = false;
        		FACApplication.getInstance().setLayerVisibility( _layerName, _visible);
        	}
        	else
        	{
        		_visible = true;
        		FACApplication.getInstance().setLayerVisibility( _layerName, _visible);
        	}
        }
        // Returning true for every action, down included, keeps the gesture's up event coming to
        // this listener.
        return true;
    }

}
