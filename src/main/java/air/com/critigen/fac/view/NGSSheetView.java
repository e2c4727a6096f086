/*
 * Shows a right-side drawer whose WebView holds the data sheet for the first identify result,
 * opened and closed by broadcast intents. setupLayout inflates view_ngssheet, configures the
 * WebView, sizes the drawer from the screen width and registers show and hide receivers on the
 * context. The show path reads the URL from the DATA_SRCE attribute of FACApplication's first
 * identify result, raises the progress view and loads the page through a WebViewController that is
 * created once. The hide path stops and clears the WebView before animating out, and destroyView
 * unregisters both receivers and stops any load in progress.
 */
package air.com.critigen.fac.view;

import air.com.critigen.fac.controller.NGSSheetViewOnClickController;
import air.com.critigen.fac.controller.WebViewController;
import air.com.critigen.fac.model.FACApplication;
import air.com.critigen.findacontrol.R;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.esri.core.tasks.ags.identify.IdentifyResult;

public class NGSSheetView extends LinearLayout {

	private LinearLayout _drawerView;
	private LinearLayout _drawerContentsView;
	private View _outsideView;
	NGSSheetViewOnClickController _ngsSheetViewOnClickController;
	WebViewController _webViewController;
	
	private WebView _webView;
	
	private Context _context;
	private Boolean _viewVisible;
	
	public NGSSheetView(Context context) {
		super(context);
		_context = context;
		setupLayout();
	}
	
	public NGSSheetView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		_context = context;
		setupLayout();
	}
	
	public NGSSheetView(Context context, AttributeSet attrs) {
		super(context, attrs);
		_context = context;
		setupLayout();
	}
	

	/**
	 * Pairs with the registrations in setupLayout. A second call throws IllegalArgumentException
	 * from unregisterReceiver.
	 */
	public void destroyView() {
		_context.unregisterReceiver(showNGSSheetReceiver);
		_context.unregisterReceiver(hideNGSSheetReceiver);
		
		_webView.stopLoading();
	}

	
	private void setupLayout() {
		
		_viewVisible = false;

		// Inflate the view from the layout resource. 
		LayoutInflater inflater;
		inflater = (LayoutInflater)_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_ngssheet, this);		
		
		_drawerView = (LinearLayout) findViewById(R.id.rightside_navigation_drawer);
		_drawerContentsView = (LinearLayout) findViewById(R.id.rightside_drawer_contents);
		_outsideView = findViewById(R.id.rightside_navigation_outside_view);	

		_ngsSheetViewOnClickController = new NGSSheetViewOnClickController(this);
		_outsideView.setOnClickListener(_ngsSheetViewOnClickController);

		_webView = (WebView) findViewById(R.id.ngsDataSheetWebView); 
		_webView.getSettings().setJavaScriptEnabled(true); 
		_webView.getSettings().setBuiltInZoomControls(true);
		
		// With a wide viewport, the WebView uses the page's viewport meta tag for its layout width
		// instead of the view's own width.
		_webView.getSettings().setUseWideViewPort(true);
		
		WindowManager wm = (WindowManager) _context.getSystemService(Context.WINDOW_SERVICE);
	    Display display = wm.getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
	    
	    // Drawer takes 80% of the screen width, or the full width on narrow screens
	    int menuWidth = (int) (size.x * 0.8);
	    // The content is 6 px narrower than the drawer. For example, a 1080 px screen gives an 864
	    // px drawer with 858 px of content; a 360 px screen gives 288, which is below 300, so the
	    // drawer becomes 360 and the content 354.
	    int drawerContentWidth = menuWidth - 6;
	    if (menuWidth < 300) {
	    	menuWidth = size.x;
	    	drawerContentWidth = menuWidth - 6;
	    	
	    }
	    
	    // These casts require the drawer's parent in view_ngssheet to be a RelativeLayout and the
	    // contents' parent to be a LinearLayout; any other parent type throws ClassCastException.
	    RelativeLayout.LayoutParams r = (RelativeLayout.LayoutParams) _drawerView.getLayoutParams();
	    r.width = menuWidth;
	    _drawerView.setLayoutParams(r);
	    
	    LinearLayout.LayoutParams drawerLayoutParameters = (LinearLayout.LayoutParams) _drawerContentsView.getLayoutParams(); 
	    drawerLayoutParameters.width = drawerContentWidth; 
	    _drawerContentsView.setLayoutParams(drawerLayoutParameters); 
	
		// Register for NGS sheet show and hide messages
		IntentFilter showNGSSheetViewFilter = new IntentFilter(FACApplication.FACReceivers.FAC_ShowNGSSheetView.toString());
		_context.registerReceiver(showNGSSheetReceiver, showNGSSheetViewFilter);
		IntentFilter hideNGSSheetViewFilter = new IntentFilter(FACApplication.FACReceivers.FAC_HideNGSSheetView.toString());
		_context.registerReceiver(hideNGSSheetReceiver, hideNGSSheetViewFilter);
		
	}
	
	// Receiver for FACApplication.FACReceivers.FAC_ShowNGSSheetView events
	private BroadcastReceiver showNGSSheetReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
        	Bundle bundle = intent.getExtras();
			String url = bundle.getString("url");
			
			// showDrawer takes the URL it loads from FACApplication's identify results.
			showDrawer();
        }
	};

	// Receiver for FACApplication.FACReceivers.FAC_HideNGSSheetView events
	private BroadcastReceiver hideNGSSheetReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
			hideDrawer();
		}
	};

	private void showDrawer() {

		// Uses element 0, so the identify results must hold at least one entry when a show message
		// arrives; an empty array throws ArrayIndexOutOfBoundsException.
		IdentifyResult[] identifyResults = FACApplication.getInstance().getIdentifyResults();
		IdentifyResult  calloutIdentifyResult = identifyResults[0];
		String url = (String) calloutIdentifyResult.getAttributes().get("DATA_SRCE");

		// If DATA_SRCE is missing, no progress view is raised, the drawer stays hidden and the
		// flag stays false.
		if (url != null) {
			
			// FACPROG_LoadingNGSSheet is passed as the owner. ProgressView hides only for a hide
			// message with that same owner or with FACPROG_Any.
			FACApplication.getInstance().showProgressView(_context.getResources().getString(R.string.loading_ngssheet_message), FACApplication.FACProcessMenus.FACPROG_LoadingNGSSheet.toString());
			
			// Created on the first show and reused on every later one.
			if (_webViewController == null) {
				_webViewController = new WebViewController(_webView);
			}
			
		    _webView.setWebViewClient(_webViewController); 
		    _webView.loadUrl(url); 
		    
			_outsideView.setVisibility(View.VISIBLE);
			_outsideView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.rightside_navigation_fade_in));
			
			_drawerView.setVisibility(View.VISIBLE);
			_drawerView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.rightside_navigation_in_from_left));
	
			_viewVisible = true;
			
		}
		
	}

	private void hideDrawer() {
		
		// Stopping and clearing before hiding means the next show starts from an empty page with
		// no back history.
		_webView.stopLoading();
		_webView.clearHistory();
		_webView.clearView();
		
		_outsideView.setVisibility(View.GONE);
		_outsideView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.rightside_navigation_fade_out));
		
		_drawerView.setVisibility(View.GONE);
		_drawerView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.rightside_navigation_out_to_left));

		_viewVisible = false;
		
	}

	public Boolean isVisible() {
		return _viewVisible;
	}
	
	/**
	 * Returns the WebView that setupLayout configured, so other code can act on the same instance.
	 */
	public WebView NGSSheetWebView() {
		return _webView;
	}
	
}
