/* Stand-in for the ArcGIS Runtime SDK for Android 10.x class of this name (no registry serves the SDK): only the members this app calls. */
package com.esri.core.tasks.ags.query;

public class Query {

	String where = "1=1";

	public void setWhere(String where) {
		this.where = where;
	}
}
