/*
 * Runs the logo editor: a rounded background image and a sticker canvas inside a layout sized to
 * half the screen height, with three editing panels (background, logo and shape, text) of which
 * one is visible at a time. Panel switching is driven from three places, the bottom navigation,
 * the sticker touch-down callback and a touch on empty canvas, and each keeps the checked menu
 * item and the visible panel in step. The canvas, panels, text sticker and interstitial ad sit in
 * public static fields, so they can be reached without a reference to this activity and each new
 * onCreate overwrites them. Every loadAd call on the interstitial leads to it being shown as soon
 * as it loads.
 */
package com.lanrolin.logomakerfree;

import android.Manifest;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.lanrolin.logomakerfree.Background.BackGroundWorking;
import com.lanrolin.logomakerfree.LogoAndShapes.LogoAndShapeWorking;
import com.lanrolin.logomakerfree.SaveWork.Save;
import com.lanrolin.logomakerfree.Text.AddTextDialog;
import com.lanrolin.logomakerfree.Text.TextWorking;
import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.xiaopo.flying.logoSticker.DrawableSticker;
import com.xiaopo.flying.logoSticker.Sticker;
import com.xiaopo.flying.logoSticker.StickerView;
import com.xiaopo.flying.logoSticker.TextSticker;

public class LogoCreate extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener {
    AdView adView;
    /**
     * Static: these are reassigned on every onCreate, so they always point at the most recently
     * created editor.
     */
    public static RoundedImageView backgroundImageView;
    public static StickerView stickerView;
    public static RelativeLayout backgroundWorkingLayout, logoShapeWorkingLayout, textWorkingRelativeLayout;
    BottomNavigationView bottomNavigationView;

    public static TextSticker textSticker;
    /**
     * Created by ins() at the end of onCreate; the navigation, save and exit handlers call loadAd
     * on it.
     */
    public static InterstitialAd interstitialAd;

    RelativeLayout saveLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag is set before setContentView so the layout is measured without the
        // status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_logo_create);
        backgroundImageView = findViewById(R.id.roundedImageView);
        saveLayout =findViewById(R.id.saveRelaLayout);

        // Must follow the lookup of saveLayout just above, since halfLayout replaces that view's
        // layout params.
        halfLayout();

        stickerView = findViewById(R.id.sticker_view);

        // stickerView must already be assigned; bottomNavigationView is assigned later, which
        // works only because it is read inside callbacks that fire on touches after onCreate
        // returns.
        stickerListeners();

        backgroundWorkingLayout = findViewById(R.id.backgroundWorkingRelativeLayout);
        logoShapeWorkingLayout = findViewById(R.id.logoWorkingRelativeLayout);
        textWorkingRelativeLayout = findViewById(R.id.textWorkingRelativeLayout);


        bottomNavigationView = findViewById(R.id.bottom_navigation_btn);
        bottomNavigationView.setOnNavigationItemSelectedListener(this);

        // The three helpers are built only after all panel layouts and the navigation view are
        // looked up.
        BackGroundWorking backGroundWorking = new BackGroundWorking(LogoCreate.this);
        backGroundWorking.init();

        LogoAndShapeWorking logoAndShapeWorking = new LogoAndShapeWorking(LogoCreate.this);
        logoAndShapeWorking.init();

        TextWorking textWorking = new TextWorking(LogoCreate.this);
        textWorking.init();

        // Touching the canvas outside a sticker deselects it and returns to the background tab
        saveLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                stickerView.showIcons = false;
                stickerView.showBorder = false;
                stickerView.invalidate();
                // The bring-to-front item is hidden because nothing is selected any more; the
                // touch-down callback shows it again.
                bottomNavigationView.findViewById(R.id.btf).setVisibility(View.GONE);
                bottomNavigationView.getMenu().getItem(0).setChecked(true);
                backgroundWorkingLayout.setVisibility(View.VISIBLE);
                logoShapeWorkingLayout.setVisibility(View.GONE);
                textWorkingRelativeLayout.setVisibility(View.GONE);

