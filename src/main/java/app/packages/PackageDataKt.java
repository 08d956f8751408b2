/*
 * Builds placeholder data. It makes fixed-size lists of PackageSimple and SongSimple items from
 * freshly obtained Parcels. It also builds a LiveData of paged packages whose only source is the
 * dummy package list, served through PackageDataSourceFactory and PackageDataSource.
 */
package app.packages;

import android.os.Parcel;

import androidx.lifecycle.LiveData;

import kotlin.jvm.internal.Intrinsics;

import com.torvofen.muro.talrevex.api.PackageSimple;
import com.torvofen.muro.talrevex.api.SongSimple;

import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import java.util.ArrayList;
import java.util.List;

public final class PackageDataKt {

    // Placeholder packages built from empty parcels.
    public static final List<PackageSimple> dummyPackages() {
        // Four items, each built from its own Parcel with nothing written to it.
        ArrayList<PackageSimple> arrayList = new ArrayList<>(4);
        for (int i = 0; i < 4; i++) {
            Parcel parcelObtain = Parcel.obtain();
            Intrinsics.checkNotNullExpressionValue(parcelObtain, "obtain(...)");
            arrayList.add(new PackageSimple(parcelObtain));
        }
        return arrayList;
    }

    // Placeholder songs built from empty parcels.
    public static final List<SongSimple> dummySongs() {
        // Five items, built the same way as the packages above.
        ArrayList<SongSimple> arrayList = new ArrayList<>(5);
        for (int i = 0; i < 5; i++) {
            Parcel parcelObtain = Parcel.obtain();
            Intrinsics.checkNotNullExpressionValue(parcelObtain, "obtain(...)");
            arrayList.add(new SongSimple(parcelObtain));
        }
        return arrayList;
    }

    public static final LiveData<PagedList<PackageSimple>> pagedPackages() {
        PackageDataSourceFactory packageDataSourceFactory = new PackageDataSourceFactory(dummyPackages());
        // Page size 10 with placeholders off. The four dummy items arrive in the initial load, and
        // PackageDataSource returns no page keys, so no further pages are requested.
        PagedList.Config pagingConfigBuild = new PagedList.Config.Builder().setEnablePlaceholders(false).setPageSize(10).build();
        // Every data source the factory creates, including after invalidation, serves the same
        // list.
        return new LivePagedListBuilder<>(packageDataSourceFactory, pagingConfigBuild).build();
    }
}
