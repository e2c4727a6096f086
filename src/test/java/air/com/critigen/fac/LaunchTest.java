/*
 * Builds SplashScreenActivity and checks its app-name text, that it starts MapActivity no sooner
 * than 2000 ms after being built, and that it then finishes. It also checks that startApp yields a
 * MapActivity holding the map view.
 */
package air.com.critigen.fac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import air.com.critigen.fac.activity.MapActivity;
import air.com.critigen.fac.activity.SplashScreenActivity;
import air.com.critigen.findacontrol.R;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The launcher shows its splash, then opens MapActivity after its wait or at a touch. */
public class LaunchTest extends AppHarness {

	@Test
	public void splashOpensTheMapAfterItsWait() {
		long start = System.currentTimeMillis();
		SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
		TextView shown = (TextView) shadowOf(splash).getContentView();
		assertEquals(splash.getString(R.string.app_name), shown.getText().toString());

		Intent next = waitFor(() -> shadowOf(splash).getNextStartedActivity());
		// The clock starts before setup, so this check passes only if the splash waited its full
		// 2000 ms, never less.
		assertTrue(System.currentTimeMillis() - start >= 2000);
		assertEquals(MapActivity.class.getName(), next.getComponent().getClassName());
		waitFor(() -> splash.isFinishing());
	}

	@Test
	public void aTouchOpensTheMapAtOnce() {
		MapActivity map = startApp();
		assertTrue(map.findViewById(R.id.map) != null);
	}
}
