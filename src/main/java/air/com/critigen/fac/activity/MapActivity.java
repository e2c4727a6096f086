package air.com.critigen.fac.activity;

import air.com.critigen.fac.controller.CritigenLogoTapController;
import air.com.critigen.fac.controller.EsriLogoTapController;
import air.com.critigen.fac.controller.LegendOnMenuItemClickController;
import air.com.critigen.fac.controller.MapOnSingleTapController;
import air.com.critigen.fac.controller.MapViewOnStatusChangedController;
import air.com.critigen.fac.controller.SearchViewActionExpandController;
import air.com.critigen.fac.controller.SearchViewOnQueryTextController;
import air.com.critigen.fac.controller.SearchViewOnQueryTextFocusChangeController;
import air.com.critigen.fac.controller.SearchViewOnSuggestionController;
import air.com.critigen.fac.controller.ToggleGPSTapController;
import air.com.critigen.fac.model.FACApplication;
import air.com.critigen.fac.task.AsyncSplashTimerTask;
import air.com.critigen.fac.view.AboutView;
import air.com.critigen.fac.view.ErrorView;
import air.com.critigen.fac.view.LegendView;
import air.com.critigen.fac.view.NGSSheetView;
import air.com.critigen.fac.view.ProgressView;
import air.com.critigen.fac.view.SplashView;
import air.com.critigen.fac.view.SurveyControlCalloutView;
import air.com.critigen.findacontrol.R;

import android.app.ActionBar;
import android.app.Activity;
import android.app.SearchManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SearchView;
import android.widget.Toast;

import com.esri.android.map.Callout;
import com.esri.android.map.GraphicsLayer;
import com.esri.android.map.MapView;
import com.esri.android.map.ags.ArcGISDynamicMapServiceLayer;
import com.esri.android.map.ags.ArcGISLayerInfo;
import com.esri.android.map.ags.ArcGISTiledMapServiceLayer;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.Polygon;
import com.esri.core.map.Graphic;
import com.esri.core.symbol.PictureMarkerSymbol;
import com.esri.core.symbol.SimpleFillSymbol;
import com.esri.core.tasks.ags.identify.IdentifyResult;

public class MapActivity extends Activity
{
	/** The map view */
	MapView _mapView = null;
	
	/** GPS displayed points graphic layer */
	GraphicsLayer _gpsGraphicsLayer = null;
	
	/** National Geodetic Survey dynamic map server */ 
	ArcGISDynamicMapServiceLayer _ngsDynamicMapServiceLayer = null;
	
	/** Time the splash screen will be displayed on application start in milliseconds */
	protected int _splashTime = 3000;
	
	/** GPS Graphic representation on map view */
	private int _gpsGraphicID = -1;
	
	/** GPS Accuracy Polygon representation on map view */
	private int _gpsAccuracyID = -1;
	
	/** Action bar search item control */
	private MenuItem _searchItem;
	
	/** Action bar legend item control */
	private MenuItem _legendItem;
	
	/** Action bar menu that wraps the above menu items */
	private Menu _menu;
	
	/** Search view associated with search menu item */
	private SearchView _searchView;
	SearchViewActionExpandController _searchActionExpandController; 
	SearchViewOnQueryTextController _searchViewOnQueryTextController;
	SearchViewOnQueryTextFocusChangeController _searchViewOnQueryFocusChangeController;
	SearchViewOnSuggestionController _searchViewOnSuggestionController;
	
	/** The map view on single tap touch listener */
	MapOnSingleTapController _mapOnSingleTapController;
	
	/** The toggle GPS button tap controller on map view */
	ToggleGPSTapController _toggleGPSTapController;
	
	/** The toggle GPS button on map view */
	private ImageButton _gpsButton;
	
	/** The Esri info view tap controller on map view */
	EsriLogoTapController _esriLogoTapController;
	
	/** The Esri info button */
	private ImageButton _esriButton;
	
	/** The Critigen info view tap controller on map view */
	CritigenLogoTapController _critigenLogoTapController;
	
