/*
 * Keeps a browser-like stack of list and article pages for the main ViewPager. pages is the stack
 * and currentIndex is the page on show. addLayout opens a page after the given one and drops the
 * pages ahead of it, while stepBack, stepForward and goHome only move currentIndex and the pager.
 * setContext must run first, because it supplies the activity and app that the other methods use.
 * The remaining methods pass events on to the pages and keep the nav buttons and the favorites and
 * history icons in step with the current page.
 */
package com.galdanix.dict.enlat.free;

import android.content.res.Configuration;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class TabsPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {

    MainActivity activity;
    MyApplication app;
    /**
     * Index into pages of the page the pager shows.
     */
    public Integer currentIndex = 0;
    /**
     * The layoutType that the last updateTabIcons call acted on; comparing against it decides
     * whether the icons animate. It starts at 0.
     */
    Integer lastState = 0;
    Integer defaultLimit = 20;

    /**
     * Page stack; a page's position in this list is its pager position.
     */
    ArrayList <ArticleListFragment> pages = new ArrayList<ArticleListFragment>();

    public TabsPagerAdapter(android.support.v4.app.FragmentManager fm) {
        super(fm);
    }

    // returns the page fragment at the given position
    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    /**
     * Must be called before any other method. When the stack is empty, page 0 is built with level
     * -1: addLayout sets currentIndex to -1, clearForward skips the negative level, and the new
     * page lands at index 0.
     */
    public void setContext(MyApplication app, MainActivity activity) {

        this.app = app;
        this.activity = activity;

        if (pages.size() == 0) {

            this.addLayout(0, 0, this.activity.getString(R.string.shortname), "", -1, 0);

        }

    }

    /**
     * Removes pages after index level, keeping level + 1 pages. Example: with 5 pages and level 2,
     * indices 4 and 3 are removed, leaving 0 to 2. A negative level removes nothing.
     */
    public void clearForward(Integer level) {

        Log.i("EVO", "TabsPagerAdapter clearForward level " + level);

        while (pages.size() > level + 1 && level >= 0) {
            pages.remove(pages.size() - 1);
        }

        // Makes the pager ask getItemPosition again, so it drops the fragments that were removed.
        notifyDataSetChanged();

    }

    /**
     * level is the index of the page the new one opens from; the new page goes at level + 1.
     */
    public void addLayout(Integer type, Integer id, String title, String subtitle, Integer level, Integer scrollPosition) {

        Log.i("EVO", "TabsPagerAdapter addLayout id " + id);

        // Clearing first drops the forward pages, as in a browser. Example: with pages 0 to 3 and
        // level 1, pages 2 and 3 are removed and the new page becomes index 2.
        currentIndex = level;
        clearForward(currentIndex);
        currentIndex += 1;
        ArticleListFragment layout = new ArticleListFragment();
        pages.add(layout);
        // The new page is given its index, this adapter and the activity, so it can call back into
        // this class.
        pages.get(currentIndex).initLayouts(type, id, title, scrollPosition, currentIndex, subtitle, activity, app, this);

        // Stores the new top page's index, type, id and titles in the database.
        app.database.saveState(currentIndex, type, id, title, subtitle);

        // The change is announced before setCurrentItem, so the pager already counts the new page
        // when asked to show it.
        notifyDataSetChanged();
        activity.pager.setCurrentItem(currentIndex);

    }

    /**
     * Goes back to page 0 and slides its list back in. A non-empty query is then put into the search field.
     */
    public void goHome(String query) {

        Log.i("EVO", "TabsPagerAdapter goHome");

        // Forward pages are kept, so stepForward can still return to them after going home.
        if (currentIndex > 0) {
            currentIndex = 0;
            activity.pager.setCurrentItem(currentIndex);
        }

        if (pages.get(0).listHidden) {
            pages.get(0).toggleList();
        }

        Log.i("EVOSEARCH", "TabsPagerAdapter goHome - CLEARING search field");
        if (!query.equals("")) {
            pages.get(0).listLayout.header.searchField.setText(query);
        }

    }

    /**
     * Returns true when it handled the step: either it moved one page back, or, on page 0 with
     * showArticleNearList on, it hid the visible article. false means nothing changed.
     */
    public boolean stepBack() {

        Log.i("EVO", "TabsPagerAdapter stepBack");

        boolean done = false;

        if (currentIndex.equals(0)) {

            if (activity.appSettings.showArticleNearList) {

                if (pages.get(0).articleLayout != null) {
                    if (pages.get(0).articleLayout.getVisibility() == View.VISIBLE) {

                        pages.get(0).hideArticle();
                        done = true;

                    }
                }

            }

        } else {

            // Only the index moves; the pages ahead are kept for stepForward.
            currentIndex--;
            activity.pager.setCurrentItem(currentIndex);
            done = true;

        }

        return done;

    }

    /**
     * Moves one page ahead when one exists; on the last page it does nothing.
     */
    public void stepForward() {

        Log.i("EVO", "TabsPagerAdapter stepForward");

        if (currentIndex < (pages.size() - 1)) {
            currentIndex++;
            activity.pager.setCurrentItem(currentIndex);
        }

    }

    public void themeChanged() {

        Log.i("EVO THEME", "TabsPagerAdapter themeChanged");

        for (Integer i = 0; i < pages.size(); i++) {

            pages.get(i).onThemeChanged();

        }

    }

    /**
     * Pauses every page's layouts, then refreshes the drawer lock mode and the nav buttons.
     */
    public void layoutChanged() {

        Log.i("EVO", "TabsPagerAdapter layoutChanged");

        for (Integer i = 0; i < pages.size(); i++) {

            pages.get(i).pauseLayouts();

        }

        activity.rightMenu.updateDrawerLockMode();
        updateNavButtons();

    }

    public void setHistoryRefreshRequired() {

        Log.i("EVO", "TabsPagerAdapter setHistoryRefreshRequired");

        for (int i = 0; i < pages.size(); i++) {

            pages.get(i).updateList();

        }

    }

    public void setFavoritesRefreshRequired() {

        Log.i("EVO", "TabsPagerAdapter setFavoritesRefreshRequired");

        for (int i = 0; i < pages.size(); i++) {

            pages.get(i).refreshLayouts();

        }

    }

    /**
     * Returns the open article's id, else the list page's entry id, else -1.
     */
    public Integer getCurrentId() {

        Log.i("EVO", "TabsPagerAdapter getCurrentID");

        // Depends on currentIndex pointing at an existing page.
        ArticleListFragment current = pages.get(currentIndex);
        Integer ret = -1;

        if (current.articleLayout != null) {
            ret = current.articleLayout.article.entryId;
        } else {
            if (current.listLayout != null) {
                ret = current.listLayout.entry.entryId;
            }
        }

        return ret;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    /**
     * Uses the fragment's listId as its position when that id falls inside the stack; otherwise it
     * returns POSITION_NONE, which makes the pager remove the page. Example: after clearForward
     * cuts 5 pages down to 3, a fragment with listId 4 gets POSITION_NONE.
     */
    @Override
    public int getItemPosition(Object object) {

        Integer index;

        if (((ArticleListFragment)object).listId >= 0 && ((ArticleListFragment)object).listId < pages.size()) {
            index = ((ArticleListFragment)object).listId;
        } else {
            index = POSITION_NONE;
        }

        return index;
    }

    /**
     * Follows stepBack's rules: true past page 0, or on page 0 when showArticleNearList is on and
     * that page's article is visible.
     */
    public Boolean canStepBack() {

        Boolean back = false;

        if (activity.appSettings.showArticleNearList) {

            if (currentIndex >= 1) {
                back = true;
            } else {

                if (pages.get(0).articleLayout != null) {
                    if (pages.get(0).articleLayout.getVisibility() == View.VISIBLE) {
                        back = true;
                    }
                }

            }

        } else {

            if (currentIndex >= 1) {
                back = true;
            }

        }

        return back;
    }

    /**
     * home follows canStepBack, back shows only past page 0, and forward shows only when pages lie
     * ahead. INVISIBLE keeps each button's space in the layout.
     */
    public void updateNavButtons() {

        if (canStepBack()) {
            activity.homeButton.setVisibility(View.VISIBLE);
        } else {
            activity.homeButton.setVisibility(View.INVISIBLE);
        }

        if (currentIndex >= 1) {
            activity.backButton.setVisibility(View.VISIBLE);
        } else {
            activity.backButton.setVisibility(View.INVISIBLE);
        }

        if (currentIndex < (pages.size() - 1)) {
            activity.forwardButton.setVisibility(View.VISIBLE);
        } else {
            activity.forwardButton.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Layout type 1 highlights favButton, type 2 highlights histButton, and any other type
     * highlights neither.
     */
    public void updateTabIcons() {

        Integer tab = pages.get(currentIndex).layoutType;

        // A type 3 page takes the tab of the page before it, so this needs currentIndex to be at
        // least 1.
        if (tab.equals(3)) {
            tab = pages.get(currentIndex - 1).layoutType;
        }

        // On a change, each affected button runs a shrink, swap and grow flip through the listener
        // chain. Example: going from 2 to 1 flips favButton to accent and histButton back to
        // plain; going from 1 to 0 flips only favButton back.
        if (!lastState.equals(tab)) {

            if (tab.equals(1)) {

                activity.favButton.animate().scaleY(0f).setDuration(activity.delayMillis / 2).setListener(
                    new FavoritesFadeOutEndListener(this)
                );

            } else {

                if (lastState.equals(1)) {

                    activity.favButton.animate().scaleY(0f).setDuration(activity.delayMillis / 2).setListener(
                        new FavoritesRevertFadeOutListener(this)
                    );

                }

            }

            if (tab.equals(2)) {

                activity.histButton.animate().scaleY(0f).setDuration(activity.delayMillis / 2).setListener(
                    new HistoryFadeOutEndListener(this)
                );

            } else {

                if (lastState.equals(2)) {

                    activity.histButton.animate().scaleY(0f).setDuration(activity.delayMillis / 2).setListener(
                        new HistoryRevertFadeOutListener(this)
                    );

                }

            }

        } else {

            // With the same tab as before, the icons are set directly, with no animation.
            if (tab.equals(1)) {

                activity.favButton.setImageResource(R.drawable.ic_favorite_list_accent_36dp);

                if (activity.themeManager.darkTheme) {
                    activity.histButton.setImageResource(R.drawable.ic_history_white_36dp);
                } else {
                    activity.histButton.setImageResource(R.drawable.ic_history_black_36dp);
                }

            } else {
                if (tab.equals(2)) {

                    activity.histButton.setImageResource(R.drawable.ic_history_accent_36dp);

                    if (activity.themeManager.darkTheme) {
                        activity.favButton.setImageResource(R.drawable.ic_favorite_list_white_36dp);
                    } else {
                        activity.favButton.setImageResource(R.drawable.ic_favorite_list_black_36dp);
                    }

                } else {

                    if (activity.themeManager.darkTheme) {
                        activity.favButton.setImageResource(R.drawable.ic_favorite_list_white_36dp);
                        activity.histButton.setImageResource(R.drawable.ic_history_white_36dp);
                    } else {
                        activity.favButton.setImageResource(R.drawable.ic_favorite_list_black_36dp);
                        activity.histButton.setImageResource(R.drawable.ic_history_black_36dp);
                    }

                }
            }

        }

        // Stored right after the animations start; none of the listeners read lastState.
        lastState = tab;

    }

    /**
     * Returns 1.7 only when showArticleNearList is on and the screen is not in portrait; otherwise
     * 1.
     */
    public Float getSlideWeight() {

        if (activity.appSettings.showArticleNearList) {
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

            return 1f;

        } else {

            return 1.7f;
        }
        } else {

            return 1f;

        }

    }

    /**
     * Gives every page that has an article layout the weight from getSlideWeight; pages without
     * one are skipped.
     */
    public void applyLayoutWeights() {

        Float weight = getSlideWeight();

        Integer i = 0;

        while (i < pages.size()) {

            if (pages.get(i).articleLayout != null) {

                LinearLayout.LayoutParams parameters = (LinearLayout.LayoutParams)pages.get(i).articleLayout.getLayoutParams();
                parameters.weight = weight;
                // A width of 0 lets the LinearLayout size the article by its weight rather than by
                // its own width.
                parameters.width = 0;
                parameters.height = LinearLayout.LayoutParams.FILL_PARENT;
                pages.get(i).articleLayout.setLayoutParams(parameters);

            }

            i++;

        }

    }

}
