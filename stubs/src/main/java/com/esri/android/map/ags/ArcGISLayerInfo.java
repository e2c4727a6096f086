/* Stand-in for the ArcGIS Runtime SDK for Android 10.x class of this name (no registry serves the SDK): only the members this app calls. */
package com.esri.android.map.ags;

public class ArcGISLayerInfo {

	private final String _name;
	private boolean _visible;

	ArcGISLayerInfo(String name, boolean visible) {
		_name = name;
		_visible = visible;
	}

	public String getName() {
		return _name;
	}

	public boolean isVisible() {
		return _visible;
	}

	public void setVisible(boolean visible) {
		_visible = visible;
	}
}
