/*
 * Builds the four-tab home screen (news, mensa, events, about page) in a TabHost, and creates each
 * tab's content fragment only the first time that tab needs it. Every tab switch, whether it comes
 * from the user through onTabChanged or from a select method, goes through updateTab. updateTab
 * adds or re-animates the fragment and closes the sliding panel, and updateUI then sets the title,
 * icon and settings button from mCurrentTab. mCurrentTab is the shared state: setCurrentTab may
 * store an index before onActivityCreated, which then selects that tab.
 */
package com.talvaria.hspforzheim.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.talvaria.hspforzheim.R;
import com.talvaria.hspforzheim.SettingsActivity;
import com.talvaria.hspforzheim.common.Constants;
import com.talvaria.hspforzheim.ui.controls.SlidingPanel;
import com.talvaria.hspforzheim.ui.controls.TabFragment;
import com.talvaria.hspforzheim.ui.events.EventsFragment;
import com.talvaria.hspforzheim.ui.mensa.MensaFragment;
import com.talvaria.hspforzheim.ui.news.NewsFragment;

public class HomeTabsFragment extends Fragment implements TabHost.OnTabChangeListener {

    private static final String TAB_0 = "TAB_0";
    private static final String TAB_1 = "TAB_1";
    private static final String TAB_2 = "TAB_2";
    private static final String TAB_3 = "TAB_3";

    /**
     * Slot i holds the fragment created for tab i; updateTab fills a slot only when it first
     * creates that fragment.
     */
    private final TabFragment[] homeActivityTabs = new TabFragment[4];

