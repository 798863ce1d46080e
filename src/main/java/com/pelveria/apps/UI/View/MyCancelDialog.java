/*
 * Builds a two-button dialog from the dialog_cancel layout. Calls must run in order: builder
 * inflates the views and creates the Dialog, then setTitle, setMsg and the button setters fill
 * those views, and show displays it. Any setter, or show, called before builder finds a null field
 * and throws NullPointerException. Each setter returns this, so the calls chain.
 */
package com.pelveria.apps.UI.View;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelveria.apps.R;

/**
 * Dialog with a title, a message and two buttons; either button closes it after its listener.
 */
public class MyCancelDialog {
    private Context context;
    private Dialog dialog;
    private TextView tv_title, tv_msg;
    private Button btn_neg, btn_pos;

    public MyCancelDialog(Context context) {
        this.context = context;
    }

    public MyCancelDialog builder() {
        // Inflated with no parent, since the Dialog adopts the view only through setContentView.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_cancel, null);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_msg = (TextView) view.findViewById(R.id.tv_msg);
        btn_neg = (Button) view.findViewById(R.id.btn_neg);
        btn_pos = (Button) view.findViewById(R.id.btn_pos);
        dialog = new Dialog(context);
        dialog.setContentView(view);
        return this;
    }

    public MyCancelDialog setTitle(String title) {
        tv_title.setText(title);
        return this;
    }

    public MyCancelDialog setMsg(String msg) {
        tv_msg.setText(msg);
        return this;
    }

    public MyCancelDialog setNegativeButton(String text, int color, View.OnClickListener listener) {
        return setButton(btn_neg, text, color, listener);
    }

    public MyCancelDialog setPositiveButton(String text, int color, View.OnClickListener listener) {
        return setButton(btn_pos, text, color, listener);
    }

    private MyCancelDialog setButton(Button button, String text, int color, final View.OnClickListener listener) {
        button.setText(text);
        // color is a color resource id, not a color value; getColor looks it up in the resources.
        button.setTextColor(context.getResources().getColor(color));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener is allowed, and the button then only closes the dialog.
                if (listener != null) {
                    listener.onClick(v);
                }
                // Dismissal comes after the listener, so the listener can still read the dialog's
                // views.
                dialog.dismiss();
            }
        });
        return this;
    }

    public void show() {
        dialog.show();
    }
}
