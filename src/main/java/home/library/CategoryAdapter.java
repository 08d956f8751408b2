/*
 * Shows a list of category strings in a RecyclerView, one bound row per entry, and turns taps into
 * playback requests on MusicLibraryViewModel. The list comes in through setCategories, which
 * redraws every row, and binding and the item count both read that same field. Each row's holder
 * listens for clicks on its root and on its play icon. It looks up its category by its current
 * adapter position and hands it, with a copy of the melody types selected in
 * MelodyTypeSelectionViewModel, to playCategorySong or playCategory.
 */
package home.library;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ItemCategoryBinding;
import melodytype.MelodyTypeSelectionViewModel;

import kotlin.jvm.internal.Intrinsics;

import com.torvofen.muro.talrevex.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

    /**
     * Null until setCategories is first called, so the item count is 0 and no row binds before
     * then.
     */
    @Nullable
    private List<String> categories;

    @NotNull
    private final MusicLibraryViewModel viewModel;

    @NotNull
    private final MelodyTypeSelectionViewModel melodyViewModel;

    public CategoryAdapter(@NotNull MusicLibraryViewModel viewModel, @NotNull MelodyTypeSelectionViewModel melodyTypeSelectionViewModel) {
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        Intrinsics.checkNotNullParameter(melodyTypeSelectionViewModel, "melodyTypeSelectionViewModel");
        this.viewModel = viewModel;
        this.melodyViewModel = melodyTypeSelectionViewModel;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to it only appear on the next
     * rebind; notifyDataSetChanged rebinds every visible row.
     */
    public final void setCategories(@NotNull List<String> categories) {
        Intrinsics.checkNotNullParameter(categories, "hotSongList");
        this.categories = categories;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NotNull CategoryViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        List<String> list = this.categories;
        if (list != null) {
            // A null entry skips bind, which leaves a recycled row showing whatever it showed
            // before.
            String category = list.get(position);
            if (category != null) {
                holder.bind(category);
            }
        }
    }

    @Override
    @NotNull
    public CategoryViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToParent is false because RecyclerView adds the row itself; the parent is passed
        // only so the layout params resolve.
        ItemCategoryBinding binding = ItemCategoryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNull(binding);
        return new CategoryViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        List<String> list = this.categories;
        return list != null ? list.size() : 0;
    }

    public final class CategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @NotNull
        private final ItemCategoryBinding binding;

        public CategoryViewHolder(@NotNull ItemCategoryBinding itemCategoryBinding) {
            super(itemCategoryBinding.getRoot());
            Intrinsics.checkNotNullParameter(itemCategoryBinding, "binding");
            this.binding = itemCategoryBinding;
            // One listener serves both views, and onClick tells them apart by view id.
            itemCategoryBinding.getRoot().setOnClickListener(this);
            itemCategoryBinding.ivPlayPlaylist.setOnClickListener(this);
        }

        public final void bind(@NotNull String category) {
            Intrinsics.checkNotNullParameter(category, "category");
            // executePendingBindings applies the value at once instead of on the next frame, so a
            // recycled row does not briefly show its previous category.
            this.binding.setVariable(9, category);
            this.binding.executePendingBindings();
        }

        @Override // android.view.View.OnClickListener
        public void onClick(@NotNull View view) {
            Intrinsics.checkNotNullParameter(view, "v");
            CategoryAdapter categoryAdapter = CategoryAdapter.this;
            List<String> list = categoryAdapter.categories;
            if (list != null) {
                // NO_POSITION comes back while the row is being removed or is not yet laid out,
                // and a tap then does nothing.
                int position = getAbsoluteAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                String category = list.get(position);
                if (category != null) {
                    // the play button plays the category, a tap elsewhere opens it
                    if (view.getId() == R.id.iv_play_playlist) {
                        // toList takes a snapshot of the current selection, so later selection
                        // changes do not alter the request that was sent.
                        categoryAdapter.viewModel.playCategorySong(category, kotlin.collections.CollectionsKt.toList(categoryAdapter.melodyViewModel.getSelectedMelodyTypes()));
                    } else {
                        categoryAdapter.viewModel.playCategory(category, kotlin.collections.CollectionsKt.toList(categoryAdapter.melodyViewModel.getSelectedMelodyTypes()));
                    }
                }
            }
        }
    }
}
