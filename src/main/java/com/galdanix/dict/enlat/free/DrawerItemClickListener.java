/*
 * Handles taps on the left drawer menu by closing the drawer and acting on whichever DrawerMenu
 * index field equals the tapped position.
 */
package com.galdanix.dict.enlat.free;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

class DrawerItemClickListener implements AdapterView.OnItemClickListener {
    final DrawerMenu menu;

    DrawerItemClickListener(DrawerMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        menu.drawerLayout.closeDrawer(menu.menuList);
        
        // The Integer fields unbox for these comparisons. Indices left at -1 never match, since
        // positions start at 0, so the remove-ads row only responds when rebuildItems added it.
        if(position == menu.removeAdsIndex) {
            // Opens the store details page for the package named by the linktofull string
            // resource.
            Intent buyIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + menu.app.getString(R.string.linktofull)));
            
            menu.activity.startActivity(buyIntent);
        }
        
        if(position == menu.favoritesIndex) {
            menu.activity.toggleFavorites();
        }
        
        if(position == menu.historyIndex) {
            menu.activity.toggleHistory();
        }
        
        if(position == menu.settingsIndex) {
            // Settings and about both start with request code 0.
            Intent settingsIntent = new Intent(menu.app, SettingsActivity.class);
            menu.activity.startActivityForResult(settingsIntent, 0);
        }
        
        if(position == menu.aboutIndex) {
            Intent aboutIntent = new Intent(menu.app, AboutActivity.class);
            menu.activity.startActivityForResult(aboutIntent, 0);
        }
    }
}
