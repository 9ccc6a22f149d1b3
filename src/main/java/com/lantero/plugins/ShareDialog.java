package com.lantero.plugins;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * Shows a fixed list of share targets and reports the tapped index to the host activity through
 * ShareDialogListener.
 */
public class ShareDialog extends DialogFragment {

    /* The activity that creates an instance of this dialog fragment must
     * implement this interface in order to receive event callbacks.
     * Each method passes the DialogFragment in case the host needs to query it. */
    public interface ShareDialogListener {
        public void onDialogClick(DialogFragment dialog, int which);
    }

    // Use this instance of the interface to deliver action events
    ShareDialogListener mListener;
    /**
     * Order matters: the listener receives an index into this array, so 0 is E-mail and 3 is
     * Other.
     */
    private String[] _shareItems = {"E-mail","Facebook","Twitter","Other"};
    public String Title = "";
    public String Url = "";
    public String EmailBody = "";
    

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Fields are refilled from the arguments each time the dialog is created; a missing key
        // leaves the field null.
        Title = getArguments().getString("message");
        Url = getArguments().getString("url");
        EmailBody = getArguments().getString("email");
        
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Share via ...")
               .setItems(_shareItems, new DialogInterface.OnClickListener() {
                   public void onClick(DialogInterface dialog, int which) {
                       mListener.onDialogClick(ShareDialog.this, which);
                   }
               });
        
         // Create the AlertDialog object and return it
        return builder.create();
    }
    
    /**
     * Runs before onCreateDialog, so mListener is set by the time an item can be tapped.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Verify that the host activity implements the callback interface
        try {
            // Instantiate the ShareDialogListener so we can send events to the host
            mListener = (ShareDialogListener) activity;
        } catch (ClassCastException e) {
            // The activity doesn't implement the interface, throw exception
            throw new ClassCastException(activity.toString()
                    + " must implement ShareDialogListener");
        }
    }
    
}
