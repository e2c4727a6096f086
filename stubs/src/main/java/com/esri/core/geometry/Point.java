/* Stand-in for the ArcGIS Runtime SDK for Android 10.x class of this name (no registry serves the SDK): only the members this app calls. */
package com.esri.core.geometry;

public class Point extends Geometry {

	private final double _x;
	private final double _y;

	public Point(double x, double y) {
		_x = x;
		_y = y;
	}

	public double getX() {
		return _x;
	}

	public double getY() {
		return _y;
	}

	@Override
	public void queryEnvelope(Envelope envelope) {
		envelope.setCoords(_x, _y, _x, _y);
	}
}
