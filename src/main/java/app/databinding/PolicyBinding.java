/*
 * Binds the policy screen: a button, a toolbar inside an app bar and a web view under a root
 * ConstraintLayout, with a PolicyViewModel as the one variable. The binding passes itself, with
 * source id 1, to the ClickHandler it builds. A full refresh attaches that handler to the button,
 * and a click calls onButtonClick on whatever view model is stored at that moment. The model also
 * sits in observable slot 0, but executeBindings acts only on bit 0x2, so model changes alter no
 * views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.torvofen.muro.talrevex.R;

import app.callback.ClickHandler;
import app.policy.PolicyViewModel;

public class PolicyBinding extends PolicyFragmentBinding implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        // Views without expressions fill slots 2 to 4 by id. The button in slot 1 is found by its
        // tag.
        VIEW_IDS.put(R.id.policyToolBar, 2);
        VIEW_IDS.put(R.id.tool_bar, 3);
        VIEW_IDS.put(R.id.wv_policy, 4);
    }

    private final ConstraintLayout rootLayout;

    private final View.OnClickListener clickListener;

    public PolicyBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES, VIEW_IDS));
    }
    private PolicyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves observable slot 0 for the view model.
        super(bindingComponent, root, 1
            , (Button) bindings[1]
            , (AppBarLayout) bindings[2]
            , (Toolbar) bindings[3]
            , (WebView) bindings[4]
            );
        this.button.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new ClickHandler(this, 1);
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
        // Id 52 is the view model. Other ids return false.
        if (52 == variableId) {
            setViewModel((PolicyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(PolicyViewModel ViewModel) {
        // Slot 0 now follows this model, so its whole-object changes reach onPolicyChanged and set
        // 0x1.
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
                return onPolicyChanged((PolicyViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onPolicyChanged(PolicyViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * The click ignores sourceId and view. With no view model set, a click does nothing.
     */
    @Override
    public final void onClick(int sourceId, View view) {
        // localize variables for thread safety
        PolicyViewModel viewModel = this.mViewModel;
        // viewModel != null
        boolean viewModelNotNull = (viewModel) != (null);
        if (viewModelNotNull) {
            viewModel.onButtonClick();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only 0x2, set by invalidateAll, attaches the listener, and the 0x1 from setViewModel
        // does not. That is enough because onClick reads mViewModel at click time.
        if ((dirtyFlags & 0x2L) != 0) {
            this.button.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
