/*
 * Binds a ConnectMuroViewModel to a step layout. Slot 1 observes the view model and slot 0
 * observes its step field. A change on either sets that slot's dirty bit and leads to
 * executeBindings, which hands the step field to a visibility adapter on the root layout. A click
 * on the logo goes through a ClickHandler back to onClick, which asks the view model to increment
 * its retry count.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.adapter.BindingAdapters;
import app.callback.ClickHandler;
import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.home.setting.connect.ConnectMuroViewModel;

public class ConnectItemBinding extends ConnectSettingBinding implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These two views are found by id rather than by binding tag, and land at indices 2 and 3
        // of the mapBindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_step_1, 2);
        sViewsWithIds.put(R.id.tv_step_1_hint, 3);
    }
    private final ConstraintLayout layoutRoot;
    private final android.view.View.OnClickListener onClickItem;

    public ConnectItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ConnectItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for the step field and 1 for the view model itself. These
        // numbers must match the onFieldChange cases and the updateRegistration calls.
        super(bindingComponent, root, 2
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.logo.setTag(null);
        this.layoutRoot = (ConstraintLayout) bindings[0];
        this.layoutRoot.setTag(null);
        setRootTag(root);
        // Key 1 is handed back to onClick, which ignores it because this is the only clickable
        // view.
        onClickItem = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit that attaches the logo listener. It is also inside the 0x7
                // mask, so the first pass both attaches the listener and sets the step visibility.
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
            setConnectViewModel((ConnectMuroViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setConnectViewModel(ConnectMuroViewModel ViewModel) {
        // Watching the view model in slot 1 means a whole-object change notification (field id 0)
        // on it sets 0x2 through onChangeItem.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeStatus((ObservableField<ConnectMuroViewModel.Companion.Step>) object, fieldId);
            case 1 :
                return onChangeItem((ConnectMuroViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStatus(ObservableField<ConnectMuroViewModel.Companion.Step> ObservableStep, int fieldId) {
        // Only field id 0 sets the bit; ObservableField.set raises that id. Setting a new step
        // therefore sets 0x1, the library reruns executeBindings and visibility is recomputed.
        // Because 0x1 & 0x4 is zero, the click listener is left alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItem(ConnectMuroViewModel ViewModel, int fieldId) {
        // Notifications for specific property ids on the view model return false and cause no
        // rebind.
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
        ConnectMuroViewModel viewModel = mViewModel;
        ObservableField<ConnectMuroViewModel.Companion.Step> viewModelStep = null;

        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    viewModelStep = viewModel.getStep();
                }
                // Slot 0 is re-registered on each pass so the listener follows whatever step field
                // the current view model returns. With no view model the slot is given null.
                updateRegistration(0, viewModelStep);

            if (viewModelStep != null) {
                ConnectMuroViewModel.Companion.Step viewModelStepGet = viewModelStep.get();
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.logo.setOnClickListener(onClickItem);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The adapter receives the ObservableField itself, not its current value, and gets
            // null when no view model is set.
            BindingAdapters.setPairStepVisibility(this.layoutRoot, viewModelStep);
        }
    }

    @Override
    public final void onClick(int key, android.view.View view) {
        // mViewModel is read once into a local, so the null check and the call see the same
        // object; a click with no view model does nothing.
        ConnectMuroViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.incrementRetryCount();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.step
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    */
}
