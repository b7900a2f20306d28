/*
 * Shows the events of all event days in a grid and opens an event's content page in a web fragment
 * when its cell is tapped. onActivityCreated flattens the days into one list for EventsAdapter,
 * and the click listener resolves positions through that adapter. The tab bar of an enclosing
 * HomeTabsFragment is hidden when a content page opens and shown again in onResume.
 */
package com.talvaria.hspforzheim.ui.events;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.talvaria.hspforzheim.R;
import com.talvaria.hspforzheim.common.AppConfig;
import com.talvaria.hspforzheim.remote.DataProvider;
import com.talvaria.hspforzheim.remote.dto.events.Event;
import com.talvaria.hspforzheim.remote.dto.events.EventDay;
import com.talvaria.hspforzheim.ui.HomeTabsFragment;
import com.talvaria.hspforzheim.ui.WebFragment;
import com.talvaria.hspforzheim.ui.controls.TabFragment;

import java.util.ArrayList;
import java.util.List;

public class EventsFragment extends TabFragment {

    private static final String BACK_STACK_EVENTS = "BACK_STACK_EVENTS";

    private GridView eventsGrid;
    private EventsAdapter eventsAdapter;

    /**
     * Looks the event up through the adapter, so the padding cell of an odd-sized list resolves to
     * a real event, then fills the configured content URL pattern with its data id.
     */
    private final AdapterView.OnItemClickListener onSelectEvent = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Event event = eventsAdapter.getItem(position);

            String contentUrl = AppConfig.getProperty(AppConfig.URL_CONTENT);
            String dataId = event.getDataId();

            WebFragment webContentFragment = new WebFragment(String.format(contentUrl, dataId), getBackStackRecordName());
            webContentFragment.setEnabledBackGesture(true);
            switch2Fragment(webContentFragment);

            // Tabs are hidden only when the fragment in the main content container is a
            // HomeTabsFragment; onResume shows them again.
            Fragment containerFragment = getFragmentManager().findFragmentById(R.id.id_content);
            if (containerFragment instanceof HomeTabsFragment) {
                ((HomeTabsFragment) containerFragment).setTabsVisibile(false);
            }
        }
    };


//#################################
//# framework implementation
//#################################

    @Override
    protected String getBackStackRecordName() {
        return BACK_STACK_EVENTS;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_events, container, false);
        eventsGrid = (GridView) view.findViewById(R.id.eventsGrid);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        List<Event> events = new ArrayList<>();
        // Events keep their day order, followed by their order within each day.
        for ( EventDay eventDay : DataProvider.getInstance().getEvents().getDay()) {
            events.addAll(eventDay.getEvent());
        }

        // injecting adapter to grid
        eventsAdapter = new EventsAdapter(getActivity(), events);
        eventsGrid.setAdapter(eventsAdapter);

        eventsGrid.setOnItemClickListener(onSelectEvent);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Restores the tab bar that the click listener hid, once this fragment is visible again.
        Fragment containerFragment = getFragmentManager().findFragmentById(R.id.id_content);
        if (containerFragment instanceof HomeTabsFragment) {
            ((HomeTabsFragment) containerFragment).setTabsVisibile(true);
        }

    }
}
