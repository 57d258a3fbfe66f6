/*
 * An AsyncTask that saves a view as a PNG. The constructor grabs the view's drawing-cache bitmap
 * on the calling thread. onPreExecute shows a progress dialog, and doInBackground writes the
 * bitmap to the app folder on external storage. onPostExecute reports the result, turns the cache
 * back off and, only on success, asks the media scanner to index the file before clearing the
 * editor. The last written file is kept in the static fileToSave.
 */
package com.lanrolin.logomakerfree.SaveWork;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.lanrolin.logomakerfree.LogoCreate;
import com.lanrolin.logomakerfree.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Renders the given view into a PNG under external storage in a folder named after the app. After
 * a successful save it clears the shared sticker canvas and finishes the host activity.
 */
public class  Save extends AsyncTask<Void, Void, String> {
    /**
     * This text is also the success marker that onPostExecute compares against, so any other
     * returned string counts as a failure.
     */
    private static final String SAVED = "Successfully Saved Work";
    /**
     * Static and replaced on every save, so it always points at the most recent file this class
     * wrote.
     */
    public static File fileToSave;
    private ProgressDialog progressDialog;
    Context context;
    private Bitmap imageToSave;
    private View imageView;

    public Save(View view, Context context) {
        this.context = context;
        this.imageView = view;
        // The bitmap is captured here, at construction, so it shows the view as it looked when the
        // task was created. The cache stays enabled until onPostExecute turns it off.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        this.imageToSave = view.getDrawingCache();
    }

    protected void onPreExecute() {
        this.progressDialog = new ProgressDialog(this.context);
        this.progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.progressDialog.setMessage("Processing...");
        this.progressDialog.show();
    }

    protected String doInBackground(Void... voidArr) {
        // The folder is external storage root plus the app_name string, the same path SaveWork
        // lists. mkdir creates only this last level.
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + this.context.getResources().getString(R.string.app_name));
        if (!file.exists()) {
            file.mkdir();
        }
        // The name is the current time in milliseconds plus ".png", so saves made in different
        // milliseconds get distinct files.
        fileToSave = new File(file, System.currentTimeMillis() + ".png");
        try (FileOutputStream fileOutputStream = new FileOutputStream(fileToSave)) {
            // PNG is lossless, so the quality argument of 100 does not change the output.
            this.imageToSave.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
            return SAVED;
        } catch (IOException e) {
            // On failure the exception message becomes the toast text, and onPostExecute skips
            // the scan, clearing and finish, so the logo stays in the editor.
            return e.getMessage();
        }
    }

    protected void onPostExecute(String result) {
        this.progressDialog.dismiss();
        Toast.makeText(this.imageView.getContext(), result, Toast.LENGTH_SHORT).show();
        this.progressDialog.dismiss();
        this.imageView.setDrawingCacheEnabled(false);
        if (!SAVED.equals(result)) {
            return;
        }
        // The scan broadcast makes the new file visible to gallery and media apps.
        this.imageView.getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(fileToSave)));
        // The shared editor canvas is emptied so the next logo starts blank.
        LogoCreate.stickerView.removeAllStickers();
        LogoCreate.stickerView.removeAllViews();
        LogoCreate.stickerView.removeAllViewsInLayout();
        LogoCreate.stickerView.invalidate();
        ((Activity) this.context).finish();
    }
}
