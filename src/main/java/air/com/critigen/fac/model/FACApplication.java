/*
 * An Application subclass that serves as a process-wide hub: onCreate stores the instance in a
 * static field that getInstance returns, and other classes call it to share state and send
 * requests. Shared state, such as the basemap index, control layer names and visibilities, the GPS
 * point, identify results and several show-later flags, lives in fields with getters and setters.
 * Most request methods build an Intent whose action is the name of an FACReceivers constant, add
 * extras, and broadcast it through the application context. The UI work is left to whichever
 * receivers registered for that action.
 */
package air.com.critigen.fac.model;

import air.com.critigen.fac.controller.LocationListenerController;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Point;
import com.esri.core.tasks.ags.identify.IdentifyResult;

public class FACApplication extends Application {

	/**
	 * These are endpoints for the basemaps, the geodetic control layer, and the identify and
	 * county lookups. They are public, static and not final, so any class can read or replace
	 * them.
	 */
	public static String kTiledAerialMapServiceURL = "http://services.arcgisonline.com/ArcGIS/rest/services/World_Imagery/MapServer";
	public static String kTiledStreetServiceURL = "http://services.arcgisonline.com/ArcGIS/rest/services/World_Street_Map/MapServer";
	public static String kTiledTopoMapServiceURL = "http://services.arcgisonline.com/ArcGIS/rest/services/World_Topo_Map/MapServer";
	public static String kTiledGrayCanvasURL = "http://services.arcgisonline.com/ArcGIS/rest/services/Canvas/World_Light_Gray_Base/MapServer";
	public static String kNGSMapURL = "http://maps1.arcgisonline.com/ArcGIS/rest/services/NGS_Geodetic_Control/MapServer";
	public static String kIdentifyServiceURL = "http://maps1.arcgisonline.com/ArcGIS/rest/services/NGS_Geodetic_Control/MapServer";	
	public static String kCountyServiceURL = "http://sampleserver1.arcgisonline.com/ArcGIS/rest/services/Demographics/ESRI_Census_USA/MapServer/3";

    private Context _context;
    /**
     * Set in onCreate; getInstance returns null before then.
     */
    private static FACApplication _singleton;
	LocationListenerController _locationListenerController;

	/**
	 * The last index passed to setBasemap; it starts at 0 and is not range-checked here.
	 */
	private int _basemapIndex = 0;

	/**
	 * Parallel to _controlLayerVisibilities: entry i there is the visibility of the layer named at
	 * i. Both arrays must keep the same length and order, including when they are replaced through
	 * their setters.
	 */
	private String[] _controlLayers = {"CORS Network", "Combined Control Stations", "Horizontal Control Stations", "Vertical Control Stations", "Low Quality Stations" };
	private Boolean[] _controlLayerVisibilities = {true, true, true, true, true};

	/**
	 * setGPSLocation updates this before it broadcasts, so a receiver calling getGPSLocation sees
	 * the new point.
	 */
	private Point _gpsLocation;
	private boolean _trackingGPSLocation;

	private boolean _mapInitialized;
	private boolean _delayTrackingGPSLocation;

	/**
	 * Null until setIdentifyResults runs.
	 */
	private IdentifyResult[] _identifyResults;

	/**
	 * Show-later flags: the show methods for the about, legend and NGS sheet views each clear
	 * their own flag. Only the setters set these flags to true.
	 */
	private boolean _displaySplashScreen;
	private boolean _delayDisplayAboutScreen;
	private boolean _delayDisplayLegendScreen;	
	private boolean _delayDisplayNGSSheetScreen;

	/**
	 * Each constant's toString value becomes a broadcast action, so receivers must register for
	 * exactly these names. Renaming a constant changes the action that is sent.
	 */
	public enum FACReceivers {
		FAC_DisplayCallout,
		FAC_GPSLocationChanged,
		FAC_SetMapExtent,
		FAC_SetMapCenter,
		FAC_ShowAboutView,
		FAC_HideAboutView,
		FAC_ResizeAboutView,
		FAC_ShowNGSSheetView,
		FAC_HideNGSSheetView,
		FAC_ShowProgressView,
		FAC_HideProgressView,
		FAC_ShowErrorView,
		FAC_HideErrorView,
		FAC_ReloadMapView,
		FAC_ShowLegendView,
		FAC_HideLegendView,
		FAC_SetBasemap,
		FAC_SetLayerVisiblity,
		FAC_HideSplashView,
		FAC_StartGPS,
		FAC_StopGPS
	}

	/**
	 * These names serve as owner strings for the progress view, so a hide request can name the
	 * process that showed it.
	 */
	public enum FACProcessMenus {
		FACPROG_MapLoading,
		FACPROG_IdentifyFeatures,
		FACPROG_LoadingNGSSheet,
		FACPROG_Any
	}

