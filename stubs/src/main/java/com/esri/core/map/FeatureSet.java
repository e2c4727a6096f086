/* Stand-in for the ArcGIS Runtime SDK for Android 10.x class of this name (no registry serves the SDK): only the members this app calls. */
package com.esri.core.map;

public class FeatureSet {

	private Graphic[] _graphics = new Graphic[0];

	public Graphic[] getGraphics() {
		return _graphics;
	}

	public void setGraphics(Graphic[] graphics) {
		_graphics = graphics;
	}
}
