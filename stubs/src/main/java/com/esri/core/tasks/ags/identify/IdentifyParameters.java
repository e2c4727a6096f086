/* Stand-in for the ArcGIS Runtime SDK for Android 10.x class of this name (no registry serves the SDK): only the members this app calls. */
package com.esri.core.tasks.ags.identify;

import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Geometry;
import com.esri.core.geometry.SpatialReference;

public class IdentifyParameters {

	Geometry geometry;
	SpatialReference spatialReference;
	int mapHeight, mapWidth, dpi, layerMode, tolerance;
	int[] layers = new int[0];
	Envelope mapExtent;

	public void setGeometry(Geometry geometry) {
		this.geometry = geometry;
	}

	public void setSpatialReference(SpatialReference spatialReference) {
		this.spatialReference = spatialReference;
	}

	public void setMapHeight(int mapHeight) {
		this.mapHeight = mapHeight;
	}

	public void setMapWidth(int mapWidth) {
		this.mapWidth = mapWidth;
	}

	public void setDPI(int dpi) {
		this.dpi = dpi;
	}

	public void setLayers(int[] layers) {
		this.layers = layers;
	}

	/** 0 the top-most layer with a hit, 1 the visible layers, 2 all layers. */
	public void setLayerMode(int layerMode) {
		this.layerMode = layerMode;
	}

	public void setMapExtent(Envelope mapExtent) {
		this.mapExtent = mapExtent;
	}

	public void setTolerance(int tolerance) {
		this.tolerance = tolerance;
	}
}
