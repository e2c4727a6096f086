/*
 * Taps the loaded map at given longitudes and latitudes and checks what the identify flow leaves
 * behind. That covers the callout's fields, the web view address built around the mark, the map
 * centre, the identify results stored on FACApplication, and the toast shown when nothing is
 * found. The last test shows that a tap while a callout is open only closes it.
 */
package air.com.critigen.fac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import air.com.critigen.fac.model.FACApplication;
import air.com.critigen.findacontrol.R;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.esri.core.geometry.Point;
import com.esri.core.tasks.ags.identify.IdentifyResult;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** A tap on a mark opens its callout; a tap on no mark says so; a tap on an open callout hides it. */
public class IdentifyTest extends AppHarness {

	private String text(int id) {
		return ((TextView) view(id)).getText().toString();
	}

	@Test
	public void aTapOnAMarkOpensItsCallout() {
		startMap();
		tapMapAt(-97.33, 37.69);
		waitFor(() -> mapView().getCallout().isShowing());

		// The progress text keeps its wait message while its layout is already hidden, so the
		// lookup's progress view has been dismissed by the time the callout shows.
		assertEquals("Please wait...", text(R.id.progressTextView));
		assertEquals(View.GONE, view(R.id.progressViewLayout).getVisibility());
		assertEquals("CORS", text(R.id.layer_name_textview));
		// Latitude comes first, then longitude, each with eight decimals.
		assertEquals("37.69000000, -97.33000000", text(R.id.latlong_textview));
		assertEquals("QA1001", text(R.id.pid_textview));
		assertEquals("N370973", text(R.id.usgs_textview));
		assertEquals("WICHITA CORS ARP", text(R.id.name_textview));
		assertEquals("NAD 83(2011) / NAVD 88", text(R.id.datum_textview));

		Point mark = (Point) FACApplication.getInstance().getIdentifyResults()[0].getGeometry();
		String url = shadowOf((WebView) view(R.id.calloutWebView)).getLastLoadedUrl();
		// The bbox value sits between bbox= and &bboxSR in the loaded address, and its four parts
		// are joined by %2C, an encoded comma.
		String bbox = url.substring(url.indexOf("bbox=") + 5, url.indexOf("&bboxSR"));
		// No E may appear. Double.toString would print a Web Mercator x near -10800000 as -1.08E7,
		// so the numbers must be written out in plain decimal.
		assertFalse(bbox, bbox.contains("E"));
		String[] box = bbox.split("%2C");
		// The box reaches 100 map units each way from the mark, so its corners are x-100, y-100
		// and x+100, y+100.
		assertEquals(mark.getX() - 100, Double.parseDouble(box[0]), 1e-6);
		assertEquals(mark.getY() - 100, Double.parseDouble(box[1]), 1e-6);
		assertEquals(mark.getX() + 100, Double.parseDouble(box[2]), 1e-6);
		assertEquals(mark.getY() + 100, Double.parseDouble(box[3]), 1e-6);
		// The map also recentres on the mark.
		assertEquals(mark.getX(), mapView().getCenter().getX(), 1e-6);
		assertEquals(mark.getY(), mapView().getCenter().getY(), 1e-6);
	}

	@Test
	public void aMarkWithoutAQuadHidesTheQuadRows() {
		startMap();
		// This mark has no quad attribute, so both the quad's label row and its value row are
		// gone, while the other rows stay visible.
		tapMapAt(-97.25, 37.75);
		waitFor(() -> mapView().getCallout().isShowing());

		assertEquals("Horizontal Control", text(R.id.layer_name_textview));
		assertEquals(View.GONE, view(R.id.usgslabel_textview).getVisibility());
		assertEquals(View.GONE, view(R.id.usgs_textview).getVisibility());
		assertEquals(View.VISIBLE, view(R.id.name_textview).getVisibility());
	}

	@Test
	public void aTapWithoutAMarkSaysSoAndATapOnAnOpenCalloutOnlyHidesIt() {
		startMap();
		tapMapAt(-97.0, 37.0);
		// Polls until any toast text exists.
		waitFor(() -> ShadowToast.getTextOfLatestToast());
		assertEquals("No Survey Control Points Found", ShadowToast.getTextOfLatestToast());
		// A miss stores no results at all.
		assertNull(FACApplication.getInstance().getIdentifyResults());
		assertFalse(mapView().getCallout().isShowing());

		tapMapAt(-97.33, 37.69);
		waitFor(() -> mapView().getCallout().isShowing());
		IdentifyResult[] results = FACApplication.getInstance().getIdentifyResults();
		// With the callout open, a tap on empty map closes it without a new lookup. The stored
		// results stay the very same array, and the GPS button is still enabled, so no progress
		// view was left up.
		tapMapAt(-97.0, 37.0);
		waitFor(() -> !mapView().getCallout().isShowing());
		assertSame(results, FACApplication.getInstance().getIdentifyResults());
		assertTrue(view(R.id.toggleGPSButton).isEnabled());
	}
}
