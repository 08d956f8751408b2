/*
 * Holds one page-number row and writes the number it is given into the row's measure text as plain
 * decimal digits.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.muro.talrevex.home.mycompose.compose.ComposeViewModel;

import app.databinding.ItemMeasureBarBinding;

public final class PageNumberViewHolder extends RecyclerView.ViewHolder {
    private final ItemMeasureBarBinding binding;
    private final ComposeViewModel viewModel;

    public PageNumberViewHolder(ItemMeasureBarBinding binding, ComposeViewModel viewModel) {
        super(binding.getRoot());
        this.binding = binding;
        this.viewModel = viewModel;
    }

    /**
     * The argument is the number to show, not an adapter position; PageNumberAdapter passes
     * position plus one.
     */
    public final void setPageNumber(int position) {
        this.binding.measureText.setText(String.valueOf(position));
    }
}
