/* Stand-in for the ArcGIS Runtime SDK for Android 10.x class of this name (no registry serves the SDK): hands a confirmed single tap, as its finger-down event, to onSingleTap. */
package com.esri.android.map;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class MapOnTouchListener implements View.OnTouchListener {

	private final GestureDetector _gestureDetector;

	public MapOnTouchListener(Context context, MapView mapView) {
		_gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onSingleTapConfirmed(MotionEvent event) {
				return onSingleTap(event);
			}
		});
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		_gestureDetector.onTouchEvent(event);
		return true;
	}

	public boolean onSingleTap(MotionEvent event) {
		return false;
	}
}
