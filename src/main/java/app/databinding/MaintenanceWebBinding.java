/*
 * Binds the system maintenance layout: a root ConstraintLayout, an app bar with its toolbar, a
 * loading spinner and a web view. It takes no variables and registers no observables. Its dirty
 * flag therefore only records whether the initial or a forced pass is still pending, and that pass
 * just clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.torvofen.muro.talrevex.R;

public class MaintenanceWebBinding extends SystemMaintenanceFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        // Views without binding expressions are located by id. Each id maps to its slot in the
        // bindings array, with slot 0 kept for the root.
        VIEW_IDS.put(R.id.systemMaintenanceToolBar, 1);
        VIEW_IDS.put(R.id.tool_bar, 2);
        VIEW_IDS.put(R.id.loading_spinner, 3);
        VIEW_IDS.put(R.id.maintenance_web_view, 4);
    }

    private final ConstraintLayout rootLayout;

    public MaintenanceWebBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root plus the four ids in VIEW_IDS.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES, VIEW_IDS));
    }
    private MaintenanceWebBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ProgressBar) bindings[3]
            , (WebView) bindings[4]
            , (AppBarLayout) bindings[1]
            , (Toolbar) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only bit this binding uses.
            mDirtyFlags = 0x1L;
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
        // Reports any variable id as accepted while storing nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view depends on data, so the pass only clears the pending flag, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
