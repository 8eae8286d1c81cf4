/*
 * Handles taps on a list row: it marks the row selected and opens the tapped entry as a new page
 * or as an article beside the list.
 */
package com.galdanix.dict.enlat.free;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class ListItemClickListener implements AdapterView.OnItemClickListener {
    final ListLayout listLayout;

    ListItemClickListener(ListLayout listLayout) {
        this.listLayout = listLayout;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        Log.i("EVO","ListLayout ListItemClick position "+position);
        listLayout.setSelectedListPosition(position);
        listLayout.listView.setItemChecked(listLayout.selectedPosition, true);
        
        // Entry IDs above 100000000 open a new page of layout type 0, a list, instead of an
        // article; for example, ID 100000005 goes here and ID 42 does not.
        if(listLayout.entryIds.get(position) > 100000000) {
            listLayout.pagerAdapter.addLayout(0, listLayout.entryIds.get(position),
        			listLayout.words.get(position),
        			"", listLayout.fragment.listId, 0);
        } else {
        	// When showArticleNearList is off, the article opens as its own type-3 page instead.
        	if(listLayout.activity.appSettings.showArticleNearList) {
        		// show the article beside the list
        		listLayout.fragment.showArticle(listLayout.entryIds.get(position), listLayout.words.get(position));
        	} else {
                listLayout.pagerAdapter.addLayout(3, listLayout.entryIds.get(position),
            			listLayout.words.get(position),
            			"", listLayout.fragment.listId, 0);
        	}
        }    
    }
}
