/*
 * Shows a list of PDF export entries, one row per ExportOption, with the label set on
 * tv_list_name. The caller's list is used directly, and its size is the row count. Tap handling
 * depends on setDataListener having been called before the first row is created: each holder
 * captures the listener once and reports its own adapter position on each click.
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

public final class ExportPdfListAdapter extends RecyclerView.Adapter<ExportPdfListAdapter.PdfListViewHolder> {

    public static final class PdfListViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleView;

        public PdfListViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            Intrinsics.checkNotNullParameter(listener, "listener");
            View findViewById = itemView.findViewById(R.id.tv_list_name);
            Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
            this.titleView = (TextView) findViewById;
            PdfListViewHolder holder = this;
            // Captured once here, so a listener set afterwards applies only to holders created
            // later.
            itemView.setOnClickListener(v -> onItemClicked(listener, holder, v));
        }

        private static final void onItemClicked(OnItemClickListener listener, PdfListViewHolder holder, View it) {
            Intrinsics.checkNotNullParameter(listener, "$listener");
            Intrinsics.checkNotNullParameter(holder, "this$0");
            // Read at click time so it follows moves; a holder detached from the adapter reports
            // RecyclerView.NO_POSITION (-1).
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

    public ExportPdfListAdapter(ArrayList<ExportOption> exportSongDataPDF) {
        Intrinsics.checkNotNullParameter(exportSongDataPDF, "exportSongDataPDF");
        // Kept by reference, so edits to the caller's list appear after a notify call.
        this.items = exportSongDataPDF;
    }

    @Override
    public void onBindViewHolder(PdfListViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // RecyclerView supplies a position from 0 up to getItemCount() - 1.
        Object item = items.get(position);
        Intrinsics.checkNotNullExpressionValue(item, "get(...)");
        ExportOption songData = (ExportOption) item;
        holder.getTitleView().setText(songData.getLabel());
    }

    @Override
    public PdfListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.export_item_song, parent, false);
        Intrinsics.checkNotNull(view);
        OnItemClickListener listener = this.dataListener;
        if (listener == null) {
            // Throws if no listener has been set, which makes creating a row before
            // setDataListener fail.
            Intrinsics.throwUninitializedPropertyAccessException("dataListener");
            listener = null;
        }
        return new PdfListViewHolder(view, listener);
    }

    public final void setDataListener(Object listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        // Casting an object that doesn't implement this adapter's OnItemClickListener throws
        // ClassCastException.
        dataListener = (OnItemClickListener) listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
