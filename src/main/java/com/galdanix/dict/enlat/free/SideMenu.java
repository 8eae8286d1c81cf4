/*
 * Builds the breadcrumb trail shown in the end-side drawer and decides when that drawer may open.
 * loadBreadcrumbs starts from the pager's current id and climbs parent structure rows to the root.
 * It fills four parallel lists that the adapter and the item click listener read by position.
 * updateDrawerLockMode locks or unlocks the drawer from the app mode, the current page's layout
 * type and whether an article is shown. The constructor hands these lists to its collaborators, so
 * they are cleared and refilled rather than replaced.
 */
package com.galdanix.dict.enlat.free;

import android.database.Cursor;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;

public class SideMenu
{
    private MyApplication application;
    DrawerLayout drawerLayout;
    ListView sideMenuList;
    MainActivity mainActivity;
    /**
     * Parallel raw lists indexed by crumb position: index 0 is the topmost crumb and the last
     * entry is the current item.
     */
    ArrayList labels;
    /**
     * Structure ids without the 100000000 offset for case crumbs, and the word id for a word
     * crumb; the click listener adds the offset back.
     */
    ArrayList ids;
    /**
     * True for structure crumbs and the root crumb, false only for a word crumb.
     */
    ArrayList showsIcon;
    /**
     * True only for the crumb built from the pager's current id.
     */
    ArrayList isCurrent;
    SideMenuAdapter adapter;
    // Drawer state as SideMenuDrawerListener last saw it
    Integer drawerState = 0;

    public SideMenu( MainActivity mainActivity, MyApplication application, DrawerLayout drawerLayout, ListView sideMenuList )
    {
        this.application = application;
        this.drawerLayout = drawerLayout;
        this.sideMenuList = sideMenuList;
        this.mainActivity = mainActivity;

        labels = new ArrayList();
        ids = new ArrayList();
        showsIcon = new ArrayList();
        isCurrent = new ArrayList();

        this.drawerLayout.setDrawerShadow( R.drawable.drawer_shadow_right, GravityCompat.END );

        // The adapter is built over the labels list, so changes to that list show after
        // notifyDataSetChanged.
        adapter = new SideMenuAdapter( this, this.application,
                R.layout.side_menu_list_item, labels );
        this.sideMenuList.setAdapter( adapter );
        this.sideMenuList.setOnItemClickListener( new SideMenuItemClickListener(this) );
        this.drawerLayout.setDrawerListener( new SideMenuDrawerListener( this ) );
    }

    /**
     * Clears all four lists, then fills them for the current id. Example: a word under structure
     * 7, whose parent is the root id R, gives labels [shortname, name of 7, word], ids [R, 7, word
     * id], showsIcon [true, true, false] and isCurrent [false, false, true].
     */
    public void loadBreadcrumbs()
    {
        Integer currentId = mainActivity.pagerAdapter.getCurrentId();
        labels.clear();
        ids.clear();
        showsIcon.clear();
        isCurrent.clear();

        // For -1 or 0 the lists stay empty, and this method does not notify the adapter.
        if( !currentId.equals( -1 ) && !currentId.equals( 0 ) )
        {
            Integer parentId = 0;
            // ids above 100000000 are case ids offset by 100000000
            if( currentId > 100000000 )
            {
                // Removes the offset to get the structure row, e.g. 100000042 becomes row 42.
                Integer caseId = currentId - 100000000;
                Cursor cursor = application.database.queryStructureById( caseId );
                // A missing row returns early with the lists emptied.
                if( cursor == null || !cursor.moveToFirst() )
                {
                    if( cursor != null ) cursor.close();
                    return;
                }
                int parentIdInd = cursor.getColumnIndex( "parentid" );
                int idColumnInd = cursor.getColumnIndex( "_id" );
                int caseColumnInd = cursor.getColumnIndex( "casename" );
                parentId = cursor.getInt( parentIdInd );
                labels.add( 0, cursor.getString( caseColumnInd ) );
                ids.add( 0, cursor.getInt( idColumnInd ) );
                showsIcon.add( 0, true );
                isCurrent.add( 0, true );
                cursor.close();

            }
            else
            {
                // Any id at or below 100000000 is looked up as a word row.
                Cursor cursor = application.database.queryWordById( currentId, application );

                if( cursor == null || !cursor.moveToFirst() )
                {
                    if( cursor != null ) cursor.close();
                    return;
                }

                int wordColumnInd = cursor.getColumnIndex( "caseword" );

                int parentIdInd = cursor.getColumnIndex( "parentid" );
                int idColumnInd = cursor.getColumnIndex( "_id" );
                parentId = cursor.getInt( parentIdInd );

                labels.add( 0, cursor.getString( wordColumnInd ) );
                ids.add( 0, cursor.getInt( idColumnInd ) );
                showsIcon.add( 0, false );
                isCurrent.add( 0, true );
                cursor.close();
            }

            // A parent id of 0 leaves the current crumb alone in the lists.
            if( !parentId.equals( 0 ) )
            {
                // Each pass prepends the parent row and moves up one level, so the ancestors end
                // in root-to-leaf order. A missing row returns early with the crumbs gathered so
                // far and no root crumb.
                Integer topCrumbId = application.database.getRootStructureId();
                while( !parentId.equals( topCrumbId ) )
                {

                    Cursor cursor = application.database.queryStructureById( parentId );
                    if( cursor == null || !cursor.moveToFirst() )
                    {
                        if( cursor != null ) cursor.close();
                        return;
                    }

                    int caseColumnInd = cursor.getColumnIndex( "casename" );
                    int parentIdInd = cursor.getColumnIndex( "parentid" );
                    int idColumnInd = cursor.getColumnIndex( "_id" );

                    parentId = cursor.getInt( parentIdInd );

                    labels.add( 0, cursor.getString( caseColumnInd ) );
                    ids.add( 0, cursor.getInt( idColumnInd ) );
                    showsIcon.add( 0, true );
                    isCurrent.add( 0, false );
                    cursor.close();
                }

                // Topmost crumb: the dictionary's root entry
                labels.add( 0, mainActivity.getString( R.string.shortname ) );
                // The root crumb takes its label from a string resource rather than the database,
                // with the root structure id as its id.
                ids.add( 0, topCrumbId );
                showsIcon.add( 0, true );
                isCurrent.add( 0, false );

                // The adapter is notified only on this path. SideMenuDrawerListener notifies again
                // after each load, which covers the early returns.
                adapter.notifyDataSetChanged();

            }
        }
    }

