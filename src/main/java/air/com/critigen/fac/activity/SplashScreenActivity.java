package air.com.critigen.fac.activity;

import air.com.critigen.findacontrol.R;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

/**
 * Shows the splash layout, then opens MapActivity after a fixed wait or on the first touch,
 * whichever comes first.
 */
public class SplashScreenActivity extends Activity 
{
	/** Duration of wait **/
    protected int _splashTime = 2000;
    private Thread splashThread;

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splashscreen);
        final SplashScreenActivity splashScreen = this;

        // Start timer and launch main activity
        splashThread = new Thread() 
        {
            @Override
            public void run() 
            {
                try 
                {
                    // wait() needs this thread object's monitor; onTouchEvent locks the same
                    // object to wake it early.
                    synchronized(this) 
                    {
                        // Wait given period of time or exit on touch
                        wait(_splashTime);
                    }

                } 
                catch(InterruptedException ex) 
                {                    
                }
                finally
                {
                	// Runs whether the wait timed out, was notified or was interrupted, so the map
                	// always opens.
                	finish();
                	
                	// Hide the Action Bar Dynamically, on the main thread that owns it
                	final ActionBar actionBar = getActionBar();	
				    runOnUiThread(new Runnable() { public void run() { actionBar.hide(); } });
				    
                    // Run next activity
                	Intent i = new Intent();
        			i.setClass(splashScreen, MapActivity.class);
        			startActivity(i);
                }
            }
        };

        splashThread.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent evt) 
    {
        // Only a finger-down ends the wait, by notifying the thread object that is waiting.
        if(evt.getAction() == MotionEvent.ACTION_DOWN) 
        {
            synchronized(splashThread) 
            {
                splashThread.notifyAll();
            }
        }
        // Every touch is reported as consumed.
        return true;
    }
}
