/*
 * Answers Cordova calls from JavaScript about the running app's own package, or sends the app to
 * the background. execute looks up the package and application info first, then picks a branch by
 * exact, case-sensitive match of the action string. Each read action returns its value through the
 * success callback. pauseApp moves the task to the back, or opens the home screen if that fails.
 * The method returns true when an action ran, and false for an unknown action or a caught failure.
 */
package com.lantero.plugins;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Grab the application's version, build number, display name and package name,
 * or send the app to the background.
 */
public class VersionNumber extends CordovaPlugin {
	private static final String LOG_TAG = "VersionNumberPlugin";
	
    public final String ACTION_GET_VERSION_NAME = "getVersionNumber";
    public final String ACTION_GET_BUILD_NAME = "getBuildNumber";
    public final String ACTION_GET_DISPLAY_NAME = "getDisplayName";
    public final String ACTION_GET_PACKAGE_NAME = "getBundleId";
    public final String ACTION_PAUSE_APP = "pauseApp";

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        try
        {
	        PackageManager packageManager = this.cordova.getActivity().getPackageManager();
	        // Both lookups run for every action, pauseApp included, so a NameNotFoundException
	        // here skips every branch and lands in the outer catch.
	        PackageInfo packageInfo = packageManager.getPackageInfo(this.cordova.getActivity().getPackageName(), 0);
	        ApplicationInfo appInfo = packageManager.getApplicationInfo(this.cordova.getActivity().getPackageName(), 0);
	        boolean result = false;
	
	        if (action.equals(ACTION_GET_VERSION_NAME)) {
	            String versionInfo = packageInfo.versionName;
	            callbackContext.success(versionInfo);
	            result = true;
	        } 
	        else if (action.equals(ACTION_GET_BUILD_NAME)) {
	            // versionCode is an int, so a code of 12 reaches JavaScript as the string "12".
	            String versionCode = String.valueOf(packageInfo.versionCode);
	            callbackContext.success(versionCode);
	            result = true;
	        } 
	        else if (action.equals(ACTION_GET_DISPLAY_NAME)) {
	            // getApplicationLabel returns a CharSequence, which is cast to String here.
	            String packageLabel = (String) packageManager.getApplicationLabel(appInfo);
	            callbackContext.success(packageLabel);
	            result = true;
	        } 
	        else if (action.equals(ACTION_GET_PACKAGE_NAME)) {
	            String packageName = packageInfo.packageName;
	            callbackContext.success(packageName);
	            result = true;
	        }
	        else if (action.equals(ACTION_PAUSE_APP)) {
		        try {
		        	// Send this app to the back of the activity stack
		        	boolean ok = this.cordova.getActivity().moveTaskToBack(true); 
		        	// moveTaskToBack returns false when the task could not be moved; only then is
		        	// the home screen launched instead.
		        	if(!ok)
		        	{
		        		// If for some reason the task can't be moved to the back, then go home
				        Intent i = new Intent("android.intent.action.MAIN");
						i.addCategory("android.intent.category.HOME");
						this.cordova.getActivity().startActivity(i);
						Log.i(LOG_TAG, "Going Home ...");
		        	}
		        	else
		        	{
		        		Log.i(LOG_TAG, "Going Back ...");
		        	}
		        	// Both the move-back and go-home paths count as success, yet no callback is
		        	// sent for pauseApp.
		        	result = true;
		        }
		        catch (Exception e)
		        {
		        	Log.e(LOG_TAG, "Exception occurred: ".concat(e.getMessage()));
		            // A failure while pausing reports the exception message through the error
		            // callback and makes execute return false.
		            callbackContext.error(e.getMessage());
		            result = false;
		        }
	        } 
	        else {
	        	// An unknown action calls no callback; it only makes execute return false.
	        	Log.e(LOG_TAG, "Called invalid action: " + action);
	        }
	        return result;
        } catch (PackageManager.NameNotFoundException nnfe) {
        	Log.e(LOG_TAG, "NameNotFoundException occurred: ".concat(nnfe.getMessage()));
            // A failed package lookup reports its message through the error callback and returns
            // false.
            callbackContext.error(nnfe.getMessage());
            return false;
        }
    }

}
