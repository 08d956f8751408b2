/*
 * Binds a ForgetPasswordViewModel to the active-code screen. The EditText shows the model's
 * activeCode, edits are written back through setActiveCode, and a click on the submit button calls
 * submit. Setters and observable callbacks only set bits in dirtyFlags under the instance lock and
 * request a rebind. executeBindings later takes and clears those bits in one locked step and
 * applies only the view updates they select. The constructor hands nine mapped views to
 * ForgetPasswordBinding and calls invalidateAll, so the first pass also installs the click
 * listener and the text watcher.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.torvofen.muro.talrevex.R;

import app.callback.ClickHandler;
import app.forgetpassword.ForgetPasswordViewModel;

public class ActiveCodeBinding2 extends ForgetPasswordBinding implements ClickHandler.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array; slots 0 to 2 (root, EditText, button) are not
     * listed here because they are found by binding tags, so the ids start at 3.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.forgetPasswordToolBar, 3);
        sViewsWithIds.put(R.id.tool_bar, 4);
        sViewsWithIds.put(R.id.tv_active_code_hint, 5);
        sViewsWithIds.put(R.id.ll_active_code, 6);
        sViewsWithIds.put(R.id.space_for_progress, 7);
        sViewsWithIds.put(R.id.progressBar, 8);
    }

    /**
     * Created once in the constructor and attached to btnSubmit only in a pass that carries the
     * invalidateAll flag.
     */
    private final android.view.View.OnClickListener onClickListener;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Called by the text watcher installed in executeBindings; it reads the current text and
     * pushes it into the view model, and if no model is set the edit is simply not stored.
     */
    private androidx.databinding.InverseBindingListener editTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.activeCode
            //         is viewModel.setActiveCode((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etActiveCode);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            ForgetPasswordViewModel viewModel = mViewModel;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModel.setActiveCode(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    public ActiveCodeBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // 9 is the slot count: the root plus eight views, at indices 0 to 8.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    private ActiveCodeBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves a single observable slot, which setViewModel fills with the view model at
        // index 0.
        super(bindingComponent, root, 1
                /* btnSubmit */, (Button) bindings[2]
                /* etActiveCode */,
                (android.widget.EditText) bindings[1]
                /* forgetPasswordToolBar */,
                (com.google.android.material.appbar.AppBarLayout) bindings[3]
                /* llActiveCode */,
                (android.widget.LinearLayout) bindings[6]
                /* progressBar */,
                (android.widget.ProgressBar) bindings[8]
                /* spaceForProgress */,
                (android.widget.Space) bindings[7]
                /* toolBar */,
                (androidx.appcompat.widget.Toolbar) bindings[4]
                /* tvActiveCodeHint */,
                (TextView) bindings[5]

        );
        // Clearing the tags removes the binding-tag markers on the views that were located by tag.
        this.btnSubmit.setTag(null);
        this.etActiveCode.setTag(null);
        rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        // tag the root view with this binding
        setRootTag(root);
        // listeners
        onClickListener = new ClickHandler(this, 1);
        // The ClickHandler above is built with this binding as listener and source id 1;
        // invalidateAll then schedules the first pass, which attaches it to the button.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, because 0x4 alone already selects every block in
            // executeBindings: both masks there include it.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 51 is the variable id for viewModel; any other id is reported as unhandled by returning
        // false.
        if (51 == variableId) {
            setViewModel((ForgetPasswordViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    // ============================================================================
    // Variable Setters
    // ============================================================================

    @Override
    public void setViewModel(ForgetPasswordViewModel viewModel) {
        // Registers the model as observable slot 0, replacing any earlier one there, so its
        // property changes reach onFieldChange without another call to this setter.
        updateRegistration(0, viewModel);
        mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Lets observers of this binding know that variable 51 changed.
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View _internal_callbackViewArg_0) {
        // localize variables for thread safety
        // viewModel
        ForgetPasswordViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.submit();
        }
    }

    // ============================================================================
    // Observable Change Callbacks
    // ============================================================================

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeViewModel((ForgetPasswordViewModel) object, fieldId);
            }
        }
        return false;
    }

    /**
     * A whole-object change (id 0) marks 0x1 and property 20 marks 0x2; any other property id
     * returns false and leaves the flags untouched.
     */
    private boolean onChangeViewModel(ForgetPasswordViewModel viewModel, int fieldId) {
        // field id 0 stands for any property of the observable
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 20) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing in one locked step means a change that arrives during this pass
            // sets fresh bits and gets its own later pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        java.lang.String viewModelActiveCode = null;
        ForgetPasswordViewModel viewModel = mViewModel;

        // 0x7 covers a new model, a change to property 20, or full invalidation; a null model
        // yields null text.
        if ((dirtyFlags & 0x7L) != 0) {
            // read viewModel.activeCode
            viewModelActiveCode = viewModel != null ? viewModel.getActiveCode() : null;
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Listeners are attached only on full invalidation, not on every model change, so they
            // are not replaced each time activeCode changes.
            this.btnSubmit.setOnClickListener(onClickListener);
            TextViewBindingAdapter.setTextWatcher(this.etActiveCode, (TextViewBindingAdapter.BeforeTextChanged) null
                    , (TextViewBindingAdapter.OnTextChanged) null
                    , (TextViewBindingAdapter.AfterTextChanged) null
                    , editTextAttrChanged);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // TextViewBindingAdapter.setText skips unchanged text, so writing back the model's own
            // value does not fire the watcher again and loop.
            TextViewBindingAdapter.setText(this.etActiveCode, viewModelActiveCode);
        }
    }


    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel property 20
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
