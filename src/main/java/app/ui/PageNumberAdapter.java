/*
 * Numbers the pages of the view model's note grid. It sizes itself from the grid taken at
 * construction and binds each row to a holder that displays its 1-based page number.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.NotePitch;

import com.torvofen.muro.talrevex.home.mycompose.compose.ComposeViewModel;

import app.databinding.ItemMeasureBarBinding;

import java.util.HashSet;
import java.util.List;

public final class PageNumberAdapter extends RecyclerView.Adapter<PageNumberViewHolder> {
    private final ComposeViewModel viewModel;
    private List<? extends HashSet<NotePitch>> noteForms;

    public PageNumberAdapter(ComposeViewModel viewModel) {
        super();
        this.viewModel = viewModel;
        this.noteForms = this.viewModel.getNoteGrid();
    }

    @Override
    public void onBindViewHolder(PageNumberViewHolder holder, int position) {
        // Positions start at 0, so the first row shows 1.
        holder.setPageNumber(position + 1);
    }

    @Override
    public PageNumberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemMeasureBarBinding binding = ItemMeasureBarBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new PageNumberViewHolder(binding, this.viewModel);
    }

    // One page number per 16 note columns.
    @Override
    public int getItemCount() {
        // Integer division drops a partial page: 40 entries give 2 numbers.
        return this.noteForms.size() / 16;
    }
}
