/*
 * Paged variant of the package list. PagedListAdapter works out row changes with DIFF_CALLBACK and
 * supplies items through getItem. Each view holder routes taps to one of the Kotlin function
 * values given to the constructor. The choice follows the tapped view's id and the AppSettings
 * subscription value, with the same branches as PackageAdapter2 but with functions instead of a
 * listener interface.
 */
package app.packages;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.subscription.AppSettings;

import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.api.PackageSimple;

import androidx.paging.PagedListAdapter;

import app.databinding.PackageItemBinding;

import kotlin.Unit;

public final class PackageListAdapter extends PagedListAdapter<PackageSimple, PackageListAdapter.PackageViewHolder> {
    public static final Companion Companion = new Companion(null);
    /**
     * Rows match by package id and count as unchanged when the items are equal.
     */
    private static final DiffUtil.ItemCallback<PackageSimple> DIFF_CALLBACK = new DiffUtil.ItemCallback<PackageSimple>() {
        @Override
        public boolean areContentsTheSame(PackageSimple oldItem, PackageSimple newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return Intrinsics.areEqual(oldItem, newItem);
        }

        @Override
        public boolean areItemsTheSame(PackageSimple oldItem, PackageSimple newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return Intrinsics.areEqual(oldItem.getPackageId(), newItem.getPackageId());
        }

        @Override
        public Object getChangePayload(PackageSimple oldItem, PackageSimple newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Returning null gives no partial payload, so a changed row is rebound in full.
            return null;
        }
    };
    private final Function1<PackageSimple, Unit> clickListener;
    private final Function1<PackageSimple, Unit> playListener;
    private final Function1<PackageSimple, Unit> lockListener;
    private final Function1<PackageSimple, Unit> talreVexListener;
    private final Function0<Unit> showSubscriptionListener;

    public PackageListAdapter(Function1<? super PackageSimple, Unit> click, Function1<? super PackageSimple, Unit> playPackage, Function1<? super PackageSimple, Unit> onClickLockIcon, Function1<? super PackageSimple, Unit> onClickTalreVexIcon, Function0<Unit> showSubscriptionTalreVex) {
        super(DIFF_CALLBACK);
        Intrinsics.checkNotNullParameter(click, "click");
        Intrinsics.checkNotNullParameter(playPackage, "playPackage");
        Intrinsics.checkNotNullParameter(onClickLockIcon, "onClickLockIcon");
        Intrinsics.checkNotNullParameter(onClickTalreVexIcon, "onClickTalreVexIcon");
        Intrinsics.checkNotNullParameter(showSubscriptionTalreVex, "showSubscriptionTalreVex");
        // The casts narrow the wildcard types so the stored functions can be invoked with a
        // PackageSimple; a function that takes a supertype accepts one anyway.
        this.clickListener = (Function1<PackageSimple, Unit>) click;
        this.playListener = (Function1<PackageSimple, Unit>) playPackage;
        this.lockListener = (Function1<PackageSimple, Unit>) onClickLockIcon;
        this.talreVexListener = (Function1<PackageSimple, Unit>) onClickTalreVexIcon;
        this.showSubscriptionListener = showSubscriptionTalreVex;
    }

    @Override
    public void onBindViewHolder(PackageViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // getItem can return null for a placeholder that is not yet loaded. Such a row is not
        // bound and keeps whatever the holder showed and stored before.
        PackageSimple packageSimpleItem = getItem(position);
        if (packageSimpleItem != null) {
            holder.bind(packageSimpleItem);
        }
    }

    @Override
    public PackageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToParent is false because RecyclerView attaches the row.
        PackageItemBinding packageItemBindingInflate = PackageItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNull(packageItemBindingInflate);
        return new PackageViewHolder(packageItemBindingInflate);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }
    }

    /**
     * The view holder's onClick reads the listeners through these getters.
     */
    public final Function1<PackageSimple, Unit> getClickListener() {
        return this.clickListener;
    }

    public final Function1<PackageSimple, Unit> getLockListener() {
        return this.lockListener;
    }

    public final Function1<PackageSimple, Unit> getTalreVexListener() {
        return this.talreVexListener;
    }

    public final Function1<PackageSimple, Unit> getPlayListener() {
        return this.playListener;
    }

    public final class PackageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Null until bind runs; taps before that do nothing.
         */
        private PackageSimple currentPackage;
        private final PackageItemBinding binding;

        public PackageViewHolder(PackageItemBinding packageItemBinding) {
            super(packageItemBinding.getRoot());
            Intrinsics.checkNotNullParameter(packageItemBinding, "binding");
            this.binding = packageItemBinding;
            // Root and the package name have no branch of their own in onClick, so both reach the click
            // function.
            packageItemBinding.getRoot().setOnClickListener(this);
            this.binding.ivPlayPlaylist.setOnClickListener(this);
            this.binding.tvPackageName.setOnClickListener(this);
            this.binding.ivTalreVex.setOnClickListener(this);
            this.binding.lockedIcon.setOnClickListener(this);
        }

        public final void bind(PackageSimple packageSimple) {
            Intrinsics.checkNotNullParameter(packageSimple, "packageSimple");
            // Stored so onClick can pass the item itself to the chosen function.
            this.currentPackage = packageSimple;
            this.binding.setVariable(32, packageSimple);
            // Applies the binding immediately so a reused row does not flash its old content.
            this.binding.executePendingBindings();
        }

        @Override
        public void onClick(View view) {
            Intrinsics.checkNotNullParameter(view, "v");
            PackageSimple packageSimple = this.currentPackage;
            if (packageSimple != null) {
                PackageListAdapter packageListAdapter = PackageListAdapter.this;
                // A null subscription value fails this comparison and is handled like an
                // unsubscribed state.
                if (Intrinsics.areEqual(AppSettings.INSTANCE.isSubscribed().getValue(), true)) {
                    int id = view.getId();
                    if (id == R.id.iv_muro_box) {
                        packageListAdapter.getTalreVexListener().invoke(packageSimple);
                        return;
                    } else if (id == R.id.iv_play_playlist) {
                        packageListAdapter.getPlayListener().invoke(packageSimple);
                        return;
                    } else if (id != R.id.iv_private_lock) {
                        packageListAdapter.getClickListener().invoke(packageSimple);
                        return;
                    } else {
                        packageListAdapter.getLockListener().invoke(packageSimple);
                        return;
                    }
                }
                // Without the subscription the play button acts as a plain item click.
                int id2 = view.getId();
                // Unsubscribed, only the iv_muro_box and iv_private_lock ids keep their own
                // functions.
                if (id2 == R.id.iv_muro_box) {
                    packageListAdapter.getTalreVexListener().invoke(packageSimple);
                } else if (id2 != R.id.iv_private_lock) {
                    packageListAdapter.getClickListener().invoke(packageSimple);
                } else {
                    packageListAdapter.getLockListener().invoke(packageSimple);
                }
            }
        }
    }
}
