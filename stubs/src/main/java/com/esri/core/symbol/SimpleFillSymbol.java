/* Stand-in for the ArcGIS Runtime SDK for Android 10.x class of this name (no registry serves the SDK): only the members this app calls. */
package com.esri.core.symbol;

public class SimpleFillSymbol implements Symbol {

	private final int _color;

	public SimpleFillSymbol(int color) {
		_color = color;
	}
}
