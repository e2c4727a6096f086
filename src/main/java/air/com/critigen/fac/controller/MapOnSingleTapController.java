/*
 * Handles single taps on the map. A tap closes the callout when one is showing. Otherwise it
 * converts the tap to a map point, builds identify parameters for a fixed list of layer IDs over
 * the current extent, and runs them in AsyncIdentifyTask. It also shows the progress view tagged
 * for identify. Results are handled by the task, which receives the context, the map and the
 * tapped point.
 */
package air.com.critigen.fac.controller;

import air.com.critigen.fac.model.FACApplication;
import air.com.critigen.fac.task.AsyncIdentifyTask;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.esri.android.map.MapOnTouchListener;
import com.esri.android.map.MapView;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Point;
import com.esri.core.tasks.ags.identify.IdentifyParameters;

public class MapOnSingleTapController extends MapOnTouchListener implements View.OnClickListener
{
	private MapView _mapView = null;
	private Context _context = null;
	
	public MapOnSingleTapController(Context context, MapView mapView) 
	{
		super(context, mapView);
		_mapView = mapView;
		_context = context;		
	}
	
	@Override
	public boolean onSingleTap(MotionEvent event)
	{
		// The action is read from the tap event, and only ACTION_DOWN starts any work here.
		int action = event.getAction();
        
        // Perform action on click 
        if(action == MotionEvent.ACTION_DOWN) 
        {
        	// Identify features if Callout is not visible
        	if(_mapView.getCallout() != null && _mapView.getCallout().isShowing()) 
        	{
        		// The callout is closed and the tap ends there, so the base class never sees this
        		// tap.
        		_mapView.getCallout().hide();
        		return true;
        	} 
        	else 
        	{
        		// Get a point from the touch event
    			Point identifyPoint;
    			// Screen pixel coordinates from the event are converted into the map's coordinate
    			// system.
    			identifyPoint = _mapView.toMapPoint(new Point(event.getX(), event.getY()));
    
    			// The identify covers only these layer IDs, in this order, regardless of which
    			// layers are visible.
    			int[] layerIDs = {1, 3, 5, 7, 9, 12, 18, 24, 14, 20, 26, 15, 21, 27, 10, 13, 19, 25, 17, 23};
    			
    			IdentifyParameters params = new IdentifyParameters();
    			params.setGeometry(identifyPoint);
    			params.setSpatialReference(_mapView.getSpatialReference());
    			// Map height, width, DPI and extent together describe the current screen view to
    			// the identify operation.
    			params.setMapHeight(_mapView.getHeight());
    			params.setMapWidth(_mapView.getWidth());
    			params.setDPI(96);
    			params.setLayers(layerIDs);
    			params.setLayerMode(0);
    			
    			// Set envelope to exactly the extent of the MapView
    			Envelope env = new Envelope();
    			// The current extent polygon is reduced to its bounding envelope before being set
    			// as the map extent.
    			_mapView.getExtent().queryEnvelope(env);
    			params.setMapExtent(env);
    			
    			// Set the tolerance to 20
    			params.setTolerance(20);
    
    			AsyncIdentifyTask task = new AsyncIdentifyTask(_context, _mapView, identifyPoint);
    			// The query runs off the UI thread, and the progress view is shown right after it
    			// is launched.
    			task.execute(params);
    			
    			// Display the Progress View
    			FACApplication.getInstance().showProgressView( null, FACApplication.FACProcessMenus.FACPROG_IdentifyFeatures.toString() );	      
        	}
        	
        }
		// Every tap except one that closes a callout also reaches the base class handler.
		return super.onSingleTap(event);
	}
	
	/**
	 * Click events are ignored; all map interaction goes through onSingleTap.
	 */
	@Override
	public void onClick(View v) 
	{
	}
}
