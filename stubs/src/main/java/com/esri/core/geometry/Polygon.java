/* Stand-in for the ArcGIS Runtime SDK for Android 10.x class of this name (no registry serves the SDK): one ring, only the members this app and the stand-in call. */
package com.esri.core.geometry;

import java.util.ArrayList;
import java.util.List;

public class Polygon extends Geometry {

	private final List<double[]> _ring = new ArrayList<double[]>();

	public void startPath(double x, double y) {
		_ring.clear();
		lineTo(x, y);
	}

	public void lineTo(double x, double y) {
		_ring.add(new double[] { x, y });
	}

	@Override
	public void queryEnvelope(Envelope envelope) {
		double xmin = Double.MAX_VALUE, ymin = Double.MAX_VALUE, xmax = -Double.MAX_VALUE, ymax = -Double.MAX_VALUE;
		for (double[] p : _ring) {
			xmin = Math.min(xmin, p[0]);
			ymin = Math.min(ymin, p[1]);
			xmax = Math.max(xmax, p[0]);
			ymax = Math.max(ymax, p[1]);
		}
		envelope.setCoords(xmin, ymin, xmax, ymax);
	}
}
