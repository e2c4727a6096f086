/*
 * Shows the progress view for the LoadingNGSSheet owner on a loaded map. It checks that the view
 * disables the search and legend menu items and the GPS button, and that it swallows touches.
 * Hiding it for another owner brings the menu items back while the view stays up; hiding it for
 * FACPROG_Any removes it.
 */
package air.com.critigen.fac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import air.com.critigen.fac.model.FACApplication;
import air.com.critigen.fac.model.FACApplication.FACProcessMenus;
import air.com.critigen.findacontrol.R;

import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;

/** The progress view blocks the controls and touches, and hides only for its owner or FACPROG_Any. */
public class ProgressViewTest extends AppHarness {

	@Test
	public void blocksTheControlsAndHidesOnlyForItsOwner() {
		startMap();
		Menu menu = menu();
		FACApplication.getInstance().showProgressView(null, FACProcessMenus.FACPROG_LoadingNGSSheet.toString());
		waitFor(() -> view(R.id.progressViewLayout).getVisibility() == View.VISIBLE);

		assertEquals("Please wait...", ((TextView) view(R.id.progressTextView)).getText().toString());
		assertFalse(menu.findItem(R.id.menu_action_search).isEnabled());
		assertFalse(menu.findItem(R.id.menu_action_legend).isEnabled());
		assertFalse(view(R.id.toggleGPSButton).isEnabled());
		long now = SystemClock.uptimeMillis();
		// dispatchTouchEvent returning true means the layout consumed the touch, so the touch does
		// not reach the map beneath.
		assertTrue(view(R.id.progressViewLayout).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0)));

		FACApplication.getInstance().hideProgressView(FACProcessMenus.FACPROG_IdentifyFeatures.toString());
		waitFor(() -> menu.findItem(R.id.menu_action_search).isEnabled());
		// Even with the controls back, the view itself stays up, because IdentifyFeatures is not
		// its owner.
		assertEquals(View.VISIBLE, view(R.id.progressViewLayout).getVisibility());

		FACApplication.getInstance().hideProgressView(FACProcessMenus.FACPROG_Any.toString());
		waitFor(() -> view(R.id.progressViewLayout).getVisibility() == View.GONE);
		assertTrue(view(R.id.toggleGPSButton).isEnabled());
	}
}
