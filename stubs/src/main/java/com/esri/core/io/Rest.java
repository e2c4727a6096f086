/*
 * Part of the stand-in for the ArcGIS Runtime SDK for Android 10.x (no registry serves the SDK): the HTTP GET
 * that its layers and tasks send to an ArcGIS REST service, answered as JSON.
 */
package com.esri.core.io;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class Rest {

	/** GETs url with the name and value pairs and f=json; an HTTP failure or an "error" answer throws. */
	public static JSONObject get(String url, String... nameValues) throws Exception {
		StringBuilder query = new StringBuilder("?f=json");
		for (int i = 0; i + 1 < nameValues.length; i += 2) {
			query.append('&').append(nameValues[i]).append('=').append(URLEncoder.encode(nameValues[i + 1], "UTF-8"));
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(url + query).openConnection();
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(20000);
		try (InputStream in = connection.getInputStream()) {
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			in.transferTo(body);
			JSONObject json = new JSONObject(body.toString("UTF-8"));
			if (json.has("error")) {
				throw new IOException(json.getJSONObject("error").optString("message"));
			}
			return json;
		} finally {
			connection.disconnect();
		}
	}

	/** A feature's "attributes" object as a map. */
	public static Map<String, Object> attributes(JSONObject json) throws Exception {
		Map<String, Object> attributes = new HashMap<String, Object>();
		for (Iterator<String> keys = json.keys(); keys.hasNext();) {
			String key = keys.next();
			attributes.put(key, json.get(key));
		}
		return attributes;
	}
}
