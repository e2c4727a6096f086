/*
 * Builds a right-side legend drawer that lists control layers and offers four basemap image
 * buttons, and drives it from broadcast intents. Each constructor stores the context and calls
 * setupLayout. setupLayout inflates view_legend into this layout, wires the outside area to
 * LegendViewOnClickController and the four buttons to one shared BasemapImageTapController, and
 * registers four receivers on that context. Show and hide messages animate the drawer and set the
 * visible flag, layer-visibility messages reload the list from FACApplication, and basemap
 * messages move the highlighted border. destroyView must be called once, before the context goes
 * away, to unregister the receivers.
 */
package air.com.critigen.fac.view;

import air.com.critigen.fac.adapter.LegendArrayAdapter;
import air.com.critigen.fac.controller.BasemapImageTapController;
import air.com.critigen.fac.controller.LegendViewOnClickController;
import air.com.critigen.fac.model.FACApplication;
import air.com.critigen.findacontrol.R;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * NewApi is suppressed so the setBackground calls below pass lint; at runtime they run only on
 * JELLY_BEAN and later, because setBasemapReceiver checks the SDK level first.
 */
@SuppressLint("NewApi")
public class LegendView extends LinearLayout {

	/**
	 * Built once in setupLayout; each FAC_SetLayerVisiblity message refills this same adapter
	 * rather than replacing it.
	 */
	private LegendArrayAdapter _legendArrayAdapter;
	
	private LinearLayout _drawerView;
	private LinearLayout _drawerContentsView;
	private View _outsideView;
	private ListView _listView;
	private LegendViewOnClickController _legendViewOnClickController;
	private BasemapImageTapController _basemapImageTapController;

	ImageButton _roadsImageButton;
	ImageButton _imageryImageButton;	
	ImageButton _topoImageButton;	
	ImageButton _grayCanvasImageButton;

	private Context _context;
	/**
	 * Boxed flag set to false at the start of setupLayout, so isVisible returns a value once
	 * construction finishes; it is true only between showDrawer and hideDrawer.
	 */
	private Boolean _viewVisible;
	
	/**
	 * All three constructors set _context before calling setupLayout, because setupLayout reads it
	 * for the inflater, the adapter, the button controller and receiver registration.
	 */
	public LegendView(Context context) {
		super(context);
		_context = context;
		setupLayout();
	}
	
