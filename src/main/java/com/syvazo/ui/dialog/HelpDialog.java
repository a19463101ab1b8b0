/*
 * Builds a themed alert dialog with two help routes: opening the help-centre page in whatever app
 * handles a view intent, or opening the Intercom message composer. Each button dismisses the
 * dialog after it acts. TAG gives callers a stable tag to use with the fragment manager.
 */
package com.syvazo.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.syvazo.R;

import io.intercom.android.sdk.Intercom;

public class HelpDialog extends DialogFragment {

    public static final String TAG = HelpDialog.class.getSimpleName();

    public static HelpDialog newInstance() {
        return new HelpDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getContext(), R.style.Theme_Dialog)
            .setTitle(R.string.questions)
            .setPositiveButton(R.string.help_center, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    // This is an implicit view intent, so the system picks the browser or app that
                    // handles the help URL.
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("http://help.vendor.example"));
                    startActivity(i);
                    dismiss();
                }
            })
            .setNeutralButton(R.string.message_us, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    // This uses the SDK's shared client, so the SDK must already be initialised
                    // when the button is tapped.
                    Intercom.client().displayMessageComposer();
                    dialog.dismiss();
                }
            })
        .create();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
