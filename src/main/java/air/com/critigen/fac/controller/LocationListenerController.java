/*
 * Receives GPS fixes, reprojects them from WGS84 longitude and latitude into Web Mercator, and
 * passes point and accuracy to FACApplication. Tracking starts and stops either through direct
 * calls or through two broadcasts, named by FACApplication.FACReceivers and registered in the
 * constructor. startGPS does nothing until setMapView has supplied a map. It then starts a timeout
 * task, registers the listener returned by FACApplication, and seeds the location from a fix at
 * most five minutes old, or from a placeholder point. If GPS is off, it asks the user to open
 * location settings. stopGPS removes updates and clears the location.
 */
package air.com.critigen.fac.controller;

import air.com.critigen.fac.model.FACApplication;
import air.com.critigen.fac.task.AsyncGPSTimeoutTask;
import air.com.critigen.findacontrol.R;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

import com.esri.android.map.MapView;
import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.SpatialReference;

import java.util.Date;

public class LocationListenerController implements LocationListener 
{	
	private Context _context;
	private MapView _mapView;

	
	public LocationListenerController(Context context)
	{
		_context = context;
		
        IntentFilter startGPSIntent = new IntentFilter( FACApplication.FACReceivers.FAC_StartGPS.toString() );
        _context.registerReceiver(startGPSReceiver, startGPSIntent);
        IntentFilter stopGPSIntent = new IntentFilter( FACApplication.FACReceivers.FAC_StopGPS.toString() );
        _context.registerReceiver(stopGPSReceiver, stopGPSIntent);

    }

    /**
     * Field initializers run before the constructor body, so both receivers already exist when the
     * constructor registers them.
     */
    private BroadcastReceiver startGPSReceiver = new BroadcastReceiver() 
    {
        @Override
        public void onReceive(Context context, Intent intent) 
        {
        	startGPS();
        }
    };
    
    private BroadcastReceiver stopGPSReceiver = new BroadcastReceiver() 
    {
        @Override
        public void onReceive(Context context, Intent intent) 
        {
        	stopGPS();
        }
    };
	
	@Override
	public void onLocationChanged(Location location) 
	{
		if(location != null)
		{
	    	// Fixes arrive as WGS84 degrees and are projected to Web Mercator before being stored.
	    	SpatialReference wgs84 = SpatialReference.create(4326);
	    	 SpatialReference webMercator = SpatialReference.create(102100);
	    	Point wgsPoint = new Point(location.getLongitude(), location.getLatitude());
	    	// GeometryEngine.project returns a general Geometry, so it is cast back to Point.
	    	Point webMercatorPoint = (Point) GeometryEngine.project(wgsPoint, wgs84, webMercator);
	    	FACApplication.getInstance().setGPSLocation(webMercatorPoint, location.getAccuracy());
		}
	}

	@Override
	public void onProviderDisabled(String provider) 
	{
		// Turning the provider off clears the stored location with a null point and zero accuracy.
		FACApplication.getInstance().setGPSLocation( null, 0 );
	}

	@Override
	public void onProviderEnabled(String provider) 
	{
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) 
	{
	}
	
	/**
	 * Must be called before startGPS, which silently returns while no map view is set.
	 */
	public void setMapView(MapView mapView)
	{
		_mapView = mapView;
	}
	
	public void startGPS()
	{
		if( _mapView != null )
		{
			LocationManager locationManager = (LocationManager) _context.getSystemService(Context.LOCATION_SERVICE);
			// Only the GPS provider is checked; if it is off, the user gets the settings dialog
			// instead of tracking.
			if(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
			{
	            AsyncGPSTimeoutTask gpsTimeoutTask = new AsyncGPSTimeoutTask(_context);
	            // The timeout task is started with 15000 before updates are requested;
	            // AsyncGPSTimeoutTask decides what that value triggers.
	            gpsTimeoutTask.execute(15000);
	            
	            FACApplication.getInstance().setTrackingGPSLocation( true );	        
	            LocationListener locationListener = FACApplication.getInstance().getLocationListenerController();
	            // Minimum time 0 and minimum distance 0 ask for every update the provider
	            // produces.
	            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListener);
	            
	            Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
	        	Date d = new Date();
	        	// The cutoff is now minus 1000*60*5 = 300000 ms. With now = 1,000,000 ms the
	        	// cutoff is 700,000, so a fix stamped 650,000 is treated as stale and a fix
	        	// stamped 800,000 is used.
	        	if ( ( location != null ) && ( location.getTime() > ( (d.getTime()) - ( 1000 * 60 * 5) ) ) )
	        	{
	        		// This path projects into the map view's own spatial reference, while
	        		// onLocationChanged always projects to WKID 102100.
	        		Point webMercatorPoint = GeometryEngine.project(	location.getLongitude(), 
	        																location.getLatitude(), 
	        																_mapView.getSpatialReference());
	        		
	        		FACApplication.getInstance().setGPSLocation( webMercatorPoint, location.getAccuracy() );	        		
	        	}
	        	else
	        	{
	                Toast.makeText(_context, _context.getResources().getString(R.string.gps_aquiring_signal_message), Toast.LENGTH_SHORT).show();
	                
	                // Placeholder point while no recent fix is available
	                Point webMercatorPoint = new Point( -2112.0, -2112.0 );
	                
	                
	        		// Until a real fix arrives, the location is set to this fixed point with zero
	        		// accuracy.
	        		FACApplication.getInstance().setGPSLocation( webMercatorPoint, 0.0 );	        		
	        	}
			}					
			else
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(_context);
				// The dialog cannot be cancelled by touching outside it or pressing Back, so the
				// user must answer Yes or No.
				builder.setMessage(_context.getResources().getString(R.string.gps_not_enabled_message))
				       .setCancelable(false)
				       .setPositiveButton("Yes", new DialogInterface.OnClickListener() 
				       {
								public void onClick(DialogInterface dialog, int which) 
								{
									Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
									// _context is the application context, which starts activities in a new task only
									intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									_context.startActivity(intent);
								}
				       })
					   .setNegativeButton("No", new DialogInterface.OnClickListener() 
					   {
								public void onClick(DialogInterface dialog, int which) 
								{
									// No only closes the dialog; GPS stays off and tracking is not
									// started.
									dialog.cancel();
								}
					   });
						           							
				AlertDialog alert = builder.create();
				alert.show();		        		        
			}	
		}
	}
	
	public void stopGPS()
	{
		LocationManager locationManager = (LocationManager) _context.getSystemService(Context.LOCATION_SERVICE);
        // Removes the same listener instance that startGPS registered, fetched again from
        // FACApplication.
        locationManager.removeUpdates( FACApplication.getInstance().getLocationListenerController() );
		FACApplication.getInstance().setTrackingGPSLocation( false );	
		// Tracking is marked off before the location is cleared to a null point with zero
		// accuracy.
		FACApplication.getInstance().setGPSLocation( null, 0 );	
	}
}
