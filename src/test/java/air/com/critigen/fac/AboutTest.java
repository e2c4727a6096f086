/*
 * Opens the about drawer from the home menu item after the map has loaded, then checks its texts,
 * that its logo buttons and e-mail line start activities, and that it closes by a tap outside, by
 * back or by home and widens on a turn to landscape.
 */
package air.com.critigen.fac;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import air.com.critigen.findacontrol.R;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The home button opens the about drawer with its texts, links and e-mail line. */
public class AboutTest extends AppHarness {

	private View drawer() {
		return view(R.id.leftside_navigation_drawer);
	}

	/**
	 * Home toggles the drawer, so this opens it only when it is closed; the wait runs the looper
	 * until the drawer shows.
	 */
	private void openAbout() {
		shadowOf(activity).clickMenuItem(android.R.id.home);
		waitFor(() -> drawer().getVisibility() == View.VISIBLE);
	}

	@Test
	public void showsTheAboutTextsAndOpensItsLinks() {
		startMap();
		openAbout();
		assertTrue(homeAsUp());
		TextView fac = view(R.id.about_fac_textview);
		assertTrue(fac.getText().toString().startsWith("Survey control marks on a map"));
		assertEquals("http://www.critigen.com", ((TextView) view(R.id.about_critigen_textview)).getUrls()[0].getURL());
		assertTrue(((TextView) view(R.id.about_sources_textview)).getText().toString().contains("National Geodetic Survey"));

		release(view(R.id.about_critigen_logo_imagebutton));
		// getNextStartedActivity takes the intent off the queue, so each assertion sees only the
		// latest button's intent.
		assertEquals(activity.getString(R.string.critigen_url), shadowOf(activity).getNextStartedActivity().getDataString());
		release(view(R.id.about_esri_logo_imagebutton));
		assertEquals(activity.getString(R.string.esri_url), shadowOf(activity).getNextStartedActivity().getDataString());

		release(view(R.id.about_email_textview));
		// The mail intent comes wrapped in the started intent's EXTRA_INTENT.
		Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertArrayEquals(new String[] { activity.getString(R.string.email_address) }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals(activity.getString(R.string.email_subject), mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(activity.getString(R.string.email_body), mail.getStringExtra(Intent.EXTRA_TEXT));
		// From here an intent that no installed activity resolves cannot start, so the second tap
		// ends in the toast instead.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		release(view(R.id.about_email_textview));
		assertEquals("There are no email clients installed.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void closesOnATapOutsideBackOrHomeAndResizesOnTurning() {
		startMap();
		openAbout();
		view(R.id.leftside_navigation_outside_view).performClick();
		waitFor(() -> drawer().getVisibility() == View.GONE);
		openAbout();
		// pressBack runs the looper itself, so no further wait is needed.
		pressBack();
		assertEquals(View.GONE, drawer().getVisibility());
		openAbout();
		shadowOf(activity).clickMenuItem(android.R.id.home);
		waitFor(() -> drawer().getVisibility() == View.GONE);

		openAbout();
		// configurationChange delivers the new qualifiers to the activity; the drawer then spans
		// the display's full width.
		RuntimeEnvironment.setQualifiers("+land");
		controller.configurationChange(new Configuration(activity.getResources().getConfiguration()));
		Point size = new Point();
		activity.getWindowManager().getDefaultDisplay().getSize(size);
		waitFor(() -> drawer().getLayoutParams().width == size.x);
	}
}
