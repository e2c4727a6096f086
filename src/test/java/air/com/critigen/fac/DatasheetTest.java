/*
 * Taps a survey mark on the map, opens its datasheet from the callout's sheet button and checks
 * the drawer that holds it: a progress view while the page loads, the up arrow shown and search
 * and legend hidden, and closing by back or home restoring them.
 */
package air.com.critigen.fac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import air.com.critigen.findacontrol.R;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;

/** The callout's sheet button opens the mark's NGS datasheet in the sheet drawer. */
public class DatasheetTest extends AppHarness {

	private View drawer() {
		return view(R.id.ngsSheetView).findViewById(R.id.rightside_navigation_drawer);
	}

	@Test
	public void theSheetButtonOpensTheDatasheetAndBackAndHomeCloseIt() {
		startMap();
		// The tap identifies the mark whose id QA1001 ends the datasheet address below.
		tapMapAt(-97.33, 37.69);
		waitFor(() -> mapView().getCallout().isShowing());

		view(R.id.showNGSSheetButton).performClick();
		waitFor(() -> drawer().getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, view(R.id.progressViewLayout).getVisibility());
		assertEquals(activity.getString(R.string.loading_ngssheet_message), ((TextView) view(R.id.progressTextView)).getText().toString());
		WebView sheet = view(R.id.ngsDataSheetWebView);
		String url = "http://www.ngs.noaa.gov/cgi-bin/ds_mark.prl?PidBox=QA1001";
		assertEquals(url, shadowOf(sheet).getLastLoadedUrl());
		assertTrue(homeAsUp());
		assertFalse(menu().findItem(R.id.menu_action_search).isVisible());
		assertFalse(menu().findItem(R.id.menu_action_legend).isVisible());

		// The shadow web view does not finish loads by itself, so the end of the page load is
		// signalled by hand.
		shadowOf(sheet).getWebViewClient().onPageFinished(sheet, url);
		waitFor(() -> view(R.id.progressViewLayout).getVisibility() == View.GONE);
		assertEquals(View.VISIBLE, sheet.getVisibility());

		// With history behind it, back steps the web view back once and keeps the drawer open; the
		// next back closes it.
		shadowOf(sheet).pushEntryToHistory(url);
		shadowOf(sheet).pushEntryToHistory(url + "#page2");
		pressBack();
		assertEquals(1, shadowOf(sheet).getGoBackInvocations());
		assertEquals(View.VISIBLE, drawer().getVisibility());
		pressBack();
		assertEquals(View.GONE, drawer().getVisibility());
		assertFalse(homeAsUp());
		assertTrue(menu().findItem(R.id.menu_action_search).isVisible());

		view(R.id.showNGSSheetButton).performClick();
		waitFor(() -> drawer().getVisibility() == View.VISIBLE);
		// Home closes the drawer as back does.
		shadowOf(activity).clickMenuItem(android.R.id.home);
		waitFor(() -> drawer().getVisibility() == View.GONE);
		assertTrue(menu().findItem(R.id.menu_action_legend).isVisible());
	}
}