	/** The Critigen info button */
	private ImageButton _critigenButton;
	
	/** The legend menu item listener */
	LegendOnMenuItemClickController _legendTapController;
	
	/** The map view on status changed controller */
	MapViewOnStatusChangedController _mapViewOnStatusChangedController;
	
	/** The splash screen view */
	private SplashView _splashView;
	
	/** The about screen view */
	private AboutView _aboutView;
	
	/** The national geodetic survey content view */
	private NGSSheetView _ngsSheetView;
	
	/** The progress view */
	private ProgressView _progressView;
	
	/** The error view screen view */
	private ErrorView _errorView;
	
	/** The legend view screen view */
	private LegendView _legendView;
	
	private SurveyControlCalloutView _surveyPointCalloutView;
	
	/** 
	 * Broadcast Receiver that listens for message that a callout should be shown on the map view
	 */
	private BroadcastReceiver displayCalloutReceiver=new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			if(FACApplication.getInstance().getIdentifyResults() == null)
			{
				Toast calloutToast = Toast.makeText(context, "No Survey Control Points Found", Toast.LENGTH_SHORT);
				calloutToast.show();
				
				Callout callout = _mapView.getCallout();
				if(callout.isShowing())
					callout.hide();
			}
			else
			{
				// Select the first element
				IdentifyResult[] identifyResult = FACApplication.getInstance().getIdentifyResults();
				IdentifyResult point1Result = identifyResult[0];
				Point point1 = (Point)point1Result.getGeometry();
				
				// Get the callout from the model (the map view)
				Callout callout = _mapView.getCallout();
				
				// Assign the callout to the coordinates of the selected point
				callout.setCoordinates(point1);
				
				// Create a new view to add to the callout
				_surveyPointCalloutView = new SurveyControlCalloutView(context);
				callout.setContent(_surveyPointCalloutView);
				
				// Finally, since a style using a couple of different classes is necessary to style the callout, load the
				// style using XML
				callout.setStyle(R.xml.style_surveypointcallout);
				
				//Size of callout
				int calloutWidth = (int)getResources().getDimension(R.dimen.callout_width);
				int calloutHeight = (int)getResources().getDimension(R.dimen.callout_height);

				//Size of layout in pixels based on display metrics
				int widthInPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, calloutWidth, getResources().getDisplayMetrics());
				int heightInPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, calloutHeight, getResources().getDisplayMetrics());
				
				callout.setMaxWidth(widthInPixels);
				callout.setMaxHeight(heightInPixels);
				
				// zoom to the callout
				_mapView.zoomToResolution(point1, _mapView.getResolution());
				
				// show the callout
				callout.show();
				
				// Save the map center of interest for return during lifecycle events
				FACApplication.getInstance().setMapCenter(point1);
			}
		}
	};

	
	/** 
	 * Broadcast Receiver that listens for messages with new GPS location on the map view
	 */
	private BroadcastReceiver gpsReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			Point gpsPoint = FACApplication.getInstance().getGPSLocation();
			
			if(gpsPoint != null)
			{
				_gpsButton.setImageResource(R.drawable.ic_gpson);

				if(gpsPoint.getX() != -2112.0)
				{
					// If no GPSLayer, then set up new map center
					if((_gpsGraphicsLayer == null) || (_gpsGraphicsLayer.getGraphicIDs() == null) || (_gpsGraphicsLayer.getGraphicIDs().length == 0))
					{
						// Save the map center of interest for return during lifecycle events
						FACApplication.getInstance().setMapCenter(gpsPoint);
					}
					
					// Add graphic to in memory GPS Layer
					if (_gpsGraphicsLayer != null)
					{
						Bundle bundle = intent.getExtras();
						if (bundle.getDouble("accuracy") != 0.0)
						{
							double accuracy = bundle.getDouble("accuracy");
							
							Polygon polygonAccuracy = GeometryEngine.buffer(gpsPoint, _mapView.getSpatialReference(), accuracy, null);
							
							Graphic accuracyGraphic = null;
							
							if (_gpsAccuracyID != -1)
							{
								accuracyGraphic = _gpsGraphicsLayer.getGraphic(_gpsAccuracyID);
								
								_gpsGraphicsLayer.updateGraphic(_gpsAccuracyID,polygonAccuracy);
							}
							if (accuracyGraphic == null)
							{   			    			
								SimpleFillSymbol sfs = new SimpleFillSymbol(getResources().getColor(R.color.gps_accuracy_color));
								Graphic graphic = new Graphic(polygonAccuracy, sfs);
								_gpsAccuracyID = _gpsGraphicsLayer.addGraphic(graphic);
							}
						}
						
						Graphic gpsGraphic = null;
	   			    	
	   			    	if(_gpsGraphicID != -1)
	   			    	{
	   			    		gpsGraphic = _gpsGraphicsLayer.getGraphic(_gpsGraphicID);
	   			    		
	   			    		_gpsGraphicsLayer.updateGraphic(_gpsGraphicID,gpsPoint);
	   			    	}
	   			    	
		    			if (gpsGraphic == null) 
		    			{    			
		    			  PictureMarkerSymbol pms = new PictureMarkerSymbol(getResources().getDrawable(R.drawable.ic_gpsdisplay));
		    			  Graphic graphic = new Graphic(gpsPoint, pms);
		    			  _gpsGraphicID = _gpsGraphicsLayer.addGraphic(graphic);
		    			}
					}	
				}
			}
			else
			{
				// Change the indicator to off so users know tracking is off
  				_gpsButton.setImageResource(R.drawable.ic_gps);
  				
  				if (_gpsGraphicsLayer != null)
  					_gpsGraphicsLayer.removeAll();
			}
		}
	};
	
	/** 
	 * Broadcast Receiver that listens for message that the map extent should be set on the map view
	 */
	private BroadcastReceiver setMapExtentReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			// Retrieve the extras
			Bundle bundle = intent.getExtras();
			
			if (bundle != null)
			{
				// Get the bundled values from the onReceive Intent
				Envelope mapExtent = (Envelope)bundle.getSerializable("mapExtent");
				
				// Set the new map extent
				_mapView.setExtent(mapExtent);
			}
		}
	};
	
	/** 
	 * Broadcast Receiver that listens for message that About view is displayed. 
	 */
	private BroadcastReceiver showAboutViewReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			ActionBar actionBar = getActionBar();
			actionBar.setIcon(getResources().getDrawable(R.drawable.ic_about));
			actionBar.setDisplayHomeAsUpEnabled(true);

			// Hide the search item
			_menu.findItem(R.id.menu_action_search).setVisible(false);
			
			// Hide the legend
			_menu.findItem(R.id.menu_action_legend).setVisible(false);
		}
	};
	
	/** 
	 * Broadcast Receiver that listens for message that About view is hidden. 
	 */
	private BroadcastReceiver hideAboutViewReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			ActionBar actionBar = getActionBar();
			actionBar.setIcon(getResources().getDrawable(R.drawable.ic_launcher));
			actionBar.setDisplayHomeAsUpEnabled(false);

			// Show the search item
			_menu.findItem(R.id.menu_action_search).setVisible(true);
			
			// Show the legend
			_menu.findItem(R.id.menu_action_legend).setVisible(true);
		}
	};
	
	/** 
	 * Broadcast Receiver that listens for message that NGS Sheet view is displayed. 
	 */
	private BroadcastReceiver showNGSSheetViewReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			ActionBar actionBar = getActionBar();
			actionBar.setIcon(getResources().getDrawable(R.drawable.ic_ngs_sheet));
			actionBar.setDisplayHomeAsUpEnabled(true);

			// Hide the search item
			_menu.findItem(R.id.menu_action_search).setVisible(false);
			
			// Hide the legend
			_menu.findItem(R.id.menu_action_legend).setVisible(false);
		}
	};
	
	/** 
	 * Broadcast Receiver that listens for message that NGS Sheet view is hidden. 
	 */
	private BroadcastReceiver hideNGSSheetViewReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			ActionBar actionBar = getActionBar();
			actionBar.setIcon(getResources().getDrawable(R.drawable.ic_launcher));
			actionBar.setDisplayHomeAsUpEnabled(false);

			// Show the search item
			_menu.findItem(R.id.menu_action_search).setVisible(true);
			
			// Show the legend
			_menu.findItem(R.id.menu_action_legend).setVisible(true);
		}
	};
	
	
	/** 
	 * Broadcast Receiver that listens for message to show progress view.
	 * - disables search, toggle GPS, and legend controls
	 */
	private BroadcastReceiver showProgressViewReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			// Only allow menu access when not processing callback message related
			_menu.findItem(R.id.menu_action_search).setEnabled(false);
			_menu.findItem(R.id.menu_action_legend).setEnabled(false);
			
			// Disable the GPS toggle button
			_gpsButton.setEnabled(false);
		}
	};
	
	/** 
	 * Broadcast Receiver that listens for message to hide progress view.
	 * - enables search, toggle GPS, and legend controls
	 */
	private BroadcastReceiver hideProgressViewReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			// Only allow menu access when not processing callback message related
			_menu.findItem(R.id.menu_action_search).setEnabled(true);
			_menu.findItem(R.id.menu_action_legend).setEnabled(true);
			
			// Enable the GPS toggle button
			_gpsButton.setEnabled(true);
		}
	};
	
	/** 
	 * Broadcast Receiver that listens for message to reload map view.
	 */
	private BroadcastReceiver reloadMapViewReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			// Reload the view
			loadMapView();
		}
	};
	
	
	/** 
	 * Broadcast Receiver that listens for message that the map center should be set on the map view
	 */
	private BroadcastReceiver setMapCenterReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			// Retrieve the extras
			Bundle bundle = intent.getExtras();
			
			if (bundle != null)
			{
				// Get the bundled values from the onReceive Intent
				Point point = (Point)bundle.getSerializable("mapCenter");
				
				// zoom to the point
				_mapView.zoomToResolution(point, _mapView.getResolution());
				
				// if callout has been created and is showing, show the map callout
				if((_mapView.getCallout() != null) && (_mapView.getCallout().isShowing()))
					_mapView.getCallout().show();
			}
		}
	};
	
	/** 
	 * Broadcast Receiver that listens for message that Legend view is displayed. 
	 */
	private BroadcastReceiver showLegendViewReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			ActionBar actionBar = getActionBar();
			actionBar.setIcon(getResources().getDrawable(R.drawable.ic_legend));
			actionBar.setDisplayHomeAsUpEnabled(true);

			// Hide the search item
			_menu.findItem(R.id.menu_action_search).setVisible(false);
			
			// Hide the legend
			_menu.findItem(R.id.menu_action_legend).setVisible(false);
		}
	};
	
	/** 
	 * Broadcast Receiver that listens for message that Legend view is hidden. 
	 */
	private BroadcastReceiver hideLegendViewReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			ActionBar actionBar = getActionBar();
			actionBar.setIcon(getResources().getDrawable(R.drawable.ic_launcher));
			actionBar.setDisplayHomeAsUpEnabled(false);

			// Show the search item
			_menu.findItem(R.id.menu_action_search).setVisible(true);
			
			// Show the legend
			_menu.findItem(R.id.menu_action_legend).setVisible(true);
		}
	};

	/** 
	 * Broadcast Receiver that listens for message to set the basemap layer being displayed
	 */
	private BroadcastReceiver setBasemapReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			// If we recieve this before initialized, then ignore the request
			if(_mapView == null || 
			   _mapView.getLayers().length == 0 || 
			   FACApplication.getInstance().getMapInitialized() == false)
				return;
			
			// Retrieve the extras
			Bundle bundle = intent.getExtras();
			int basemap = bundle.getInt("index");
			
			for(int ii = 0; ii < 4; ii++)
			{
				if(ii != basemap)
				{
					_mapView.getLayer(ii).setVisible(false);
				}
				else
				{
					_mapView.getLayer(ii).setVisible(true);
				}
			}
		}
	};
	
	/** 
	 * Broadcast Receiver that listens for message to set layer visibility by name
	 */
	private BroadcastReceiver setLayerVisibilityReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			// Retrieve the extras
			Bundle bundle = intent.getExtras();
			String name = bundle.getString("layerName");
			Boolean visible = bundle.getBoolean("visible");
			
			ArcGISLayerInfo[] layerInfos = _ngsDynamicMapServiceLayer.getAllLayers();
			
			for(int jj = 0; jj < layerInfos.length; jj++)
			{
				if(layerInfos[jj].getName().equalsIgnoreCase(name))
					layerInfos[jj].setVisible(visible);
			}
			
			// Redraw the map so the updated layer visibility takes effect
			_mapView.zoomToResolution(_mapView.getCenter(), _mapView.getResolution());
		}
	};
	
	
	/** 
	 * Broadcast Receiver that listens for message that the splash view has been hidden
	 */
	private BroadcastReceiver hideSplashViewReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			// Enable the Action Bar
			getActionBar().setHomeButtonEnabled(true);
			
			// Set the display Splash Screen flag
			FACApplication.getInstance().setDisplaySplashScreen(false);
			
			// Rebuild the options menu
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
				invalidateOptionsMenu();
		}
	};

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_map);
        
        FACApplication.getInstance().setMapInitialized(false);
        FACApplication.getInstance().setDelayTrackingGPSLocation(false);
        
        _mapView = (MapView)findViewById(R.id.map);
      
        _splashView = (SplashView)findViewById(R.id.SplashView);
        _aboutView = (AboutView)findViewById(R.id.aboutView);
        _ngsSheetView = (NGSSheetView)findViewById(R.id.ngsSheetView);
        _progressView = (ProgressView)findViewById(R.id.progressView);
        _errorView = (ErrorView)findViewById(R.id.errorView);
        _legendView = (LegendView)findViewById(R.id.legendView);
        
        // Set up the map view gps display support
        _toggleGPSTapController = new ToggleGPSTapController(this);
        _gpsButton = (ImageButton)findViewById(R.id.toggleGPSButton);
        _gpsButton.setOnTouchListener(_toggleGPSTapController);
        
        // Set up the Esri information controller
        _esriLogoTapController = new EsriLogoTapController(this);
        _esriButton = (ImageButton)findViewById(R.id.esriInfoButton);
        _esriButton.setOnTouchListener(_esriLogoTapController);
 
        // Set up the Critigen information controller
        _critigenLogoTapController = new CritigenLogoTapController(this);
        _critigenButton = (ImageButton)findViewById(R.id.critigenInfoButton);
        _critigenButton.setOnTouchListener(_critigenLogoTapController);
        
	        // Show the splash screen if necessary
	        if(FACApplication.getInstance().getDisplaySplashScreen())
	        {
	        	AsyncSplashTimerTask task = new AsyncSplashTimerTask(this, _splashView);
	    		task.execute(_splashTime);
	        }
	        else
	        	_splashView.setVisibility(View.GONE);
	        
	        // Enable the Action Bar home button
			getActionBar().setHomeButtonEnabled(true);
			
			/** Set up controllers based on broadcast receiver messages */
			IntentFilter filter = new IntentFilter(FACApplication.FACReceivers.FAC_DisplayCallout.toString());
			registerReceiver(displayCalloutReceiver, filter);
			
			filter = new IntentFilter(FACApplication.FACReceivers.FAC_GPSLocationChanged.toString());    	
			registerReceiver(gpsReceiver,filter);
			
			filter = new IntentFilter(FACApplication.FACReceivers.FAC_SetMapExtent.toString());
			registerReceiver(setMapExtentReceiver, filter);
			
			filter = new IntentFilter(FACApplication.FACReceivers.FAC_ShowAboutView.toString());
			registerReceiver(showAboutViewReceiver, filter);
			
			filter = new IntentFilter(FACApplication.FACReceivers.FAC_HideAboutView.toString());
			registerReceiver(hideAboutViewReceiver, filter);
			
			filter = new IntentFilter(FACApplication.FACReceivers.FAC_ShowNGSSheetView.toString());
			registerReceiver(showNGSSheetViewReceiver, filter);
			
			filter = new IntentFilter(FACApplication.FACReceivers.FAC_HideNGSSheetView.toString());
			registerReceiver(hideNGSSheetViewReceiver, filter);
			
			filter = new IntentFilter(FACApplication.FACReceivers.FAC_ShowProgressView.toString());
			registerReceiver(showProgressViewReceiver, filter);
			
			filter = new IntentFilter(FACApplication.FACReceivers.FAC_HideProgressView.toString());
			registerReceiver(hideProgressViewReceiver, filter);
			
			filter = new IntentFilter(FACApplication.FACReceivers.FAC_ReloadMapView.toString());
			registerReceiver(reloadMapViewReceiver, filter);
			
			filter = new IntentFilter(FACApplication.FACReceivers.FAC_SetMapCenter.toString());
			registerReceiver(setMapCenterReceiver, filter);
			
			filter = new IntentFilter(FACApplication.FACReceivers.FAC_ShowLegendView.toString());
			registerReceiver(showLegendViewReceiver, filter);
			
			filter = new IntentFilter(FACApplication.FACReceivers.FAC_HideLegendView.toString());
			registerReceiver(hideLegendViewReceiver, filter);
			
			filter = new IntentFilter(FACApplication.FACReceivers.FAC_SetBasemap.toString());
			registerReceiver(setBasemapReceiver, filter);
			
			filter = new IntentFilter(FACApplication.FACReceivers.FAC_SetLayerVisiblity.toString());
			registerReceiver(setLayerVisibilityReceiver, filter);
			
			filter = new IntentFilter(FACApplication.FACReceivers.FAC_HideSplashView.toString());
			registerReceiver(hideSplashViewReceiver, filter);
	
			// Add the map view to the location listener controller for callback
	        FACApplication.getInstance().getLocationListenerController().setMapView(_mapView);
    }
  
    /**
     * Set up the action bar search and legend items
     */
	@Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_map, menu);
        
        // Save off a local reference to the menu so we can enable/disable the search item as necessary
        _menu = menu;

        if(_mapView != null && _mapView.isLoaded() == false)
			FACApplication.getInstance().showProgressView(getResources().getString(R.string.map_loading_message), FACApplication.FACProcessMenus.FACPROG_MapLoading.toString());
        
        _searchItem = menu.findItem(R.id.menu_action_search);
        _searchItem.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        
        _searchActionExpandController = new SearchViewActionExpandController(this, _searchItem, getActionBar());
        _searchItem.setOnActionExpandListener(_searchActionExpandController);
        
        _searchView = (SearchView)_searchItem.getActionView();
        
        // Assumes current activity is the searchable activity
        SearchManager searchManager = (SearchManager)getSystemService(Context.SEARCH_SERVICE);
        _searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        
    	_searchViewOnQueryTextController = new SearchViewOnQueryTextController(this, _searchView, _menu);
        _searchView.setOnQueryTextListener(_searchViewOnQueryTextController);
        
        _searchViewOnSuggestionController = new SearchViewOnSuggestionController(this, _searchView, _menu);
        _searchView.setOnSuggestionListener(_searchViewOnSuggestionController);
        
        _searchViewOnQueryFocusChangeController = new SearchViewOnQueryTextFocusChangeController(this, _searchItem, getActionBar());
        _searchView.setOnQueryTextFocusChangeListener(_searchViewOnQueryFocusChangeController);
        
        _legendItem = menu.findItem(R.id.menu_action_legend);
        _legendTapController = new LegendOnMenuItemClickController(this, _legendView);
        _legendItem.setOnMenuItemClickListener(_legendTapController);
        
        return true;
    }
    
    /**
     * Configure the menu (hide menu items while the splash screen is displayed)
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
    	super.onPrepareOptionsMenu(menu);
    	
    	if(FACApplication.getInstance().getDisplaySplashScreen())
    	{
    		// Hide the legend and search items
    		menu.findItem(R.id.menu_action_legend).setVisible(false);
    		menu.findItem(R.id.menu_action_search).setVisible(false);
    		
    		getActionBar().setHomeButtonEnabled(false);
    	}
    	
    	if(FACApplication.getInstance().getDelayDisplayAboutScreen())
        	FACApplication.getInstance().showAboutView();
    	
    	if(FACApplication.getInstance().getDelayDisplayNGSSheetScreen())
    		FACApplication.getInstance().showNGSSheetView("");
        
        if(FACApplication.getInstance().getDelayDisplayLegendScreen())
    		FACApplication.getInstance().showLegendView();

    	return true;
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
    	if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
		{
			if(_aboutView.isVisible())
				FACApplication.getInstance().resizeAboutView();
		}
		else if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
		{
			if(_aboutView.isVisible())
				FACApplication.getInstance().resizeAboutView();			
		}
		
    	super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy()
    {
    	_mapOnSingleTapController = null;
    	_toggleGPSTapController = null;
    
    	unregisterReceiver(displayCalloutReceiver);
		unregisterReceiver(gpsReceiver);
		unregisterReceiver(setMapExtentReceiver);
		unregisterReceiver(showAboutViewReceiver);
		unregisterReceiver(hideAboutViewReceiver);
		unregisterReceiver(showNGSSheetViewReceiver);
		unregisterReceiver(hideNGSSheetViewReceiver);
		unregisterReceiver(showProgressViewReceiver);
		unregisterReceiver(hideProgressViewReceiver);
		unregisterReceiver(reloadMapViewReceiver);
		unregisterReceiver(setMapCenterReceiver);
		unregisterReceiver(showLegendViewReceiver);
		unregisterReceiver(hideLegendViewReceiver);
		unregisterReceiver(setBasemapReceiver);
		unregisterReceiver(setLayerVisibilityReceiver);
		unregisterReceiver(hideSplashViewReceiver);

		_aboutView.destroyView();
		_ngsSheetView.destroyView();
		_progressView.destroyView();
		_errorView.destroyView();
		_legendView.destroyView();
		_splashView.destroyView();
		
		FACApplication.getInstance().getLocationListenerController().setMapView(null);

        super.onDestroy();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        
        if(FACApplication.getInstance().isNetworkAvailable())
        {
        	// Clear any alerts from the application
            FACApplication.getInstance().hideErrorView();
            
            if(FACApplication.getInstance().getMapInitialized() == false)
            	FACApplication.getInstance().reloadMapView();
        }
        else
        {
        	FACApplication.getInstance().showErrorView(FACApplication.getInstance().getContext().getResources().getString(R.string.network_error));
        }
    }

    @Override
    protected void onPause()
    {
    	super.onPause();
    	
    	// Get he shared preferences settings
        SharedPreferences settings = getSharedPreferences("mapPreference", MODE_PRIVATE);
        SharedPreferences.Editor ed = settings.edit();  
        
        // Store the map state and commit changes
        ed.putString("mapstate",_mapView.retainState());
        ed.commit();
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
    	boolean result = false;
    	
    	// Handle item selection
    	switch (item.getItemId())
    	{
    		case android.R.id.home:
	    	{
	    		if(_aboutView.isVisible())
	    			FACApplication.getInstance().hideAboutView();
	    		else if(_ngsSheetView.isVisible())
	    			FACApplication.getInstance().hideNGSSheetView();
	    		else if(_legendView.isVisible())
	    			FACApplication.getInstance().hideLegendView();
	    		else
	    			FACApplication.getInstance().showAboutView();
	    		
	    		result = true;
    		}
    		break;
    		
    		default:
    			result = super.onOptionsItemSelected(item);
    	}
    	
        return result;
    }

    /**
     * Override activity on backpressed to determine who to handle callback
     */
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
    {
    	boolean result = true;
    	
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
        {
        	// Delegate to the on-screen about view
        	if(_aboutView.isVisible())
        		FACApplication.getInstance().hideAboutView();
        	else if(_ngsSheetView.isVisible())
        	{
        		// Only back out of the app when no web view history items are in back stack
        		if(_ngsSheetView.NGSSheetWebView().canGoBack())
        			_ngsSheetView.NGSSheetWebView().goBack();
        		else
        			FACApplication.getInstance().hideNGSSheetView();
        	}
        	else if(_legendView.isVisible())
        		FACApplication.getInstance().hideLegendView();
        	else
        		result = super.onKeyDown(keyCode, event);
        }
        else
        	result = super.onKeyDown(keyCode, event);
        
        return result;
    }
    
    @Override
	public void onSaveInstanceState(Bundle savedInstanceState)
    {
		super.onSaveInstanceState(savedInstanceState);
	}
	
    @Override
	public void onRestoreInstanceState(Bundle savedInstanceState)
    {
		super.onRestoreInstanceState(savedInstanceState);
	}
	
	/** 
	 * Method to load the basemap layers and dynamic map service
	 */
	private void loadMapView()
	{
		// Set the initialized flag to false
		FACApplication.getInstance().setMapInitialized(false);
		
		_mapView.removeAll();
        
		_mapViewOnStatusChangedController = new MapViewOnStatusChangedController();
        _mapView.setOnStatusChangedListener(_mapViewOnStatusChangedController);
        
        // Add tiled basemaps
        _mapView.addLayer(new ArcGISTiledMapServiceLayer(FACApplication.kTiledStreetServiceURL));
        _mapView.addLayer(new ArcGISTiledMapServiceLayer(FACApplication.kTiledAerialMapServiceURL));
        _mapView.addLayer(new ArcGISTiledMapServiceLayer(FACApplication.kTiledTopoMapServiceURL));
        _mapView.addLayer(new ArcGISTiledMapServiceLayer(FACApplication.kTiledGrayCanvasURL));
        
        // Hide the tiled basemaps
        for(int ii = 0; ii < 4; ii++)
        {
        	_mapView.getLayer(ii).setVisible(false);
        }
        
        // Display the basemap specified by the basemap index
        _mapView.getLayer(FACApplication.getInstance().getBasemap()).setVisible(true);
        
        // Save off the new basemap
    	FACApplication.getInstance().setBasemap(FACApplication.getInstance().getBasemap());
    	
    	// Create the Dynamic Map Service
    	_ngsDynamicMapServiceLayer = new ArcGISDynamicMapServiceLayer(FACApplication.kNGSMapURL);
		
    	// Add the layer to the map view
		_mapView.addLayer(_ngsDynamicMapServiceLayer);
		
		// Create a graphics layer
		_gpsGraphicsLayer = new GraphicsLayer();
		
		// Add the layer to the map view
		_mapView.addLayer(_gpsGraphicsLayer);
        
        // Set up the default map extent
		Envelope env = new Envelope(-10850516.629218, 4514538.831185, -10817213.843006, 4552732.964121);
		
        _mapView.setExtent(env);
        
        // Create the MapView MotionEvent controller
		_mapOnSingleTapController = new MapOnSingleTapController(this, _mapView);
		_mapView.setOnTouchListener(_mapOnSingleTapController);
		
		// Handle the restore state if the map was loaded previously
    	SharedPreferences settings = getSharedPreferences("mapPreference", MODE_PRIVATE);
		String mapState = settings.getString("mapstate", null);
		if(mapState != null)
		{
			_mapView.restoreState(mapState);
		}
	}
}
