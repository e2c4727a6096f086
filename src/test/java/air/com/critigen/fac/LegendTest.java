/*
 * Opens the legend drawer from the options menu and checks its five rows against the control layer
 * names and visibility flags on FACApplication. It checks the sublayers of the NGS layer at map
 * index 4 as the rows' toggles are tapped, and the four basemap buttons against map layers 0 to 3.
 * It also checks the drawer's three ways out and the home-as-up and search menu state while the
 * drawer is open. A separate test shows that a basemap tap before the map loads leaves the layers
 * alone.
 */
package air.com.critigen.fac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import air.com.critigen.fac.model.FACApplication;
import air.com.critigen.findacontrol.R;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.esri.android.map.ags.ArcGISDynamicMapServiceLayer;
import com.esri.android.map.ags.ArcGISLayerInfo;

import org.junit.Test;

/** The legend drawer toggles the control layers and switches the basemap. */
public class LegendTest extends AppHarness {

	/**
	 * Listed in control-layer order, so row i must show SYMBOLS[i].
	 */
	private static final int[] SYMBOLS = { R.drawable.ic_cors_control, R.drawable.ic_combined_control,
			R.drawable.ic_horizontal_s, R.drawable.ic_vertical_control, R.drawable.ic_low_quality_control };
	/**
	 * Listed in map-layer order, so button i belongs to basemap layer i.
	 */
	private static final int[] BASEMAP_BUTTONS = { R.id.legend_roadsImageButton, R.id.legend_imageryImageButton,
			R.id.legend_topoImageButton, R.id.legend_grayCanvasImageButton };

	private View drawer() {
		return view(R.id.legendView).findViewById(R.id.rightside_navigation_drawer);
	}

	private View row(int position) {
		// getChildAt returns only rows that have been laid out, so a row is null until the list
		// has drawn it.
		return ((ListView) view(R.id.legend_layerList)).getChildAt(position);
	}

	private static int resource(android.graphics.drawable.Drawable drawable) {
		return shadowOf(drawable).getCreatedFromResId();
	}

	private boolean sublayerVisible(String name) {
		for (ArcGISLayerInfo info : ((ArcGISDynamicMapServiceLayer) mapView().getLayer(4)).getAllLayers()) {
			if (info.getName().equals(name)) {
				return info.isVisible();
			}
		}
		// A name missing from layer 4 fails the test here rather than counting as hidden.
		throw new AssertionError(name);
	}

	private void openLegend() {
		menu().performIdentifierAction(R.id.menu_action_legend, 0);
		// row(4) being non-null means all five rows are laid out.
		waitFor(() -> drawer().getVisibility() == View.VISIBLE && row(4) != null);
	}

	@Test
	public void togglesTheControlLayersAndSwitchesTheBasemap() {
		// Clearing flag 1 before the map starts shows that the legend reads the flags, so row 1
		// must come up unchecked.
		FACApplication.getInstance().getControlLayerVisibilities()[1] = false;
		startMap();
		openLegend();
		assertTrue(homeAsUp());
		assertFalse(menu().findItem(R.id.menu_action_search).isVisible());

		String[] names = FACApplication.getInstance().getControlLayers();
		for (int i = 0; i < 5; i++) {
			assertEquals(names[i], ((TextView) row(i).findViewById(R.id.row_layerNameTextView)).getText().toString());
			assertEquals(i == 1 ? R.drawable.ic_unchecked : R.drawable.ic_checked,
					resource(((ImageButton) row(i).findViewById(R.id.row_toggleLegendImage)).getDrawable()));
			assertEquals(SYMBOLS[i], resource(((ImageView) row(i).findViewById(R.id.row_controlLegendImage)).getDrawable()));
		}

		release(row(0).findViewById(R.id.row_toggleLegendImage));
		assertFalse(FACApplication.getInstance().getControlLayerVisibilities()[0]);
		assertFalse(sublayerVisible(names[0]));
		// The flag and the sublayer change at once, but the row's icon is redrawn later, so the
		// icon is polled.
		waitFor(() -> resource(((ImageButton) row(0).findViewById(R.id.row_toggleLegendImage)).getDrawable()) == R.drawable.ic_unchecked);
		release(row(0).findViewById(R.id.row_toggleLegendImage));
		assertTrue(FACApplication.getInstance().getControlLayerVisibilities()[0]);
		assertTrue(sublayerVisible(names[0]));

		// Choosing topo leaves only layer 2 visible and marks only its button as selected.
		release(view(R.id.legend_topoImageButton));
		for (int i = 0; i < 4; i++) {
			assertEquals(i == 2, mapView().getLayer(i).isVisible());
			assertEquals(i == 2 ? R.drawable.legend_image_background_selected : R.drawable.legend_image_background,
					resource(view(BASEMAP_BUTTONS[i]).getBackground()));
		}

		view(R.id.legendView).findViewById(R.id.rightside_navigation_outside_view).performClick();
		waitFor(() -> drawer().getVisibility() == View.GONE);
		assertFalse(homeAsUp());
		assertTrue(menu().findItem(R.id.menu_action_search).isVisible());
		openLegend();
		// Back closes the drawer at once, with no wait needed.
		pressBack();
		assertEquals(View.GONE, drawer().getVisibility());
		openLegend();
		shadowOf(activity).clickMenuItem(android.R.id.home);
		waitFor(() -> drawer().getVisibility() == View.GONE);
	}

	@Test
	public void aBasemapTapBeforeTheMapHasLoadedChangesNoLayer() {
		// Nothing is expected to answer on port 1, so the NGS layer never loads and the map is
		// still uninitialised when the imagery button is tapped.
		FACApplication.kNGSMapURL = "http://127.0.0.1:1/ArcGIS/rest/services/NGS_Geodetic_Control/MapServer";
		startApp();
		// All six layers are added even though one of them will not load.
		waitFor(() -> mapView().getLayers().length == 6);
		release(view(R.id.legend_imageryImageButton));
		// The street basemap stays visible and imagery stays hidden.
		assertTrue(mapView().getLayer(0).isVisible());
		assertFalse(mapView().getLayer(1).isVisible());
	}
}
