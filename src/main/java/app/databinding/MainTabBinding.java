/*
 * Binds a coordinator layout holding a toolbar and a ViewPager to a FragmentManager variable.
 * setFragment stores the manager, marks bit 0x1 and schedules a rebind. executeBindings then hands
 * the pager and the manager to BindingAdapters.setupViewPager. No observables are registered, so
 * only setFragment or invalidateAll ever cause a rebind.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import app.adapter.BindingAdapters;

public class MainTabBinding extends PackageFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the toolbar is found by id, at slot 2. Slots 0 and 1 come from binding tags.
        sViewsWithIds.put(com.torvofen.muro.talrevex.R.id.tool_bar, 2);
    }

    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    private long mDirtyFlags = -1L;

    public MainTabBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MainTabBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // 0 local fields: nothing observable is registered, which is why onFieldChange can return
        // false.
        super(bindingComponent, root, 0
            ,
            (androidx.appcompat.widget.Toolbar) bindings[2]
            ,
            (androidx.viewpager.widget.ViewPager) bindings[1]
            );
        this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.viewPager.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the setup bit. It lies inside the 0x3 mask, so invalidateAll alone reruns
                // setupViewPager with the current manager, which may still be null.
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
        // 17 is the variable id for the fragment manager. Other ids return false.
        if (17 == variableId) {
            setFragment((androidx.fragment.app.FragmentManager) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(androidx.fragment.app.FragmentManager Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x1 marks a new manager. Setting the same manager again still triggers a full
            // setupViewPager call.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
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
            // Snapshot and clear under the lock, so a setFragment made during binding leaves its
            // bit for the next pass.
            mDirtyFlags = 0;
        }
        androidx.fragment.app.FragmentManager fragment = mFragment;

        // Either bit triggers the call, so both the first pass and each setFragment set the pager
        // up again.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setupViewPager(this.viewPager, fragment);
        }
    }
}
