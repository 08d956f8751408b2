/*
 * Shows PackageSimple items in a RecyclerView and routes taps on each row to a
 * PackageClickListener. submitPackages copies incoming lists into the adapter's own ArrayList,
 * which getItemCount and onBindViewHolder read. Each view holder remembers the item it last bound,
 * so onClick can hand it to one of the four listener methods. The method chosen depends on the
 * tapped view's id and on the current AppSettings subscription value.
 */
package app.packages;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.subscription.AppSettings;

import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.api.PackageSimple;

import app.databinding.PackageItemBinding;

import java.util.ArrayList;
import java.util.List;

public final class PackageAdapter2 extends RecyclerView.Adapter<PackageAdapter2.PackageViewHolder> {
    public static final Companion Companion = new Companion(null);
    private final PackageClickListener listener;
    /**
     * Owned by the adapter; submitPackages replaces its contents in place and never swaps the
     * reference.
     */
    private ArrayList<PackageSimple> packages;

    /**
     * Each callback receives the bound item; onPlayClick is reached only while the subscription
     * value is true.
     */
    public interface PackageClickListener {
        void onTalreVexClick(PackageSimple packageSimple);

        void onPlayClick(PackageSimple packageSimple);

        void onItemClick(PackageSimple packageSimple);

        void onLockClick(PackageSimple packageSimple);
    }

    @Override
    public void onBindViewHolder(PackageViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The position must lie within packages, since getItemCount reports exactly its size.
        PackageSimple packageSimple = this.packages.get(position);
        Intrinsics.checkNotNullExpressionValue(packageSimple, "get(...)");
        holder.bind(packageSimple);
    }

    @Override
    public PackageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToParent is false because RecyclerView adds the row view itself.
        PackageItemBinding packageItemBindingInflate = PackageItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNull(packageItemBindingInflate);
        return new PackageViewHolder(packageItemBindingInflate);
    }

    @Override
    public int getItemCount() {
        return this.packages.size();
    }

    // Dummy placeholder content is replaced wholesale; real content is diffed.
    public final void submitPackages(List<PackageSimple> list) {
        Intrinsics.checkNotNullParameter(list, "packageList");
        // Only the first element decides, and an empty current list also takes the full-refresh
        // path below.
        if (!this.packages.isEmpty() && !this.packages.get(0).isDummy()) {
            // The diff has to run before clear(), because PackageDiffCallback keeps a reference to
            // this same list as its old side. Clearing first would diff an empty list.
            // calculateDiff finishes synchronously, so the result is complete before the list is
            // touched.
            DiffUtil.DiffResult diffResultCalculateDiff = DiffUtil.calculateDiff(new PackageDiffCallback(this.packages, list));
            Intrinsics.checkNotNullExpressionValue(diffResultCalculateDiff, "calculateDiff(...)");
            this.packages.clear();
            this.packages.addAll(list);
            // Dispatched only after the new contents are in place, so the ranges RecyclerView then
            // queries agree with getItemCount.
            diffResultCalculateDiff.dispatchUpdatesTo(this);
            return;
        }
        this.packages.clear();
        this.packages.addAll(list);
        // Rebinds every row, with no per-item animations.
        notifyDataSetChanged();
    }

    public final class PackageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Null until the first bind; taps before that are ignored.
         */
        private PackageSimple currentPackage;
        private final PackageItemBinding binding;

        public PackageViewHolder(PackageItemBinding packageItemBinding) {
            super(packageItemBinding.getRoot());
            Intrinsics.checkNotNullParameter(packageItemBinding, "binding");
            this.binding = packageItemBinding;
            // Root and the package name have no id branch of their own in onClick, so both reach
            // onItemClick.
            packageItemBinding.getRoot().setOnClickListener(this);
            this.binding.ivPlayPlaylist.setOnClickListener(this);
            this.binding.tvPackageName.setOnClickListener(this);
            this.binding.ivTalreVex.setOnClickListener(this);
            this.binding.lockedIcon.setOnClickListener(this);
        }

        public final void bind(PackageSimple packageSimple) {
            Intrinsics.checkNotNullParameter(packageSimple, "packageSimple");
            // Kept for onClick, which passes the item itself rather than the adapter position.
            this.currentPackage = packageSimple;
            this.binding.setVariable(32, packageSimple);
            // Applies the binding now instead of on the next frame, so a recycled row does not
            // briefly show the previous item.
            this.binding.executePendingBindings();
        }

        @Override
        public void onClick(View view) {
            Intrinsics.checkNotNullParameter(view, "v");
            PackageSimple packageSimple = this.currentPackage;
            if (packageSimple != null) {
                PackageAdapter2 packageAdapter2 = PackageAdapter2.this;
                // Comparing with true makes a null subscription value, for example before the
                // LiveData is set, behave like false.
                if (Intrinsics.areEqual(AppSettings.INSTANCE.isSubscribed().getValue(), true)) {
                    int id = view.getId();
                    if (id == R.id.iv_muro_box) {
                        PackageClickListener packageClickListener = packageAdapter2.listener;
                        packageClickListener.onTalreVexClick(packageSimple);
                        return;
                    } else if (id == R.id.iv_play_playlist) {
                        PackageClickListener packageClickListener2 = packageAdapter2.listener;
                        packageClickListener2.onPlayClick(packageSimple);
                        return;
                    } else if (id != R.id.iv_private_lock) {
                        PackageClickListener packageClickListener3 = packageAdapter2.listener;
                        packageClickListener3.onItemClick(packageSimple);
                        return;
                    } else {
                        PackageClickListener packageClickListener4 = packageAdapter2.listener;
                        packageClickListener4.onLockClick(packageSimple);
                        return;
                    }
                }
                // Without the subscription the play button acts as a plain item click.
                int id2 = view.getId();
                // Unsubscribed, only the iv_muro_box and iv_private_lock ids keep their own
                // callbacks.
                if (id2 == R.id.iv_muro_box) {
                    PackageClickListener packageClickListener5 = packageAdapter2.listener;
                    packageClickListener5.onTalreVexClick(packageSimple);
                } else if (id2 != R.id.iv_private_lock) {
                    PackageClickListener packageClickListener6 = packageAdapter2.listener;
                    packageClickListener6.onItemClick(packageSimple);
                } else {
                    PackageClickListener packageClickListener7 = packageAdapter2.listener;
                    packageClickListener7.onLockClick(packageSimple);
                }
            }
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public PackageAdapter2(PackageClickListener packageClickListener) {
        Intrinsics.checkNotNullParameter(packageClickListener, "listener");
        this.listener = packageClickListener;
        // Starts empty, so the first submitPackages call always refreshes wholesale.
        this.packages = new ArrayList<>();
    }
}
