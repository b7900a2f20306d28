/*
 * Pages through the days of one mensa, at most five, with each page showing the date, the mensa's
 * title and a text menu built from that day's meals. Pages removed by the pager go into a pool,
 * and instantiateItem reuses them before inflating new ones. A reused page has its scroll reset
 * and all of its text rewritten. The page view itself serves as the page key.
 */
package com.talvaria.hspforzheim.ui.mensa;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talvaria.hspforzheim.R;
import com.talvaria.hspforzheim.remote.dto.mensa.Meal;
import com.talvaria.hspforzheim.remote.dto.mensa.MealDay;
import com.talvaria.hspforzheim.remote.dto.mensa.MealType;
import com.talvaria.hspforzheim.remote.dto.mensa.Mensa;
import com.talvaria.hspforzheim.remote.dto.mensa.Price;

import java.util.ArrayList;
import java.util.List;

public class MensaAdapter extends PagerAdapter {

    private static class ViewHolder {
        ScrollView scrollView;
        TextView mensaTitle;
        TextView mensaMenu;
        TextView mensaType;
    }

    /**
     * Views handed back by destroyItem, reused in insertion order before any new view is inflated.
     */
    private final List<View> pagePool;

    private final Mensa mensa;
    private final int mensaTitle;
    private Context context;

    public MensaAdapter(Context context, Mensa mensa, int mensaTitle) {
        this.mensa = mensa;
        this.context = context;
        this.mensaTitle = mensaTitle;
        this.pagePool = new ArrayList<>();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = null;
        if (pagePool.size() > 0) {
            // A pooled view already carries its ViewHolder tag, so only a fresh inflation sets one
            // up.
            view = pagePool.remove(0);
        }

        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.pi_mensa, container, false);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.scrollView = (ScrollView) view;
            viewHolder.mensaTitle = (TextView) view.findViewById(R.id.mensaTitle);
            viewHolder.mensaType = (TextView) view.findViewById(R.id.mensaType);
            viewHolder.mensaMenu = (TextView) view.findViewById(R.id.mensaMenu);
            view.setTag(viewHolder);
        }

        container.addView(view, 0);

        ViewHolder viewHolder = (ViewHolder) view.getTag();
        // Scrolls a reused page back to the top, since it may still hold the offset of the day it
        // showed before.
        viewHolder.scrollView.scrollTo(0, 0);
        viewHolder.mensaType.setText(mensaTitle);

        MealDay day = mensa.getDay().get(position);
        viewHolder.mensaTitle.setText(day.getDate());

        String foodMenu = "";
        // Any non-null closed marker replaces the whole menu with the closed-day text.
        if (day.getClosed() != null) {
            foodMenu = context.getString(R.string.day_closed);
        } else {
            for (MealType mealType : day.getMealType()) {
                // Meal types without a meal list add nothing; each meal appends one format_food
                // entry to the menu string.
                if (mealType.getMeal() != null) {
                    for (Meal meal : mealType.getMeal()) {
                        String food = meal.getName();
                        String price = "";

                        if (meal.getPrice() != null) {
                            // only the student price is shown
                            for (Price p : meal.getPrice()) {
                                // The first price whose type is student is used; a meal without
                                // one gets an empty price in its entry.
                                if ("student".equals(p.getType())) {
                                    price = context.getString(R.string.format_price, p.getValue());
                                    break;
                                }
                            }
                        }

                        foodMenu += context.getString(R.string.format_food, food, price);
                    }
                }
            }
        }

        viewHolder.mensaMenu.setText(foodMenu);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        pagePool.add((View) object);
    }

    @Override
    public int getCount() {
        int size = mensa.getDay()  != null ? mensa.getDay().size() : 0;
        // Capped at five pages, and a null day list gives zero; for example, 7 days give 5 pages.
        return size > 5 ? 5 : size;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
