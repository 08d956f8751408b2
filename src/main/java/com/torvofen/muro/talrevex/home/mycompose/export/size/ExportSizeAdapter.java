/*
 * Shows paper formats by their labels and reports taps by adapter position. Each holder looks up
 * its label view once and keeps the listener it was given when created, so a click goes to
 * whichever listener was set when that holder was built.
 */
package com.torvofen.muro.talrevex.home.mycompose.export.size;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.muro.talrevex.R;

import export.PaperFormat;

import java.util.ArrayList;

public final class ExportSizeAdapter extends RecyclerView.Adapter<ExportSizeAdapter.ItemViewHolder> {
    private final ArrayList<PaperFormat> items;
    private OnItemClickListener listener;

    /**
     * The list is kept by reference, not copied, so changes to it appear only after the adapter is
     * notified.
     */
    public ExportSizeAdapter(ArrayList<PaperFormat> exportSizeItem) {
        this.items = exportSizeItem;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        PaperFormat item = this.items.get(position);
        holder.getNameView().setText(item.getLabel());
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.export_item_song, parent, false);
        return new ItemViewHolder(view, this.listener);
    }

    /**
     * Call this before the RecyclerView creates its first holders, because each holder keeps the
     * listener it was built with. The argument must implement OnItemClickListener, or the cast
     * throws ClassCastException.
     */
    public final void setListener(Object onItemClickListener) {
        this.listener = (OnItemClickListener) onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameView;

        public ItemViewHolder(View itemView, final OnItemClickListener listener) {
            super(itemView);
            View labelView = itemView.findViewById(R.id.tv_list_name);
            this.nameView = (TextView) labelView;
            itemView.setOnClickListener(view -> handleClick(listener, this, view));
        }

        public final TextView getNameView() {
            return this.nameView;
        }

        private static final void handleClick(OnItemClickListener listener, ItemViewHolder holder, View view) {
            // The position can be RecyclerView.NO_POSITION when the item has already left the
            // adapter, for example during a removal animation.
            listener.onItemClick(holder.getAbsoluteAdapterPosition());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