    private TabHost mTabHost;
    /**
     * An index from 0 to 3 in the order setupTabs adds the tabs; it starts on the mensa tab.
     */
    private int mCurrentTab = 1;
    private View mTabsContainer;
    private TextView titleView;
    private ImageView titleIcon;
    private ImageView settingsButton;
    /**
     * The settings button is visible only on the mensa tab, as set in updateUI.
     */
    private final View.OnClickListener settingsListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            HomeTabsFragment.this.startActivity(new Intent(HomeTabsFragment.this.getActivity(), SettingsActivity.class));
        }
    };

    private SlidingPanel slider;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mTabsContainer has to be assigned before setupTabs, because newTab finds the tab strip
        // inside it.
        mTabsContainer = inflater.inflate(R.layout.fragment_tabs, container, false);
        mTabHost = (TabHost) mTabsContainer.findViewById(android.R.id.tabhost);
        titleView = (TextView) mTabsContainer.findViewById(R.id.titleView);
        titleIcon = (ImageView) mTabsContainer.findViewById(R.id.titleIcon);
        settingsButton = (ImageView) mTabsContainer.findViewById(R.id.btnSettings);
        settingsButton.setOnClickListener(settingsListener);
        slider = (SlidingPanel) mTabsContainer.findViewById(R.id.id_sliding_panel);
        setupTabs();

        return mTabsContainer;
    }

    public void setTabsVisibile(final boolean visibility){
        slider.setVisibility(visibility ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Keeping the instance keeps mCurrentTab across activity recreation, so the switch below
        // restores the last selected tab.
        setRetainInstance(true);
        slider.close();
        // TODO: refactor this code
        mTabHost.setOnTabChangedListener(this);
        // An index outside 0 to 3 matches no case, so no tab is selected here.
        switch (mCurrentTab) {
            case 0:
                selectNewsTab();
                break;
            case 1:
                selectMensaTab();
                break;
            case 2:
                selectEventsTab();
                break;
            case 3:
                selectAboutTab();
                break;
        }
        updateUI();
        slider.close();
    }

    private void updateUI() {
        // These defaults cover an index outside 0 to 3 (mensa title, settings hidden); only tab 1
        // shows the settings button.
        int textId = R.string.tab_mensa, settingsVisibility = View.GONE;
        switch (mCurrentTab) {
            case 0:
                textId = R.string.tab_news;
                break;
            case 1:
                textId = R.string.tab_mensa;
                settingsVisibility = View.VISIBLE;
                break;
            case 2:
                textId = R.string.tab_events;
                break;
            case 3:
                textId = R.string.tab_about;
                break;
        }
        titleView.setText(textId);
        // The tab index doubles as the drawable level, e.g. level 2 while the events tab is shown.
        titleIcon.setImageLevel(mCurrentTab);
        settingsButton.setVisibility(settingsVisibility);
    }

    /**
     * Each select method records the index, switches the host and makes sure the tab's fragment is
     * placed; it does not call updateUI itself.
     */
    public void selectNewsTab() {
        mCurrentTab = 0;
        mTabHost.setCurrentTab(mCurrentTab);
        updateTab(TAB_0, R.id.newsTab);
    }

    public void selectMensaTab() {
        mCurrentTab = 1;
        mTabHost.setCurrentTab(mCurrentTab);
        updateTab(TAB_1, R.id.mensaTab);
    }

    public void selectEventsTab() {
        mCurrentTab = 2;
        mTabHost.setCurrentTab(mCurrentTab);
        updateTab(TAB_2, R.id.eventsTab);
    }

    public void selectAboutTab() {
        mCurrentTab = 3;
        mTabHost.setCurrentTab(mCurrentTab);
        updateTab(TAB_3, R.id.aboutTab);
    }

    private void setupTabs() {
        // setup has to run before addTab; the tabs are added in index order, so TAB_0 to TAB_3
        // become indexes 0 to 3.
        mTabHost.setup();
        mTabHost.addTab(newTab(TAB_0, R.string.tab_news, R.id.newsTab, R.drawable.sel_news));
        mTabHost.addTab(newTab(TAB_1, R.string.tab_mensa, R.id.mensaTab, R.drawable.sel_mensa));
        mTabHost.addTab(newTab(TAB_2, R.string.tab_events, R.id.eventsTab, R.drawable.sel_events));
        mTabHost.addTab(newTab(TAB_3, R.string.tab_about, R.id.aboutTab, R.drawable.sel_impessum));
    }

    private TabHost.TabSpec newTab(String tag, int labelId, int tabContentId, int iconId) {
        // Inflated against the tab strip for its layout parameters but not attached; the TabHost
        // attaches it as the indicator.
        View indicator = LayoutInflater.from(getActivity()).inflate(R.layout.tab,
                (ViewGroup) mTabsContainer.findViewById(android.R.id.tabs), false);
        ((TextView) indicator.findViewById(R.id.tabLabel)).setText(labelId);
        ((ImageView) indicator.findViewById(R.id.tabIcon)).setImageResource(iconId);
        TabHost.TabSpec tabSpec = mTabHost.newTabSpec(tag);
        tabSpec.setIndicator(indicator);
        // The content is an existing view id inside the layout, and updateTab later places the
        // tab's fragment into that view.
        tabSpec.setContent(tabContentId);
        return tabSpec;
    }

    @Override
    public void onTabChanged(String tabId) {
        // The checks are independent; an unknown tag leaves mCurrentTab unchanged but still
        // refreshes the title.
        if (TAB_0.equals(tabId)) {
            updateTab(TAB_0, R.id.newsTab);
            mCurrentTab = 0;
        }
        if (TAB_1.equals(tabId)) {
            updateTab(TAB_1, R.id.mensaTab);
            mCurrentTab = 1;
        }
        if (TAB_2.equals(tabId)) {
            updateTab(TAB_2, R.id.eventsTab);
            mCurrentTab = 2;
        }
        if (TAB_3.equals(tabId)) {
            updateTab(TAB_3, R.id.aboutTab);
            mCurrentTab = 3;
        }
        updateUI();
    }

    private void updateTab(String tabId, int placeholder) {
        FragmentManager fm = getFragmentManager();
        // The tag lookup chooses between first creation and reuse; a fragment that already exists
        // stays in place, and only the current view gets the enter animation.
        if (fm.findFragmentByTag(tabId) == null) {
            //find the correct fragment
            Fragment currentFrag = null;
            if (TAB_0.equals(tabId)) {
                currentFrag = new NewsFragment();
                homeActivityTabs[0] = (TabFragment) currentFrag;
            } else if (TAB_1.equals(tabId)) {
                currentFrag = new MensaFragment();
                homeActivityTabs[1] = (TabFragment) currentFrag;
            } else if (TAB_2.equals(tabId)) {
                currentFrag = new EventsFragment();
                homeActivityTabs[2] = (TabFragment) currentFrag;
            } else if (TAB_3.equals(tabId)) {
                currentFrag = new WebFragment(Constants.URL_ABOUT, "impressumTab");
                homeActivityTabs[3] = (TabFragment) currentFrag;
            }

            // A fragment built here without arguments gets an empty bundle so getArguments is not
            // null later; WebFragment already has its own.
            if (currentFrag.getArguments() == null) {
                currentFrag.setArguments(Bundle.EMPTY);
            }
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.fragment_in, R.anim.fragment_out,
                    R.anim.fragment_in, R.anim.fragment_out);
            // Replacing under the tab's tag lets a later updateTab for the same tab find the
            // fragment by tag.
            fragmentTransaction.replace(placeholder, currentFrag, tabId).commit();
        } else {
            Animation fragmentIn = AnimationUtils.loadAnimation(getActivity(),
                    R.anim.fragment_in);
            View currentView = mTabHost.getCurrentView();
            currentView.setAnimation(fragmentIn);
        }

        // Every tab switch closes an open sliding panel with an animation.
        if (slider.isOpened()) {
            slider.animateClose();
        }
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    /**
     * Only stores the index; it takes effect when onActivityCreated selects the tab.
     */
    public void setCurrentTab(int tabId) {
        mCurrentTab = tabId;
    }

    public SlidingPanel getSlider() {
        return slider;
    }

}
