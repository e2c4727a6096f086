/* Stand-in for the ArcGIS Runtime SDK for Android 10.x class of this name (no registry serves the SDK): sends the query request of a map service layer's REST API. */
package com.esri.core.tasks.ags.query;

import com.esri.core.geometry.Polygon;
import com.esri.core.io.Rest;
import com.esri.core.map.FeatureSet;
import com.esri.core.map.Graphic;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

public class QueryTask {

	private final String _url;

	public QueryTask(String url) {
		_url = url;
	}

	/** The layer's features that match the query, each with its attributes and its polygon. */
	public FeatureSet execute(Query query) throws Exception {
		JSONArray features = Rest.get(_url + "/query", "where", query.where, "outFields", "*",
				"returnGeometry", "true").getJSONArray("features");
		Graphic[] graphics = new Graphic[features.length()];
		for (int i = 0; i < features.length(); i++) {
			JSONObject feature = features.getJSONObject(i);
			JSONObject json = feature.getJSONObject("attributes");
			Map<String, Object> attributes = Rest.attributes(json);
			Polygon polygon = new Polygon();
			JSONArray ring = feature.getJSONObject("geometry").getJSONArray("rings").getJSONArray(0);
			for (int j = 0; j < ring.length(); j++) {
				if (j == 0) {
					polygon.startPath(ring.getJSONArray(j).getDouble(0), ring.getJSONArray(j).getDouble(1));
				} else {
					polygon.lineTo(ring.getJSONArray(j).getDouble(0), ring.getJSONArray(j).getDouble(1));
				}
			}
			graphics[i] = new Graphic(polygon, null, attributes);
		}
		FeatureSet featureSet = new FeatureSet();
		featureSet.setGraphics(graphics);
		return featureSet;
	}
}
