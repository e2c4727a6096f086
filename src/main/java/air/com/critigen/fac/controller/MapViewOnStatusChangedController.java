/*
 * Tracks map layer loading. Each LAYER_LOADED event raises a counter, and the sixth one finishes
 * start-up: the map is marked initialized, the loading progress view is hidden, a deferred GPS
 * start runs, and stored visibilities are applied to the control layers. Any LAYER_LOADING_FAILED
 * marks the map uninitialized, hides the loading progress and shows an error. The counter is never
 * reset.
 */
package air.com.critigen.fac.controller;

import air.com.critigen.fac.model.FACApplication;
import air.com.critigen.findacontrol.R;

import com.esri.android.map.event.OnStatusChangedListener;

public class MapViewOnStatusChangedController implements OnStatusChangedListener
{
	private int _layersLoaded = 0;
	
    @Override
    public void onStatusChanged(Object source, STATUS status) 
    {
    	if( ( status == STATUS.LAYER_LOADED ) )
    	{
    		_layersLoaded++;
    		
    		// The test is equality, so start-up runs once on exactly the sixth load; a seventh
    		// load passes it by.
    		if( _layersLoaded == 6 )
    		{
    			// Notify user the Map is Initialized
    			FACApplication.getInstance().setMapInitialized( true );	  
    			FACApplication.getInstance().hideProgressView( FACApplication.FACProcessMenus.FACPROG_MapLoading.toString() );    

           		// Check to start the GPS
        		if( FACApplication.getInstance().getDelayTrackingGPSLocation() )
        		{        			
        			// The deferral flag is cleared before starting GPS, so the deferred start
        			// happens only once.
        			FACApplication.getInstance().setDelayTrackingGPSLocation( false );	        
        			FACApplication.getInstance().startGPS();
        		}        		        	
        		
        		// Initialize the Layer Visibilities
        		for(int i=0; i<FACApplication.getInstance().getControlLayers().length; i++)
        		{     			
        			// Control layers and their visibilities are read as parallel arrays by the
        			// same index.
        			FACApplication.getInstance().setLayerVisibility(	FACApplication.getInstance().getControlLayers()[i], 
        																FACApplication.getInstance().getControlLayerVisibilities()[i]    );        												
        		}
    		}
    	}
    	else if( ( status == STATUS.LAYER_LOADING_FAILED ) )
    	{
    		// Notify user there was an error initializing the Map
    		FACApplication.getInstance().setMapInitialized( false );
			// A failure can arrive after some layers have loaded; the counter stays where it is.
			FACApplication.getInstance().hideProgressView( FACApplication.FACProcessMenus.FACPROG_MapLoading.toString() );    
			FACApplication.getInstance().showErrorView( FACApplication.getInstance().getContext().getResources().getString(R.string.map_initialize_error) );        		
    	}
    }
}
