/*
 * Binds a member card layout to a MemberBasicInfo: the photo URL goes through
 * BindingAdapters.loadUserPhoto into avatarImage, and the user name goes into nameText. The info
 * object is a plain variable with no observable registration. The card therefore changes only when
 * setMemberInfo or invalidateAll marks mDirtyFlags and executeBindings runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.torvofen.muro.talrevex.R;

import app.adapter.BindingAdapters;

public class MemberCardBinding extends ItemBindedUserBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_user_unbind, 3);
        sViewsWithIds.put(R.id.space, 4);
    }
    private final androidx.cardview.widget.CardView mRoot;

    // one bit per observed value that still has to be applied to the views
    private long mDirtyFlags = -1L;
    public MemberCardBinding(DataBindingComponent bindingComponent, View root) {
        // 5 views: the root at 0, the avatar and the name found by their layout tags at 1 and 2,
        // and the two id-only views at 3 and 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MemberCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots: nothing is ever registered, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.Space) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.avatarImage.setTag(null);
        this.mRoot = (androidx.cardview.widget.CardView) bindings[0];
        this.mRoot.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation bit and 0x1 is set by setMemberInfo; both fall in
                // the single 0x3 mask.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false and leaves the binding unchanged.
        if (23 == variableId) {
            setMemberInfo((com.torvofen.muro.talrevex.api.MemberBasicInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the reference without observing it, so fields changed later inside the same
     * MemberBasicInfo object are not shown until setMemberInfo or invalidateAll runs again.
     */
    public void setMemberInfo(com.torvofen.muro.talrevex.api.MemberBasicInfo MemberInfo) {
        this.memberInfo = MemberInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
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
        com.torvofen.muro.talrevex.api.MemberBasicInfo memberInfo = this.memberInfo;
        java.lang.String memberInfoPhotoUrl = null;
        java.lang.String memberInfoUserName = null;

        if ((dirtyFlags & 0x3L) != 0) {


                // With a null memberInfo both values stay null and are still passed on, so the
                // photo loader receives null and nameText ends up empty.
                if (memberInfo != null) {
                    // read memberInfo.photoUrl
                    memberInfoPhotoUrl = memberInfo.getPhotoUrl();
                    // read memberInfo.userName
                    memberInfoUserName = memberInfo.getUserName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            BindingAdapters.loadUserPhoto(this.avatarImage, memberInfoPhotoUrl);
            TextViewBindingAdapter.setText(this.nameText, memberInfoUserName);
        }
    }
}
