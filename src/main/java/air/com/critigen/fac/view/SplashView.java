/*
 * Shows a splash layout from construction until a FAC_HideSplashView broadcast hides it; nothing
 * here shows it again. setupLayout inflates view_splash and registers the single receiver, which
 * destroyView unregisters.
 */
package air.com.critigen.fac.view;

import air.com.critigen.fac.controller.ProgressViewOnTouchController;
import air.com.critigen.fac.model.FACApplication;
import air.com.critigen.findacontrol.R;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

public class SplashView extends RelativeLayout {
	
	private RelativeLayout _splashView;
	
	private ProgressViewOnTouchController _progressViewOnTouchController;
	
	private Context _context;
	private Boolean _viewVisible;
	
	public SplashView(Context context) {
		super(context);
		_context = context;
		setupLayout();
	}
	
	public SplashView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		_context = context;
		setupLayout();
	}
	
	public SplashView(Context context, AttributeSet attrs) {
		super(context, attrs);
		_context = context;
		setupLayout();
	}
	

	public void destroyView() {
		_context.unregisterReceiver(hideSplashViewReceiver);
	}

	
	private void setupLayout() {
		
		// Starts visible, unlike the drawer and progress views, which start hidden.
		_viewVisible = true;

		// Inflate the view from the layout resource. 
		LayoutInflater inflater;
		inflater = (LayoutInflater)_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// inflate with a non-null root attaches the layout and returns that root, so _splashView
		// is this SplashView itself, and the hide receiver hides the whole view.
		_splashView = (RelativeLayout) inflater.inflate(R.layout.view_splash, this);		
		
		IntentFilter hideSplashViewFilter = new IntentFilter(FACApplication.FACReceivers.FAC_HideSplashView.toString());
		_context.registerReceiver(hideSplashViewReceiver, hideSplashViewFilter);
		
	}
	
	private BroadcastReceiver hideSplashViewReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
			
			// The flag drops to false on the first hide message and nothing here sets it back to
			// true.
			_viewVisible = false;
			_splashView.setVisibility(View.GONE);
			_splashView.startAnimation(AnimationUtils.loadAnimation(_context, R.anim.leftside_navigation_fade_out));
			
		}
	};
	
	
	public Boolean isVisible() {
		return _viewVisible;
	}
	
}
