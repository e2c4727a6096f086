/*
 * Stand-in for the ArcGIS Runtime SDK for Android 10.x class of this name (no registry serves the SDK):
 * a map layer with its visibility, loaded by MapView from its service's description. No tiles are drawn.
 */
package com.esri.android.map;

import org.json.JSONObject;

public abstract class Layer {

	private final String _url;
	private boolean _visible = true;
	private boolean _initialized;

	protected Layer(String url) {
		_url = url;
	}

	public String getUrl() {
		return _url;
	}

	public void setVisible(boolean visible) {
		_visible = visible;
	}

	public boolean isVisible() {
		return _visible;
	}

	public boolean isInitialized() {
		return _initialized;
	}

	/** Called by MapView on the main thread with the service's description (null for a layer without a service). */
	protected void initLayer(JSONObject description) throws Exception {
		_initialized = true;
	}
}
