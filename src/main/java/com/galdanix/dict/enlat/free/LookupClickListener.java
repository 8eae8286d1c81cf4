/*
 * Looks up the tapped word when the lookup button is clicked: an exact match opens that article,
 * otherwise shorter and shorter prefixes are searched and the first prefix with results opens the
 * home list.
 */
package com.galdanix.dict.enlat.free;

import android.database.Cursor;
import android.view.View;
import android.widget.Toast;

class LookupClickListener implements View.OnClickListener {

    final ArticleLayout layout;

    LookupClickListener(ArticleLayout owner) {
        layout = owner;
    }

    @Override
    public void onClick(View lookupbutton) {
        String word = layout.tappedWord.toLowerCase();
        Integer wordId = layout.findWordId(word);
        // A positive id from findWordId means an exact entry; it opens as a mode 3 article in the
        // current list.
        if (wordId > 0) {
            layout.hideLocateLayout();
            layout.controller.addLayout(3, wordId, word, "", layout.page.listId, 0);
        } else {
            boolean found = false;
            // For "walked" with no exact entry it searches "walked", "walke", "walk" and so on,
            // never going below two characters; a null cursor counts as no match.
            String prefix = word;
            // Shorten the word one character at a time until a search finds a match.
            while (!found && prefix.length() > 1) {
                Cursor c;
                if (layout.app.isReference) {
                    c = layout.app.database.searchArticles(prefix, 0, layout.app.isReference);
                } else {
                    c = layout.app.database.queryWordsByPrefix(prefix, 0);
                }

                if (c != null) {
                    if (c.moveToFirst()) {
                        found = true;
                    } else {
                        prefix = prefix.substring(0, prefix.length() - 1);
                    }
                    c.close();
                } else {
                    prefix = prefix.substring(0, prefix.length() - 1);
                }
            }

            if (found) {
                layout.controller.goHome(prefix);
            } else {
                // When no prefix of two or more characters matches, only a short toast is shown.
                Toast.makeText(layout.app, layout.app.getText(R.string.nothingfound), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
