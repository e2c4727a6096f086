/*
 * On click, shows the sheet whose URL is the first identify result's DATA_SRCE attribute; a
 * missing attribute does nothing.
 */
package air.com.critigen.fac.controller;

import air.com.critigen.fac.model.FACApplication;

import android.view.View;

import com.esri.core.tasks.ags.identify.IdentifyResult;

public class ShowNGSSheetTapController implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        // Needs identify results that are stored and non-empty.
        IdentifyResult result = FACApplication.getInstance().getIdentifyResults()[0];
        String url = (String)result.getAttributes().get("DATA_SRCE");
        if (url != null) {
            FACApplication.getInstance().showNGSSheetView(url);
        }
    }
}
