package air.com.critigen.fac;

import air.com.critigen.fac.model.FACApplication;

import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.esri.android.map.Layer;

import org.junit.Test;

/**
 * The app's start (README): runs the app from its launcher against the stand-in map service, lets it run through
 * its splash into MapActivity and prints what is on the screen. Surefire's default run leaves it out.
 */
public class AppStart extends AppHarness {

	@Test
	public void start() {
		startMap();
		System.out.println("== " + activity.getClass().getSimpleName() + ": visible views");
		print(activity.getWindow().getDecorView(), "");
		Menu menu = menu();
		for (int i = 0; i < menu.size(); i++) {
			System.out.println("action bar item " + menu.getItem(i).getTitle() + (menu.getItem(i).isVisible() ? "" : " (hidden)"));
		}
		System.out.println("== map layers (map initialised: " + FACApplication.getInstance().getMapInitialized() + ")");
		for (Layer layer : mapView().getLayers()) {
			System.out.println(layer.getClass().getSimpleName() + " " + (layer.getUrl() == null ? "" : layer.getUrl() + " ")
					+ (layer.isInitialized() ? "loaded" : "not loaded") + (layer.isVisible() ? ", shown" : ", hidden"));
		}
	}

	private static void print(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		System.out.println(indent + view.getClass().getSimpleName() + id + text);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
