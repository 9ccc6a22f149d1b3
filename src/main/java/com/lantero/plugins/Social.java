package com.lantero.plugins;

import android.app.DialogFragment;
import android.os.Bundle;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Shows a share dialog with the message, url, e-mail body and image passed from JavaScript.
 */
public class Social extends CordovaPlugin {

    /**
     * Every action name shows the share dialog. The data array must hold at least four entries, or
     * getString throws JSONException. The method always returns true.
     */
    @Override
    public boolean execute(String action, JSONArray data, CallbackContext callbackContext) throws JSONException {

    	// create the dialog fragment from our dialog class, pass the string arguments and show
    	DialogFragment newFragment = new ShareDialog();
    	Bundle args = new Bundle();
    	args.putString("message", data.getString(0));
    	args.putString("url", data.getString(1));
    	args.putString("email", data.getString(2));
    	args.putString("image", data.getString(3));
    	newFragment.setArguments(args);
    	newFragment.show(cordova.getActivity().getFragmentManager(), "ShareDialog");  
        
        return true;
    }
}
