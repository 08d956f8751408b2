/*
 * Shows the view model's note grid as a list of note cells. Each bound holder gets one grid
 * entry's set of pitches, and every holder is given the same view model. setNoteForms swaps in a
 * new grid and redraws every item.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.NotePitch;

import com.torvofen.muro.talrevex.home.mycompose.compose.ComposeViewModel;
import com.torvofen.muro.talrevex.home.mycompose.compose.NoteViewHolder;

import app.databinding.MultiViewItemBinding;

import java.util.HashSet;
import java.util.List;

public final class NoteFormAdapter extends RecyclerView.Adapter<NoteViewHolder> {
    private final ComposeViewModel viewModel;
    private List<? extends HashSet<NotePitch>> noteForms;

    public NoteFormAdapter(ComposeViewModel viewModel) {
        super();
        this.viewModel = viewModel;
        this.noteForms = this.viewModel.getNoteGrid();
    }

    @Override
    public void onBindViewHolder(NoteViewHolder holder, int position) {
        // Passes a copy of the set, so adding to or removing from it in the holder leaves the
        // grid's own set as it is.
        holder.bind(new HashSet<>(this.noteForms.get(position)));
    }

    @Override
    public NoteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MultiViewItemBinding binding = MultiViewItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new NoteViewHolder(binding, this.viewModel);
    }

    public final void setNoteForms(List<HashSet<NotePitch>> noteFormList) {
        this.noteForms = noteFormList;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One item per four grid entries, rounded down: 64 entries give 16 items, and 6 entries
        // give 1.
        return this.noteForms.size() / 4;
    }
}
