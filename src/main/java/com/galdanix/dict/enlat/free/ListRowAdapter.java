package com.galdanix.dict.enlat.free;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Draws one list row from listLayout.words, styled by the current settings and theme.
 */
public class ListRowAdapter extends ArrayAdapter {

    ListLayout listLayout;
    MainActivity activity;
    MyApplication app;

    public ListRowAdapter(MyApplication app, MainActivity activity, ListLayout parent, int resId, ArrayList items) {
        super(app, resId, items);
        this.listLayout = parent;
        this.app = app;
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Reuses a recycled row view when the list hands one over and inflates a new one only when
        // it is null.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.row, parent, false);
        }

        TextView row = (TextView) convertView.findViewById(R.id.row_rowlabel);

        row.setText(listLayout.words.get(position));

        row.setTextSize(activity.appSettings.fontSize);

        // Only the row at selectedPosition gets the selected background. Every other row is reset,
        // because recycled views keep old state.
        if (position == listLayout.selectedPosition) {
            row.setBackgroundResource(activity.themeManager.selectedBackground);
        } else {
            row.setBackgroundResource(activity.themeManager.defaultBackground);
        }

        if (activity.appSettings.useEmbeddedFont) {
            row.setTypeface(activity.codeTypeface);
        } else {
            row.setTypeface(Typeface.DEFAULT);
        }

        row.setTextColor(app.getResources().getColor(activity.themeManager.textColor));

        // Padding follows font size but is halved past 30, e.g. size 20 gives 20 and size 40 gives
        // 20.
        int padding = Math.round(activity.appSettings.fontSize);

        if (activity.appSettings.fontSize > 30) {
            padding = Math.round(activity.appSettings.fontSize / 2);
        }

        row.setPadding(padding, padding, padding, padding);

        // Entry ids above 100000000 get a right chevron. All other rows have their drawables cleared,
        // so a recycled row loses a stale chevron.
        if (listLayout.entryIds.get(position) > 100000000) {
            if (activity.themeManager.darkTheme) {
                row.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_chevron_right_white_24dp, 0);
            } else {
                row.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_chevron_right_black_24dp, 0);
            }
            row.setCompoundDrawablePadding(3);
        } else {
            row.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        return convertView;

    }

}
