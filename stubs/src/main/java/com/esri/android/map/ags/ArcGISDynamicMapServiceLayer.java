/* Stand-in for the ArcGIS Runtime SDK for Android 10.x class of this name (no registry serves the SDK): a dynamic map service layer with its sublayers, from the service's description. */
package com.esri.android.map.ags;

import com.esri.android.map.Layer;

import org.json.JSONArray;
import org.json.JSONObject;

public class ArcGISDynamicMapServiceLayer extends Layer {

	private ArcGISLayerInfo[] _layers = new ArcGISLayerInfo[0];

	public ArcGISDynamicMapServiceLayer(String url) {
		super(url);
	}

	@Override
	protected void initLayer(JSONObject description) throws Exception {
		JSONArray layers = description.getJSONArray("layers");
		_layers = new ArcGISLayerInfo[layers.length()];
		for (int i = 0; i < layers.length(); i++) {
			JSONObject layer = layers.getJSONObject(i);
			_layers[i] = new ArcGISLayerInfo(layer.getString("name"), layer.optBoolean("defaultVisibility", true));
		}
		super.initLayer(description);
	}

	/** The service's sublayers. */
	public ArcGISLayerInfo[] getAllLayers() {
		return _layers;
	}
}
