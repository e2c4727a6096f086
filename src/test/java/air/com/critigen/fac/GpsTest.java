/*
 * Drives the GPS toggle button and checks several results: the tracking flag on the FACApplication
 * singleton, the toasts and dialog the button raises, the button's icon, and the graphics that map
 * layer 5 draws for each fix. fix feeds fixes through Robolectric's shadow LocationManager.
 * assertShown projects the same coordinates to wkid 102100 and reads back two graphics: the
 * accuracy circle first and the marker second. The tests cover tracking on a loaded map, a recent
 * last-known fix, a tap before the map loads, tracking left on by a destroyed activity, and the
 * GPS provider being off.
 */
package air.com.critigen.fac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import air.com.critigen.fac.model.FACApplication;
import air.com.critigen.findacontrol.R;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.widget.ImageButton;

import com.esri.android.map.GraphicsLayer;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.SpatialReference;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The GPS button tracks the device's position on the map. */
public class GpsTest extends AppHarness {

	private LocationManager locationManager() {
		return (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
	}

	private int buttonImage() {
		// Gives the drawable resource id that the button's current image was built from, so a test
		// can tell ic_gps from ic_gpson.
		return shadowOf(((ImageButton) view(R.id.toggleGPSButton)).getDrawable()).getCreatedFromResId();
	}

	/**
	 * Each fix is stamped with the current time, so it is not stale when it arrives. The callers
	 * assert straight after, so they rely on the trailing waitFor having let the update be
	 * handled.
	 */
	private void fix(double longitude, double latitude, float accuracy) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLongitude(longitude);
		location.setLatitude(latitude);
		location.setAccuracy(accuracy);
		location.setTime(System.currentTimeMillis());
		shadowOf(locationManager()).simulateLocation(location);
		waitFor(() -> true);
	}

	/** Checks that the marker and the accuracy circle stand at the projected fix. */
	private void assertShown(double longitude, double latitude, float accuracy) {
		// The fix is expected in the map's own frame. Projecting the longitude and latitude to
		// wkid 102100 gives the x and y that the circle and marker must share.
		Point expected = GeometryEngine.project(longitude, latitude, SpatialReference.create(102100));
		GraphicsLayer layer = (GraphicsLayer) mapView().getLayer(5);
		// There must be exactly two graphics. A new fix replaces the earlier ones rather than
		// adding to them, so after two fixes the count is still 2.
		assertEquals(2, layer.getGraphicIDs().length);
		Envelope circle = new Envelope();
		layer.getGraphic(layer.getGraphicIDs()[0]).getGeometry().queryEnvelope(circle);
		// Half the width of the circle's envelope is its radius, which must equal the accuracy in
		// map units. For an accuracy of 25 the envelope spans 50 across.
		assertEquals(accuracy, (circle.getXMax() - circle.getXMin()) / 2, 1e-6);
		// The circle's centre is checked on x only; the marker below is checked on both axes.
		assertEquals(expected.getX(), (circle.getXMax() + circle.getXMin()) / 2, 1e-6);
		Point marker = (Point) layer.getGraphic(layer.getGraphicIDs()[1]).getGeometry();
		assertEquals(expected.getX(), marker.getX(), 1e-6);
		assertEquals(expected.getY(), marker.getY(), 1e-6);
	}

	@Test
	public void tracksFixesAndStopsOnASecondTap() {
		startMap();
		shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		// With the provider enabled, the first tap turns tracking on at once and shows the
		// acquiring-signal toast before any fix arrives.
		release(view(R.id.toggleGPSButton));
		assertTrue(FACApplication.getInstance().getTrackingGPSLocation());
		assertEquals(activity.getString(R.string.gps_aquiring_signal_message), ShadowToast.getTextOfLatestToast());

		fix(-97.3, 37.7, 25);
		// The icon switches to ic_gpson only once a fix has come in, and the map recentres on the
		// projected fix.
		assertEquals(R.drawable.ic_gpson, buttonImage());
		assertShown(-97.3, 37.7, 25);
		Point expected = GeometryEngine.project(-97.3, 37.7, SpatialReference.create(102100));
		assertEquals(expected.getX(), mapView().getCenter().getX(), 1e-6);
		assertEquals(expected.getY(), mapView().getCenter().getY(), 1e-6);
		// A second fix with a larger accuracy moves both graphics and grows the circle's radius to
		// 40.
		fix(-97.31, 37.71, 40);
		assertShown(-97.31, 37.71, 40);

		// A second tap ends tracking, restores the ic_gps icon and clears every graphic from layer
		// 5.
		release(view(R.id.toggleGPSButton));
		assertFalse(FACApplication.getInstance().getTrackingGPSLocation());
		assertEquals(R.drawable.ic_gps, buttonImage());
		assertEquals(0, ((GraphicsLayer) mapView().getLayer(5)).getGraphicIDs().length);
	}

