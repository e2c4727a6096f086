/*
 * Builds one legend row per layer, showing the layer name, a checked or unchecked toggle image
 * taken from the matching visibility flag, and a fixed control symbol for the first five
 * positions. The names and visibilities arrays are read in parallel by row position, so
 * visibilities needs at least as many entries as names. Each row's toggle gets its own
 * LayerVisibilityTapController holding that layer's name and visibility as they were when the row
 * was built. Touches on the toggle go through that controller to FACApplication.
 */
package air.com.critigen.fac.adapter;

import air.com.critigen.fac.controller.LayerVisibilityTapController;
import air.com.critigen.findacontrol.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

public class LegendArrayAdapter extends ArrayAdapter<String> 
{
  private final Context _context;
  private String[] _layerNames;
  private Boolean[] _layerVisibilities;
  private LayerVisibilityTapController _layerVisibilityTapController;

  public LegendArrayAdapter(Context context, String[] names, Boolean[] visibilities) 
  {
    super(context, R.layout.row_legenditem, names);
    this._context = context;
    this._layerNames = names;
    this._layerVisibilities = visibilities;
  }
  
  /**
   * Replaces only the arrays that getView reads. The row count that ArrayAdapter reports still
   * comes from the array given to the constructor, and no redraw is requested here.
   */
  public void updateLayers(String[] names, Boolean[] visibilities)
  {
      this._layerNames = names;
      this._layerVisibilities = visibilities;
  }

  /**
   * NewApi is suppressed because the setBackground call below is reached only on Jelly Bean or
   * later, after the SDK check.
   */
  @SuppressLint("NewApi")
@Override
  public View getView(int position, View convertView, ViewGroup parent) 
  {
    LayoutInflater inflater = (LayoutInflater) _context
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    
    // A new row is inflated on every call and convertView is not reused, so each call also builds
    // a new tap controller.
    View rowView = inflater.inflate(R.layout.row_legenditem, parent, false);
		
    // Set the top row background for the first row
    if (position == 0)
    {
	    // View.setBackground only exists from Jelly Bean onward, so older releases use
	    // setBackgroundDrawable.
	    if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
	    {
	    	rowView.setBackgroundDrawable(_context.getResources().getDrawable( R.drawable.legend_row_backgroundtop ) );
	    }
	    else
	    {
	    	rowView.setBackground(_context.getResources().getDrawable( R.drawable.legend_row_backgroundtop ) );
	    }
    }
    
    // Set the layer name
    TextView textView = (TextView) rowView.findViewById(R.id.row_layerNameTextView);
    textView.setText(_layerNames[position]);	
    
    // Set the toggle image
    ImageButton imageView = (ImageButton) rowView.findViewById(R.id.row_toggleLegendImage);
    // The flag is a Boolean object, so a null entry would throw when it is unboxed here.
    if(_layerVisibilities[position])
    {
        imageView.setImageDrawable(_context.getResources().getDrawable( R.drawable.ic_checked ) );
    }
    else
    {
        imageView.setImageDrawable(_context.getResources().getDrawable( R.drawable.ic_unchecked ) );
    }
    
    //Switch layer visibility
    _layerVisibilityTapController = new LayerVisibilityTapController(_context, imageView, _layerNames[position], _layerVisibilities[position]);
    // The field only ever holds the controller of the row built last; each button keeps its own
    // listener.
    imageView.setOnTouchListener(_layerVisibilityTapController);
    
    // Set the control image
    ImageView controlImageView = (ImageView) rowView.findViewById(R.id.row_controlLegendImage);
    // Only positions 0 to 4 get a control image; any later row keeps whatever the layout defines.
    if(position == 0)
    {
    	controlImageView.setImageDrawable(_context.getResources().getDrawable( R.drawable.ic_cors_control ) );
    }
    else if(position == 1)
    {
    	controlImageView.setImageDrawable(_context.getResources().getDrawable( R.drawable.ic_combined_control ) );
    }
    else if(position == 2)
    {
    	controlImageView.setImageDrawable(_context.getResources().getDrawable( R.drawable.ic_horizontal_s ) );
    }
    else if(position == 3)
    {
    	controlImageView.setImageDrawable(_context.getResources().getDrawable( R.drawable.ic_vertical_control ) );
    }
    else if(position == 4)
    {
    	controlImageView.setImageDrawable(_context.getResources().getDrawable( R.drawable.ic_low_quality_control ) );
    }

    return rowView;
  }
}
