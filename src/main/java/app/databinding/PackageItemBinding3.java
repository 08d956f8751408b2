/*
 * Binds a PackageSimple to a card row: the title is set through
 * BindingAdapters.setPackageNameWithCount, and the icon is hidden for public packages. There are
 * no observable slots, so the view updates only when setPackage or invalidateAll marks mDirtyFlags
 * and executeBindings runs. Bit 0x1 means a new package and 0x2 means a full invalidation.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.adapter.BindingAdapters;

public class PackageItemBinding3 extends PackageTitleItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every view is found by tag: slot 0 is the CardView root, 1 the title and 2 the
     * icon.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.cardview.widget.CardView cardView;
    // dirty flag
    private long mDirtyFlags = -1L;

    public PackageItemBinding3(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PackageItemBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable slots; the package is kept as a plain field and is not observed.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.icon.setTag(null);
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 32 is taken, cast to PackageSimple; the flag starts true and is cleared for any
        // other id.
        if (32 == variableId) {
            setPackage((com.torvofen.muro.talrevex.api.PackageSimple) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPackage(@Nullable com.torvofen.muro.talrevex.api.PackageSimple MbPackage) {
        // Later changes inside the package object are not observed, so setPackage must be called
        // again to refresh the row.
        this.mPackage = MbPackage;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torvofen.muro.talrevex.api.PackageSimple mbPackage = mPackage;
        boolean packageIsPublic = false;

        int androidVisibilityPackageIsPublicGone = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null package leaves packageIsPublic false, so the icon stays visible.
                if (mbPackage != null) {
                    // read mbPackage.isPublic
                    packageIsPublic = mbPackage.isPublic();
                }
            if((dirtyFlags & 0x3L) != 0) {
                // For example, isPublic true sets local bit 0x8 and gives View.GONE; false sets
                // 0x4 and gives View.VISIBLE.
                if(packageIsPublic) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read mbPackage.isPublic ? View.GONE : View.VISIBLE
                androidVisibilityPackageIsPublicGone = ((packageIsPublic) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            this.icon.setVisibility(androidVisibilityPackageIsPublicGone);
            // The package object itself, possibly null, is handed to setPackageNameWithCount for
            // the title.
            BindingAdapters.setPackageNameWithCount(this.title, mbPackage);
        }
    }
}
