/*
 * Binds a container layout whose only content is an included loading_indicator layout, wrapped in
 * a nested LoadingIndicatorBinding. This binding updates no views of its own. invalidateAll,
 * hasPendingBindings and executeBindings forward to the nested binding, so the container reports
 * pending work while the child has any. The view model is only stored.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvofen.muro.talrevex.R;

import app.talrevex.viewmodel.TalreVexViewModel;

public class LoadingContainerBinding extends BaseLoadingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Two bindings slots: index 0 is the root, which contains the include named
        // loading_indicator, placed at index 1 with its own layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[] {"loading_indicator"}, new int[] {1}, new int[] {R.layout.loading_indicator});
        sViewsWithIds = null;
    }
    @NonNull
    private final LoadingIndicatorBinding loadingIndicator;
    @NonNull
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1;

    public LoadingContainerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LoadingContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One listener slot, slot 0, which onFieldChange routes to onChangeViewModel.
        super(bindingComponent, root, 1
            );
        this.loadingIndicator = (LoadingIndicatorBinding) bindings[1];
        // Links the included binding to this one as its container.
        setContainedBinding(this.loadingIndicator);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (51 == variableId) {
            setViewModel((TalreVexViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TalreVexViewModel ViewModel) {
        // Only stores the reference: no listener is registered, no flag is set and no rebind is
        // requested.
        this.viewModel = ViewModel;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        // Also invalidates the included binding so that both rebind on the next pass.
        this.loadingIndicator.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending work here.
        if (loadingIndicator.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((TalreVexViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(TalreVexViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears the flags without reading them, since no view here depends on them, then runs
            // the child's pending bindings.
            this.dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(loadingIndicator);
    }
}
