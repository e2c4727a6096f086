/* Stand-in for the ArcGIS Runtime SDK for Android 10.x class of this name (no registry serves the SDK): sends the identify request of the map service's REST API. */
package com.esri.core.tasks.ags.identify;

import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Point;
import com.esri.core.io.Rest;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

public class IdentifyTask {

	private static final String[] MODES = { "top", "visible", "all" };

	private final String _url;

	public IdentifyTask(String url) {
		_url = url;
	}

	/** The features at the parameters' point; an empty array when there are none. */
	public IdentifyResult[] execute(IdentifyParameters p) throws Exception {
		Envelope point = new Envelope();
		p.geometry.queryEnvelope(point);
		StringBuilder layers = new StringBuilder(MODES[p.layerMode]).append(':');
		for (int i = 0; i < p.layers.length; i++) {
			layers.append(i == 0 ? "" : ",").append(p.layers[i]);
		}
		Envelope e = p.mapExtent;
		JSONArray results = Rest.get(_url + "/identify",
				"geometryType", "esriGeometryPoint",
				"geometry", point.getXMin() + "," + point.getYMin(),
				"sr", String.valueOf(p.spatialReference.getID()),
				"layers", layers.toString(),
				"tolerance", String.valueOf(p.tolerance),
				"mapExtent", e.getXMin() + "," + e.getYMin() + "," + e.getXMax() + "," + e.getYMax(),
				"imageDisplay", p.mapWidth + "," + p.mapHeight + "," + p.dpi,
				"returnGeometry", "true").getJSONArray("results");
		IdentifyResult[] identifyResults = new IdentifyResult[results.length()];
		for (int i = 0; i < results.length(); i++) {
			JSONObject result = results.getJSONObject(i);
			JSONObject json = result.getJSONObject("attributes");
			Map<String, Object> attributes = Rest.attributes(json);
			JSONObject geometry = result.getJSONObject("geometry");
			identifyResults[i] = new IdentifyResult(result.getString("layerName"), attributes,
					new Point(geometry.getDouble("x"), geometry.getDouble("y")));
		}
		return identifyResults;
	}
}
