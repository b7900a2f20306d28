/*
 * Supplies the news grid with one cell per news entry, showing the entry's text and an image
 * loaded asynchronously from a URL built from the entry's id. The item count is padded to an even
 * number. getItem maps any position past the real list back into it, so getView and click handlers
 * that read through getItem never index beyond the backing list.
 */
package com.talvaria.hspforzheim.ui.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvaria.hspforzheim.R;
import com.talvaria.hspforzheim.common.AppConfig;
import com.talvaria.hspforzheim.remote.dto.news.Data;
import com.talvaria.hspforzheim.remote.dto.news.News;
import com.nostra13.universalimageloader.core.ImageLoader;

public class NewsAdapter extends ArrayAdapter<Data> {

	private final ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Format pattern with one placeholder, filled with each entry's data id in getView.
	 */
	private final String imageUrl = AppConfig.getProperty(AppConfig.URL_IMAGE);

	private static class ViewHolder {
		public TextView newsTitle;
		public ImageView newsImage;
	}

	public NewsAdapter(Context context, News newsDto) {
		super(context, android.R.layout.simple_list_item_1, newsDto.getData());
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// reuse views
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.li_news, parent, false);
			ViewHolder viewHolder = new ViewHolder();
			viewHolder.newsTitle = (TextView) convertView.findViewById(R.id.newsTitle);
			viewHolder.newsImage = (ImageView) convertView.findViewById(R.id.newsImage);
			// cache the views
			convertView.setTag(viewHolder);
		}
		// view lookup cache stored in tag
		ViewHolder viewHolder = (ViewHolder) convertView.getTag();

		// Get the data item for this position
		Data dataItem = getItem(position);

		String url = String.format(imageUrl, dataItem.getDataId());

		viewHolder.newsTitle.setText(dataItem.getText());
		// Clears the bitmap left in a recycled cell so it does not show the previous entry's
		// picture until the new image arrives.
		viewHolder.newsImage.setImageBitmap(null);
		imageLoader.displayImage(url, viewHolder.newsImage);

		return convertView;
	}

	@Override
	public int getCount() {
		int count = super.getCount();
		// An odd count gains one padding cell, e.g. 5 entries give 6 cells; an even count,
		// including 0, is returned unchanged.
		return (count % 2 == 0) ? count : ++count;
	}

	@Override
	public Data getItem(int position) {
		int count = super.getCount();
		// The padding position equals count and maps to count/2, e.g. with 5 entries position 5
		// shows entry 2 again.
		int index = position >= count ? position / 2 : position;
		return super.getItem(index);
	}

}
