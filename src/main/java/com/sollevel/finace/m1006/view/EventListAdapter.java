/*
 * Builds one row per event in activity.mData, where each entry maps field names such as Country,
 * Item, Importance, Actual and Time to display strings. getView colors the row by importance and
 * sets up the remind button: a clickable reminder for events still awaiting release, or a fixed
 * published label otherwise. It also looks up a country flag through the activity's flag maps.
 * Rows are recycled, so each call rewrites the texts, the button's click state and the flag
 * visibility.
 */
package com.sollevel.finace.m1006.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tjgjtgjs.finance.R;
import com.sollevel.finace.view.ViewFinder;

/**
 * 描述： EventListAdapter
 */
class EventListAdapter extends BaseAdapter {
    final M1006FA activity;

    EventListAdapter(M1006FA activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null mData counts as zero rows rather than failing.
        return (activity.mData != null) ? activity.mData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Rows read activity.mData directly by position, so getItem returns null and getItemId
        // returns 0.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = activity.mInflater.inflate(R.layout.calendaritem, null);
        // Drawing any row means there is data, so the no-data view is hidden here as well.
        activity.cal_no_data.setVisibility(View.GONE);

        TextView country = (TextView) ViewFinder.find(convertView, R.id.calcountry);
        TextView item = (TextView) ViewFinder.find(convertView, R.id.calitem);
        TextView importance = (TextView) ViewFinder.find(convertView, R.id.calimportance);
        TextView lastvalue = (TextView) ViewFinder.find(convertView, R.id.callastvalue);
        TextView prediction = (TextView) ViewFinder.find(convertView, R.id.calprediction);
        TextView actual = (TextView) ViewFinder.find(convertView, R.id.calactual);
        TextView time = (TextView) ViewFinder.find(convertView, R.id.time);

        ImageView img_imp = (ImageView) ViewFinder.find(convertView, R.id.img_importance);
        ImageView img_country = (ImageView) ViewFinder.find(convertView, R.id.img_country);

        final Button btn_add = (Button) ViewFinder.find(convertView, R.id.add_calendar_remind);
        importance.setTextColor(activity.getResources().getColor(R.color.text_color_dark));
        String tempImportance = (String) (activity.mData.get(position)).get("Importance");
        btn_add.setTextColor(R.color.cal_list_white);
        // Importance 高, 中 and 低 (high, medium, low) pick matching text colors, level icons and
        // button backgrounds. High colors the actual value red, medium orange and low green.
        if ("高".equals(tempImportance)) {
            item.setTextColor(activity.getResources().getColor(R.color.cal_list_red));
            actual.setTextColor(activity.getResources().getColor(R.color.cal_list_red));
            img_imp.setBackgroundResource(R.drawable.calimportance5);
            btn_add.setBackgroundResource(R.drawable.state_publish5);
        } else if ("中".equals(tempImportance)) {
            item.setTextColor(activity.getResources().getColor(R.color.cal_list_item));
            img_imp.setBackgroundResource(R.drawable.calimportance3);
            actual.setTextColor(activity.getResources().getColor(R.color.cal_list_orang));
            btn_add.setBackgroundResource(R.drawable.state_publish3);
        } else if ("低".equals(tempImportance)) {
            item.setTextColor(activity.getResources().getColor(R.color.cal_list_item));
            actual.setTextColor(activity.getResources().getColor(R.color.cal_list_green));
            img_imp.setBackgroundResource(R.drawable.calimportance1);
            btn_add.setBackgroundResource(R.drawable.state_publish1);
        }
        // 待公布 marks an event whose actual value is not out yet: the button becomes a clickable
        // reminder and the actual cell shows --. The next check is its exact opposite, so each row
        // takes exactly one of the two branches.
        if ("待公布".equals((String) (activity.mData.get(position)).get("Actual"))) {
            btn_add.setClickable(true);
            btn_add.setBackgroundResource(R.drawable.state_publish_remind);
            btn_add.setTextColor(activity.getResources().getColor(R.color.cal_list_blue));
            btn_add.setText("    点击提醒");
            actual.setText("--");
            // A new listener on each bind captures this row's position, so a recycled button does
            // not keep an older row's position.
            btn_add.setOnClickListener(new RemindClickListener(this, btn_add, position));
        }
        if (!"待公布".equals((String) (activity.mData.get(position)).get("Actual"))) {
            actual.setText((String) (activity.mData.get(position)).get("Actual"));
            btn_add.setClickable(false);
            btn_add.setText("已公布");
            btn_add.setTextColor(activity.getResources().getColor(R.color.cal_list_white));
        }
        country.setText((String) (activity.mData.get(position)).get("Country"));

        item.setText((String) (activity.mData.get(position)).get("Item"));
        importance.setText((String) (activity.mData.get(position)).get("Importance"));
        lastvalue.setText((String) (activity.mData.get(position)).get("LastValue"));
        // A prediction of --- is shortened to the -- used for missing values elsewhere in the row.
        if ("---".equals((String) (activity.mData.get(position)).get("Prediction"))) {
            prediction.setText("--");
        } else {
            prediction.setText((String) (activity.mData.get(position)).get("Prediction"));
        }
        time.setText((String) (activity.mData.get(position)).get("Time"));
        // The country name maps to a key and the key to a flag drawable. With no key the flag is
        // hidden, so a recycled row never shows another country's flag.
        if (activity.flagMap.getCountryKeyMap().get((String) (activity.mData.get(position)).get("Country")) != null) {
            img_country.setVisibility(View.VISIBLE);
            img_country.setImageResource(activity.flagMap.getFlagImageMap().get(activity.flagMap.getCountryKeyMap().get((String) (activity.mData
                    .get(position)).get("Country"))));
        } else {
            img_country.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        // Only delegates to BaseAdapter.
        super.notifyDataSetChanged();
    }

}
