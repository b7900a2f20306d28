/*
 * A pass-through ListAdapter base: each query is answered by the wrapped adapter, so a subclass
 * overrides only the calls it wants to change and reaches the original through getWrappedAdapter.
 * The observer registered in the constructor makes lists bound to the wrapper refresh when the
 * wrapped data changes.
 */
package com.talvaria.hspforzheim.ui.controls;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

/**
 * Hands every ListAdapter call on to the wrapped adapter, and its data changes on to this
 * adapter's own observers.
 */
public class AdapterWrapper extends BaseAdapter {

    private final ListAdapter wrapped;

    public AdapterWrapper(ListAdapter wrapped) {
        this.wrapped = wrapped;
        // Needed because BaseAdapter only notifies its own observers, so without this a ListView
        // watching the wrapper would not redraw or reset when the wrapped adapter's data changes.
        wrapped.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        });
    }

    protected ListAdapter getWrappedAdapter() {
        return wrapped;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return wrapped.areAllItemsEnabled();
    }

    @Override
    public boolean isEnabled(int position) {
        return wrapped.isEnabled(position);
    }

    @Override
    public int getCount() {
        return wrapped.getCount();
    }

    @Override
    public Object getItem(int position) {
        return wrapped.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return wrapped.getItemId(position);
    }

    @Override
    public boolean hasStableIds() {
        return wrapped.hasStableIds();
    }

    /**
     * Row views, view types and their count all come from the wrapped adapter, so any convertView
     * passed back by the list is one the wrapped adapter built itself.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return wrapped.getView(position, convertView, parent);
    }

    @Override
    public int getItemViewType(int position) {
        return wrapped.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return wrapped.getViewTypeCount();
    }
}
