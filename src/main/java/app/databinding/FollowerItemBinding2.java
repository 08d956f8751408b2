/*
 * Binds a card showing one follower's avatar and user name to a Follower object. setFollower
 * stores the object and sets bit 0x1. executeBindings then loads the photo URL through
 * BindingAdapters.loadUserPhoto and sets the name text. The Follower is never observed, so changes
 * to its fields appear only after setFollower or invalidateAll runs again.
 */
package app.databinding;

import android.view.View;

public class FollowerItemBinding2 extends app.databinding.FollowerItemBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    private final androidx.cardview.widget.CardView rootCard;

    public FollowerItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // View slots: the card root at 0, the avatar at 1 and the name label at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FollowerItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With 0 observable slots nothing is registered, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.avatar.setTag(null);
        this.rootCard = (androidx.cardview.widget.CardView) bindings[0];
        this.rootCard.setTag(null);
        this.nameLabel.setTag(null);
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (15 == variableId) {
            setFollower((com.torvofen.muro.talrevex.api.Follower) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * No updateRegistration call is made here, so the follower is read only when a rebind runs.
     */
    public void setFollower(com.torvofen.muro.talrevex.api.Follower Follower) {
        this.follower = Follower;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId, Object object, int fieldId
    ) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torvofen.muro.talrevex.api.Follower follower = this.follower;
        java.lang.String followerPhotoUrl = null;
        java.lang.String followerUserName = null;

        // Mask 0x3 covers both the follower bit and the invalidate-all bit, so either one reloads
        // both views together.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null follower leaves both strings null. loadUserPhoto then gets a null URL and
                // the label receives null text.
                if (follower != null) {
                    followerPhotoUrl = follower.getPhotoUrl();
                    followerUserName = follower.getUserName();
                }

                if ((dirtyFlags & 0x3L) != 0) {
                    app.adapter.BindingAdapters.loadUserPhoto(this.avatar, followerPhotoUrl);
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameLabel, followerUserName);
                }
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): follower
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
