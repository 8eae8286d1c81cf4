/*
 * Runs the left navigation drawer: it wires a ListView to an adapter over a label list and records
 * the row each label lands on in an index field. DrawerItemClickListener compares tapped positions
 * with these fields, so labels and indices must always be rebuilt together.
 */
package com.galdanix.dict.enlat.free;

import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.widget.ListView;

import java.util.ArrayList;

public class DrawerMenu {
	
    DrawerLayout drawerLayout;
    ListView menuList;
    MainActivity activity;
    MyApplication app;
    
    DrawerMenuAdapter adapter;
    
    /**
     * Label list shared with the adapter; rebuildItems refills it in place, so the adapter keeps
     * seeing the same instance.
     */
    ArrayList items;
    
    public DrawerMenu(MainActivity activity, MyApplication app, 
            DrawerLayout drawerLayout, ListView menuList) {
        
        this.app = app;
        this.drawerLayout = drawerLayout;
        this.menuList = menuList;
        this.activity = activity;
        
        items = new ArrayList();        
        
        this.drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);
        adapter = new DrawerMenuAdapter(this, this.app, R.layout.side_menu_list_item, items);
        this.menuList.setAdapter(adapter);
        this.menuList.setOnItemClickListener(new DrawerItemClickListener(this));
        
        // The field initializers below run before this constructor body despite their position, so
        // every index is already -1 here.
        rebuildItems();
    }
    
    Integer reservedSlotA = -1;
    Integer reservedSlotB = -1;
    Integer removeAdsIndex = -1;
    Integer reservedSlotC = -1;
    Integer favoritesIndex = -1;
    Integer historyIndex = -1;
    Integer reservedSlotD = -1;
    Integer reservedSlotE = -1;
    Integer reservedSlotF = -1;
    Integer settingsIndex = -1;
    Integer reservedSlotG = -1;
    Integer reservedSlotH = -1;
    Integer reservedSlotI = -1;
    Integer aboutIndex = -1;
    
    /**
     * Each added entry takes the next counter value, starting at 0. With app.isFree true, the
     * order is remove ads 0, favorites 1, history 2, settings 3, about 4. Otherwise favorites is 0
     * and about is 3, and removeAdsIndex stays -1.
     */
    public void rebuildItems() {
        
        reservedSlotA = -1;
        reservedSlotB = -1;
        removeAdsIndex = -1;
        reservedSlotC = -1;
        favoritesIndex = -1;
        historyIndex = -1;
        reservedSlotD = -1;
        reservedSlotE = -1;
        reservedSlotF = -1;
        settingsIndex = -1;
        reservedSlotG = -1;
        reservedSlotH = -1;
        reservedSlotI = -1;
        aboutIndex = -1;
        
        Integer counter = -1;
        
        items.clear();
        
        if(app.isFree) { 
            counter++;
            items.add(app.getString(R.string.removeads));
            removeAdsIndex = counter;
        }
        
        counter++;
        items.add(app.getString(R.string.favorites));
        favoritesIndex = counter;
        
        counter++;
        items.add(app.getString(R.string.history));
        historyIndex = counter;
        
        counter++;
        items.add(app.getString(R.string.settings));
        settingsIndex = counter;
        
        counter++;
        items.add(app.getString(R.string.information));        
        aboutIndex = counter;
        
        // Called after the list is refilled, so the rows redraw with the new labels.
        adapter.notifyDataSetChanged();
    }
}
