/*
 * Cycles the dictionary direction 1 → 2 → 0 → 1, and any other value goes to 1. It saves the
 * result under "dictdirection" with apply, updates the header, sends the pager home, hides the
 * first page's article and refreshes its list.
 */
package com.galdanix.dict.enlat.free;

import android.content.SharedPreferences;
import android.view.View;

class DirectionClickListener implements View.OnClickListener {


    final HeaderLayout layout;

    DirectionClickListener(HeaderLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {

        if (layout.direction == 1) {
            layout.direction = 2;
        } else {
            if (layout.direction == 2) {
                layout.direction = 0;
            } else {
                layout.direction = 1;
            }
        }

        SharedPreferences.Editor edit = layout.app.prefs.edit();
        edit.putInt("dictdirection", layout.direction);
        edit.apply();
        layout.updateDirection();
        layout.pager.goHome("");
        layout.pager.pages.get(0).hideArticle();
        layout.pager.pages.get(0).listLayout.refresh();
    }
}
