/*
 * Concrete binding for a layout whose ConstraintLayout root includes a loading_indicator layout,
 * with a MidiConverterViewModel as its variable. Invalidation, pending-binding checks, the
 * lifecycle owner and each binding pass are all forwarded to the included binding, so the two stay
 * in step. Its own dirty flags only record that something changed. executeBindings clears them and
 * runs the child's bindings, and writes no views of its own.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvofen.muro.talrevex.R;

import midi.converter.ui.MidiConverterViewModel;

public class LoadingHostBindingImpl extends MidiConverterFragBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size of 2 matches the two binding slots. The include sits under the root at index 0,
        // and its binding fills slot 1, which the constructor casts to LoadingIndicatorBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(
            0
            , new String[] {"loading_indicator"}
            , new int[] {1}
            , new int[] {R.layout.loading_indicator});
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final LoadingIndicatorBinding mboundView01;

    public LoadingHostBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns an array of 2: index 0 is the root and index
        // 1 is the included binding.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LoadingHostBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, matching observer id 0, the only id onFieldChange handles.
        super(bindingComponent, root, 1
            );
        this.mboundView01 = (LoadingIndicatorBinding) bindings[1];
        // Registers the include as a child; setLifecycleOwner passes this binding's lifecycle
        // owner down to it.
        setContainedBinding(this.mboundView01);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the root's tag removes the marker mapBindings used to find it. setRootTag then
        // ties this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit. It replaces the all-ones starting value of
                // mDirtyFlags, which field initialization sets after the super call and before
                // this constructor's call here. The child is invalidated too, so its views refresh
                // in the same pass.
                mDirtyFlags = 0x2L;
        }
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, because executeBindings is the path
        // that runs the child.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 52 is the id of the viewModel variable
        if (52 == variableId) {
            setViewModel((MidiConverterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MidiConverterViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes with the same lifecycle owner as this one.
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingViewModel((MidiConverterViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadingViewModel(MidiConverterViewModel LoadingViewModel, int fieldId) {
        // fieldId 0 is the catch-all id for a whole-object change. Notifications for any other
        // property id set nothing and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the child runs, so a change arriving during the pass sets
            // them again and schedules another pass.
            mDirtyFlags = 0;
        }
        androidx.databinding.ViewDataBinding.executeBindingsOn(mboundView01);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
