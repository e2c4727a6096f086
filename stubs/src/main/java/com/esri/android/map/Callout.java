/* Stand-in for the ArcGIS Runtime SDK for Android 10.x class of this name (no registry serves the SDK): shows its content on the map view above its map point. */
package com.esri.android.map;

import com.esri.core.geometry.Point;

import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class Callout {

	private final MapView _mapView;
	private final FrameLayout _frame;
	private Point _coordinates;
	private int _maxWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
	private int _maxHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

	Callout(MapView mapView) {
		_mapView = mapView;
		_frame = new FrameLayout(mapView.getContext());
		_frame.setPadding(4, 4, 4, 4);
	}

	public void setCoordinates(Point coordinates) {
		_coordinates = coordinates;
	}

	public void setContent(View content) {
		_frame.removeAllViews();
		_frame.addView(content);
	}

	/** Takes the frame colour from the style XML's calloutViewStyle element. */
	public void setStyle(int resourceId) {
		try (XmlResourceParser parser = _mapView.getResources().getXml(resourceId)) {
			while (parser.next() != XmlResourceParser.END_DOCUMENT) {
				if ("calloutViewStyle".equals(parser.getName()) && parser.getAttributeValue(null, "frameColor") != null) {
					_frame.setBackgroundColor(Color.parseColor(parser.getAttributeValue(null, "frameColor")));
				}
			}
		} catch (Exception e) {
			throw new IllegalArgumentException("Unreadable callout style " + resourceId, e);
		}
	}

	public void setMaxWidth(int maxWidth) {
		_maxWidth = maxWidth;
	}

	public void setMaxHeight(int maxHeight) {
		_maxHeight = maxHeight;
	}

	public boolean isShowing() {
		return _frame.getParent() != null;
	}

	/** Puts the content on the map with its bottom centre over the coordinates. */
	public void show() {
		if (!isShowing()) {
			_mapView.addView(_frame, new FrameLayout.LayoutParams(_maxWidth, _maxHeight));
		}
		Point screen = _mapView.toScreenPoint(_coordinates);
		_frame.setX((float) screen.getX() - _frame.getWidth() / 2f);
		_frame.setY((float) screen.getY() - _frame.getHeight());
	}

	public void hide() {
		_mapView.removeView(_frame);
	}
}
