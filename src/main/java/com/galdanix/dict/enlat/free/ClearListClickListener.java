/*
 * Clear-list button in the header: it hides the keyboard and, when the current page is in mode 1
 * (favourites) or mode 2 (history), builds and shows a confirmation dialog whose OK and cancel
 * buttons get the matching listeners. Any other mode shows nothing.
 */
package com.galdanix.dict.enlat.free;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

class ClearListClickListener implements View.OnClickListener {

    final HeaderLayout layout;

    ClearListClickListener(HeaderLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {

        layout.activity.hideKeyboard();

        // Mode 1 builds the favourites dialog as a vertical layout holding the prompt, then the OK
        // and cancel buttons, and each listener receives this listener and the dialog so it can
        // close it.
        if (layout.current.mode.equals(1)) {


            final Dialog confirm = new Dialog(layout.activity);

            LinearLayout content = new LinearLayout(layout.activity);
            content.setOrientation(LinearLayout.VERTICAL);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            // The margins are in pixels and apply only to the prompt; the buttons are added with
            // default layout params.
            params.setMargins(10, 10, 10, 10);

            TextView txt = new TextView(layout.activity);
            txt.setText(R.string.clearfav);
            content.addView(txt, params);


            Button yes = new Button(layout.activity);
            yes.setText(R.string.ok);
            yes.setOnClickListener(new ClearFavConfirmListener(this, confirm));
            content.addView(yes);

            Button no = new Button(layout.activity);
            no.setText(R.string.cancel);

            no.setOnClickListener(new ClearFavCancelListener(this, confirm));
            content.addView(no);

            confirm.setContentView(content);
            confirm.show();


        }

        // Mode 2 repeats the same layout with the history prompt and the history listeners.
        if (layout.current.mode.equals(2)) {

            final Dialog confirm = new Dialog(layout.activity);

            LinearLayout content = new LinearLayout(layout.activity);
            content.setOrientation(LinearLayout.VERTICAL);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            params.setMargins(10, 10, 10, 10);

            TextView txt = new TextView(layout.activity);
            txt.setText(R.string.clearhist);
            content.addView(txt, params);


            Button yes = new Button(layout.activity);
            yes.setText(R.string.ok);
            yes.setOnClickListener(new ClearHistConfirmListener(this, confirm));
            content.addView(yes);

            Button no = new Button(layout.activity);
            no.setText(R.string.cancel);

            no.setOnClickListener(new ClearHistCancelListener(this, confirm));
            content.addView(no);

            confirm.setContentView(content);
            confirm.show();

        }

    }
}
