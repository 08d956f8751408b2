/*
 * Shows a list of PDF export choices, one row per ExportOption, with its label written into
 * tv_list_name. The adapter keeps the caller's list itself, and the row count is that list's size.
 * A listener must be supplied through setDataListener before the first row is created, because
 * every holder captures it at construction and passes it the row's adapter position on each tap.
 */
package com.torvofen.muro.talrevex.home.mycompose.export;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import com.torvofen.muro.talrevex.R;

import app.export.ExportOption;

import java.util.ArrayList;

public final class ExportPdfAdapter extends RecyclerView.Adapter<ExportPdfAdapter.PdfViewHolder> {

    public static final class PdfViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleView;

        public PdfViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            Intrinsics.checkNotNullParameter(listener, "listener");
            View findViewById = itemView.findViewById(R.id.tv_list_name);
            Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
            this.titleView = (TextView) findViewById;
            PdfViewHolder holder = this;
            // The listener is fixed at creation, so replacing it later affects only holders built
            // afterwards.
            itemView.setOnClickListener(v -> onItemClicked(listener, holder, v));
        }

        private static final void onItemClicked(OnItemClickListener listener, PdfViewHolder holder, View it) {
            Intrinsics.checkNotNullParameter(listener, "$listener");
            Intrinsics.checkNotNullParameter(holder, "this$0");
            // The position is looked up when the tap happens. A row already removed from the
            // adapter yields RecyclerView.NO_POSITION (-1).
            listener.onItemClick(holder.getAbsoluteAdapterPosition());
        }

        public final TextView getTitleView() {
            return titleView;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final ArrayList<ExportOption> items;
    private OnItemClickListener dataListener;

    public ExportPdfAdapter(ArrayList<ExportOption> exportSongDataPDF) {
        Intrinsics.checkNotNullParameter(exportSongDataPDF, "exportSongDataPDF");
        // The list is stored by reference; after the caller edits it, the adapter must be notified
        // for rows to update.
        this.items = exportSongDataPDF;
    }

    @Override
    public void onBindViewHolder(PdfViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // RecyclerView passes a position from 0 to getItemCount() - 1.
        Object item = items.get(position);
        Intrinsics.checkNotNullExpressionValue(item, "get(...)");
        ExportOption songData = (ExportOption) item;

        holder.getTitleView().setText(songData.getLabel());
    }

    @Override
    public PdfViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.export_item_song, parent, false);
        Intrinsics.checkNotNull(view);
        OnItemClickListener listener = this.dataListener;
        if (listener == null) {
            // Raises an error if setDataListener has not been called, so rows cannot be built
            // without a listener.
            Intrinsics.throwUninitializedPropertyAccessException("dataListener");
            listener = null;
        }
        return new PdfViewHolder(view, listener);
    }

    public final void setDataListener(Object listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        // Any argument that doesn't implement this adapter's OnItemClickListener makes the cast
        // throw ClassCastException.
        dataListener = (OnItemClickListener) listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
