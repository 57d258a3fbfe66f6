/*
 * Shows one saved image from the gallery screen and lets the user share it or delete it. The file
 * is always SaveWork.files[SaveWork.pos]. That is static state filled by SaveWork and SaveHolder
 * before this activity starts, and the preview, share and delete all act on that one entry. A
 * banner ad is added on create and an interstitial is prepared. The interstitial is only loaded
 * after a delete, and its listener shows it as soon as it loads.
 */
package com.lanrolin.logomakerfree.SaveWork;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.lanrolin.logomakerfree.R;
import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class After_Save extends AppCompatActivity {

    AdView adView;
    ImageView image_work;
    InterstitialAd interstitialAd;

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_after__save);
        this.image_work = findViewById(R.id.image_work);
        // The preview loads straight from the File object, so it shows whatever is on disk at that
        // path when the screen opens.
        Glide.with(this).load(SaveWork.files[SaveWork.pos]).into(this.image_work);
        ((BottomNavigationView) findViewById(R.id.after_save_navi)).setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                // Only the delete and share items act; any other item does nothing, but the method
                // still returns true, so it is reported as handled.
                int itemId = menuItem.getItemId();
                if (itemId == R.id.delete) {
                    After_Save.this.deleteDialog();
                } else if (itemId == R.id.share) {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    // The image is shared through a content URI from FileProvider, not a raw file
                    // path. The authority, package name plus ".fileprovider", has to match a
                    // provider declared for the app, or getUriForFile throws.
                    Uri uriForFile = FileProvider.getUriForFile(After_Save.this.getApplicationContext(), After_Save.this.getPackageName() + ".fileprovider", SaveWork.files[SaveWork.pos]);
                    intent.setDataAndType(uriForFile, "image/*");
                    intent.putExtra(Intent.EXTRA_STREAM, uriForFile);
                    // The send intent is started directly with the image as both data and
                    // EXTRA_STREAM, so the system decides which app or picker receives it.
                    After_Save.this.startActivity(intent);
                }
                return true;
            }
        });
        // The banner placement id comes from a string resource, and the view is added to the
        // layout container before loading.
        this.adView = new AdView(this, getString(R.string.bnr), AdSize.BANNER_HEIGHT_50);
        ((LinearLayout) findViewById(R.id.afterSavebanner_container)).addView(this.adView);
        this.adView.loadAd();
        // ins() has to run in onCreate because the delete button calls loadAd on this
        // interstitial, which would be null without it.
        ins();
    }

    private void deleteDialog() {
        final NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder.getInstance(this);
        // The dialog cannot be dismissed by touching outside it, so the user has to press OK or
        // Cancel.
        dialogBuilder.withTitle("Alert..").withTitleColor("#FFFFFF").withDividerColor("#11000000").withMessage("Are You Sure You Want to Delete???").withMessageColor("#FFFFFFFF").withDialogColor("#FFE74C3C").withDuration(700).withButton1Text("OK").withEffect(Effectstype.Sidefill).withButton2Text("Cancel").isCancelableOnTouchOutside(false).setButton1Click(new View.OnClickListener() {
            public void onClick(View view) {
                // This removes the file from disk. SaveWork re-lists the folder in onResume, so
                // the gallery drops the entry once this screen finishes.
                SaveWork.files[SaveWork.pos].delete();
                Toast.makeText(After_Save.this, "image delete from file", Toast.LENGTH_SHORT).show();
                dialogBuilder.dismiss();
                // Loading starts just before finish(), and the listener below shows the ad when it
                // arrives.
                After_Save.this.interstitialAd.loadAd();
                After_Save.this.finish();
            }
        }).setButton2Click(new View.OnClickListener() {
            public void onClick(View view) {
                dialogBuilder.dismiss();
            }
        }).show();
    }

    public void onBackPressed() {
        // Back only finishes this screen, which returns to the gallery that started it.
        finish();
    }

    /**
     * Only the banner is destroyed: the interstitial loaded by a delete is meant to show after
     * this screen has closed.
     */
    protected void onDestroy() {
        this.adView.destroy();
        super.onDestroy();
    }

    private void ins() {
        this.interstitialAd = new InterstitialAd(this, getString(R.string.ins));
        this.interstitialAd.setAdListener(new InterstitialAdListener() {
            public void onAdClicked(Ad ad) {
            }

            // Because the ad is shown on load, one loadAd call is enough to both fetch and display
            // it.
            public void onAdLoaded(Ad ad) {
                After_Save.this.interstitialAd.show();
            }

            public void onError(Ad ad, AdError adError) {
            }

            public void onInterstitialDisplayed(Ad ad) {
            }

            public void onInterstitialDismissed(Ad ad) {
            }

            public void onLoggingImpression(Ad ad) {
            }
        });
    }
}
