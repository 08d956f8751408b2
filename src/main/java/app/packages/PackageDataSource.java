/*
 * Serves a fixed in-memory list to the paging library as a single page. loadInitial hands over the
 * whole list with null previous and next keys, which marks the ends of the data. The paging
 * library therefore has no key to call loadBefore or loadAfter with, and both return without using
 * their callbacks.
 */
package app.packages;

import kotlin.jvm.internal.Intrinsics;

import com.torvofen.muro.talrevex.api.PackageSimple;

import androidx.paging.PageKeyedDataSource;

import java.util.List;

public final class PackageDataSource extends PageKeyedDataSource<Integer, PackageSimple> {
    private final List<PackageSimple> items;

    public PackageDataSource(List<PackageSimple> list) {
        Intrinsics.checkNotNullParameter(list, "items");
        this.items = list;
    }

    @Override
    public void loadInitial(PageKeyedDataSource.LoadInitialParams<Integer> params, PageKeyedDataSource.LoadInitialCallback<Integer, PackageSimple> callback) {
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // The whole list is delivered whatever load size params requests.
        callback.onResult(this.items, null, null);
    }

    @Override
    public void loadAfter(PageKeyedDataSource.LoadParams<Integer> params, PageKeyedDataSource.LoadCallback<Integer, PackageSimple> callback) {
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(callback, "callback");
    }

    @Override
    public void loadBefore(PageKeyedDataSource.LoadParams<Integer> params, PageKeyedDataSource.LoadCallback<Integer, PackageSimple> callback) {
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(callback, "callback");
    }
}
