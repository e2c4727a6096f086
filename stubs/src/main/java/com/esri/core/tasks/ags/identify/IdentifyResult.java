/* Stand-in for the ArcGIS Runtime SDK for Android 10.x class of this name (no registry serves the SDK): only the members this app calls. */
package com.esri.core.tasks.ags.identify;

import com.esri.core.geometry.Geometry;

import java.util.Map;

public class IdentifyResult {

	private final String _layerName;
	private final Map<String, Object> _attributes;
	private final Geometry _geometry;

	public IdentifyResult(String layerName, Map<String, Object> attributes, Geometry geometry) {
		_layerName = layerName;
		_attributes = attributes;
		_geometry = geometry;
	}

	public String getLayerName() {
		return _layerName;
	}

	public Map<String, Object> getAttributes() {
		return _attributes;
	}

	public Geometry getGeometry() {
		return _geometry;
	}
}
