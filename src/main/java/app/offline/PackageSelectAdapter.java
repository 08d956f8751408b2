/*
 * Shows a paged list of packages as rows and reports a tapped row's package to the function given
 * to the constructor. Each view holder stores the package it was last bound to and passes that one
 * on when clicked. The diff callback treats two packages as the same row when their package ids
 * match, and as unchanged when they are equal.
 */
package app.offline;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;

import com.torvofen.muro.talrevex.api.PackageSimple;

import androidx.paging.PagedListAdapter;

import app.databinding.PackageTitleItemBinding;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PackageSelectAdapter extends PagedListAdapter<PackageSimple, PackageSelectAdapter.PackageViewHolder> {
    public static final Companion Companion = new Companion();
    @NonNull
    private final Function1<PackageSimple, Unit> selectPackage;

    public PackageSelectAdapter(@NonNull Function1<? super PackageSimple, Unit> itemCallback) {
        super(diffCallback);
        // The cast narrows the wildcard type so the holder can invoke the callback with a
        // PackageSimple.
        this.selectPackage = (Function1<PackageSimple, Unit>) itemCallback;
    }

    @Override
    public void onBindViewHolder(@NonNull PackageViewHolder holder, int position) {
        // getItem returns null for rows that have not been loaded yet; those rows are not bound.
        PackageSimple packageSimple = getItem(position);
        if (packageSimple != null) {
            holder.bind(packageSimple);
        }
    }

    @NonNull
    @Override
    public PackageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout is inflated with attachToParent false, because RecyclerView attaches item
        // views itself.
        PackageTitleItemBinding binding = PackageTitleItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new PackageViewHolder(binding);
    }

    private static final DiffUtil.ItemCallback<PackageSimple> diffCallback = new DiffUtil.ItemCallback<PackageSimple>() {
        @Override
        public boolean areContentsTheSame(@NonNull PackageSimple oldItem, @NonNull PackageSimple newItem) {
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areItemsTheSame(@NonNull PackageSimple oldItem, @NonNull PackageSimple newItem) {
            // Row identity rests on the package id alone, so a package whose fields change keeps
            // its row and is only rebound.
            return Objects.equals(oldItem.getPackageId(), newItem.getPackageId());
        }

        @Nullable
        @Override
        public Object getChangePayload(@NonNull PackageSimple oldItem, @NonNull PackageSimple newItem) {
            // Returning no payload makes a changed row rebind in full.
            return null;
        }
    };

    public final class PackageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final PackageTitleItemBinding binding;
        /**
         * The package last passed to bind; it stays null until the first bind, so early clicks are
         * ignored.
         */
        private PackageSimple selectedPackage;

        public PackageViewHolder(@NonNull PackageTitleItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.binding.getRoot().setOnClickListener(this);
        }

        public final void bind(@NonNull PackageSimple packageSimple) {
            selectedPackage = packageSimple;
            // 32 is the generated binding variable id of the item layout
            binding.setVariable(32, packageSimple);
            // Applies the binding at once, so the row shows this package before it is drawn
            // instead of on a later frame.
            binding.executePendingBindings();
        }

        @Override
        public void onClick(@NonNull View v) {
            if (selectedPackage != null) {
                selectPackage.invoke(selectedPackage);
            }
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
