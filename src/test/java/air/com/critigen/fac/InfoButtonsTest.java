/*
 * Taps the two info buttons on the loaded map and checks that each starts a view intent for the
 * address in its string resource.
 */
package air.com.critigen.fac;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import air.com.critigen.findacontrol.R;

import android.content.Intent;

import org.junit.Test;

/** The Esri and Critigen buttons on the map open their sites in a browser. */
public class InfoButtonsTest extends AppHarness {

	@Test
	public void theMapsInfoButtonsOpenTheirSites() {
		startMap();
		release(view(R.id.esriInfoButton));
		Intent esri = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, esri.getAction());
		assertEquals(activity.getString(R.string.esri_url), esri.getDataString());
		// getNextStartedActivity takes intents off the queue in order, so this one belongs to the
		// second button.
		release(view(R.id.critigenInfoButton));
		assertEquals(activity.getString(R.string.critigen_url), shadowOf(activity).getNextStartedActivity().getDataString());
	}
}
