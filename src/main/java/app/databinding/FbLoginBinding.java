/*
 * Keeps a login layout in step with a FbLoginViewModel. A progress bar is shown only while the
 * model's loading flag is true, tvStatusText shows the model's user-name string, and clicks on
 * tvLoginFb call the model's onFbLoginClick. Changes to the model or its two observable fields OR
 * bits into dirtyFlags under the object lock: 0x1 user name, 0x2 loading, 0x4 model, 0x8 full
 * rebind. executeBindings takes and clears those bits, then updates only the views whose masks
 * they hit.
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
import com.torvofen.muro.talrevex.R;

import app.adapter.BindingAdapters;
import app.callback.ClickHandler;
import login.FbLoginViewModel;

public class FbLoginBinding extends FragmentFbLoginBinding implements ClickHandler.Listener {

    /**
     * This layout has no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views reached by id rather than by binding tag fill slots 4 to 7 of the bindings array.
        // Slots 0 to 3 hold the root and the tagged views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fbLoginToolBar, 4);
        sViewsWithIds.put(R.id.tool_bar, 5);
        sViewsWithIds.put(R.id.tv_mail_used_hint, 6);
        sViewsWithIds.put(R.id.space_for_progress, 7);
    }

    // views
    @NonNull
    private final ConstraintLayout root;
    // listeners
    @Nullable
    private final View.OnClickListener clickListener;

    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x8 before
     * any bind runs.
     */
    private long dirtyFlags = -1;

    public FbLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: indexes 0 to 3 come from binding tags and 4 to 7 from sViewsWithIds.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FbLoginBinding(@NonNull DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed local fields, matching onFieldChange: 0 the user-name field, 1 the
        // loading flag, 2 the view model.
        super(bindingComponent, root, 3
                , (AppBarLayout) bindings[4]
                , (ProgressBar) bindings[3]
                , (Space) bindings[7]
                , (Toolbar) bindings[5]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , (TextView) bindings[6]
        );
        this.root = (ConstraintLayout) bindings[0];
        // Clears the binding tags that mapBindings used to find these views.
        this.root.setTag(null);
        this.progressBar.setTag(null);
        this.tvLoginFb.setTag(null);
        this.tvStatusText.setTag(null);
        setRootTag(root);
        // Source id 1 is what onClick receives for this listener.
        clickListener = new ClickHandler(this, 1);
        // Queues the first bind with only the full-rebind bit, which every mask in executeBindings
        // includes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so earlier partial bits are dropped. 0x8 alone passes the
            // 0xd, 0xe and 0x8 masks, so every view is set on the next pass.
            dirtyFlags = 0x8L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateRegistration. Returning true tells the base
        // class a rebind is needed, and any unknown id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeMail((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeLoading((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeViewModel((FbLoginViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(FbLoginViewModel ViewModel, int fieldId) {
        // Only fieldId 0, the whole-object change, marks the model dirty. Notifications for single
        // properties return false.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeLoading(ObservableBoolean loading, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeMail(ObservableField<String> mail, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 51 is the only one accepted. Any other id changes nothing and returns false,
        // and a value of another type fails the cast with ClassCastException.
        if (51 == variableId) {
            setViewModel((FbLoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FbLoginViewModel ViewModel) {
        // Registers the new model as local field 2 before storing it, so its changes reach
        // onChangeViewModel. A null model removes the previous registration.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        // Tells observers of this binding that variable 51 changed, then schedules
        // executeBindings.
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a change that arrives while views
            // are being set marks a new bit and triggers another pass, rather than being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ObservableBoolean loading = null;
        int loadingProgressBarVISIBLEProgressBarGONE = 0;
        ObservableField<String> mail = null;
        boolean androidxDatabindingViewDataBindingSafeUnbox1 = false;
        String mailGet = null;
        FbLoginViewModel viewModel3 = this.mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd covers the user name, the model and a full rebind. Example: a loading-only
            // change gives 0x2, and 0x2 & 0xd = 0, so the name is neither re-read nor re-bound.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel3 != null) {
                        // read viewModel.userName
                        mail = viewModel3.getUserName();
                    }
                    // Runs on every matching pass, so the listener follows whatever field the
                    // current model returns, and is removed when there is none.
                    updateRegistration(0, mail);


                if (mail != null) {
                    // read viewModel.userName.get()
                    mailGet = mail.get();
                }
            }
            // 0xe covers loading, the model and a full rebind. A name-only change (0x1 & 0xe = 0)
            // skips this block.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel3 != null) {
                        // read viewModel.loading
                        loading = viewModel3.getLoading();
                    }
                    // Moves slot 1's listener to the current model's loading field, or removes it
                    // when that is null.
                    updateRegistration(1, loading);


                // With no model or no loading field, the flag stays false, so the progress bar is
                // set to GONE.
                if (loading != null) {
                    // read viewModel.loading.get()
                    androidxDatabindingViewDataBindingSafeUnbox1 = loading.get();
                }
                if((dirtyFlags & 0xeL) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnbox1) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read viewModel.loading.get() ? View.VISIBLE : View.GONE
                    loadingProgressBarVISIBLEProgressBarGONE = ((androidxDatabindingViewDataBindingSafeUnbox1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.progressBar.setVisibility(loadingProgressBarVISIBLEProgressBarGONE);
        }
        // The listener is created once in the constructor, so it is attached only on a full
        // rebind.
        if ((dirtyFlags & 0x8L) != 0) {

            BindingAdapters.setClickListener(this.tvLoginFb, clickListener);
        }
        // A null name, from a missing model or a field holding null, is passed to the adapter as
        // is.
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.tvStatusText, mailGet);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        FbLoginViewModel viewModel3 = this.mViewModel;
        // viewModel3 != null
        boolean viewModel3JavaLangObjectNull = false;



        viewModel3JavaLangObjectNull = (viewModel3) != (null);
        // sourceId is never checked, because only one ClickHandler exists. Each click calls
        // onFbLoginClick when a model is set and does nothing otherwise.
        if (viewModel3JavaLangObjectNull) {



            viewModel3.onFbLoginClick();
        }
    }
}
