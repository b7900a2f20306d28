/*
 * Shows the menu of the mensa chosen in preferences as a pager of days with a row of page
 * indicators. On first use it also shows a one-time message that can briefly slide the tab panel
 * open and closed. onActivityCreated links page changes to selectIndicator, and each onResume
 * rebuilds the pager only if the chosen mensa changed, then shows the message if it is still
 * pending. The indicator count uses the same cap of five as MensaAdapter.getCount, so each page
 * has one indicator.
 */
package com.talvaria.hspforzheim.ui.mensa;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talvaria.hspforzheim.R;
import com.talvaria.hspforzheim.common.PreferenceUtil;
import com.talvaria.hspforzheim.remote.DataProvider;
import com.talvaria.hspforzheim.remote.dto.mensa.Mensa;
import com.talvaria.hspforzheim.ui.HomeTabsFragment;
import com.talvaria.hspforzheim.ui.controls.DialogUtil;
import com.talvaria.hspforzheim.ui.controls.SlidingPanel;
import com.talvaria.hspforzheim.ui.controls.TabFragment;

public class MensaFragment extends TabFragment {

    private static final String BACK_STACK_MENSA = "BACK_STACK_MENSA";

    private ViewGroup indicators;
    private ViewPager pager;

    /**
     * Holds -1 before any pager is built, so the first resume builds one for any stored choice
     * other than -1.
     */
    private int lastViewedMensa = -1;

//#################################
//# framework implementation
//#################################

    @Override
    protected String getBackStackRecordName() {
        return BACK_STACK_MENSA;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_mensa, container, false);
        indicators = (ViewGroup) view.findViewById(R.id.indicators);
        pager = (ViewPager) view.findViewById(R.id.mensaPager);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // mensa/pagination
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                // Keeps the highlighted indicator in step with the page the user swipes to.
                selectIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        setupMensaView();

        showMensaDialog();
    }

    private void showMensaDialog() {
        if (PreferenceUtil.showInitialMensaMessage(getActivity())) {
            // The flag is stored before the dialog is created, so it does not depend on the user
            // answering the dialog.
            PreferenceUtil.setMensaMessageDisplayed(getActivity(), true);

            // The context and fragment manager are captured now for the click listener, which runs
            // later.
            final Context context = getActivity();
            final FragmentManager fragmentManager = getFragmentManager();

            DialogUtil.createMensaMessageDialog(getActivity(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Sets the flag that driveInOutTabs checks and then clears, so each click runs
                    // the slide animation once.
                    PreferenceUtil.setShouldDriveInOutTabs(context, true);
                    driveInOutTabs(context, fragmentManager);
                }
            });
        }
    }

    private void driveInOutTabs(Context ctx, FragmentManager fragmentManager) {
        if (PreferenceUtil.shouldDriveInOutTabs(ctx)) {
            // Clears the flag before animating, so a repeated call does not replay the slide.
            PreferenceUtil.setShouldDriveInOutTabs(ctx, false);

            Fragment fragment = fragmentManager.findFragmentById(R.id.id_content);
            if ( fragment instanceof  HomeTabsFragment) {
                final HomeTabsFragment homeTabFragment = ((HomeTabsFragment) fragment);
                final SlidingPanel slider = homeTabFragment.getSlider();
                // Opens the HomeTabsFragment slider with animation and closes it again 1200 ms
                // later, giving a brief look at the tabs.
                slider.openAnimated();
                slider.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        homeTabFragment.getSlider().animateClose();
                    }
                }, 1200);
            }
        }
    }

    private void setupMensaView() {
        int mensaLocation = PreferenceUtil.getMensa(getActivity());
        if (mensaLocation != this.lastViewedMensa) {
            this.lastViewedMensa = mensaLocation;
            // A choice of 0 selects the first mensa and its tiefen title; any other value selects
            // the second mensa and holzga.
            Mensa mensa = this.lastViewedMensa == 0 ? DataProvider.getInstance().getMensa1() : DataProvider.getInstance().getMensa2();
            int mensaTitle = this.lastViewedMensa == 0 ? R.string.tiefen : R.string.holzga;

            this.indicators.removeAllViews();
            // Old indicators and the old adapter are dropped even when the new mensa is null,
            // which leaves an empty pager with no indicators.
            this.pager.setAdapter(null);

            if (mensa != null) {
                this.pager.setAdapter(new MensaAdapter(getActivity(), mensa, mensaTitle));

                int dayCount = mensa.getDay() != null ? mensa.getDay().size() : 0;
                // Same five-day cap as MensaAdapter.getCount: 7 days give 5 indicators, and a null
                // day list gives none.
                int indicatorCount = dayCount > 5 ? 5 : dayCount;
                for (int i = 0; i < indicatorCount; ++i) {
                    LayoutInflater.from(getActivity()).inflate(R.layout.page_indicator, this.indicators, true);
                }
                // Highlights the indicator of the first page.
                this.selectIndicator(0);
            }
        }
    }

    private void selectIndicator(int selectedIndicatorPosition) {
        for (int i = 0; i < this.indicators.getChildCount(); ++i) {
            ImageView indicatorImageView = (ImageView) this.indicators.getChildAt(i);
            // Image level 1 marks the selected indicator and level 0 marks the rest.
            indicatorImageView.setImageLevel(i == selectedIndicatorPosition ? 1 : 0);
        }

    }
}
