/*
 * Static helpers that change fragments in a container through a FragmentManager, and pop them
 * again. Each helper does nothing when given a null manager. replaceFragment and addFragment use
 * the same animations and back-stack name, so clearBackStack with that name removes what they
 * added.
 */
package com.talvaria.hspforzheim.ui.controls;

import android.annotation.SuppressLint;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.talvaria.hspforzheim.R;
import com.talvaria.hspforzheim.common.Constants;

public class FragmentUtil {

    public static void clearBackStack(FragmentManager fm, String backStackName) {
        if (null != fm) {
            // POP_BACK_STACK_INCLUSIVE also pops the named entry itself, along with everything
            // above it, and the pop runs synchronously before returning.
            fm.popBackStackImmediate(backStackName, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    @SuppressLint("CommitTransaction")
    public static void replaceFragment(FragmentManager fm,
                                       int containerId,
                                       Fragment fragment,
                                       boolean addToBackStack) {
        if (null != fm) {
            FragmentTransaction ft = fm.beginTransaction();
            // The four animations are enter, exit, pop-enter and pop-exit, in that order.
            ft.setCustomAnimations(R.anim.fragment_in, R.anim.fragment_out, R.anim.fragment_in, R.anim.fragment_scale_out);
            ft.replace(containerId, fragment);
            if (addToBackStack) {
                ft.addToBackStack(Constants.DEFAULT_BACK_STACK);
            }
            // Unlike commit(), this does not throw if the activity's state has already been saved.
            // The change can then be lost when the state is restored.
            ft.commitAllowingStateLoss();
        }
    }

    @SuppressLint("CommitTransaction")
    public static void addFragment(FragmentManager fm,
                                   int containerId,
                                   Fragment fragment,
                                   boolean addToBackStack) {
        if (null != fm) {
            FragmentTransaction ft = fm.beginTransaction();
            ft.setCustomAnimations(R.anim.fragment_in, R.anim.fragment_out, R.anim.fragment_in, R.anim.fragment_scale_out);
            ft.add(containerId, fragment);
            if (addToBackStack) {
                ft.addToBackStack(Constants.DEFAULT_BACK_STACK);
            }
            // commit() throws IllegalStateException if it is called after the activity has saved
            // its state.
            ft.commit();
        }
    }
}
