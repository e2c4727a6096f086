/*
 * Shows a progress overlay with a message, shown and hidden through broadcast intents and tied to
 * an owner string. A show message sets the text, which defaults to "Please wait...", and records
 * its owner, replacing any earlier one. A hide message hides the overlay only when its owner
 * matches the recorded owner ignoring case, or is FACPROG_Any. setupLayout inflates view_progress,
 * attaches ProgressViewOnTouchController to the overlay and registers both receivers; destroyView
 * unregisters them.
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

public class ProgressView extends RelativeLayout {
	
	private RelativeLayout _progressView;
	private TextView _progressTextView;
	
	private ProgressViewOnTouchController _progressViewOnTouchController;
	
	/**
	 * Owner of the current show. It is null before the first show and empty when the show carried
	 * no owner. Because a hide needs a non-empty owner, an overlay shown with no owner is hidden
	 * only by FACPROG_Any.
	 */
	private String _progressOwner;
	
	private Context _context;
	private Boolean _viewVisible;
	
	public ProgressView(Context context) {
		super(context);
		_context = context;
		setupLayout();
	}
	
	public ProgressView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		_context = context;
		setupLayout();
	}
	
	public ProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		_context = context;
		setupLayout();
	}
	

	public void destroyView() {
		_context.unregisterReceiver(showProgressViewReceiver);
		_context.unregisterReceiver(hideProgressViewReceiver);
	}

	
	private void setupLayout() {
		
		_viewVisible = false;

		// Inflate the view from the layout resource. 
		LayoutInflater inflater;
		inflater = (LayoutInflater)_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_progress, this);		
		
		_progressView = (RelativeLayout) findViewById(R.id.progressViewLayout);
		
		_progressViewOnTouchController = new ProgressViewOnTouchController();
		_progressView.setOnTouchListener(_progressViewOnTouchController);
		
		_progressTextView = (TextView) findViewById(R.id.progressTextView);
		
		
		IntentFilter showProgressViewFilter = new IntentFilter(FACApplication.FACReceivers.FAC_ShowProgressView.toString());
		_context.registerReceiver(showProgressViewReceiver, showProgressViewFilter);
		
		IntentFilter hideProgressViewFilter = new IntentFilter(FACApplication.FACReceivers.FAC_HideProgressView.toString());
		_context.registerReceiver(hideProgressViewReceiver, hideProgressViewFilter);
		
	}
	
	private BroadcastReceiver showProgressViewReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
        	Bundle bundle = intent.getExtras();
			// A missing bundle, or a missing or empty extra, leaves these defaults in place.
			String message = "Please wait...";
			String owner = "";
			
			if (bundle != null) {
				if ((bundle.getString("message") != null) && !bundle.getString("message").isEmpty()) {
					message = bundle.getString("message");
				}
				
				if ((bundle.getString("owner") != null) && !bundle.getString("owner").isEmpty()) {
					owner = bundle.getString("owner");
				}
			}
    			
			showView(message, owner);
        }
	};

	private BroadcastReceiver hideProgressViewReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
        	Bundle bundle = intent.getExtras();
			// If the intent carries no owner extra, or an empty one, owner keeps this default and
			// nothing is hidden.
			String owner = "-2112";
			
			if ((bundle != null) && (bundle.getString("owner") != null) && !bundle.getString("owner").isEmpty()) {
				owner = bundle.getString("owner");
			}
			
			// Only hide for the owner that showed the view, or for any owner
			if (owner != "-2112")
			 	if (owner.equalsIgnoreCase(_progressOwner) || owner.equalsIgnoreCase(FACApplication.FACProcessMenus.FACPROG_Any.toString())) {
			 		hideView();
			 	}
			
		}
	};

	/**
	 * A second show while visible overwrites the owner. For example, after show A then show B, a
	 * hide for A is ignored and a hide for B hides the overlay.
	 */
	private void showView(String message, String owner) {
		_progressOwner = owner;
		_viewVisible = true;

		_progressTextView.setText(message);
		
		_progressView.setVisibility(View.VISIBLE);
		_progressView.startAnimation(AnimationUtils.loadAnimation(_context, R.anim.leftside_navigation_fade_in));
		
	}
	
	private void hideView() {
		
		_viewVisible = false;

		_progressView.setVisibility(View.GONE);
		_progressView.startAnimation(AnimationUtils.loadAnimation(_context, R.anim.leftside_navigation_fade_out));
		
	}

	public Boolean isVisible() {
		return _viewVisible;
	}
	
}
