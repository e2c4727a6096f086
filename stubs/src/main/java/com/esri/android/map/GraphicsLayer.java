/* Stand-in for the ArcGIS Runtime SDK for Android 10.x class of this name (no registry serves the SDK): only the members this app calls. */
package com.esri.android.map;

import com.esri.core.geometry.Geometry;
import com.esri.core.map.Graphic;

import java.util.LinkedHashMap;
import java.util.Map;

public class GraphicsLayer extends Layer {

	private final Map<Integer, Graphic> _graphics = new LinkedHashMap<Integer, Graphic>();
	private int _nextID = 1;

	public GraphicsLayer() {
		super(null);
	}

	public int addGraphic(Graphic graphic) {
		_graphics.put(_nextID, graphic);
		return _nextID++;
	}

	public Graphic getGraphic(int id) {
		return _graphics.get(id);
	}

	public void updateGraphic(int id, Geometry geometry) {
		Graphic graphic = _graphics.get(id);
		if (graphic != null) {
			_graphics.put(id, new Graphic(geometry, graphic.getSymbol(), graphic.getAttributes()));
		}
	}

	public int[] getGraphicIDs() {
		int[] ids = new int[_graphics.size()];
		int i = 0;
		for (int id : _graphics.keySet()) {
			ids[i++] = id;
		}
		return ids;
	}

	public void removeAll() {
		_graphics.clear();
	}
}
