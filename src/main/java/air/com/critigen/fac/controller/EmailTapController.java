/*
 * Starts an email to the help address when the view is released. Address, subject and body come
 * from string resources. A chooser lets the user pick the mail app, and a toast appears instead if
 * no activity can be started.
 */
package air.com.critigen.fac.controller;

import air.com.critigen.findacontrol.R;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

public class EmailTapController implements View.OnTouchListener 
{
	private Context _context;
	public EmailTapController(Context context)
	{
		_context = context;
	}
	
    @Override
    public boolean onTouch(View v, MotionEvent event) 
    {
        int action = event.getAction();
        
        // Perform action on click 
        if(action == MotionEvent.ACTION_UP) 
        {
        	// Send email to the help email address
        	Intent i = new Intent(Intent.ACTION_SEND);
        	// The message/rfc822 type narrows the chooser toward apps that handle email.
        	i.setType("message/rfc822");
        	// EXTRA_EMAIL expects an array of recipients, so the single address is wrapped in one.
        	i.putExtra(Intent.EXTRA_EMAIL , new String[]{_context.getResources().getString(R.string.email_address)});
        	i.putExtra(Intent.EXTRA_SUBJECT, _context.getResources().getString(R.string.email_subject));
        	i.putExtra(Intent.EXTRA_TEXT   , _context.getResources().getString(R.string.email_body));
        	try {
        	    // The chooser is shown every time, even when only one app matches.
        	    _context.startActivity(Intent.createChooser(i, "Send mail..."));
        	} catch (ActivityNotFoundException ex) {
        	    // ActivityNotFoundException is caught here, so a device without a mail handler
        	    // gets a short message rather than a crash.
        	    Toast.makeText(_context, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        	}

        }
        // Consuming every action, including down, keeps the up event of the gesture arriving here.
        return true;
    }

}
