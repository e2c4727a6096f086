/*
 * Reacts to a connectivity broadcast by checking whether the device has an active network. If it
 * has one, it asks the application singleton to reload the map view (only when the map is not yet
 * initialized) and to hide the error view. If it has none, it hides any progress view and shows
 * the network error text.
 */
package air.com.critigen.fac.receiver;

import air.com.critigen.fac.model.FACApplication;
import air.com.critigen.findacontrol.R;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * ConnectionChangeReceiver  - used to verify user has connection 
 */
public class ConnectionChangeReceiver extends BroadcastReceiver {
    
    @Override
    public void onReceive(Context context, Intent intent) {    
        // get connection manager info
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null result alone selects the offline branch; any non-null NetworkInfo takes the
        // online branch, whatever its connection state.
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();

        if (activeNetInfo != null) {
            // Reload map view if it has not been initialized yet
            if (!FACApplication.getInstance().getMapInitialized()) {
                FACApplication.getInstance().reloadMapView();
            }
            FACApplication.getInstance().hideErrorView();

        } else {
            // Progress is hidden before the error is shown, using the FACPROG_Any constant's
            // string form as the key.
            FACApplication.getInstance().hideProgressView(FACApplication.FACProcessMenus.FACPROG_Any.toString());
            FACApplication.getInstance().showErrorView(FACApplication.getInstance().getContext().getResources().getString(R.string.network_error));
        }        
    }
}
