/*
 * Opens a full-width translucent dialog for typing a new text. On OK it builds a TextSticker with
 * that text and adds it to the shared LogoCreate canvas. It also switches the editor panels to the
 * text tools and loads the editor interstitial. The static fields hold the widgets of the most
 * recently opened dialog, and each textDialog call replaces them.
 */
package com.lanrolin.logomakerfree.Text;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Layout;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.lanrolin.logomakerfree.LogoCreate;
import com.lanrolin.logomakerfree.R;
import com.xiaopo.flying.logoSticker.TextSticker;

public class AddTextDialog {
    public static Button OK;
    public static Button cancel;
    public static Dialog dialog;
    public static EditText editText;
    Context context;

    public AddTextDialog(Context context) {
        this.context = context;
    }

    public void textDialog() {
        dialog = new Dialog(this.context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(R.layout.add_text_dialog);
        editText = dialog.findViewById(R.id.editText);
        OK = dialog.findViewById(R.id.button2);
        cancel = dialog.findViewById(R.id.button);
        OK.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Only a completely empty field is rejected; text made only of spaces still
                // becomes a sticker.
                if (AddTextDialog.editText.getText().toString().equals("")) {
                    Toast.makeText(AddTextDialog.this.context, "Please Type Some text", Toast.LENGTH_SHORT).show();
                    return;
                }
                LogoCreate.textSticker = new TextSticker(AddTextDialog.this.context);
                // The transparent drawable gives the sticker a background without showing one, so
                // only the text is visible.
                LogoCreate.textSticker.setDrawable(ContextCompat.getDrawable(AddTextDialog.this.context, R.drawable.sticker_transparent_background));
                LogoCreate.textSticker.setText(AddTextDialog.editText.getText().toString());
                LogoCreate.textSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                // resizeText runs after the text and alignment are set, so the sticker is sized
                // for the final text.
                LogoCreate.textSticker.resizeText();
                LogoCreate.stickerView.addSticker(LogoCreate.textSticker);
                // Hiding the background and shape panels and showing the text panel leaves the new
                // sticker ready for font and gradient edits.
                LogoCreate.backgroundWorkingLayout.setVisibility(View.GONE);
                LogoCreate.logoShapeWorkingLayout.setVisibility(View.GONE);
                LogoCreate.textWorkingRelativeLayout.setVisibility(View.VISIBLE);
                AddTextDialog.dialog.dismiss();
                LogoCreate.interstitialAd.loadAd();
                LogoCreate.stickerView.invalidate();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AddTextDialog.dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        // The keyboard is forced open so the user can type right away.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The transparent window background lets the layout's own shape show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }
}
