/*
 * Shows a list of audio export choices, one row per ExportOption, with its label in tv_list_name.
 * The list passed in is kept as given, so the row count follows its size. setDataListener must be
 * called before the RecyclerView creates its first row, because each holder takes the listener
 * when it is created and reports its adapter position when tapped.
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

public final class ExportAudioAdapter extends RecyclerView.Adapter<ExportAudioAdapter.AudioViewHolder> {

    public static final class AudioViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleView;

        public AudioViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            Intrinsics.checkNotNullParameter(listener, "listener");
            View findViewById = itemView.findViewById(R.id.tv_list_name);
            Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
            this.titleView = (TextView) findViewById;
            AudioViewHolder holder = this;
            // The listener is captured here, so a later setDataListener call reaches only holders
            // created after it.
            itemView.setOnClickListener(v -> onItemClicked(listener, holder, v));
        }

        private static final void onItemClicked(OnItemClickListener listener, AudioViewHolder holder, View it) {
            Intrinsics.checkNotNullParameter(listener, "$listener");
            Intrinsics.checkNotNullParameter(holder, "this$0");
            // The position is read at tap time, so it follows moves. A holder whose row has been
            // removed reports RecyclerView.NO_POSITION (-1).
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

    public ExportAudioAdapter(ArrayList<ExportOption> exportSongDataAudio) {
        Intrinsics.checkNotNullParameter(exportSongDataAudio, "exportSongDataAudio");
        // The list is held by reference, so changes the caller makes later show up once the
        // adapter is notified.
        this.items = exportSongDataAudio;
    }

    @Override
    public void onBindViewHolder(AudioViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // position comes from RecyclerView and lies between 0 and getItemCount() - 1.
        Object item = items.get(position);
        Intrinsics.checkNotNullExpressionValue(item, "get(...)");
        ExportOption songData = (ExportOption) item;
        holder.getTitleView().setText(songData.getLabel());
    }

    @Override
    public AudioViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.export_item_song, parent, false);
        Intrinsics.checkNotNull(view);
        OnItemClickListener listener = this.dataListener;
        if (listener == null) {
            // Throws when no listener has been set yet, so row creation fails if it runs before
            // setDataListener.
            Intrinsics.throwUninitializedPropertyAccessException("dataListener");
            listener = null;
        }
        return new AudioViewHolder(view, listener);
    }

    public final void setDataListener(Object listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        // The cast throws ClassCastException for any object that isn't this adapter's
        // OnItemClickListener.
        dataListener = (OnItemClickListener) listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
