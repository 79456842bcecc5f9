/*
 * Full-screen, translucent, title-less dialog that shows a caller-supplied layout and lets callers
 * replace its message text.
 */
package com.ValtaZo.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.ValtaZo.R;

public class MyLoadingDialog extends Dialog {
    TextView txtLoadingMessage;

    public MyLoadingDialog(Context context, int layout) {
        super(context, android.R.style.Theme_Translucent);
        setCanceledOnTouchOutside(false);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);
        setContentView(layout);
        setCanceledOnTouchOutside(true);
        // The layout passed in must contain a view with id txtLoadingMessage, or
        // setTextLoadingMessage has no view to write to.
        txtLoadingMessage = findViewById(R.id.txtLoadingMessage);
    }

    public void setTextLoadingMessage(String message) {
        txtLoadingMessage.setText(message);
    }
}