	@Test
	public void aLastFixUnderFiveMinutesOldIsShownAtOnce() {
		startMap();
		Location last = new Location(LocationManager.GPS_PROVIDER);
		last.setLongitude(-97.2);
		last.setLatitude(37.8);
		last.setAccuracy(10);
		// The fix is 60000 ms old, one minute, which is inside the five minutes the test name
		// allows. It must therefore be drawn right at the tap, without simulateLocation ever being
		// called.
		last.setTime(System.currentTimeMillis() - 60000);
		shadowOf(locationManager()).setLastKnownLocation(LocationManager.GPS_PROVIDER, last);
		release(view(R.id.toggleGPSButton));
		assertShown(-97.2, 37.8, 10);
	}

	@Test
	public void aTapBeforeTheMapHasLoadedStartsTrackingOnceItHasAndNoFixStopsIt() {
		// Unlike startMap, startApp does not wait for the map, so the tap lands before the map has
		// loaded.
		startApp();
		shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		release(view(R.id.toggleGPSButton));
		// Tracking turns on only after the map finishes loading, which the next assertion
		// confirms.
		waitFor(() -> FACApplication.getInstance().getTrackingGPSLocation());
		assertTrue(FACApplication.getInstance().getMapInitialized());

		// No fix is ever simulated, so tracking must stop by itself and leave the no-signal toast.
		waitFor(() -> !FACApplication.getInstance().getTrackingGPSLocation());
		assertEquals(activity.getString(R.string.gps_no_signal_message), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void turningTheGPSOffBeforeTheMapHasLoadedShowsTrackingLeftOnByAnEarlierMapAsOff() {
		startMap();
		shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		release(view(R.id.toggleGPSButton));
		assertTrue(FACApplication.getInstance().getTrackingGPSLocation());
		// Tracking stays switched on in the FACApplication singleton, which outlives this
		// destroyed activity.
		controller.pause().stop().destroy();

		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Both mobile and Wi-Fi are reported disconnected before the next activity starts, so the
		// new map is still unloaded when the provider is switched off.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, network(NetworkInfo.State.DISCONNECTED));
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, network(NetworkInfo.State.DISCONNECTED));
		startApp();
		shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		waitFor(() -> true);
		// Although tracking was left on, the new activity's button shows the off icon.
		assertEquals(R.drawable.ic_gps, buttonImage());

		// A task queued behind the 15 s GPS timeout finishes once the timeout has run.
		AsyncTask<Void, Void, Void> after = new AsyncTask<Void, Void, Void>() {
			protected Void doInBackground(Void... none) {
				return null;
			}
		}.execute();
		// AsyncTask.execute queues tasks on a serial executor, so this empty task can only reach
		// FINISHED after every task queued before it has run.
		waitFor(() -> after.getStatus() == AsyncTask.Status.FINISHED);
	}

	@Test
	public void withTheGPSOffADialogOffersTheLocationSettings() {
		startMap();
		// With the provider off, the tap raises a dialog instead of starting tracking.
		shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		release(view(R.id.toggleGPSButton));
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals(activity.getString(R.string.gps_not_enabled_message), shadowOf(dialog).getMessage().toString());

		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The test polls the application's shadow for the settings intent and reads the action
		// from the intent that waitFor hands back.
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS,
				waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).getAction());
	}
}
