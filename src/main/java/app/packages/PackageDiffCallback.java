/*
 * Tells DiffUtil how two PackageSimple lists differ: rows match by package id, and they count as
 * unchanged when the items are equal. Both lists are held by reference, so neither may change
 * until calculateDiff returns.
 */
package app.packages;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

import com.torvofen.muro.talrevex.api.PackageSimple;

import java.util.List;

public final class PackageDiffCallback extends DiffUtil.Callback {
    private final List<PackageSimple> newList;
    private final List<PackageSimple> oldList;

    public PackageDiffCallback(List<PackageSimple> oldList, List<PackageSimple> newList) {
        Intrinsics.checkNotNullParameter(oldList, "oldList");
        Intrinsics.checkNotNullParameter(newList, "newList");
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // DiffUtil asks this only for pairs that areItemsTheSame accepted; false reports the row
        // as changed.
        return Intrinsics.areEqual(this.oldList.get(oldItemPosition), this.newList.get(newItemPosition));
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // areEqual also treats two null ids as the same item.
        return Intrinsics.areEqual(this.oldList.get(oldItemPosition).getPackageId(), this.newList.get(newItemPosition).getPackageId());
    }

    @Override
    public int getNewListSize() {
        return this.newList.size();
    }

    @Override
    public int getOldListSize() {
        return this.oldList.size();
    }
}
