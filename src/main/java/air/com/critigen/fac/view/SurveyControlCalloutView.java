/*
 * Builds the pop-up card for one survey control point from the first identify result held by the
 * FACApplication singleton. The constructor inflates the layout and wires the NGS sheet button to
 * a ShowNGSSheetTapController. It then requests a satellite image around the point from the ArcGIS
 * export service into a WebView, with a progress bar showing until the page finishes. Finally it
 * fills the text rows from the result's attributes, hiding the QUAD and NAME rows when those
 * values come back as the absent marker.
 */
package air.com.critigen.fac.view;

import air.com.critigen.fac.controller.ShowNGSSheetTapController;
import air.com.critigen.fac.model.FACApplication;
import air.com.critigen.fac.utilities.StringUtilities;
import air.com.critigen.findacontrol.R;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.BufferType;

import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Point;
import com.esri.core.tasks.ags.identify.IdentifyResult;

import java.util.Map;

public class SurveyControlCalloutView extends RelativeLayout {
	
	/**
	 * Held for the life of the view; the same instance is the click listener of the NGS sheet
	 * button.
	 */
	private ShowNGSSheetTapController _showNGSSheetTapController;
	private WebView _webView;
	private ProgressBar _progressView;
	private ImageView _xMarksTheSpotImageView;
	
	/**
	 * Everything happens here, so the view must be created only after an identify has stored at
	 * least one result.
	 */
	public SurveyControlCalloutView(Context context) {
		super(context);

		// build the view
		final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With this view as root, the layout is attached to this RelativeLayout and the returned
		// View is this view, so later findViewById calls on this view work.
		final View calloutView = inflater.inflate(R.layout.view_surveypointcallout, this);
		
		// find the Show NGS Sheet button
		final ImageButton button = (ImageButton)calloutView.findViewById(R.id.showNGSSheetButton);
		_showNGSSheetTapController = new ShowNGSSheetTapController();
		button.setOnClickListener(_showNGSSheetTapController);

		// when this view is constructed, the identify has been run and the results 
		// are sitting in the singleton application instance.
		final IdentifyResult calloutResult = FACApplication.getInstance().getIdentifyResults()[0];
		final Map<String, Object> attributes = calloutResult.getAttributes();
		// The geometry is cast to Point, so a result with any other geometry type throws
		// ClassCastException.
		final Point point = (Point)calloutResult.getGeometry();
		
		// build the extent that defines the bbox for the map image
		final Envelope extent = new Envelope(point.getX() - 100.0, 
				point.getY() - 100.0, 
				point.getX() + 100.0, 
				point.getY() + 100.0);
		
		// get the width and height of the map image
		final int mapWidth = (int)this.getResources().getDimension(R.dimen.callout_map_width);
		final int mapHeight = (int)this.getResources().getDimension(R.dimen.callout_map_height);
		       
		// Access the "X Marks the Spot" Image
		_xMarksTheSpotImageView = (ImageView)findViewById(R.id.calloutXMarksTheSpot);
		// The marker stays hidden and the progress bar visible until onPageFinished swaps them.
		_xMarksTheSpotImageView.setVisibility(View.GONE);
		
		// Access the Progress View
		_progressView = (ProgressBar)findViewById(R.id.calloutImageProgressView);
		_progressView.setVisibility(ProgressBar.VISIBLE);
		
		// Access the map image
		_webView = (WebView)findViewById(R.id.calloutWebView);
		_webView.clearView();

		// build the URL for the ArcGIS export Image service
		String mapImageURL = "http://services.arcgisonline.com/ArcGIS/rest/services/World_Imagery/MapServer/export?bbox=" +
				"XMIN%2CYMIN%2CXMAX%2CYMAX&bboxSR=&layers=&layerdefs=&size=IMAGEWIDTH%2CIMAGEHEIGHT" +
				"&imageSR=102100&format=png&transparent=false&dpi=&time=&layerTimeOptions=&f=image";

		// Each box edge is formatted through StringUtilities.nosci before it replaces its
		// placeholder in the query string.
		String XMIN = StringUtilities.nosci(extent.getXMin());
		String XMAX = StringUtilities.nosci(extent.getXMax());
		String YMIN = StringUtilities.nosci(extent.getYMin());
		String YMAX = StringUtilities.nosci(extent.getYMax());
			
		// The four placeholder tokens are all distinct, so the order of these replace calls does
		// not change the result.
		mapImageURL = mapImageURL.replace("XMIN", XMIN);
		mapImageURL = mapImageURL.replace("XMAX", XMAX);
		mapImageURL = mapImageURL.replace("YMIN", YMIN);
		mapImageURL = mapImageURL.replace("YMAX", YMAX);
		
		mapImageURL = mapImageURL.replace("IMAGEWIDTH", String.valueOf(mapWidth));
		mapImageURL = mapImageURL.replace("IMAGEHEIGHT", String.valueOf(mapHeight));
		
		// load the image into the web view
		_webView.loadUrl(mapImageURL);
		// The client is attached after loadUrl is called; its onPageFinished is the only place
		// that hides the progress bar and shows the marker.
		_webView.setWebViewClient(new WebViewClient() {
			
			@Override
			public void onPageFinished(WebView view, String url) {
				// once the image has loaded, hide the progress and show the marker
				_progressView.setVisibility(ProgressBar.GONE);
				_xMarksTheSpotImageView.setVisibility(ImageView.VISIBLE);
			}
			
		}); 
			
		// These five fields pass "NA" as the third argument, so a missing value still leaves the
		// row visible, for example "NA, NA" for latitude and longitude.
		final String latitude = StringUtilities.getStringValue(attributes, "DEC_LAT", "NA");
		final String longitude = StringUtilities.getStringValue(attributes, "DEC_LONG", "NA");
		final String PID = StringUtilities.getStringValue(attributes, "PID", "NA");

		final String posDatum = StringUtilities.getStringValue(attributes, "POS_DATUM", "NA");
		final String elevDatum = StringUtilities.getStringValue(attributes, "ELEV_DATUM", "NA");

		// marker value meaning the attribute is absent
		final String absentMarker = "-2112";
		final String usgs = StringUtilities.getStringValue(attributes, "QUAD", absentMarker);

		final String name = StringUtilities.getStringValue(attributes, "NAME", absentMarker);

		// Layer Name
		TextView tv = (TextView)findViewById(R.id.layer_name_textview);
        tv.setText(calloutResult.getLayerName());

        // Latitude and Longitude
        tv = (TextView)findViewById(R.id.latlong_textview);
        tv.setText(latitude + ", " + longitude);
        
        // PID
        tv = (TextView)findViewById(R.id.pidlabel_textview);
        SpannableString spannableString = new SpannableString("PID: ");
        // The span covers characters 0 to 4, that is "PID:", and leaves the trailing space
        // unstyled.
        spannableString.setSpan(new ForegroundColorSpan(Color.WHITE), 0, 4, 0);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, 4, 0);
        
