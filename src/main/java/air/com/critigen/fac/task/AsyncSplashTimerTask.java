/*
 * Waits off the UI thread for the given number of milliseconds, then asks the application
 * singleton to hide the splash view from onPostExecute, which runs on the UI thread.
 */
package air.com.critigen.fac.task;

import air.com.critigen.fac.model.FACApplication;
import air.com.critigen.fac.view.SplashView;

import android.content.Context;
import android.os.AsyncTask;

/**
 * Hides the splash view after the given delay
 */
public class AsyncSplashTimerTask extends AsyncTask<Integer, Void, String>
{
	Context _context = null;
	SplashView _splashView = null;

	public AsyncSplashTimerTask(Context con, SplashView splashView)
	{
	    super();
	    _context = con;
	    _splashView = splashView;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override    
	protected String doInBackground(Integer... params) {  
	    try {
	    	// params[0] is the delay in milliseconds; if the sleep is interrupted, the trace is
	    	// printed and the splash is hidden early.
	    	Thread.sleep(params[0].intValue());
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	    return "";  
	}
	    
	@Override
	protected void onPostExecute(String result) {
        // Hide splash view
        FACApplication.getInstance().hideSplashView();
	}	
}
