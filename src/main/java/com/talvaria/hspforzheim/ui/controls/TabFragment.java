package com.talvaria.hspforzheim.ui.controls;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvaria.hspforzheim.R;

public abstract class TabFragment extends Fragment {
    protected int containerId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment's id is its container's id, also when a restored fragment comes back before
        // its container and gets a null one; subclasses must call this to record where
        // switch2Fragment() puts fragments.
        containerId = getId();

        // Subclasses are expected to build and return their own view.
        return null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A view made without its container is shown nowhere; attaching the fragment again puts a
        // new view in the container, which is there by now.
        if (getView() != null && getView().getParent() == null) {
            getFragmentManager().beginTransaction().detach(this).attach(this).commit();
        }
    }

    protected abstract String getBackStackRecordName();

    @SuppressLint("CommitTransaction")
    public void switch2Fragment(final Class<? extends Fragment> fragmentClass, Bundle args) {
        Bundle targetArgs;

        // A fresh Bundle is made so the shared Bundle.EMPTY is never handed to the new fragment.
        if (null == args || args.equals(Bundle.EMPTY)) {
            targetArgs = new Bundle();
        }
        else {
            targetArgs = args;
        }

        Fragment targetFragment = Fragment.instantiate(getActivity(), fragmentClass.getName(), targetArgs);

        switch2Fragment(targetFragment);
    }

    @SuppressLint("CommitTransaction")
    public void switch2Fragment(final Fragment fragment) {
        // 0 means onCreateView() of this class never ran.
        if (0 == containerId) {
            throw new IllegalArgumentException("Probably you forgot to call super.onCreateView in onCreateView method.");
        }

        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(R.anim.fragment_in, R.anim.fragment_out, R.anim.fragment_in, R.anim.fragment_scale_out);
        ft.replace(containerId, fragment);

        String backStackRecordName = getBackStackRecordName();
        // Always added to the back stack under the subclass name, so Back returns to the previous
        // fragment in this tab.
        ft.addToBackStack(backStackRecordName);

        ft.commitAllowingStateLoss();
    }
}
