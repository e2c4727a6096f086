/*
 * Stand-in for the ArcGIS Runtime SDK for Android 10.x class of this name (no registry serves the SDK): a plain
 * view that draws no tiles. It loads its layers from their services' descriptions, keeps the map's extent at its
 * own size in pixels and carries the callout.
 */
package com.esri.android.map;

import com.esri.android.map.event.OnStatusChangedListener;
import com.esri.android.map.event.OnStatusChangedListener.STATUS;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.Polygon;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.io.Rest;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {

	private final List<Layer> _layers = new ArrayList<Layer>();
	private OnStatusChangedListener _onStatusChangedListener;
	private SpatialReference _spatialReference;
	private Callout _callout;
	/** Centre of the map and map units per pixel. */
	private double _centerX, _centerY, _resolution = 1;
	/** An extent set before the view had its size, shown once it has. */
	private Envelope _pendingExtent;

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnStatusChangedListener(OnStatusChangedListener listener) {
		_onStatusChangedListener = listener;
	}

	/** Loads the layer, in the background from its service, and reports it to the status listener on the main thread. */
	public int addLayer(final Layer layer) {
		_layers.add(layer);
		if (layer.getUrl() == null) {
			post(new Runnable() {
				public void run() {
					loaded(layer, null, null);
				}
			});
		} else {
			new Thread() {
				public void run() {
					JSONObject description = null;
					Exception failure = null;
					try {
						description = Rest.get(layer.getUrl());
					} catch (Exception e) {
						failure = e;
					}
					final JSONObject d = description;
					final Exception f = failure;
					final Runnable report = new Runnable() {
						public void run() {
							loaded(layer, d, f);
						}
					};
					// View.post from this thread is lost if the view is being attached at that
					// moment, so it is made from the main thread.
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						public void run() {
							post(report);
						}
					});
				}
			}.start();
		}
		return _layers.size() - 1;
	}

	private void loaded(Layer layer, JSONObject description, Exception failure) {
		if (!_layers.contains(layer)) {
			return;
		}
		try {
			if (failure != null) {
				throw failure;
			}
			layer.initLayer(description);
			if (_spatialReference == null && description != null) {
				_spatialReference = SpatialReference.create(description.getJSONObject("spatialReference").getInt("wkid"));
			}
		} catch (Exception e) {
			report(layer, STATUS.LAYER_LOADING_FAILED);
			return;
		}
		report(layer, STATUS.LAYER_LOADED);
	}

	private void report(Layer layer, STATUS status) {
		if (_onStatusChangedListener != null) {
			_onStatusChangedListener.onStatusChanged(layer, status);
		}
	}

	public Layer[] getLayers() {
		return _layers.toArray(new Layer[0]);
	}

	public Layer getLayer(int index) {
		return _layers.get(index);
	}

	public void removeAll() {
		_layers.clear();
	}

	/** True once a layer's service has given the map its spatial reference. */
	public boolean isLoaded() {
		return _spatialReference != null;
	}

	public SpatialReference getSpatialReference() {
		return _spatialReference;
	}

	/** Shows the whole envelope, centred, at the view's size. */
	public void setExtent(Envelope extent) {
		_pendingExtent = getWidth() == 0 ? extent : null;
		_centerX = (extent.getXMin() + extent.getXMax()) / 2;
		_centerY = (extent.getYMin() + extent.getYMax()) / 2;
		_resolution = Math.max((extent.getXMax() - extent.getXMin()) / width(), (extent.getYMax() - extent.getYMin()) / height());
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (_pendingExtent != null) {
			setExtent(_pendingExtent);
		}
	}

	public Polygon getExtent() {
		double dx = width() * _resolution / 2, dy = height() * _resolution / 2;
		Polygon extent = new Polygon();
		extent.startPath(_centerX - dx, _centerY - dy);
		extent.lineTo(_centerX + dx, _centerY - dy);
		extent.lineTo(_centerX + dx, _centerY + dy);
		extent.lineTo(_centerX - dx, _centerY + dy);
		return extent;
	}

	public Point getCenter() {
		return new Point(_centerX, _centerY);
	}

	public double getResolution() {
		return _resolution;
	}

	public void zoomToResolution(Point center, double resolution) {
		_centerX = center.getX();
		_centerY = center.getY();
		_resolution = resolution;
	}

	/** The map point under the screen point (pixels from the view's top left). */
	public Point toMapPoint(Point screenPoint) {
		return new Point(_centerX + (screenPoint.getX() - width() / 2.0) * _resolution,
				_centerY - (screenPoint.getY() - height() / 2.0) * _resolution);
	}

	/** The screen point (pixels from the view's top left) over the map point. */
	Point toScreenPoint(Point mapPoint) {
		return new Point(width() / 2.0 + (mapPoint.getX() - _centerX) / _resolution,
				height() / 2.0 - (mapPoint.getY() - _centerY) / _resolution);
	}

	/** The extent, to be handed back to restoreState. */
	public String retainState() {
		Envelope extent = new Envelope();
		getExtent().queryEnvelope(extent);
		return extent.getXMin() + " " + extent.getYMin() + " " + extent.getXMax() + " " + extent.getYMax();
	}

	public void restoreState(String state) {
		String[] e = state.split(" ");
		setExtent(new Envelope(Double.parseDouble(e[0]), Double.parseDouble(e[1]), Double.parseDouble(e[2]), Double.parseDouble(e[3])));
	}

	public Callout getCallout() {
		if (_callout == null) {
			_callout = new Callout(this);
		}
		return _callout;
	}

	private int width() {
		return Math.max(getWidth(), 1);
	}

	private int height() {
		return Math.max(getHeight(), 1);
	}
}
