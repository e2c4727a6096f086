package air.com.critigen.fac.task;

import air.com.critigen.fac.model.FACApplication;

import android.content.Context;
import android.os.AsyncTask;

import com.esri.android.map.MapView;
import com.esri.core.geometry.Point;
import com.esri.core.tasks.ags.identify.IdentifyParameters;
import com.esri.core.tasks.ags.identify.IdentifyResult;
import com.esri.core.tasks.ags.identify.IdentifyTask;

/**
 * Identifies the survey control marks at the tapped point and hands them to the application,
 * which asks for the callout. No mark found, or a failed request, is handed on as null.
 */
public class AsyncIdentifyTask extends AsyncTask<IdentifyParameters, Void, IdentifyResult[]> {
	MapView _mapView = null;
	Context _context = null;
	
	Point mAnchor;

	public AsyncIdentifyTask(
			Context con, MapView mapview, Point loc) 
	{
		super();
		_mapView = mapview;
		_context = con;
		mAnchor = loc;
	}

	@Override
	protected IdentifyResult[] doInBackground(IdentifyParameters... params) {
		IdentifyTask identifyTask = new IdentifyTask(FACApplication.kIdentifyServiceURL);
		try {
			// Only params[0] is executed against the identify service.
			IdentifyResult[] results = identifyTask.execute(params[0]);
			if (results != null && results.length > 0)
				return results;

		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	@Override
	protected void onPostExecute(IdentifyResult[] results) {
		FACApplication.getInstance().hideProgressView(FACApplication.FACProcessMenus.FACPROG_IdentifyFeatures.toString());
		FACApplication.getInstance().setIdentifyResults(results, true);
	}
}
