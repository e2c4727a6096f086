/* Stand-in for the ArcGIS Runtime SDK for Android 10.x class of this name (no registry serves the SDK): only the members this app calls. */
package com.esri.core.geometry;

import java.io.Serializable;

public abstract class Geometry implements Serializable {

	/** Writes this geometry's bounding box into the given envelope. */
	public abstract void queryEnvelope(Envelope envelope);
}
