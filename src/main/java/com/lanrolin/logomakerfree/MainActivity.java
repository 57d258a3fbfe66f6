/*
 * Home screen of the app: shows a splash screen, initializes both ad SDKs, adds a banner ad, and
 * sends its two buttons to the editor (LogoCreate) or the saved-work screen (SaveWork). Each of
 * those navigations also calls loadAd on an interstitial whose listener shows it as soon as it
 * loads. The banner and the interstitial are created in onCreate and destroyed in onDestroy.
 */
package com.lanrolin.logomakerfree;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.lanrolin.logomakerfree.SaveWork.SaveWork;
import com.startapp.sdk.ads.splash.SplashConfig;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    AdView adView;
    Button create,myWork;
    boolean logoCreateClicked =true;
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The splash is requested before setContentView, with the app name and icon taken from
        // resources.
        StartAppAd.showSplash(this, savedInstanceState,
                new SplashConfig()
                        .setTheme(SplashConfig.Theme.GLOOMY)
                        .setAppName(getResources().getString(R.string.app_name))
                        .setLogo(R.drawable.icon)
                        .setOrientation(SplashConfig.Orientation.PORTRAIT)
        );

        setContentView(R.layout.activity_main);
        AudienceNetworkAds.initialize(MainActivity.this);
        StartAppSDK.init(MainActivity.this, "YOUR_STARTAPP_APP_ID", false);
        create=findViewById(R.id.create);
        myWork=findViewById(R.id.myWork);
        create.setOnClickListener(this);
        myWork.setOnClickListener(this);
        ImageView privacy=findViewById(R.id.privacy);

        // Opens the privacy policy page in whatever app handles ACTION_VIEW for that URI.
        privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy.example/policy"));
                startActivity(browserIntent);
            }
        });

        // Banner placement id comes from a string resource; the view is added to its container
        // before loadAd is called.
        adView = new AdView(this, getString(R.string.bnr), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();
        // Called at the end of onCreate so interstitialAd is set before either button can be
        // clicked and before onDestroy uses it.
        ins();
    }

    @Override
    public void onClick(View v) {
        // Compares view references, so only the two buttons wired up in onCreate trigger
        // navigation.
        if(v==create)
        {
            logoCreateClicked=true;
            startActivity(new Intent(MainActivity.this,LogoCreate.class));
            interstitialAd.loadAd();
        }else if (v==myWork){
            logoCreateClicked=false;

            Utility utility=new Utility();
            // Saved work opens only when both storage permissions pass the Utility check;
            // otherwise the click has no further effect here.
            if(utility.checkPermission(MainActivity.this,Manifest.permission.WRITE_EXTERNAL_STORAGE)
            && utility.checkPermission(MainActivity.this,Manifest.permission.READ_EXTERNAL_STORAGE)){
                startActivity(new Intent(MainActivity.this,SaveWork.class));
                interstitialAd.loadAd();
            }

        }

    }

    private void ins(){
        interstitialAd = new InterstitialAd(this, getString(R.string.ins));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Showing on load means each navigation click brings up an interstitial once it
                // arrives; failed loads are ignored by the empty onError.
                interstitialAd.show();
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Both ad objects are released before super.onDestroy.
        adView.destroy();
        interstitialAd.destroy();
        super.onDestroy();
    }
}
