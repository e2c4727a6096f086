/*
 * Consumes every touch on the progress view, so the gesture is not passed on to views beneath it.
 */
package air.com.critigen.fac.controller;

import android.view.MotionEvent;
import android.view.View;

public class ProgressViewOnTouchController implements View.OnTouchListener {

    public ProgressViewOnTouchController(){}
    
    @Override
    public boolean onTouch(View v, MotionEvent event) 
    {
        return true;
    }    
}
