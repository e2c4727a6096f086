/*
 * Stand-in for the ArcGIS map services that the app names (the basemaps, NGS_Geodetic_Control and the county
 * layer of ESRI_Census_USA), which can't be reached here: a small HTTP server on 127.0.0.1 that answers the
 * requests of the SDK stand-in from the sample data in stubs/data/services.json.
 */
package standin;

import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.SpatialReference;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MapService {

	public static final String ROOT = "/ArcGIS/rest/services/";
	private static final String[] BASEMAPS = { "World_Street_Map", "World_Imagery", "World_Topo_Map", "Canvas/World_Light_Gray_Base" };
	private static final String NGS = "NGS_Geodetic_Control/MapServer";
	private static final String COUNTIES = "Demographics/ESRI_Census_USA/MapServer/3";

	private final HttpServer _server;
	private final JSONObject _data;

	public MapService() throws Exception {
		_data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/data/services.json")), StandardCharsets.UTF_8));
		_server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		_server.createContext(ROOT, this::handle);
		_server.start();
	}

	/** The address of a service path below ArcGIS/rest/services/. */
	public String url(String path) {
		return "http://127.0.0.1:" + _server.getAddress().getPort() + ROOT + path;
	}

	public String ngsUrl() {
		return url(NGS);
	}

	public String countyUrl() {
		return url(COUNTIES);
	}

	/** The basemap service addresses, in the order of MapActivity's basemaps. */
	public String basemapUrl(int index) {
		return url(BASEMAPS[index] + "/MapServer");
	}

	public void stop() {
		_server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath().substring(ROOT.length());
		Map<String, String> params = new HashMap<String, String>();
		String query = exchange.getRequestURI().getRawQuery();
		for (String pair : query == null ? new String[0] : query.split("&")) {
			String[] kv = pair.split("=", 2);
			params.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
		}
		String answer = "{\"error\":{\"code\":400,\"message\":\"Unable to complete operation.\"}}";
		try {
			JSONObject json = answer(path, params);
			answer = json == null ? answer : json.toString();
		} catch (Exception e) {
			// the error answer
		}
		byte[] body = answer.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private JSONObject answer(String path, Map<String, String> params) throws Exception {
		JSONObject webMercator = new JSONObject().put("wkid", 102100);
		for (String basemap : BASEMAPS) {
			if (path.equals(basemap + "/MapServer")) {
				// A basemap description here carries only a spatial reference and an empty layer
				// list, with no tiling scheme. A tiled ArcGIS map service, by contrast, describes
				// its tiles.
				return new JSONObject().put("spatialReference", webMercator).put("layers", new JSONArray());
			}
		}
		if (path.equals(NGS)) {
			return new JSONObject().put("spatialReference", webMercator).put("layers", _data.getJSONArray("ngsLayers"));
		}
		if (path.equals(NGS + "/identify")) {
			return new JSONObject().put("results", identify(params));
		}
		if (path.equals(COUNTIES + "/query")) {
			return new JSONObject().put("features", counties(params.get("where")));
		}
		return null;
	}

	/** The marks on the requested layers within the tolerance, in pixels of the request's map image, of its point. */
	private JSONArray identify(Map<String, String> params) throws Exception {
		String[] point = params.get("geometry").split(",");
		String[] extent = params.get("mapExtent").split(",");
		String[] image = params.get("imageDisplay").split(",");
		String[] layers = params.get("layers").split(":");
		double x = Double.parseDouble(point[0]), y = Double.parseDouble(point[1]);
		double tolerance = Integer.parseInt(params.get("tolerance"))
				* (Double.parseDouble(extent[2]) - Double.parseDouble(extent[0])) / Integer.parseInt(image[0]);
		String ids = "," + (layers.length > 1 ? layers[1] : "") + ",";
		JSONArray results = new JSONArray();
		JSONArray marks = _data.getJSONArray("marks");
		int topLayer = -1;
		for (int i = 0; i < marks.length(); i++) {
			JSONObject mark = marks.getJSONObject(i);
			int layerId = mark.getInt("layerId");
			Point p = GeometryEngine.project(mark.getDouble("lon"), mark.getDouble("lat"), SpatialReference.create(102100));
			boolean top = !layers[0].equals("top") || topLayer == -1 || topLayer == layerId;
			if (ids.contains("," + layerId + ",") && top && Math.abs(p.getX() - x) <= tolerance && Math.abs(p.getY() - y) <= tolerance) {
				topLayer = layerId;
				results.put(new JSONObject().put("layerId", layerId).put("layerName", layerName(layerId))
						.put("attributes", mark.getJSONObject("attributes"))
						.put("geometry", new JSONObject().put("x", p.getX()).put("y", p.getY()).put("spatialReference", new JSONObject().put("wkid", 102100))));
			}
		}
		return results;
	}

	private String layerName(int id) throws Exception {
		JSONArray layers = _data.getJSONArray("ngsLayers");
		for (int i = 0; i < layers.length(); i++) {
			if (layers.getJSONObject(i).getInt("id") == id) {
				return layers.getJSONObject(i).getString("name");
			}
		}
		return null;
	}

	/** The counties that match a where clause of the form 1=1 or FIELD = 'value'. */
	private JSONArray counties(String where) throws Exception {
		// Only 1=1 or a single FIELD = 'value' is accepted, whereas an ArcGIS Server query takes
		// general SQL where clauses. Any other clause throws, and handle turns that into the error
		// JSON.
		Matcher m = Pattern.compile("\\s*(\\w+)\\s*=\\s*'([^']*)'\\s*").matcher(where);
		boolean all = where.trim().equals("1=1");
		if (!all && !m.matches()) {
			throw new IllegalArgumentException("Unsupported where clause " + where);
		}
		JSONArray features = new JSONArray();
		JSONArray counties = _data.getJSONArray("counties");
		for (int i = 0; i < counties.length(); i++) {
			JSONObject county = counties.getJSONObject(i);
			if (all || m.group(2).equals(county.getJSONObject("attributes").optString(m.group(1)))) {
				JSONArray e = county.getJSONArray("extent");
				// The geometry sent back is the county's extent box as one closed five-point ring,
				// not the county's real outline as the live layer returns it.
				JSONArray ring = new JSONArray()
						.put(new JSONArray().put(e.get(0)).put(e.get(1))).put(new JSONArray().put(e.get(2)).put(e.get(1)))
						.put(new JSONArray().put(e.get(2)).put(e.get(3))).put(new JSONArray().put(e.get(0)).put(e.get(3)))
						.put(new JSONArray().put(e.get(0)).put(e.get(1)));
				features.put(new JSONObject().put("attributes", county.getJSONObject("attributes"))
						.put("geometry", new JSONObject().put("rings", new JSONArray().put(ring))));
			}
		}
		return features;
	}
}
