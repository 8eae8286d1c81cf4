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
        // On a direct id match the entry opens at once. Otherwise the word is shortened until some
        // search returns rows.
        String ires = layout.tappedWord.toLowerCase();
        Integer wordId = layout.findWordId(layout.tappedWord.toLowerCase());
        if (wordId > 0) {
            layout.hideLocateLayout();
            layout.controller.addLayout(3, wordId, ires, "", layout.page.listId, 0);
        } else {
            Boolean found = false;
            String etalon = ires;
            // Shorten the word one character at a time until a search finds a match.
            while (!found && etalon.length() > 1) {
                Cursor c;
                if (layout.app.isReference) {
                    c = layout.app.database.searchArticles(etalon, 0, layout.app.isReference);
                } else {
                    c = layout.app.database.queryWordsByPrefix(etalon, 0);
                }

                if (c != null) {
                    if (c.moveToFirst()) {
                        found = true;
                    } else {
                        etalon = etalon.substring(0, etalon.length() - 1);
                    }
                    c.close();
                } else {
                    etalon = etalon.substring(0, etalon.length() - 1);
                }
            }

            if (found) {
                layout.controller.goHome(etalon);
            } else {
                Toast.makeText(layout.app, layout.app.getText(R.string.nothingfound), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
