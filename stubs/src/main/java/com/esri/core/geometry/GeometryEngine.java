/*
 * Stand-in for the ArcGIS Runtime SDK for Android 10.x class of this name (no registry serves the SDK):
 * projection from WGS84 (4326) to Web Mercator (102100, 3857) and a circular buffer, the members this app calls.
 */
package com.esri.core.geometry;

public class GeometryEngine {

	private static final double RADIUS = 6378137.0;

	/** Projects a point given in longitude and latitude into the spatial reference. */
	public static Point project(double longitude, double latitude, SpatialReference sr) {
		if (sr.getID() != 102100 && sr.getID() != 3857) {
			return new Point(longitude, latitude);
		}
		return new Point(RADIUS * Math.toRadians(longitude),
				RADIUS * Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latitude) / 2)));
	}

	/** Projects a point between the two spatial references; only WGS84 to Web Mercator changes it. */
	public static Geometry project(Geometry geometry, SpatialReference inputSR, SpatialReference outputSR) {
		if (inputSR.getID() != 4326 || !(geometry instanceof Point)) {
			return geometry;
		}
		Point point = (Point) geometry;
		return project(point.getX(), point.getY(), outputSR);
	}

	/** A circle of the given distance, in the spatial reference's own unit, around the geometry's centre. */
	public static Polygon buffer(Geometry geometry, SpatialReference sr, double distance, Object unit) {
		Envelope env = new Envelope();
		geometry.queryEnvelope(env);
		double cx = (env.getXMin() + env.getXMax()) / 2, cy = (env.getYMin() + env.getYMax()) / 2;
		Polygon circle = new Polygon();
		for (int i = 0; i <= 36; i++) {
			double a = Math.toRadians(i * 10);
			double x = cx + distance * Math.cos(a), y = cy + distance * Math.sin(a);
			if (i == 0) {
				circle.startPath(x, y);
			} else {
				circle.lineTo(x, y);
			}
		}
		return circle;
	}
}
