/*
 * Binds one package list item. A PackageSimple supplies the photo, name, owner, follower count and
 * three visibility switches, and a separate Boolean locked shows or hides ivLocked. Setting either
 * variable marks its own dirty bit (0x1 for the package, 0x2 for locked) and requests a rebind, so
 * executeBindings touches only the views tied to what changed; 0x4 from invalidateAll selects both
 * groups. Neither variable is registered as an observable, so changes inside a PackageSimple
 * appear only after setPackage or invalidateAll is called again.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.api.PackageSimple;

import app.adapter.BindingAdapters;

public class PackageItemBinding2 extends PackageItemBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.textView6, 9);
        sViewsWithIds.put(R.id.iv_play_playlist, 10);
        sViewsWithIds.put(R.id.download_icon, 11);
        sViewsWithIds.put(R.id.chk_package, 12);
    }

    private final android.widget.LinearLayout rootLayout;

    public PackageItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // There are 13 slots: the root at 0, the eight expression views at 1 to 8 found by binding
        // tags, and the four ids at 9 to 12.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 13, sIncludes, sViewsWithIds));
    }

    private PackageItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable slots, which is why setPackage and setLocked never call
        // updateRegistration and onFieldChange always returns false.
        super(bindingComponent, root, 0
                /* followedGroup */, (androidx.constraintlayout.widget.Group) bindings[2]
                /* ivTalreVex */,
                (android.widget.ImageView) bindings[5]
                /* ivPlayPlaylist */,
                (android.widget.ImageView) bindings[10]
                /* photoImage */,
                (android.widget.ImageView) bindings[1]
                /* lockedIcon */,
                (android.widget.ImageView) bindings[6]
                /* ivLocked */,
                (android.widget.ImageView) bindings[4]
                /* tvFollowsCount */,
                (TextView) bindings[3]
                /* textView6 */,
                (TextView) bindings[9]
                /* tvPackageName */,
                (TextView) bindings[7]
                /* tvOwnerName */,
                (TextView) bindings[8]
                /* downloadIcon */,
                (android.widget.ImageView) bindings[11]
                /* chkPackage */,
                (android.widget.CheckBox) bindings[12]

        );
        // Only the eight views found by binding tag are cleared here; textView6, ivPlayPlaylist,
        // downloadIcon and chkPackage, matched by id, are not touched.
        this.followedGroup.setTag(null);
        this.ivTalreVex.setTag(null);
        this.photoImage.setTag(null);
        this.lockedIcon.setTag(null);
        this.ivLocked.setTag(null);
        rootLayout = (android.widget.LinearLayout) bindings[0];
        rootLayout.setTag(null);
        this.tvFollowsCount.setTag(null);
        this.tvPackageName.setTag(null);
        this.tvOwnerName.setTag(null);
        // tag the root view with this binding
        setRootTag(root);

        // Starts with only 0x4 set, so the first pass runs before either variable is set: the
        // three visibilities come out as 8 (GONE), tvFollowsCount shows "0", and ivLocked is
        // hidden.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 26 is locked and 32 is package; an object of the wrong type for either id throws
        // ClassCastException at the cast.
        if (26 == variableId) {
            setLocked((java.lang.Boolean) variable);
        } else if (32 == variableId) {
            setPackage((PackageSimple) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    // ============================================================================
    // Variable Setters
    // ============================================================================

    public void setLocked(java.lang.Boolean locked) {
        // Null is accepted: executeBindings unboxes it with safeUnbox, so null counts as false and
        // hides ivLocked.
        mLocked = locked;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    public void setPackage(PackageSimple packageSimple) {
        // Only 0x1 is set, so a new package leaves ivLocked as it is.
        mPackageSimple = packageSimple;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    // ============================================================================
    // Observable Change Callbacks
    // ============================================================================

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the pending bits under the lock, so any change made during this pass
        // schedules another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        java.lang.String packageSimpleOwnerName = null;
        PackageSimple packageSimple = mPackageSimple;
        java.lang.Boolean locked = mLocked;
        java.lang.String packageSimplePackagePhotoUrl = null;
        java.lang.String packageSimpleFollowsCountJavaLangString = null;
        boolean lockedJavaLangObjectNull = false;
        int followedGroupVisibilityAndroidViewViewGONEViewVISIBLE = 0;
        int ivTalreVexVisibilityAndroidViewViewGONEViewVISIBLE = 0;
        int packageSimpleFollowsCount = 0;
        int lockedIconVisibility = 0;
        int lockedAndroidViewViewGONEViewVISIBLE = 0;
        boolean lockedShowTalreVex = false;
        boolean packageSimpleShowFollowed = false;
        boolean packageSimpleShowLock = false;

        // 0x5 means the package changed or full invalidation; with a null package every local
        // keeps its default of false, 0 or null.
        if ((dirtyFlags & 0x5L) != 0) {

            if (packageSimple != null) {
                // read packageSimple.showTalreVex
                lockedShowTalreVex = packageSimple.getShowTalreVex();
                // read packageSimple.ownerName
                packageSimpleOwnerName = packageSimple.getOwnerName();
                // read packageSimple.packagePhotoUrl
                packageSimplePackagePhotoUrl = packageSimple.getPackagePhotoUrl();
                // read packageSimple.followsCount
                packageSimpleFollowsCount = packageSimple.getFollowsCount();
                // read packageSimple.showFollowed
                packageSimpleShowFollowed = packageSimple.getShowFollowed();
                // read packageSimple.showLock
                packageSimpleShowLock = packageSimple.getShowLock();
            }
        }
        // 0x6 means locked changed or full invalidation; safeUnbox turns null into false.
        if ((dirtyFlags & 0x6L) != 0) {
            // read ViewDataBinding.safeUnbox(locked)
            lockedJavaLangObjectNull = androidx.databinding.ViewDataBinding.safeUnbox(locked);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // These bits are ORed into the local copy only and lie outside the 0x5 and 0x6 masks,
            // so they do not change which of the blocks below run.
            if (lockedShowTalreVex) {
                dirtyFlags |= 0x100L;
            } else {
                dirtyFlags |= 0x80L;
            }
            if (packageSimpleShowFollowed) {
                dirtyFlags |= 0x40L;
            } else {
                dirtyFlags |= 0x20L;
            }
            if (packageSimpleShowLock) {
                dirtyFlags |= 0x400L;
            } else {
                dirtyFlags |= 0x200L;
            }

            // 0 is View.VISIBLE and 8 is View.GONE; for example, showFollowed true gives 0 and
            // followedGroup shows, while false gives 8 and the views in the group are hidden
            // without keeping their space.
            followedGroupVisibilityAndroidViewViewGONEViewVISIBLE = (packageSimpleShowFollowed) ? 0 : 8;
            ivTalreVexVisibilityAndroidViewViewGONEViewVISIBLE = (lockedShowTalreVex) ? 0 : 8;
            // followsCount 12 becomes "12"; a null package gives "0" because the int keeps its
            // default of 0.
            packageSimpleFollowsCountJavaLangString = String.valueOf(packageSimpleFollowsCount);
            lockedIconVisibility = (packageSimpleShowLock) ? 0 : 8;
        }

        if ((dirtyFlags & 0x6L) != 0) {

            if (lockedJavaLangObjectNull) {
                dirtyFlags |= 0x10L;
            } else {
                dirtyFlags |= 0x8L;
            }
            // locked TRUE gives 0 (visible); FALSE or null gives 8 (gone).
            lockedAndroidViewViewGONEViewVISIBLE = (lockedJavaLangObjectNull) ? 0 : 8;
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.followedGroup.setVisibility(followedGroupVisibilityAndroidViewViewGONEViewVISIBLE);
            this.ivTalreVex.setVisibility(ivTalreVexVisibilityAndroidViewViewGONEViewVISIBLE);
            // The photo URL and the whole PackageSimple are passed to the BindingAdapters helpers;
            // with a null package both receive null.
            BindingAdapters.loadPhotoUrl(this.photoImage, packageSimplePackagePhotoUrl);
            this.lockedIcon.setVisibility(lockedIconVisibility);
            TextViewBindingAdapter.setText(this.tvFollowsCount, packageSimpleFollowsCountJavaLangString);
            BindingAdapters.setPackageName(this.tvPackageName, packageSimple);
            TextViewBindingAdapter.setText(this.tvOwnerName, packageSimpleOwnerName);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Set only in the locked pass, so ivLocked depends only on locked, while
            // packageSimple.showLock drives lockedIcon instead.
            this.ivLocked.setVisibility(lockedAndroidViewViewGONEViewVISIBLE);
        }
    }


    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): packageSimple
        flag 1 (0x2L): locked
        flag 2 (0x4L): invalidateAll
        flags 3-10 (0x8L-0x400L): branches taken for locked, packageSimple.showFollowed,
            packageSimple.showTalreVex and packageSimple.showLock
    flag mapping end*/
}
