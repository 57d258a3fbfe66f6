package com.lanrolin.logomakerfree;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class Utility {

    /**
     * Tells whether the given permission has been granted to the app.
     */
    public boolean checkPermission(Context context, String permission) {
        // Only PERMISSION_GRANTED counts, so a denied or never-requested permission gives false.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
