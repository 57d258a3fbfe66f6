/*
 * Lists the logos saved in the app folder on external storage as a two-column grid. The static
 * files, pos, interstitialAd and backClicked are shared with SaveHolder and After_Save. The list
 * is read in onCreate and again in onResume, so files deleted in After_Save disappear on return.
 */
package com.lanrolin.logomakerfree.SaveWork;

import android.os.Bundle;
import android.os.Environment;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.lanrolin.logomakerfree.R;

import java.io.File;

public class SaveWork extends AppCompatActivity {
    public static boolean backClicked;
    /**
     * Filled from listFiles and read by SaveHolder and After_Save through pos, so it must match
     * the adapter currently shown.
     */
    public static File[] files;
    public static InterstitialAd interstitialAd;
    public static int pos;

    AdView adView;
    RecyclerView recyclerView;

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.save_work);
        this.recyclerView = findViewById(R.id.recylerView);
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // This is the same folder Save writes into. If it does not exist yet, no adapter is set
        // and the grid stays empty.
        File file = new File(Environment.getExternalStorageDirectory().toString() + "/" + getResources().getString(R.string.app_name));
        if (file.exists()) {
            // listFiles returns null when the path is not a readable directory, which is why it is
            // checked. Its order is not guaranteed.
            files = file.listFiles();
            if (files != null) {
                SaveAdapter saveAdapter = new SaveAdapter(files, this);
                this.recyclerView.setAdapter(saveAdapter);
                saveAdapter.notifyDataSetChanged();
            }
        }
        this.adView = new AdView(this, getString(R.string.bnr), AdSize.BANNER_HEIGHT_50);
        ((LinearLayout) findViewById(R.id.savebanner_container)).addView(this.adView);
        this.adView.loadAd();
        ins();
    }

    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so on first launch the folder is listed twice.
        // Later calls pick up files deleted elsewhere.
        File file = new File(Environment.getExternalStorageDirectory().toString() + "/" + getResources().getString(R.string.app_name));
        if (file.exists()) {
            files = file.listFiles();
            if (files != null) {
                // A new adapter is set instead of notifying the old one because the array itself
                // is replaced.
                this.recyclerView.setAdapter(new SaveAdapter(files, this));
            }
        }
    }

    public void onBackPressed() {
        // backClicked tells other screens the user left by back press; SaveHolder resets it to
        // false.
        backClicked = true;
        finish();
    }

    protected void onDestroy() {
        this.adView.destroy();
        // The interstitial is static, so it is destroyed here together with this activity.
        interstitialAd.destroy();
        super.onDestroy();
    }

    private void ins() {
        // Stored in a static field so SaveHolder can call loadAd on it when a thumbnail is tapped.
        interstitialAd = new InterstitialAd(this, getString(R.string.ins));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            public void onAdClicked(Ad ad) {
            }

            public void onAdLoaded(Ad ad) {
                // The ad is shown as soon as it loads, so each loadAd call from SaveHolder leads
                // straight to a display.
                SaveWork.interstitialAd.show();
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
