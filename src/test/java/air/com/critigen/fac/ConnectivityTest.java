/*
 * Checks the network error view for two ways the app learns of connectivity: a broadcast after the
 * active network is removed or restored, and a pause and resume with the state of each network
 * type set. Recovery is shown by the map loading again and the error hiding.
 */
package air.com.critigen.fac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import air.com.critigen.fac.model.FACApplication;
import air.com.critigen.findacontrol.R;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;

/** Losing the network shows the network error; getting it back reloads the map and hides the error. */
public class ConnectivityTest extends AppHarness {

	@Test
	public void aConnectivityChangeShowsOrHidesTheNetworkError() {
		startMap();
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A progress view is shown first so the test can confirm that the network error replaces
		// it.
		FACApplication.getInstance().showProgressView("x", FACApplication.FACProcessMenus.FACPROG_IdentifyFeatures.toString());

		NetworkInfo active = cm.getActiveNetworkInfo();
		// The active network is kept so it can be restored; null reports no connection.
		shadowOf(cm).setActiveNetworkInfo(null);
		activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		waitFor(() -> view(R.id.errorViewLayout).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, view(R.id.progressViewLayout).getVisibility());
		assertEquals(activity.getString(R.string.network_error), ((TextView) view(R.id.textView1)).getText().toString());

		// Clearing the flag makes the later wait prove a fresh load after reconnecting rather than
		// the one startMap did.
		FACApplication.getInstance().setMapInitialized(false);
		shadowOf(cm).setActiveNetworkInfo(active);
		activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		waitFor(() -> FACApplication.getInstance().getMapInitialized());
		assertEquals(View.GONE, view(R.id.errorViewLayout).getVisibility());
	}

	@Test
	public void resumingWithoutANetworkShowsTheNetworkError() {
		startMap();
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Mobile and Wi-Fi are both reported disconnected, leaving no network when the activity
		// resumes.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, network(NetworkInfo.State.DISCONNECTED));
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, network(NetworkInfo.State.DISCONNECTED));

		controller.pause().resume();
		waitFor(() -> view(R.id.errorViewLayout).getVisibility() == View.VISIBLE);
		assertEquals(activity.getString(R.string.network_error), ((TextView) view(R.id.textView1)).getText().toString());

		// Wi-Fi alone coming back is enough for the next resume to clear the error.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, network(NetworkInfo.State.CONNECTED));
		controller.pause().resume();
		waitFor(() -> view(R.id.errorViewLayout).getVisibility() == View.GONE);
		assertTrue(FACApplication.getInstance().getMapInitialized());
	}
}