    /**
     * Outside reference mode the drawer is always locked closed. In reference mode the rule
     * depends on the current page, checked below.
     */
    public void updateDrawerLockMode()
    {

        if( !application.isReference )
        {
            drawerLayout.setDrawerLockMode( DrawerLayout.LOCK_MODE_LOCKED_CLOSED );
        }
        else
        {
            // On page 0 the drawer unlocks only when that page has an article layout that is not
            // GONE; a null layout also locks it.
            if( mainActivity.pagerAdapter.currentIndex.equals( 0 ) )
            {
                if( mainActivity.pagerAdapter.pages.get( 0 ).articleLayout == null )
                    drawerLayout.setDrawerLockMode( DrawerLayout.LOCK_MODE_LOCKED_CLOSED );
                else if( mainActivity.pagerAdapter.pages.get( 0 ).articleLayout.getVisibility() == View.GONE )
                    drawerLayout.setDrawerLockMode( DrawerLayout.LOCK_MODE_LOCKED_CLOSED );
                else
                    drawerLayout.setDrawerLockMode( DrawerLayout.LOCK_MODE_UNLOCKED );
            }
            else
            {
                // pages.get(currentIndex) needs currentIndex to be inside the page list.
                Integer layoutType = mainActivity.pagerAdapter.pages.get( mainActivity.pagerAdapter.currentIndex ).layoutType;
                if( layoutType.equals( 0 ) )
                    drawerLayout.setDrawerLockMode( DrawerLayout.LOCK_MODE_UNLOCKED );
                else
                {
                    // Layout type 0 always unlocks. With the article shown beside the list, types
                    // 1 and 2 unlock only when they have an article layout. Otherwise only type 3
                    // unlocks.
                    if( mainActivity.appSettings.showArticleNearList )
                    {
                        if( ( layoutType.equals( 1 ) || layoutType.equals( 2 ) )
                                && mainActivity.pagerAdapter.pages.get( mainActivity.pagerAdapter.currentIndex ).articleLayout != null )
                            drawerLayout.setDrawerLockMode( DrawerLayout.LOCK_MODE_UNLOCKED );
                        else
                            drawerLayout.setDrawerLockMode( DrawerLayout.LOCK_MODE_LOCKED_CLOSED );
                    }
                    else
                    {

                        if( layoutType.equals( 3 ) )
                            drawerLayout.setDrawerLockMode( DrawerLayout.LOCK_MODE_UNLOCKED );
                        else
                            drawerLayout.setDrawerLockMode( DrawerLayout.LOCK_MODE_LOCKED_CLOSED );
                    }
                }
            }

        }
    }

}
