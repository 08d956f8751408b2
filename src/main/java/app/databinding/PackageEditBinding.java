/*
 * Binds a package-editing form to a CreatePackageViewModel in both directions. executeBindings
 * writes the view model's package name into editText and its private flag into toggle, and two
 * InverseBindingListener fields push user edits back through setPackageName and setPrivate. The
 * view model occupies the single listener slot 0, and its property notifications are sorted by
 * field id into dirty bits that decide which half of executeBindings reruns. Clicks routed to
 * onClick ask the view model to save, and the listeners and the click handler are attached only on
 * a full rebind.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.torvofen.muro.talrevex.R;

import app.callback.ClickHandler;
import app.createpackage.CreatePackageViewModel;

public class PackageEditBinding extends CreatePackageBinding implements ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids for views with no binding expression, placed at indices 4 to 10 of the 11-entry
     * mapBindings array, after the root at 0 and the three bound views at 1 to 3.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.createPackageToolBar, 4);
        sViewsWithIds.put(R.id.tool_bar, 5);
        sViewsWithIds.put(R.id.iv_package_photo, 6);
        sViewsWithIds.put(R.id.ll_playlist_name, 7);
        sViewsWithIds.put(R.id.tv_label_playlist_name, 8);
        sViewsWithIds.put(R.id.ll_song_privacy, 9);
        sViewsWithIds.put(R.id.tv_label_playlist_privacy, 10);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // Inverse Binding Event Handlers
    private InverseBindingListener editTextandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when the EditText's text changes: the current text is pulled as a String and
        // written back with setPackageName; while there is no view model, the edit stays only in
        // the view.
        @Override
        public void onChange() {
            // Inverse of viewModel.packageName
            //         is viewModel.setPackageName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editText);
            // localize variables for thread safety
            // viewModel
            CreatePackageViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setPackageName(((java.lang.String) (callbackArg0)));
            }
        }
    };
    private InverseBindingListener toggleandroidCheckedAttrChanged = new InverseBindingListener() {
        // Same two-way path for the switch: its checked state is copied into setPrivate, and
        // nothing happens while mViewModel is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.private
            //         is viewModel.setPrivate((boolean) callbackArg_0)
            boolean callbackArg0 = toggle.isChecked();
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            CreatePackageViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {






                viewModel.setPrivate(((boolean) (callbackArg0)));
            }
        }
    };
    // 0x1 viewModel, 0x2 package name, 0x4 private flag, 0x8 full rebind
    private long mDirtyFlags = -1L;
    /**
     * mDirtyFlags starts as -1L, so this reports pending work from construction until the first
     * executeBindings pass clears it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public PackageEditBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 11 views, while the super call below reserves just 1 listener slot,
        // because the view model is the only object registered with updateRegistration.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private PackageEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.Switch) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            );
        this.editText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.toggle.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in every mask executeBindings tests (0xf, 0xd, 0xb and the listener
                // block), so this single bit forces both values to be re-read and all listeners to
                // be reattached.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 52 is the only variable this layout accepts; any other id returns false.
        if (52 == variableId) {
            setViewModel((CreatePackageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CreatePackageViewModel ViewModel) {
        // Slot 0 now listens to this view model instead of the previous one; null simply
        // unregisters it.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((CreatePackageViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(CreatePackageViewModel ViewModel, int fieldId) {
        // fieldId 0 marks both values through 0x1, 29 marks only the package-name bit and 31 only
        // the private bit. Example: a notification with id 31 re-reads isPrivate and re-checks the
        // toggle without rewriting the EditText.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 29) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 31) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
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
        CreatePackageViewModel viewModel = mViewModel;
        boolean viewModelPrivate = false;
        java.lang.String viewModelPackageName = null;

        if ((dirtyFlags & 0xfL) != 0) {


                // 0xd is full rebind, view model or private bit; 0xb is full rebind, view model or
                // package-name bit. With a null view model, the defaults false and null are what
                // get applied.
                if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.private
                        viewModelPrivate = viewModel.isPrivate();
                    }
                }
                if ((dirtyFlags & 0xbL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.packageName
                        viewModelPackageName = viewModel.getPackageName();
                    }
                }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // TextViewBindingAdapter.setText returns without touching the EditText when the text
            // already matches, so text just written back by the inverse listener does not reset
            // the cursor or loop.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText, viewModelPackageName);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Listeners are attached only on a full rebind; they read mViewModel when they fire,
            // so swapping the view model later needs no reattachment.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText, null, null, null, editTextandroidTextAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.toggle, null, toggleandroidCheckedAttrChanged);
            this.titleView.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.toggle, viewModelPrivate);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        CreatePackageViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // sourceId is ignored, so any source id routes to the same save call, which is skipped
        // while no view model is set.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onSaveClicked();
        }
    }
}
