/*
 * Launches the Cordova web view and turns a tap in the share dialog into an outgoing intent.
 * onCreate must call the superclass first so the web view exists before loadUrl runs.
 * onDialogClick then reads Title, Url and EmailBody from the dialog and starts exactly one
 * activity per tap.
 */
package com.lantero.android;

import android.app.DialogFragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.lantero.plugins.ShareDialog;

import org.apache.cordova.CordovaActivity;

/**
 * Starts the Cordova web view with the plugins from config.xml and hosts the share dialog.
 */
public class MainActivity extends CordovaActivity implements ShareDialog.ShareDialogListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds the web view and its PluginManager, then loads the content src of config.xml
        loadUrl(launchUrl);
    }

    /**
     * Starts the share for the tapped item: 0 E-mail, 1 Facebook, 2 Twitter, 3 Other.
     */
    @Override
    public void onDialogClick(DialogFragment dialog, int which) {
        // The cast throws ClassCastException unless the caller passes a ShareDialog.
        ShareDialog share = (ShareDialog) dialog;
        Intent intent;
        if (which == 0) {
            intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
            intent.putExtra(Intent.EXTRA_SUBJECT, share.Title);
            intent.putExtra(Intent.EXTRA_TEXT, share.EmailBody);
        }
        else if (which == 1) {
            intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://www.facebook.com/sharer/sharer.php?u=" + Uri.encode(share.Url)));
        }
        else if (which == 2) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/intent/tweet?text="
                    + Uri.encode(share.Title) + "&url=" + Uri.encode(share.Url)));
        }
        else {
            // Any index other than 0, 1 or 2, including negatives, lands here and opens the system
            // chooser around a plain-text send.
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_SUBJECT, share.Title);
            send.putExtra(Intent.EXTRA_TEXT, share.Title + " " + share.Url);
            intent = Intent.createChooser(send, "Share via ...");
        }
        startActivity(intent);
    }
}
