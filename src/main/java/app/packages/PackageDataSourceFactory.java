/*
 * Creates a PackageDataSource over the list given at construction; each call to create builds a
 * new source that shares that same list.
 */
package app.packages;

import kotlin.jvm.internal.Intrinsics;

import com.torvofen.muro.talrevex.api.PackageSimple;

import androidx.paging.DataSource;

import java.util.List;

public final class PackageDataSourceFactory extends DataSource.Factory<Integer, PackageSimple> {
    private final List<PackageSimple> items;

    public PackageDataSourceFactory(List<PackageSimple> list) {
        Intrinsics.checkNotNullParameter(list, "items");
        this.items = list;
    }

    @Override
    public DataSource<Integer, PackageSimple> create() {
        return new PackageDataSource(this.items);
    }
}