	/**
	 * The context and the singleton are set first because every broadcast method uses _context,
	 * and other classes reach this object through getInstance. The app starts with GPS not
	 * tracked, the map not initialized and the splash screen on.
	 */
	@Override 
	public void onCreate() {
		super.onCreate();
		_context = getApplicationContext();

		_singleton = this;

		_locationListenerController = new LocationListenerController(_context);

		_trackingGPSLocation = false;
		setDelayTrackingGPSLocation(false);
		_mapInitialized = false;
		setDisplaySplashScreen(true);

		_delayTrackingGPSLocation = false;
	}

	public static FACApplication getInstance() {
		return _singleton;
	}

	public Context getContext() 
	{
		return _context;
	}

	/**
	 * The flag is cleared before the reload request goes out; only setMapInitialized can set it
	 * back to true.
	 */
	public void reloadMapView() {
		_mapInitialized = false;
		Intent i = new Intent();
		i.setAction(FACReceivers.FAC_ReloadMapView.toString());
		_context.sendBroadcast(i);
	}

	public void setMapCenter(Point point) {
		Intent i = new Intent();
		i.setAction(FACReceivers.FAC_SetMapCenter.toString());
		i.putExtra("mapCenter", point);
		_context.sendBroadcast(i);
	}

	public void setMapExtent(Envelope envelope) {
		Intent i = new Intent();
		i.setAction(FACReceivers.FAC_SetMapExtent.toString());
		i.putExtra("mapExtent", envelope);
		_context.sendBroadcast(i);
	}

