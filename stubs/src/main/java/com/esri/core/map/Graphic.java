/* Stand-in for the ArcGIS Runtime SDK for Android 10.x class of this name (no registry serves the SDK): only the members this app calls. */
package com.esri.core.map;

import com.esri.core.geometry.Geometry;
import com.esri.core.symbol.Symbol;

import java.util.HashMap;
import java.util.Map;

public class Graphic {

	private final Geometry _geometry;
	private final Symbol _symbol;
	private final Map<String, Object> _attributes;

	public Graphic(Geometry geometry, Symbol symbol) {
		this(geometry, symbol, new HashMap<String, Object>());
	}

	public Graphic(Geometry geometry, Symbol symbol, Map<String, Object> attributes) {
		_geometry = geometry;
		_symbol = symbol;
		_attributes = attributes;
	}

	public Geometry getGeometry() {
		return _geometry;
	}

	public Symbol getSymbol() {
		return _symbol;
	}

	public Map<String, Object> getAttributes() {
		return _attributes;
	}
}
