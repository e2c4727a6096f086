/* Stand-in for the ArcGIS Runtime SDK for Android 10.x class of this name (no registry serves the SDK): only the members this app calls. */
package com.esri.core.geometry;

public class Envelope extends Geometry {

	private double _xMin, _yMin, _xMax, _yMax;

	public Envelope() {
	}

	public Envelope(double xmin, double ymin, double xmax, double ymax) {
		setCoords(xmin, ymin, xmax, ymax);
	}

	public void setCoords(double xmin, double ymin, double xmax, double ymax) {
		_xMin = xmin;
		_yMin = ymin;
		_xMax = xmax;
		_yMax = ymax;
	}

	public double getXMin() {
		return _xMin;
	}

	public double getYMin() {
		return _yMin;
	}

	public double getXMax() {
		return _xMax;
	}

	public double getYMax() {
		return _yMax;
	}

	@Override
	public void queryEnvelope(Envelope envelope) {
		envelope.setCoords(_xMin, _yMin, _xMax, _yMax);
	}
}