        // Make the TextView display it
        tv.setText(spannableString, BufferType.SPANNABLE);
        
        // PID VALUE
        tv = (TextView)findViewById(R.id.pid_textview);
        spannableString = new SpannableString(PID);
        tv.setText(spannableString, BufferType.SPANNABLE);
        
        // USGS
        tv = (TextView)findViewById(R.id.usgslabel_textview);
        
        // This is a reference comparison, so the rows hide only when getStringValue returns the
        // very absentMarker instance passed as the default.
        if(usgs == absentMarker) 
        {
        	tv.setVisibility(View.GONE);
        
        } 
        else 
        {
            tv.setVisibility(View.VISIBLE);
            spannableString = new SpannableString("QUAD: ");
            // Characters 0 to 4 here cover only "QUAD"; the colon and space keep the default
            // style.
            spannableString.setSpan(new ForegroundColorSpan(Color.WHITE), 0, 4, 0);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, 4, 0);
            tv.setText(spannableString, BufferType.SPANNABLE);
        }

        // USGS VALUE
        tv = (TextView)findViewById(R.id.usgs_textview);
        // Both the label row and the value row test the same condition, so they are always shown
        // or hidden together.
        if(usgs == absentMarker)
        {
        	tv.setVisibility(View.GONE);
        
        } 
        else 
        {
        	tv.setVisibility(View.VISIBLE);
        	spannableString = new SpannableString(usgs);
            tv.setText(spannableString, BufferType.SPANNABLE);
        }

        // DATUM LABEL
        tv = (TextView)findViewById(R.id.datumlabel_textview);
        spannableString = new SpannableString("DATUM: ");
        // Characters 0 to 6 cover "DATUM:" and leave the trailing space unstyled.
        spannableString.setSpan(new ForegroundColorSpan(Color.WHITE), 0, 6, 0);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, 6, 0);
        tv.setText(spannableString, BufferType.SPANNABLE);

        // DATUM VALUE
        tv = (TextView)findViewById(R.id.datum_textview);
        // The two datums are joined with " / ", giving "NA / NA" when both are missing.
        tv.setText(posDatum + " / " + elevDatum);

        // NAME
        tv = (TextView)findViewById(R.id.namelabel_textview);
        
        if(name == absentMarker)
        {
        	tv.setVisibility(View.GONE);
        
        } 
        else 
        {
            tv.setVisibility(View.VISIBLE);
            spannableString = new SpannableString("NAME: ");
            // "NAME: " is six characters long, so characters 0 to 6 span the whole label, trailing
            // space included.
            spannableString.setSpan(new ForegroundColorSpan(Color.WHITE), 0, 6, 0);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, 6, 0);
            tv.setText(spannableString, BufferType.SPANNABLE);
        }

        // NAME VALUE
        tv = (TextView)findViewById(R.id.name_textview);
        // Like the QUAD pair, this value row is hidden under exactly the same condition as its
        // label row above.
        if(name == absentMarker)
        {
        	tv.setVisibility(View.GONE);
        
        } 
        else
        {
        	tv.setVisibility(View.VISIBLE);
        	spannableString = new SpannableString(name);
            tv.setText(spannableString, BufferType.SPANNABLE);
        }
    }
}