                // Returning true consumes the touch, so the event is not passed on to the parent
                // views.
                return true;
            }
        });
        // Done last; any handler that calls interstitialAd.loadAd can run only after onCreate
        // returns, by which point the ad exists.
        ins();

    }



    /**
     * Adding or clicking a sticker turns its border and icons on; touch-down picks the panel; the
     * remaining callbacks do nothing.
     */
    private void stickerListeners() {
        stickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerAdded(@NonNull Sticker sticker) {
                stickerView.showBorder = true;
                stickerView.showIcons = true;
                stickerView.invalidate();
            }

            @Override
            public void onStickerClicked(@NonNull Sticker sticker) {
                stickerView.showBorder = true;
                stickerView.showIcons = true;
                stickerView.invalidate();

            }

            @Override
            public void onStickerDeleted(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerDragFinished(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerTouchedDown(@NonNull Sticker sticker) {
                // The bring-to-front item becomes visible for any touched sticker, even one that
                // is neither a drawable nor a text sticker.
                bottomNavigationView.findViewById(R.id.btf).setVisibility(View.VISIBLE);
                // A DrawableSticker selects menu index 1 and the logo panel, and a TextSticker
                // selects index 2 and the text panel; any other sticker type leaves the panels as
                // they were.
                if (stickerView.getCurrentSticker() instanceof DrawableSticker) {
                    bottomNavigationView.getMenu().getItem(1).setChecked(true);
                    backgroundWorkingLayout.setVisibility(View.GONE);
                    logoShapeWorkingLayout.setVisibility(View.VISIBLE);
                    textWorkingRelativeLayout.setVisibility(View.GONE);
                } else if (stickerView.getCurrentSticker() instanceof TextSticker) {
                    bottomNavigationView.getMenu().getItem(2).setChecked(true);
                    backgroundWorkingLayout.setVisibility(View.GONE);
                    logoShapeWorkingLayout.setVisibility(View.GONE);
                    textWorkingRelativeLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onStickerZoomFinished(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerFlipped(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerDoubleTapped(@NonNull Sticker sticker) {

            }

            @Override
            public void bringToFront(@NonNull Sticker sticker) {

            }

        });
    }

    // Sizes the canvas to half of the screen height
    private void halfLayout() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Integer division: a 1920 px tall screen gives 960 and a 1921 px one also gives 960.
        int halfHeight = displayMetrics.heightPixels / 2;
        // A fresh RelativeLayout.LayoutParams carries no positioning rules, so any rules set on
        // saveLayout in the layout file are replaced.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, halfHeight
        );
        saveLayout.setLayoutParams(layoutParams);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Background and logo only swap panel visibility; text opens the add-text dialog without
        // changing panels; btf moves the current sticker to the top of the drawing order.
        switch (item.getItemId()) {
            case R.id.background:
                backgroundWorkingLayout.setVisibility(View.VISIBLE);
                logoShapeWorkingLayout.setVisibility(View.GONE);
                textWorkingRelativeLayout.setVisibility(View.GONE);
                interstitialAd.loadAd();
                break;
            case R.id.logo:
                backgroundWorkingLayout.setVisibility(View.GONE);
                logoShapeWorkingLayout.setVisibility(View.VISIBLE);
                textWorkingRelativeLayout.setVisibility(View.GONE);
                interstitialAd.loadAd();
                break;
            case R.id.text:
                AddTextDialog addTextDialog = new AddTextDialog(LogoCreate.this);
                addTextDialog.textDialog();
                break;
            case R.id.btf:
                stickerView.bringToFront(stickerView.getCurrentSticker());
                stickerView.invalidate();
                break;

            case R.id.save:
                Utility utility = new Utility();
                // Both storage permissions must pass the Utility check; if either fails this
                // branch does nothing further.
                if (utility.checkPermission(LogoCreate.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) && utility.checkPermission(LogoCreate.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    // Border and icons are switched off and the view invalidated before Save runs
                    // on saveLayout, so the selection decorations are not part of what is drawn.
                    stickerView.showBorder = false;
                    stickerView.showIcons = false;
                    stickerView.invalidate();
                    new Save(saveLayout, LogoCreate.this).execute();
                    interstitialAd.loadAd();
                }
        }

        // Returning true makes the tapped item display as selected, including for the text, btf
        // and save actions.
        return true;

    }


    private void exitDialog() {
        // OK dismisses, loads an interstitial and finishes the activity; Cancel only dismisses; a
        // touch outside does not close the dialog.
        final NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder.getInstance(this);
        dialogBuilder.withTitle("Alert..")
                .withTitleColor("#FFFFFF")
                .withDividerColor("#11000000")
                .withMessage("Sure to exit???")
                .withMessageColor("#FFFFFFFF")
                .withDialogColor("#FFE74C3C")
                .withDuration(700)
                .withButton1Text("OK")
                .withEffect(Effectstype.Flipv)
                .withButton2Text("Cancel")
                .isCancelableOnTouchOutside(false)
                .setButton1Click(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogBuilder.dismiss();
                        interstitialAd.loadAd();
                        finish();
                    }
                })
                .setButton2Click(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogBuilder.dismiss();
                    }
                })
                .show();
    }

    private void ins() {
        // The placement id comes from a string resource.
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
                // Showing on load means each loadAd call displays an ad once it arrives; onError
                // is empty, so a failed load shows nothing.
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
    public void onBackPressed() {
        // super.onBackPressed is not called, so Back never finishes the activity directly; only
        // the dialog's OK button does.
        exitDialog();
    }
}
