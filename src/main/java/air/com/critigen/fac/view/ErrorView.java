/*
 * An error overlay whose message and visibility are driven by broadcasts. setupLayout inflates the
 * layout and registers a show receiver and a hide receiver on the given context, which stay
 * registered until destroyView. A show broadcast sets the text from an optional "message" extra
 * and fades the overlay in, and a hide broadcast fades it out. isVisible reports the flag left by
 * the last of these.
 */
package air.com.critigen.fac.view;

import air.com.critigen.fac.controller.ProgressViewOnTouchController;
import air.com.critigen.fac.model.FACApplication;
import air.com.critigen.findacontrol.R;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ErrorView extends RelativeLayout {
	
	private Context _context;
	private RelativeLayout _errorView;
	
	private Boolean _viewVisible;
	
	private ProgressViewOnTouchController _progressViewOnTouchController;
	
	public Boolean isVisible() {
    	return _viewVisible;
    }
	
    /**
     * Each constructor stores the context before setupLayout; the receiver fields are already set
     * then, as field initializers run before the constructor body.
     */
    public ErrorView(Context context) {
        super(context);
        _context = context;        
        setupLayout();
    }

    public ErrorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        _context = context;        
        setupLayout();        
    }

    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        _context = context;
        setupLayout();        
    }  
    
    // Receive a filtered broadcast intent from other parts of code
    private BroadcastReceiver showErrorViewReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) 
        {   	
        	// Check for optional intent message
        	String message = "Please wait...";
        	// With no extras, or a missing or empty "message", the text stays "Please wait..."; an
        	// extra of "No network" replaces it.
        	Bundle extras = intent.getExtras();
            if (extras != null) {            	
            	if (extras.getString("message") != null && !extras.getString("message").isEmpty()) {
	                message = extras.getString("message");
	            }
            }
            
            showView(message);
        }
    };
    
    /**
     * Call once per constructed view; unregistering a receiver that is no longer registered throws
     * IllegalArgumentException.
     */
    public void destroyView() {
    	_context.unregisterReceiver(showErrorViewReceiver);
    	_context.unregisterReceiver(hideErrorViewReceiver);
    }
    
    private BroadcastReceiver hideErrorViewReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) 
        {        	
            hideView();
        }
    };    
    
    private void setupLayout()
    {    	
    	_viewVisible = false;
    	
        LayoutInflater layoutInflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.view_error, this);
 
        _errorView = (RelativeLayout)findViewById(R.id.errorViewLayout);
        
        // Receive hide/show
        IntentFilter showErrorViewFilter = new IntentFilter(FACApplication.FACReceivers.FAC_ShowErrorView.toString());
        _context.registerReceiver(showErrorViewReceiver, showErrorViewFilter);
        
        IntentFilter hideErrorViewFilter = new IntentFilter(FACApplication.FACReceivers.FAC_HideErrorView.toString());
        _context.registerReceiver(hideErrorViewReceiver, hideErrorViewFilter);
    }
    
    private void showView(String message)
    {
    	// The flag is set before the animation so isVisible reflects the request at once.
    	_viewVisible = true;
        ((TextView)findViewById(R.id.textView1)).setText(message);
        // The text is set before the view is shown, so the fade-in already displays the new
        // message.
        _errorView.setVisibility(View.VISIBLE);
        _errorView.startAnimation(AnimationUtils.loadAnimation(_context, R.anim.leftside_navigation_fade_in));      
    }
    
    private void hideView()
    {
    	// The same fade resources as the about drawer's outside view are reused, loaded with the
    	// stored context.
    	_viewVisible = false;        
        _errorView.setVisibility(View.GONE);
        _errorView.startAnimation(AnimationUtils.loadAnimation(_context, R.anim.leftside_navigation_fade_out));        
    }        
}
