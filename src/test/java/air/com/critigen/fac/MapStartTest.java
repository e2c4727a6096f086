/*
 * Starts the map and checks the six layers it builds, all in wkid 102100. Layers 0 to 3 are the
 * four basemaps, with only the first visible. Layer 4 is the NGS dynamic layer, whose sublayers
 * follow FACApplication's control layer flags, and layer 5 is the graphics layer. Two more tests
 * check the error view when one basemap address cannot be reached, and that the extent saved on
 * pause comes back after reloadMapView.
 */
package air.com.critigen.fac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import air.com.critigen.fac.model.FACApplication;
import air.com.critigen.findacontrol.R;

import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.esri.android.map.Layer;
import com.esri.android.map.ags.ArcGISDynamicMapServiceLayer;
import com.esri.android.map.ags.ArcGISLayerInfo;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Point;

import org.junit.Test;

/** The map loads its four basemaps, the NGS layer and the GPS layer from the stand-in service. */
public class MapStartTest extends AppHarness {

	@Test
	public void loadsTheLayersAndAppliesTheControlLayerFlags() {
		// Flag 2 is cleared before start, so only the sublayer named names[2] should load hidden.
		FACApplication.getInstance().getControlLayerVisibilities()[2] = false;
		startMap();

		assertEquals(View.GONE, view(R.id.SplashView).getVisibility());
		Menu menu = menu();
		assertTrue(menu.findItem(R.id.menu_action_search).isVisible());
		assertTrue(menu.findItem(R.id.menu_action_legend).isVisible());
		assertEquals(activity.getString(R.string.map_loading_message), ((TextView) view(R.id.progressTextView)).getText().toString());
		assertEquals(View.GONE, view(R.id.progressViewLayout).getVisibility());

		Layer[] layers = mapView().getLayers();
		assertEquals(6, layers.length);
		for (int i = 0; i < 6; i++) {
			assertTrue(layers[i].isInitialized());
			// Layers are visible only at indexes 0, 4 and 5.
			assertEquals(i == 0 || i > 3, layers[i].isVisible());
		}
		assertEquals(102100, mapView().getSpatialReference().getID());
		String[] names = FACApplication.getInstance().getControlLayers();
		for (ArcGISLayerInfo info : ((ArcGISDynamicMapServiceLayer) layers[4]).getAllLayers()) {
			for (int i = 0; i < names.length; i++) {
				if (names[i].equals(info.getName())) {
					assertEquals(info.getName(), i != 2, info.isVisible());
				}
			}
		}
	}

	@Test
	public void aLayerThatFailsToLoadShowsTheInitializeError() {
		// Nothing answers on port 1, so the topo basemap fails to load.
		FACApplication.kTiledTopoMapServiceURL = "http://127.0.0.1:1/ArcGIS/rest/services/World_Topo_Map/MapServer";
		startApp();

		waitFor(() -> view(R.id.errorViewLayout).getVisibility() == View.VISIBLE);
		assertEquals(activity.getString(R.string.map_initialize_error), ((TextView) view(R.id.textView1)).getText().toString());
		assertFalse(FACApplication.getInstance().getMapInitialized());
		// The other five layers still load.
		waitFor(() -> java.util.Arrays.stream(mapView().getLayers()).filter(Layer::isInitialized).count() == 5);
	}

	@Test
	public void theExtentSavedOnPauseComesBackOnTheNextLoad() {
		startMap();
		// The centre of this envelope is (-10870000, 4530000), the midpoints of its x and y
		// ranges.
		mapView().setExtent(new Envelope(-10880000, 4520000, -10860000, 4540000));
		controller.pause();
		// Moving the map after the pause makes sure the centre checked below comes from the saved
		// extent, not the live one.
		mapView().setExtent(new Envelope(0, 0, 100, 100));

		FACApplication.getInstance().reloadMapView();
		waitFor(() -> FACApplication.getInstance().getMapInitialized());
		Point center = mapView().getCenter();
		assertEquals(-10870000, center.getX(), 1);
		assertEquals(4530000, center.getY(), 1);
	}
}
