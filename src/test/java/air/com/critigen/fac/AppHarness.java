package air.com.critigen.fac;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import air.com.critigen.fac.activity.MapActivity;
import air.com.critigen.fac.activity.SplashScreenActivity;
import air.com.critigen.fac.model.FACApplication;

import android.app.ActionBar;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;

import com.esri.android.map.MapView;
import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.SpatialReference;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.Supplier;

import standin.MapService;

/** Starts the app as its launcher does, against the stand-in map service. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {

	protected MapService service;
	protected ActivityController<MapActivity> controller;
	protected MapActivity activity;

	@Before
	public void pointAppAtStandInService() throws Exception {
		service = new MapService();
		FACApplication.kTiledStreetServiceURL = service.basemapUrl(0);
		FACApplication.kTiledAerialMapServiceURL = service.basemapUrl(1);
		FACApplication.kTiledTopoMapServiceURL = service.basemapUrl(2);
		FACApplication.kTiledGrayCanvasURL = service.basemapUrl(3);
		FACApplication.kNGSMapURL = service.ngsUrl();
		FACApplication.kIdentifyServiceURL = service.ngsUrl();
		FACApplication.kCountyServiceURL = service.countyUrl();
	}

	@After
	public void stopService() {
		// A layer still loading would fail once the service stops and report it to the next
		// test's application, so a started map is let finish first (or fail, after which
		// MapStartTest waits for the rest).
		if (activity != null) {
			waitFor(() -> FACApplication.getInstance().getMapInitialized()
					|| view(air.com.critigen.findacontrol.R.id.errorViewLayout).getVisibility() == View.VISIBLE);
		}
		service.stop();
	}

	/** The launcher activity, touched to end its wait, and the MapActivity that it opens. */
	protected MapActivity startApp() {
		final SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
		splash.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		Intent next = waitFor(() -> shadowOf(splash).getNextStartedActivity());
		controller = Robolectric.buildActivity(MapActivity.class, next).setup();
		activity = controller.get();
		return activity;
	}

	/** startApp, then waits until the splash is gone and the map has loaded. */
	protected MapActivity startMap() {
		startApp();
		waitFor(() -> view(air.com.critigen.findacontrol.R.id.SplashView).getVisibility() == View.GONE
				&& FACApplication.getInstance().getMapInitialized());
		return activity;
	}

	/** The action bar menu that MapActivity keeps. */
	protected Menu menu() {
		try {
			Field menu = MapActivity.class.getDeclaredField("_menu");
			menu.setAccessible(true);
			return (Menu) menu.get(activity);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	protected MapView mapView() {
		return (MapView) view(air.com.critigen.findacontrol.R.id.map);
	}

	/** Centres the map on the longitude and latitude and taps the map there, as a finger does. */
	protected void tapMapAt(double longitude, double latitude) {
		mapView().zoomToResolution(GeometryEngine.project(longitude, latitude, SpatialReference.create(102100)), mapView().getResolution());
		float x = mapView().getWidth() / 2f, y = mapView().getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		mapView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		mapView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
	}

	/** A finger down and up on the view. */
	protected static void release(View view) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
		waitFor(() -> true);
	}

	protected void pressBack() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		waitFor(() -> true);
	}

	protected static NetworkInfo network(NetworkInfo.State state) {
		return ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, state);
	}

	protected boolean homeAsUp() {
		return (activity.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0;
	}

	@SuppressWarnings("unchecked")
	protected <V extends View> V view(int id) {
		return (V) activity.findViewById(id);
	}

	/** Runs the main looper until the condition gives something other than null or false. */
	protected static <T> T waitFor(Supplier<T> condition) {
		for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end;) {
			shadowOf(Looper.getMainLooper()).idle();
			T value = condition.get();
			if (value != null && !Boolean.FALSE.equals(value)) {
				return value;
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		fail("timed out");
		return null;
	}
}