	/**
	 * Returns true at the first network whose state is CONNECTED; for example, disconnected Wi-Fi
	 * with connected mobile data gives true. A null array, or no connected network, gives false.
	 */
	public boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);	
		NetworkInfo[] info = cm.getAllNetworkInfo();
		if (info != null) 
		{
			for (int i = 0; i < info.length; i++) 
			{
				if (info[i].getState() == NetworkInfo.State.CONNECTED) 
				{
					return true;
				}
			}
		}
		return false;
	}

	public void showAboutView() {
		// Showing the view now cancels any pending delayed display of it.
		_delayDisplayAboutScreen = false;
		Intent i = new Intent();
		i.setAction(FACReceivers.FAC_ShowAboutView.toString());
		_context.sendBroadcast(i);
	}

	public void hideAboutView() {
		Intent i = new Intent();
		i.setAction(FACReceivers.FAC_HideAboutView.toString());
		_context.sendBroadcast(i);
	}

	public void resizeAboutView() {
		Intent i = new Intent();
		i.setAction(FACReceivers.FAC_ResizeAboutView.toString());
		_context.sendBroadcast(i);
	}

	public void showNGSSheetView(String url) {
		_delayDisplayNGSSheetScreen = false;
		Intent i = new Intent();
		i.putExtra("url", url);
		i.setAction(FACReceivers.FAC_ShowNGSSheetView.toString());
		_context.sendBroadcast(i);
	}

	public void hideNGSSheetView() {
		Intent i = new Intent();
		i.setAction(FACReceivers.FAC_HideNGSSheetView.toString());
		_context.sendBroadcast(i);
	}

	/**
	 * The owner extra uses the same key as in hideProgressView, so a receiver can compare which
	 * process a hide request refers to.
	 */
	public void showProgressView(String message, String owner) {
		Intent i = new Intent();
		i.putExtra("message", message);
		i.putExtra("owner", owner);
		i.setAction(FACReceivers.FAC_ShowProgressView.toString());
		_context.sendBroadcast(i);
	}

	public void hideProgressView(String owner) {
		Intent i = new Intent();
		i.putExtra("owner", owner);
		i.setAction(FACReceivers.FAC_HideProgressView.toString());
		_context.sendBroadcast(i);
	}

	public void showErrorView(String message) {
		Intent i = new Intent();
		i.putExtra("message", message);
		i.setAction(FACReceivers.FAC_ShowErrorView.toString());
		_context.sendBroadcast(i);
	}

	public void hideErrorView() {
		Intent i = new Intent();
		i.setAction(FACReceivers.FAC_HideErrorView.toString());
		_context.sendBroadcast(i);
	}

	public void startGPS() {
		Intent i = new Intent();
		i.setAction(FACReceivers.FAC_StartGPS.toString());
		_context.sendBroadcast(i);
	}

	public void stopGPS() {
		Intent i = new Intent();
		i.setAction(FACReceivers.FAC_StopGPS.toString());
		_context.sendBroadcast(i);
	}

	public void showLegendView() {
		_delayDisplayLegendScreen = false;
		Intent i = new Intent();
		i.setAction(FACReceivers.FAC_ShowLegendView.toString());
		_context.sendBroadcast(i);
	}

	public void hideLegendView() {
		Intent i = new Intent();
		i.setAction(FACReceivers.FAC_HideLegendView.toString());
		_context.sendBroadcast(i);
	}

	public void hideSplashView() {
		Intent i = new Intent();
		i.setAction(FACReceivers.FAC_HideSplashView.toString());
		_context.sendBroadcast(i);
	}

	/**
	 * Layer names match without regard to case, and only the first match is updated; for example,
	 * "cors network" sets index 0. An unknown name changes no stored state but is still broadcast.
	 */
	public void setLayerVisibility(String layerName, Boolean visible) {
		for (int i = 0; i < _controlLayers.length; i++) {
			if (_controlLayers[i].equalsIgnoreCase(layerName)) {
				_controlLayerVisibilities[i] = visible;
				break;
			}
		}

		Intent i = new Intent();
		i.putExtra("layerName", layerName);
		i.putExtra("visible", visible);
		i.setAction(FACReceivers.FAC_SetLayerVisiblity.toString());
		_context.sendBroadcast(i);
	}

	public IdentifyResult[] getIdentifyResults() {
		return _identifyResults;
	}

	/**
	 * The results are stored in every case. The callout broadcast is sent only when displayCallout
	 * is true, and a null Boolean here throws on unboxing.
	 */
	public void setIdentifyResults(IdentifyResult[] identifyResults, Boolean displayCallout) {
		_identifyResults = identifyResults;
		if (displayCallout) {
			Intent i = new Intent();
			i.setAction(FACReceivers.FAC_DisplayCallout.toString());
			_context.sendBroadcast(i);
		}
	}

	public LocationListenerController getLocationListenerController() {
		return _locationListenerController;
	}

	public Point getGPSLocation() {
		return _gpsLocation;
	}

	/**
	 * The accuracy is sent only as an extra and is not stored.
	 */
	public void setGPSLocation(Point point, double accuracy){
		_gpsLocation = point;

		Intent i = new Intent();
		i.putExtra("accuracy", accuracy);
		i.setAction(FACReceivers.FAC_GPSLocationChanged.toString());
		_context.sendBroadcast(i);
	}

	public boolean getTrackingGPSLocation() {
		return _trackingGPSLocation;
	}

	public void setTrackingGPSLocation(boolean tracking) {
		_trackingGPSLocation = tracking;
	}

	public void setMapInitialized(boolean initialized) {
		_mapInitialized = initialized;
	}

	public boolean getMapInitialized() {
		return _mapInitialized;
	}

	public boolean getDelayTrackingGPSLocation() {
		return _delayTrackingGPSLocation;
	}

	public void setDelayTrackingGPSLocation(boolean delayTrackingGPSLocation) {
		_delayTrackingGPSLocation = delayTrackingGPSLocation;
	}

	/**
	 * The getters and setters hand over the array references themselves, so edits made through
	 * them change the stored state directly.
	 */
	public String[] getControlLayers() {
		return _controlLayers;
	}

	public void setControlLayers(String[] controlLayers) {
		_controlLayers = controlLayers;
	}

	public Boolean[] getControlLayerVisibilities() {
		return _controlLayerVisibilities;
	}

	public void setControlLayerVisibilities(
			Boolean[] controlLayerVisibilities) {
		_controlLayerVisibilities = controlLayerVisibilities;
	}

	/**
	 * The index is broadcast first and recorded afterwards; getBasemap then reports the last
	 * requested index.
	 */
	public void setBasemap(int index) {
		Intent i = new Intent();
		i.putExtra("index", index);
		i.setAction(FACReceivers.FAC_SetBasemap.toString());
		_context.sendBroadcast(i);		
		_basemapIndex = index;
	}

	public int getBasemap() {
		return _basemapIndex;
	}

	public boolean getDisplaySplashScreen() {
		return _displaySplashScreen;
	}

	public void setDisplaySplashScreen(boolean displaySplashScreen) {
		_displaySplashScreen = displaySplashScreen;
	}

	public boolean getDelayDisplayAboutScreen() {
		return _delayDisplayAboutScreen;
	}

	public void setDelayDisplayAboutScreen(boolean delayDisplayAboutScreen) {
		_delayDisplayAboutScreen = delayDisplayAboutScreen;
	}

	public boolean getDelayDisplayLegendScreen() {
		return _delayDisplayLegendScreen;
	}

	public void setDelayDisplayLegendScreen(boolean delayDisplayLegendScreen) {
		_delayDisplayLegendScreen = delayDisplayLegendScreen;
	}

	public boolean getDelayDisplayNGSSheetScreen() {
		return _delayDisplayNGSSheetScreen;
	}

	public void setDelayDisplayNGSSheetScreen(boolean delayDisplayNGSSheetScreen) {
		_delayDisplayNGSSheetScreen = delayDisplayNGSSheetScreen;
	}
}
