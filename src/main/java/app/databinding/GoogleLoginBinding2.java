/*
 * Binds the Google login screen to a GoogleLoginViewModel. The progress bar is visible while the
 * model's loading flag is true, the model's loading message fills textSubtitle, and taps on
 * textLogin go to onGoogleLoginClick. Setting the view model, or a change in one of its two
 * observables, sets a bit in mDirtyFlags and requests a rebind. executeBindings then takes and
 * clears those bits under the lock and updates only the views whose bits are set. The constructor
 * must end with invalidateAll so that the first pass sets every view and installs the click
 * listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.appbar.AppBarLayout;

import app.adapter.BindingAdapters;
import app.callback.ClickHandler;
import com.torvofen.muro.talrevex.R;
import googlelogin.GoogleLoginViewModel;

public class GoogleLoginBinding2 extends GoogleLoginBinding implements ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views reached by id sit at fixed slots 4 to 7 of the bindings array, and slots 0 to 3
        // hold the root and the views that carry bindings. The casts in the private constructor
        // depend on this numbering.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.googleLoginToolBar, 4);
        sViewsWithIds.put(R.id.tool_bar, 5);
        sViewsWithIds.put(R.id.tv_mail_used_hint, 6);
        sViewsWithIds.put(R.id.space_for_progress, 7);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Bits are 0x1 loading message, 0x2 loading flag, 0x4 view model and 0x8 full invalidation.
     * The field starts as all ones, but the constructor's closing invalidateAll replaces it with
     * 0x8.
     */
    private long mDirtyFlags = -1L;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    public GoogleLoginBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 is the size of the bindings array: one slot for each index from 0 to 7 that the
        // casts below use.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private GoogleLoginBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observables this binding tracks, matching the local ids 0, 1 and
        // 2 used in onFieldChange and executeBindings.
        super(bindingComponent, root, 3
            , (AppBarLayout) bindings[4]
            , (ProgressBar) bindings[3]
            , (Space) bindings[7]
            , (Toolbar) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[6]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Each tag is cleared once mapBindings has located the view through it.
        this.rootLayout.setTag(null);
        this.progressBar.setTag(null);
        this.textLogin.setTag(null);
        this.textSubtitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickHandler(this, 1);
        // This must come after mCallback1 is built, because the first pass (bit 0x8) installs that
        // listener on textLogin.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is included in every mask executeBindings tests (0xd, 0xe, 0xf) and in the
                // listener check, so the next pass rebinds everything.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 51 is the only variable id this binding accepts; any other id returns false so the
        // caller knows nothing was set.
        if (51 == variableId) {
            setViewModel((GoogleLoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable GoogleLoginViewModel ViewModel) {
        // Moves the local id 2 registration to the new model, or drops it when the model is null,
        // so whole-model notifications reach onChangeViewModel.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is part of both 0xd and 0xe, so a new model makes the next pass re-read and
            // re-register both its message and loading fields.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the updateRegistration calls: 0 is the message field, 1 the loading flag
        // and 2 the view model. An unknown id returns false, and a false result schedules no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoadingMessage_field((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelLoading((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModel((GoogleLoginViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoadingMessage_field(ObservableField<String> ViewModelLoadingMessageField, int fieldId) {
        // Only a whole-object notification (field id 0) marks the message dirty; any other
        // property id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(ObservableBoolean ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(GoogleLoginViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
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
        // The bits are read and cleared under the same lock the change handlers use. A change that
        // lands during this pass therefore sets fresh bits for the next pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelLoadingMessageFieldGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelLoadingMessageField = null;
        int viewModelLoadingBooleanViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableBoolean viewModelLoading = null;
        GoogleLoginViewModel viewModel = mViewModel;
        boolean viewModelLoadingGet = false;

        // Example: if only the loading flag changed, dirtyFlags is 0x2. Since 0x2 & 0xd is 0 the
        // message is not read, and since 0x2 & 0xe is nonzero only the progress bar's visibility
        // is reset.
        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.loadingMessage_field
                    viewModelLoadingMessageField = viewModel.getLoadingMessage();
                }
                // This re-registers even when the model or its field is null, which drops the
                // listener on a field the current model no longer returns.
                updateRegistration(0, viewModelLoadingMessageField);


                if (viewModelLoadingMessageField != null) {
                    // read viewModel.loadingMessage_field.get()
                    viewModelLoadingMessageFieldGet = viewModelLoadingMessageField.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getLoading();
                }
                updateRegistration(1, viewModelLoading);


                if (viewModelLoading != null) {
                    // read viewModel.loading.get()
                    viewModelLoadingGet = viewModelLoading.get();
                }
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelLoadingGet) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                // read viewModel.loading.get() ? View.VISIBLE : View.GONE
                viewModelLoadingBooleanViewVISIBLEViewGONE = ((viewModelLoadingGet) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // A null model or null loading field leaves viewModelLoadingGet false, so the progress bar
        // becomes GONE.
        if ((dirtyFlags & 0xeL) != 0) {

            this.progressBar.setVisibility(viewModelLoadingBooleanViewVISIBLEViewGONE);
        }
        // Only invalidateAll sets 0x8, so the listener is installed on the first pass and after
        // each later full invalidation, not on every model change.
        if ((dirtyFlags & 0x8L) != 0) {

            BindingAdapters.setClickListener(this.textLogin, mCallback1);
        }
        // A null model or null message field passes null as the text.
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.textSubtitle, viewModelLoadingMessageFieldGet);
        }
    }
    // Listeners
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // The model is read at tap time, so the current one receives the call. sourceId is not
        // checked because mCallback1 is the only listener, and with no model the tap does nothing.
        GoogleLoginViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onGoogleLoginClick();
        }
    }
}
