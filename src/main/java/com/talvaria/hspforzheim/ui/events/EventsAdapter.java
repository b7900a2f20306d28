/*
 * Fills a list or grid with one cell per event, showing the event's text and an image loaded by
 * the shared ImageLoader from the configured image URL pattern plus the event's data id. Cells are
 * recycled through a holder stored as the view tag. The reported count is rounded up to an even
 * number, and getItem maps the extra position back onto a real event.
 */
package com.talvaria.hspforzheim.ui.events;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvaria.hspforzheim.R;
import com.talvaria.hspforzheim.common.AppConfig;
import com.talvaria.hspforzheim.remote.dto.events.Event;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class EventsAdapter extends ArrayAdapter<Event> {

    /**
     * Cached child views of one cell, kept as the cell's tag so a recycled cell skips
     * findViewById.
     */
    private static class ViewHolder {
        public TextView eventTitle;
        public ImageView eventImage;
    }

    private final ImageLoader imageLoader;
    private final String imageUrl;

    public EventsAdapter(Context context, List<Event> eventsDto) {
        super(context, android.R.layout.simple_list_item_1, eventsDto);
        imageLoader = ImageLoader.getInstance();
        imageUrl = AppConfig.getProperty(AppConfig.URL_IMAGE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.li_event, parent, false);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.eventTitle = (TextView) convertView.findViewById(R.id.eventTitle);
            viewHolder.eventImage = (ImageView) convertView.findViewById(R.id.eventImage);
            convertView.setTag(viewHolder);
        }

        ViewHolder viewHolder = (ViewHolder) convertView.getTag();

        Event dataItem = getItem(position);
        // The configured image URL is a format pattern that receives the event's data id.
        String url = String.format(imageUrl, dataItem.getDataId());

        viewHolder.eventTitle.setText(dataItem.getText());
        // Clears the old bitmap first so a recycled cell does not show another event's image while
        // the new one loads.
        viewHolder.eventImage.setImageBitmap(null);
        imageLoader.displayImage(url, viewHolder.eventImage);

        return convertView;
    }

    @Override
    public int getCount() {
        int count = super.getCount();
        // An odd count gains one cell: 3 events report 4, while 0 stays 0.
        count = (count % 2 == 0) ? count : count + 1;

        return count;
    }

    @Override
    public Event getItem(int position) {
        int count = super.getCount();
        // Positions past the real list are halved, so with 3 events the padding position 3 shows
        // event 1.
        position = position >= count ? position / 2 : position;

        return super.getItem(position);
    }
}
