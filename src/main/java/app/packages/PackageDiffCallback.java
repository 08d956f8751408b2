package app.packages;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

import com.torvofen.muro.talrevex.api.PackageSimple;

import java.util.List;

/**
 * Diffs two lists held by reference. Neither list may change until the diff has been computed.
 */
public final class PackageDiffCallback extends DiffUtil.Callback {
    private final List<PackageSimple> newList;
    private final List<PackageSimple> oldList;

    public PackageDiffCallback(List<PackageSimple> list, List<PackageSimple> list2) {
        Intrinsics.checkNotNullParameter(list, "oldList");
        Intrinsics.checkNotNullParameter(list2, "newList");
        this.oldList = list;
        this.newList = list2;
    }

    @Override
    public boolean areContentsTheSame(int i, int i2) {
        // A full equals() comparison decides whether the row is rebound.
        return Intrinsics.areEqual(this.oldList.get(i), this.newList.get(i2));
    }

    @Override
    public boolean areItemsTheSame(int i, int i2) {
        // Identity is the package id. A package whose id stays but whose fields change is reported
        // as changed, not removed and inserted.
        return Intrinsics.areEqual(this.oldList.get(i).getPackageId(), this.newList.get(i2).getPackageId());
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
