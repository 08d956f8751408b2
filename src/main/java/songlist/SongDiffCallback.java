/*
 * Compares two song lists for DiffUtil. Two rows count as the same item when their song ids are
 * equal, and as unchanged when the songs themselves are equal. Both lists are kept by reference,
 * so they must not change while a diff is being calculated.
 */
package songlist;

import androidx.recyclerview.widget.DiffUtil;

import com.torvofen.muro.talrevex.api.SongSimple;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SongDiffCallback extends DiffUtil.Callback {
    private final List<SongSimple> newList;
    private final List<SongSimple> oldList;

    public SongDiffCallback(List<SongSimple> oldList, List<SongSimple> newList) {
        super();
        Intrinsics.checkNotNullParameter(oldList, "oldList");
        Intrinsics.checkNotNullParameter(newList, "newList");
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return Intrinsics.areEqual(this.oldList.get(oldItemPosition), this.newList.get(newItemPosition));
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Ids are compared with a null-aware equality, so two songs with null ids count as the
        // same item.
        return Intrinsics.areEqual(this.oldList.get(oldItemPosition).getSongId(), this.newList.get(newItemPosition).getSongId());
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
