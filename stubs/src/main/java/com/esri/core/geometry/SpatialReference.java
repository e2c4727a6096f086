/* Stand-in for the ArcGIS Runtime SDK for Android 10.x class of this name (no registry serves the SDK): only the members this app calls. */
package com.esri.core.geometry;

import java.io.Serializable;

public class SpatialReference implements Serializable {

	private final int _wkid;

	private SpatialReference(int wkid) {
		_wkid = wkid;
	}

	public static SpatialReference create(int wkid) {
		return new SpatialReference(wkid);
	}

	public int getID() {
		return _wkid;
	}
}
