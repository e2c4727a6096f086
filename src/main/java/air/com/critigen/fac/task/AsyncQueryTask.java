/*
 * Runs a map query off the UI thread against the service at FACApplication.kCountyServiceURL and
 * returns the resulting feature set. The constructor stores a context, map view and anchor point,
 * but onPostExecute, which receives the result on the UI thread, does nothing with it here.
 */
package air.com.critigen.fac.task;

import air.com.critigen.fac.model.FACApplication;

import android.content.Context;
import android.os.AsyncTask;

import com.esri.android.map.Callout;
import com.esri.android.map.MapView;
import com.esri.core.geometry.Point;
import com.esri.core.map.FeatureSet;
import com.esri.core.tasks.ags.identify.IdentifyTask;
import com.esri.core.tasks.ags.query.Query;
import com.esri.core.tasks.ags.query.QueryTask;

public class AsyncQueryTask extends AsyncTask<Query, Void, FeatureSet> {
	MapView _mapView = null;
	Context _context = null;
	
	Point mAnchor;
	Callout _callout;
	IdentifyTask mIdentifyTask;

	public AsyncQueryTask() {
		super();
	}

	public AsyncQueryTask(
			Context con, MapView mapview, Point loc) 
	{
		super();
		_mapView = mapview;
		_context = con;
		mAnchor = loc;
	}

	@Override
	protected void onPostExecute(FeatureSet result) {		
	}

	@Override
	protected FeatureSet doInBackground(Query... params) {
		QueryTask queryTask = new QueryTask(FACApplication.kCountyServiceURL);
		try {
			// Only the first Query is run. Any exception, including an index error from an empty
			// params array, is printed and the task yields null instead of failing.
			return queryTask.execute(params[0]);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}
}
