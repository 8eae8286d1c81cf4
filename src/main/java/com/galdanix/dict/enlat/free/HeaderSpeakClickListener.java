/*
 * Hides the keyboard, then passes the current word, its parentId as the direction, the speak
 * button and the theme flag to the speech player.
 */
package com.galdanix.dict.enlat.free;

import android.view.View;

class HeaderSpeakClickListener implements View.OnClickListener {

    final HeaderLayout layout;

    HeaderSpeakClickListener(HeaderLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        layout.activity.hideKeyboard();
        String word = layout.current.word;
        Integer direction = layout.current.parentId;
        layout.activity.speechPlayer.speak(word, direction, layout.speakButton, layout.activity.themeManager.darkTheme);
    }
}
