/*
 * Shows a single reusable, non-cancelable progress dialog and simple alert messages for one
 * screen. showProgressDialog locks the orientation to the current one and caches the dialog so
 * later calls reuse it. hideProgressDialog dismisses that dialog and releases the orientation
 * lock, so the two calls are meant to be paired. The Context passed in is cast to Activity, so it
 * must be one.
 */
package com.zenteria.iskoop.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

import com.zenteria.iskoop.R;

import java.util.HashMap;

public class UserInterface {

    private Context mContext;
    /**
     * Holds only the progress dialog, under the key "showProgressDialog".
     */
    private HashMap<String, Object> mCachedObjects;

    public UserInterface(Context context) {
        this.mContext = context;
        mCachedObjects = new HashMap<String, Object>();
    }

    public void showProgressDialog(String str) {

        // The current orientation is pinned so the screen cannot rotate while the dialog is up.
        // hideProgressDialog resets it to unspecified.
        int currentOrientation = ((Activity) this.mContext).getResources().getConfiguration().orientation;
        if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
            ((Activity) this.mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            ((Activity) this.mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        // On reuse, the message is updated even if the dialog is already visible; show() is called
        // only when it is hidden.
        if (mCachedObjects.containsKey("showProgressDialog")) {
            ProgressDialog progressDialog = (ProgressDialog) mCachedObjects.get("showProgressDialog");
            progressDialog.setMessage(str);
            if (progressDialog.isShowing())
                return;
            progressDialog.show();
        } else {
            // Created once per UserInterface. Back and outside touches cannot cancel it, so only
            // hideProgressDialog closes it.
            ProgressDialog progressDialog = new ProgressDialog(mContext, R.style.BekLoginTheme_Dialog);
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage(str);
            progressDialog.show();
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            mCachedObjects.put("showProgressDialog", progressDialog);
        }



    }

    public void hideProgressDialog() {

        // If showProgressDialog was never called, this is null and only the orientation reset
        // runs.
        ProgressDialog progressDialog = (ProgressDialog) mCachedObjects.get("showProgressDialog");

        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();

        ((Activity) this.mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    /**
     * Each call builds a new non-cancelable alert with a single "Tamam" button that dismisses it.
     * These alerts are not cached.
     */
    public void showMessage(String title, String text) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.mContext);
        builder.setTitle(title);
        builder.setMessage(text);
        builder.setCancelable(false);
        builder.setNeutralButton("Tamam",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });

        builder.create().show();

    }
}
