package air.com.critigen.fac.task;

import air.com.critigen.fac.model.FACApplication;
import air.com.critigen.findacontrol.R;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.esri.core.geometry.Point;

/**
 * Stops GPS tracking if no location was received before the timeout
 */
public class AsyncGPSTimeoutTask extends AsyncTask<Integer, Void, String>
{
	Context _context = null;

	public AsyncGPSTimeoutTask(Context con)
	{
	    super();
	    _context = con;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override    
	protected String doInBackground(Integer... params) {  
	    try {
	    	// params[0] is the timeout in milliseconds. If interrupted, the sleep ends early and
	    	// the check below still runs.
	    	Thread.sleep(params[0].intValue());
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	    return "";  
	}
	    
	@Override
	protected void onPostExecute(String result) {
		// Turn off GPS listener if we can't get a signal
	    if (FACApplication.getInstance().getTrackingGPSLocation())
	    {
	    	Point pt = FACApplication.getInstance().getGPSLocation();
	    	// Stops only while tracking is still on and the point's X equals -2112; any other X,
	    	// or no point since the GPS was turned off, leaves GPS running.
	    	if (pt != null && pt.getX() == -2112D) {
	    		FACApplication.getInstance().stopGPS();
	    		Toast toast = Toast.makeText(_context, _context.getResources().getString(R.string.gps_no_signal_message), Toast.LENGTH_SHORT);
	    		toast.show();
	    	}
	    }	    
	}	
}
