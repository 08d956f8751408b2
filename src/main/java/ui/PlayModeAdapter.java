/*
 * Binds PlayModeItem values to list rows, inflating a row layout when none is recycled and filling
 * its title and subtitle from the item at that position.
 */
package ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.torvofen.muro.talrevex.R;

import java.util.List;

/**
 * Shows each PlayModeItem as a row with a title and a subtitle.
 */
public final class PlayModeAdapter extends ArrayAdapter<PlayModeItem> {
    private final List<PlayModeItem> items;

    public PlayModeAdapter(Context context, List<PlayModeItem> items) {
        // Layout resource 0 is passed because getView inflates its own row layout instead of the
        // base class doing so.
        super(context, 0, items);
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_play_mode, parent, false);
        }
        // Reads the same list given to the base class, so positions match its item count.
        PlayModeItem item = items.get(position);
        TextView title = (TextView) convertView.findViewById(R.id.tvTitle);
        TextView subtitle = (TextView) convertView.findViewById(R.id.tvSubtitle);
        title.setText(item.getTitle());
        subtitle.setText(item.getSubtitle());
        return convertView;
    }
}
