/*
 * Binds a layout with an app bar, a toolbar and a RecyclerView to a BindedUserViewModel, and feeds
 * the view model's member list into the list through BindingAdapters.setBoundUserList. Setting the
 * view model registers it as observed slot 1 and sets dirty bit 0x2. executeBindings then reads
 * the member list, registers it as slot 0 so that later list changes set bit 0x1, and passes it to
 * the adapter. All pending work is kept in the shared mDirtyFlags bit set, which is only touched
 * while synchronized on the binding.
 */
package app.databinding;

import android.view.View;

public class BindedUserToolbarBinding extends app.databinding.BindedUserFragmentBinding    {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These views have ids but no expressions, so they only get fixed slots: 2 for the app bar
        // and 3 for the toolbar. Slot 0 is the root and slot 1 is the RecyclerView.
        sViewsWithIds.put(com.torvofen.muro.talrevex.R.id.bindedUserToolBar, 2);
        sViewsWithIds.put(com.torvofen.muro.talrevex.R.id.tool_bar, 3);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public BindedUserToolbarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 4 is the number of view slots mapBindings fills, matching indices 0 to 3 read by the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private BindedUserToolbarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 passed up is the count of observable slots: 0 for the member list and 1 for the
        // view model.
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The bits are assigned rather than OR-ed. Bit 0x4 alone is enough to force a full
                // rebind, because executeBindings tests the mask 0x7.
                mDirtyFlags = 0x4L;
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
        if (52 == variableId) {
            setViewModel((app.bindeduser.BindedUserViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(app.bindeduser.BindedUserViewModel ViewModel) {
        // Registering slot 1 before storing the field moves the observer from the previous view
        // model to the new one.
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId, Object object, int fieldId
    ) {
        switch (localFieldId) {
            case 0 :
                return onChangeMemberList((androidx.databinding.ObservableArrayList<com.torvofen.muro.talrevex.api.MemberBasicInfo>) object, fieldId);
            case 1 :
                return onChangeViewModel((app.bindeduser.BindedUserViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMemberList(androidx.databinding.ObservableArrayList<com.torvofen.muro.talrevex.api.MemberBasicInfo> MemberList, int fieldId) {
        // Only fieldId 0 marks the list dirty. Any other field id is ignored and returns false, so
        // no rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(app.bindeduser.BindedUserViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableArrayList<com.torvofen.muro.talrevex.api.MemberBasicInfo> memberList = null;
        app.bindeduser.BindedUserViewModel viewModel = this.viewModel;

        // 0x7 covers all three bits, so a list change, a new view model or a full invalidation
        // each reload the list. With a null view model the adapter receives a null list.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    memberList = viewModel.getMemberList();
                }
            // Slot 0 is re-registered on every pass so it always observes the list the current
            // view model returns, or nothing when that is null.
            updateRegistration(0, memberList);

            if ((dirtyFlags & 0x7L) != 0) {
                app.adapter.BindingAdapters.setBoundUserList(this.recyclerView, memberList);
            }
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): memberList
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
