/* Stand-in for the ArcGIS Runtime SDK for Android 10.x class of this name (no registry serves the SDK): only the members this app calls. */
package com.esri.android.map.event;

import java.io.Serializable;

public interface OnStatusChangedListener extends Serializable {

	enum STATUS {
		LAYER_LOADED,
		LAYER_LOADING_FAILED
	}

	void onStatusChanged(Object source, STATUS status);
}
