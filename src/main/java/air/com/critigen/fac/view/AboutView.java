/*
 * A sliding about drawer. Setup inflates the layout into this view, fills three text views with
 * HTML from raw resources and linkifies them, gives the logo buttons and the email text touch
 * controllers, and sends taps outside the drawer to a click controller. Widths come from the
 * display size at setup and again on each resize request. Show, hide and resize are driven only by
 * broadcasts whose actions come from FACApplication.FACReceivers, and these receivers stay
 * registered on the given context until destroyView.
 */
package air.com.critigen.fac.view;

import air.com.critigen.fac.controller.AboutViewOnClickController;
import air.com.critigen.fac.controller.CritigenLogoTapController;
import air.com.critigen.fac.controller.EmailTapController;
import air.com.critigen.fac.controller.EsriLogoTapController;
import air.com.critigen.fac.model.FACApplication;
import air.com.critigen.fac.utilities.TextFileUtilities;
import air.com.critigen.findacontrol.R;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Point;
import android.text.Html;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class AboutView extends LinearLayout {
    
    private LinearLayout _drawerView;
    private LinearLayout _drawerContentsView;
    private View _outsideView;
    private RelativeLayout _containerView;
    private Context _context;
    /**
     * Records the last show or hide request, not whether an animation has finished; false after
     * setup.
     */
    private Boolean _viewVisible;
    
    // about view controllers
    AboutViewOnClickController _aboutViewOnClickController;        
	CritigenLogoTapController _critigenLogoTapController;
	EsriLogoTapController _esriLogoTapController;
    EmailTapController _emailTapController;
    
    
    /**
     * Every constructor stores the context before setupLayout, which needs it for inflation,
     * receiver registration and display size. The receiver fields are already set by then, since
     * field initializers run after the superclass constructor and before the constructor body.
     */
    public AboutView(Context context) {
        super(context);
        _context = context;        
        setupLayout();
    }

    public AboutView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        _context = context;        
        setupLayout();        
    }

    public AboutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        _context = context;
        setupLayout();        
    }  
    
    private void setupLayout()
    {    
        _viewVisible = false;
        LayoutInflater layoutInflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as the root attaches the layout's views here, so the findViewById
        // calls below search this view's children.
        layoutInflater.inflate(R.layout.view_about, this);

        _containerView = (RelativeLayout)findViewById(R.id.aboutview_container);        
 
        // Setup slide right out drawer
        _drawerView = (LinearLayout)findViewById(R.id.leftside_navigation_drawer);
        _drawerContentsView = (LinearLayout)findViewById(R.id.leftside_drawer_contents);             
        _outsideView = findViewById(R.id.leftside_navigation_outside_view);
        // The controller gets this view; clicks on the area outside the drawer go to it.
        _aboutViewOnClickController = new AboutViewOnClickController(this);
        _outsideView.setOnClickListener(_aboutViewOnClickController);     
        
        // Setup FAC description text view
        TextView facTextView = (TextView)findViewById(R.id.about_fac_textview);         
        // The HTML is parsed first, and Linkify then adds links for web addresses, emails, phone
        // numbers and map addresses found in the text.
        facTextView.setText(Html.fromHtml(TextFileUtilities.readRawTextFile(FACApplication.getInstance().getContext(), R.raw.about_fac)));
        facTextView.setLinkTextColor(Color.BLUE);
        Linkify.addLinks(facTextView, Linkify.ALL);        
        
        // Setup Critigen description text view
        TextView critigenTextView = (TextView)findViewById(R.id.about_critigen_textview);
        critigenTextView.setText(Html.fromHtml(TextFileUtilities.readRawTextFile(FACApplication.getInstance().getContext(), R.raw.about_critigen)));
        critigenTextView.setLinkTextColor(Color.BLUE);
        Linkify.addLinks(critigenTextView, Linkify.ALL);
        
        // Setup Credit description text view
        TextView creditsTextView = (TextView)findViewById(R.id.about_sources_textview);
        creditsTextView.setText(Html.fromHtml(TextFileUtilities.readRawTextFile(FACApplication.getInstance().getContext(), R.raw.about_credits)));
        creditsTextView.setLinkTextColor(Color.BLUE);
        Linkify.addLinks(creditsTextView, Linkify.ALL);
        
        // Setup Critigen logo
        ImageButton critigenLogoImageButton = (ImageButton)findViewById(R.id.about_critigen_logo_imagebutton);
        // The logos use touch listeners rather than click listeners, so each controller receives
        // the raw touch events.
        _critigenLogoTapController = new CritigenLogoTapController(_context);
        critigenLogoImageButton.setOnTouchListener(_critigenLogoTapController);
        
        // Setup ESRI logo
        ImageButton esriLogoImageButton = (ImageButton)findViewById(R.id.about_esri_logo_imagebutton);
		_esriLogoTapController = new EsriLogoTapController(_context);
		esriLogoImageButton.setOnTouchListener(_esriLogoTapController);
		
		// Setup FAC website URL
        TextView websiteTextView = (TextView)findViewById(R.id.about_website_textview);
        // The website and email text come from the layout unchanged; only links are added here.
        Linkify.addLinks(websiteTextView, Linkify.ALL);
        
        // Setup FAC support email
        TextView emailTextView = (TextView)findViewById(R.id.about_email_textview);
        Linkify.addLinks(emailTextView, Linkify.ALL);
        _emailTapController = new EmailTapController(_context);
		emailTextView.setOnTouchListener(_emailTapController);
        
        // Fill 80% of view, or the whole view on narrow screens
        WindowManager wm = (WindowManager) _context.getSystemService(Context.WINDOW_SERVICE);
        Display ds = wm.getDefaultDisplay();
        Point size = new Point();
        ds.getSize(size);
        
       // On a 1080-pixel-wide display the drawer is 864 pixels and its contents 858. On a
       // 360-pixel display the drawer would be 288, which is under 300, so it takes all 360 and
       // the contents 354.
       int drawerWidth = (int) (size.x * 0.8);
       int drawerContentWidth = drawerWidth - 6;
       if (drawerWidth < 300)
       {
    	   drawerWidth = size.x;
           drawerContentWidth = drawerWidth - 6;
       }

        
        // Setup relative layout to the drawer width
        RelativeLayout.LayoutParams r = (RelativeLayout.LayoutParams) _drawerView.getLayoutParams();
        r.width = drawerWidth;
        _drawerView.setLayoutParams(r);
               
        // Setup contents to be slightly smaller than the drawer
        LinearLayout.LayoutParams drawerLayoutParameters = (LinearLayout.LayoutParams)_drawerContentsView.getLayoutParams();
        drawerLayoutParameters.width = drawerContentWidth;
        _drawerContentsView.setLayoutParams(drawerLayoutParameters);
                
        // Receive hide/show
        IntentFilter showAboutViewFilter = new IntentFilter(FACApplication.FACReceivers.FAC_ShowAboutView.toString());
        // Each constructed instance registers anew, so each needs its own destroyView call or its
        // receivers stay on the context.
        _context.registerReceiver(showAboutViewReceiver, showAboutViewFilter);
        
        IntentFilter hideAboutViewFilter = new IntentFilter(FACApplication.FACReceivers.FAC_HideAboutView.toString());
        _context.registerReceiver(hideAboutViewReceiver, hideAboutViewFilter);
        
        IntentFilter resizeAboutViewFilter = new IntentFilter(FACApplication.FACReceivers.FAC_ResizeAboutView.toString());
        _context.registerReceiver(resizeAboutViewReceiver, resizeAboutViewFilter);        
    }
    
    /**
     * Unregisters the three receivers from setupLayout; a second call makes unregisterReceiver
     * throw IllegalArgumentException.
     */
    public void destroyView() {
    	_context.unregisterReceiver(showAboutViewReceiver);
    	_context.unregisterReceiver(hideAboutViewReceiver);
    	_context.unregisterReceiver(resizeAboutViewReceiver);
    }
    
    
    // Receive a filtered broadcast intent from other parts of code
    private BroadcastReceiver showAboutViewReceiver = new BroadcastReceiver() {
        // Receivers registered this way run on the main thread, so changing views here is allowed.
        @Override
        public void onReceive(Context context, Intent intent) 
        {        	
            showDrawer();
        }
    };
    
    private BroadcastReceiver hideAboutViewReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) 
        {        	
            hideDrawer();
        }
    };
    
    private BroadcastReceiver resizeAboutViewReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) 
        {        	
            resizeDrawer();
        }
    };
    
    private void showDrawer()
    {    	
        // The outside view appears with the drawer so that a tap beside the open drawer reaches
        // the click controller.
        _outsideView.setVisibility(View.VISIBLE);
        _outsideView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.leftside_navigation_fade_in));  

        _drawerView.setVisibility(View.VISIBLE);
        _drawerView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.leftside_navigation_in_from_left));
        _viewVisible = true;
    }
    
    private void hideDrawer()
    {
        // Hiding mirrors showDrawer, using fade-out and slide-out-to-left animations, and clears
        // the flag.
        _outsideView.setVisibility(View.GONE);
        _outsideView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.leftside_navigation_fade_out));        
        
        _drawerView.setVisibility(View.GONE);
        _drawerView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.leftside_navigation_out_to_left));
        _viewVisible = false;
    }        
    
    /**
     * Unlike setup, the drawer always takes the full display width and its contents 80% of it,
     * with no 300-pixel floor: on a 1080-pixel display the drawer is 1080 and the contents 864.
     */
    private void resizeDrawer() {
    	// Drawer fills the whole view, contents fill 80% of it
        WindowManager wm = (WindowManager) _context.getSystemService(Context.WINDOW_SERVICE);
        Display ds = wm.getDefaultDisplay();
        Point size = new Point();
        ds.getSize(size);
        
        int drawerWidth = size.x;
        int drawerContentWidth = (int) (drawerWidth * 0.8);
        
        // Setup relative layout to the drawer width
        RelativeLayout.LayoutParams r = (RelativeLayout.LayoutParams) _drawerView.getLayoutParams();
        r.width = drawerWidth;
        _drawerView.setLayoutParams(r);
               
        // Setup contents to be smaller than the drawer
        LinearLayout.LayoutParams drawerLayoutParameters = (LinearLayout.LayoutParams)_drawerContentsView.getLayoutParams();
        drawerLayoutParameters.width = drawerContentWidth;
        _drawerContentsView.setLayoutParams(drawerLayoutParameters);    	
    }
    
    /**
     * Returns the boxed flag from the last show or hide; it is never null after setup.
     */
    public Boolean isVisible() {
    	return _viewVisible;
    }
}