	public LegendView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		_context = context;
		setupLayout();
	}
	
	public LegendView(Context context, AttributeSet attrs) {
		super(context, attrs);
		_context = context;
		setupLayout();
	}
	

	/**
	 * Unregisters the four receivers that setupLayout registered on the same context. Android
	 * throws IllegalArgumentException for a receiver that is not registered, so a second call
	 * fails. Until this runs, the context keeps the receivers registered, and through them this
	 * view.
	 */
	public void destroyView() {
		_context.unregisterReceiver(showLegendViewReceiver);
		_context.unregisterReceiver(hideLegendViewReceiver);
		_context.unregisterReceiver(setLayerVisibilityReceiver);
		_context.unregisterReceiver(setBasemapReceiver);
	}

	
	private void setupLayout() {
		
		_viewVisible = false;

		// Inflate the view from the layout resource. 
		LayoutInflater inflater;
		inflater = (LayoutInflater)_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with this as root attaches the layout's views as children, which is why the
		// findViewById calls below can find them on this view.
		inflater.inflate(R.layout.view_legend, this);		
		
		_drawerView = (LinearLayout) findViewById(R.id.rightside_navigation_drawer);
		_drawerContentsView = (LinearLayout) findViewById(R.id.rightside_drawer_contents);
		_outsideView = findViewById(R.id.rightside_navigation_outside_view);	

		_listView = (ListView) findViewById(R.id.legend_layerList);
		
		_legendViewOnClickController = new LegendViewOnClickController(this);
		_outsideView.setOnClickListener(_legendViewOnClickController);
		
		// Reads the layer list and visibilities from the FACApplication singleton at construction
		// time, so getInstance must already return the application object here.
		_legendArrayAdapter = new LegendArrayAdapter(_context, FACApplication.getInstance().getControlLayers(), FACApplication.getInstance().getControlLayerVisibilities());
		_listView.setAdapter(_legendArrayAdapter);
		
		// A single controller instance is the touch listener for all four basemap buttons.
		_basemapImageTapController = new BasemapImageTapController(_context);

		_roadsImageButton = (ImageButton) findViewById(R.id.legend_roadsImageButton);
		_roadsImageButton.setOnTouchListener(_basemapImageTapController);

		_imageryImageButton = (ImageButton) findViewById(R.id.legend_imageryImageButton);
		_imageryImageButton.setOnTouchListener(_basemapImageTapController);
		
		_topoImageButton = (ImageButton) findViewById(R.id.legend_topoImageButton);
		_topoImageButton.setOnTouchListener(_basemapImageTapController);

		_grayCanvasImageButton = (ImageButton) findViewById(R.id.legend_grayCanvasImageButton);
		_grayCanvasImageButton.setOnTouchListener(_basemapImageTapController);

		// Register for legend and basemap messages
		IntentFilter showLegendFilter = new IntentFilter(FACApplication.FACReceivers.FAC_ShowLegendView.toString());
		// The receivers are field initializers, which Java runs before the constructor body, so
		// they already exist when setupLayout registers them. Each filter matches only the one
		// action string taken from its FACReceivers name.
		_context.registerReceiver(showLegendViewReceiver, showLegendFilter);
		IntentFilter hideLegendFilter = new IntentFilter(FACApplication.FACReceivers.FAC_HideLegendView.toString());
		_context.registerReceiver(hideLegendViewReceiver, hideLegendFilter);
		IntentFilter setLayerVisibilityFilter = new IntentFilter(FACApplication.FACReceivers.FAC_SetLayerVisiblity.toString());
		_context.registerReceiver(setLayerVisibilityReceiver, setLayerVisibilityFilter);
		IntentFilter setBasemapFilter = new IntentFilter(FACApplication.FACReceivers.FAC_SetBasemap.toString());
		_context.registerReceiver(setBasemapReceiver, setBasemapFilter);

	}
	
	// Receiver for FACApplication.FACReceivers.FAC_ShowLegendView events
	private BroadcastReceiver showLegendViewReceiver = new BroadcastReceiver() {
        // Receivers registered without a handler are called on the main thread, so these callbacks
        // can change views directly.
        public void onReceive(Context context, Intent intent) {
			showDrawer();
        }
	};

	// Receiver for FACApplication.FACReceivers.FAC_HideLegendView events
	private BroadcastReceiver hideLegendViewReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
			hideDrawer();
		}
	};

	// Receiver for FACApplication.FACReceivers.FAC_SetLayerVisiblity events
	private BroadcastReceiver setLayerVisibilityReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
        	Bundle bundle = intent.getExtras();
			String layerName = bundle.getString("layerName");
			Boolean layerVisible = bundle.getBoolean("visible");
			
			// The list is refreshed from FACApplication's current layers and visibilities, so the
			// application must hold the new visibility before this message arrives.
			_legendArrayAdapter.updateLayers(FACApplication.getInstance().getControlLayers(), FACApplication.getInstance().getControlLayerVisibilities());
			
			// Tells the ListView to query the adapter again and redraw its rows.
			_legendArrayAdapter.notifyDataSetChanged();
			
		}
	};

	// Receiver for FACApplication.FACReceivers.FAC_SetBasemap events
	private BroadcastReceiver setBasemapReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
        	Bundle bundle = intent.getExtras();
			int index = bundle.getInt("index");
			
			// setBackground exists only from API 16 (JELLY_BEAN), so older devices take the
			// setBackgroundDrawable branch.
			int sdkVersion = Build.VERSION.SDK_INT;
			
			// First clear out all the basemap image border
			if(sdkVersion < Build.VERSION_CODES.JELLY_BEAN) {
				// All four borders are reset first so that only one button shows the selected
				// background once this message has been handled.
				_roadsImageButton.setBackgroundDrawable(_context.getResources().getDrawable(R.drawable.legend_image_background));
				_imageryImageButton.setBackgroundDrawable(_context.getResources().getDrawable(R.drawable.legend_image_background));
				_topoImageButton.setBackgroundDrawable(_context.getResources().getDrawable(R.drawable.legend_image_background));
				_grayCanvasImageButton.setBackgroundDrawable(_context.getResources().getDrawable(R.drawable.legend_image_background));
			} else {
				_roadsImageButton.setBackground(_context.getResources().getDrawable(R.drawable.legend_image_background));
				_imageryImageButton.setBackground(_context.getResources().getDrawable(R.drawable.legend_image_background));
				_topoImageButton.setBackground(_context.getResources().getDrawable(R.drawable.legend_image_background));
				_grayCanvasImageButton.setBackground(_context.getResources().getDrawable(R.drawable.legend_image_background));
			}

			// Set the proper border if the basemap is one of our 4 choices
			if (index == 0) {
				if(sdkVersion < Build.VERSION_CODES.JELLY_BEAN) {
					_roadsImageButton.setBackgroundDrawable(_context.getResources().getDrawable(R.drawable.legend_image_background_selected));
				} else {
					_roadsImageButton.setBackground(_context.getResources().getDrawable(R.drawable.legend_image_background_selected));
				}

			} else if (index == 1) {
				if(sdkVersion < Build.VERSION_CODES.JELLY_BEAN) {
					_imageryImageButton.setBackgroundDrawable(_context.getResources().getDrawable(R.drawable.legend_image_background_selected));
				} else {
					_imageryImageButton.setBackground(_context.getResources().getDrawable(R.drawable.legend_image_background_selected));
				}

			} else if (index == 2) {
				if(sdkVersion < Build.VERSION_CODES.JELLY_BEAN) {
					_topoImageButton.setBackgroundDrawable(_context.getResources().getDrawable(R.drawable.legend_image_background_selected));
				} else {
					_topoImageButton.setBackground(_context.getResources().getDrawable(R.drawable.legend_image_background_selected));
				}

			} else {
				if(sdkVersion < Build.VERSION_CODES.JELLY_BEAN) {
					_grayCanvasImageButton.setBackgroundDrawable(_context.getResources().getDrawable(R.drawable.legend_image_background_selected));
				} else {
					_grayCanvasImageButton.setBackground(_context.getResources().getDrawable(R.drawable.legend_image_background_selected));
				}
			}
			
		}
	};

	/**
	 * Called only from the show receiver. Each view is made visible before its animation starts;
	 * calling this while the drawer is already shown plays the animations again.
	 */
	private void showDrawer() {

		_outsideView.setVisibility(View.VISIBLE);
		_outsideView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.rightside_navigation_fade_in));
		
		_drawerView.setVisibility(View.VISIBLE);
		_drawerView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.rightside_navigation_in_from_left));

		_viewVisible = true;
		
	}

	/**
	 * Mirrors showDrawer. isVisible reports false from here on.
	 */
	private void hideDrawer() {
		
		_outsideView.setVisibility(View.GONE);
		_outsideView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.rightside_navigation_fade_out));
		
		_drawerView.setVisibility(View.GONE);
		_drawerView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.rightside_navigation_out_to_left));

		_viewVisible = false;
		
	}

	/**
	 * Returns the flag set by the last show or hide message, not the views' actual visibility.
	 */
	public Boolean isVisible() {
		return _viewVisible;
	}
	
}
