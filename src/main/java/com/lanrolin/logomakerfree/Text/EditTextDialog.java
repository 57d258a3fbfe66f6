/*
 * Reuses the add-text layout to change the text of the sticker currently selected on the
 * LogoCreate canvas. The field is filled from that sticker when the dialog opens. On OK the
 * sticker gets the new text, is resized and is put back through replace. The current sticker has
 * to be a TextSticker, because it is cast without a check both here and on OK.
 */
package com.lanrolin.logomakerfree.Text;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.lanrolin.logomakerfree.LogoCreate;
import com.lanrolin.logomakerfree.R;
import com.xiaopo.flying.logoSticker.TextSticker;

public class EditTextDialog {
    public static Button OK;
    public static Button cancel;
    public static Dialog dialog;
    public static EditText editText;
    Context context;

    public EditTextDialog(Context context) {
        this.context = context;
    }

    public void textDialog() {
        dialog = new Dialog(this.context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(R.layout.add_text_dialog);
        editText = dialog.findViewById(R.id.editText);
        // The field starts with the selected sticker's existing text, so OK with no change keeps
        // the same text.
        editText.setText(((TextSticker) LogoCreate.stickerView.getCurrentSticker()).getText());
        OK = dialog.findViewById(R.id.button2);
        cancel = dialog.findViewById(R.id.button);
        OK.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (EditTextDialog.editText.getText().toString().equals("")) {
                    Toast.makeText(EditTextDialog.this.context, "Please Type Some text", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The current sticker is read again on click, so the edit goes to whatever sticker
                // is selected when OK is pressed.
                TextSticker textSticker = (TextSticker) LogoCreate.stickerView.getCurrentSticker();
                textSticker.setText(EditTextDialog.editText.getText().toString());
                // Resizing before replace makes the sticker bounds fit the new text length.
                textSticker.resizeText();
                LogoCreate.stickerView.replace(textSticker);
                LogoCreate.stickerView.invalidate();
                EditTextDialog.dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                EditTextDialog.dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        // Unlike the add dialog, the keyboard starts hidden here because the field already holds
        // text.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }
}
