/*
 * Runs AsyncQueryTask without an activity and blocks on get() for its result.
 */
package air.com.critigen.fac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import air.com.critigen.fac.model.FACApplication;
import air.com.critigen.fac.task.AsyncQueryTask;

import com.esri.core.geometry.Envelope;
import com.esri.core.map.FeatureSet;
import com.esri.core.tasks.ags.query.Query;

import org.junit.Test;

/** AsyncQueryTask answers the county service's FeatureSet, or null when the service fails. */
public class CountyQueryTest extends AppHarness {

	@Test
	public void queriesTheCountyService() throws Exception {
		Query query = new Query();
		// The where clause names one county, so exactly one graphic is expected.
		query.setWhere("NAME = 'Sedgwick'");
		FeatureSet counties = new AsyncQueryTask().execute(query).get();

		assertEquals(1, counties.getGraphics().length);
		assertEquals("Kansas", counties.getGraphics()[0].getAttributes().get("STATE_NAME"));
		Envelope extent = new Envelope();
		counties.getGraphics()[0].getGeometry().queryEnvelope(extent);
		// These are the xmin and ymax of Sedgwick County's line in the county list that
		// DictionaryProviderTest reads.
		assertEquals(-10887798.7, extent.getXMin(), 0.1);
		assertEquals(4567115.2, extent.getYMax(), 0.1);
	}

	@Test
	public void aServiceThatDoesNotAnswerGivesNull() throws Exception {
		// Nothing answers on port 1 of the loopback address, so the request fails and the task
		// yields null.
		FACApplication.kCountyServiceURL = "http://127.0.0.1:1/ArcGIS/rest/services/Demographics/ESRI_Census_USA/MapServer/3";
		assertNull(new AsyncQueryTask().execute(new Query()).get());
	}
}
