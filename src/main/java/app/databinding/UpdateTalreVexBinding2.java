/*
 * Registers the view model through its setter, and executeBindings registers its three
 * ObservableBooleans in slots 0 to 2: visible via getUpdating, n40 via getN40Flag and done via
 * getUpToDate. A change to any of them reaches onFieldChange, sets its own dirty bit and requests
 * a rebind. Each pass copies and clears the flags under the lock and recomputes only the groups
 * whose mask meets the pending bits. It then writes the button and group visibility, the cover
 * image, and the subtitle text and colour. The click listener is attached only on a full refresh.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import app.callback.ClickHandler;
import androidx.appcompat.content.res.AppCompatResources;
import app.update.UpdateTalreVexViewModel;

/**
 * Binds the update screen to UpdateTalreVexViewModel. The visible flag swaps the content group with
 * the update button and result text, n40 picks the cover image, done picks the result text and its
 * colour, and a click finishes the update.
 */
public class UpdateTalreVexBinding2 extends UpdateTalreVexBinding implements ClickHandler.Listener {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // Views with IDs
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // This table fills slots 5 to 9. Slots 0 to 4 hold the root and the bound views, as the
        // constructor's casts show, which makes the ten slots mapBindings is asked for.
        sViewsWithIds.put(com.torvofen.muro.talrevex.R.id.updateTalreVexToolBar, 5);
        sViewsWithIds.put(com.torvofen.muro.talrevex.R.id.tool_bar, 6);
        sViewsWithIds.put(com.torvofen.muro.talrevex.R.id.tv_update_subtitle, 7);
        sViewsWithIds.put(com.torvofen.muro.talrevex.R.id.tv_update_msg, 8);
        sViewsWithIds.put(com.torvofen.muro.talrevex.R.id.pb_updating, 9);
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 52 is the only variable id handled here; any other id returns false.
        if (52 == variableId) {
            setViewModel((UpdateTalreVexViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(UpdateTalreVexViewModel ViewModel) {
        // Slot 3 routes the view model's own changes to onChangeViewModel. Bit 0x8 is in all three
        // read masks, so a new view model refreshes visibility, image and subtitle together.
        updateRegistration(3, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    private final ConstraintLayout rootLayout;
    private final View.OnClickListener updateClickListener;

    public UpdateTalreVexBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private UpdateTalreVexBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 observable slots: visible, n40, done and the view model, in the order onFieldChange
        // switches on.
        super(bindingComponent, root, 4
            , (android.widget.Button) bindings[3]
            , (androidx.constraintlayout.widget.Group) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ProgressBar) bindings[9]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (com.google.android.material.appbar.AppBarLayout) bindings[5]
            );
        // Clears the tags that marked the bound views; setRootTag then tags the root with this
        // binding.
        this.updateButton.setTag(null);
        this.contentGroup.setTag(null);
        this.coverImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // onClick ignores its id argument, so this listener always finishes the update.
        updateClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 is 0x10, the full-refresh bit. Each of the three read masks includes it, and on
            // its own it gates attaching the click listener.
            mDirtyFlags = 16L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot maps to one bit: 0 to 0x1, 1 to 0x2, 2 to 0x4 and 3 to 0x8. Only field id 0
        // counts in each handler; any other id returns false.
        switch (localFieldId) {
        case 0 :
            return onChangeViewModelVisible((androidx.databinding.ObservableBoolean) object, fieldId);
        case 1 :
            return onChangeViewModelN40((androidx.databinding.ObservableBoolean) object, fieldId);
        case 2 :
            return onChangeViewModelDone((androidx.databinding.ObservableBoolean) object, fieldId);
        case 3 :
            return onChangeViewModel((UpdateTalreVexViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelVisible(androidx.databinding.ObservableBoolean UpdateTalreVex, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeViewModelN40(androidx.databinding.ObservableBoolean UpdateTalreVex, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeViewModelDone(androidx.databinding.ObservableBoolean UpdateTalreVex, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeViewModel(UpdateTalreVexViewModel UpdateTalreVex, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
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
            // Clearing inside the lock keeps any bit set during the pass for the next one.
            mDirtyFlags = 0;
        }
        int viewModelContentGroupVisibility = 0;
        Drawable viewModelN40Image = null;
        int viewModelLabelColor = 0;
        int viewModelUpdateButtonVisibility = 0;
        java.lang.String viewModelLabel = null;
        UpdateTalreVexViewModel viewModel = this.viewModel;
        androidx.databinding.ObservableBoolean viewModelVisible = null;
        boolean viewModelDoneGet = false;
        boolean viewModelVisibleGet = false;
        androidx.databinding.ObservableBoolean viewModelN40 = null;
        androidx.databinding.ObservableBoolean viewModelDone = null;
        boolean viewModelN40Get = false;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 means a full refresh, a new view model or a changed visible flag.
            if ((dirtyFlags & 0x19L) != 0) {

                    // read viewModel.visible
                    viewModelVisible = viewModel != null ? viewModel.getUpdating() : null;
                    // Re-registering keeps the listener on the current flag when the view model is
                    // replaced.
                    updateRegistration(0, viewModelVisible);

                    // read viewModel.visible.get()
                    viewModelVisibleGet = viewModelVisible != null ? viewModelVisible.get() : false;
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelVisibleGet) {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                    }
                }

                    // read viewModel.visible.get() ? View.VISIBLE : View.GONE
                    viewModelContentGroupVisibility = viewModelVisibleGet ? View.VISIBLE : View.GONE;

                    // read viewModel.visible.get() ? View.GONE : View.VISIBLE
                    viewModelUpdateButtonVisibility = viewModelVisibleGet ? View.GONE : View.VISIBLE;
            }

            // 0x1a means a full refresh, a new view model or a changed n40 flag.
            if ((dirtyFlags & 0x1aL) != 0) {

                    // read viewModel.n40
                    viewModelN40 = viewModel != null ? viewModel.getN40Flag() : null;
                    updateRegistration(1, viewModelN40);

                    // read viewModel.n40.get()
                    viewModelN40Get = viewModelN40 != null ? viewModelN40.get() : false;
                if((dirtyFlags & 0x1aL) != 0) {
                    if(viewModelN40Get) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                    // read viewModel.n40.get() ? @drawable/img_n40 : @drawable/img_n20
                    viewModelN40Image = AppCompatResources.getDrawable(coverImage.getContext(), viewModelN40Get ? com.torvofen.muro.talrevex.R.drawable.img_n40 : com.torvofen.muro.talrevex.R.drawable.img_n20);
            }

            // 0x1c means a full refresh, a new view model or a changed done flag.
            if ((dirtyFlags & 0x1cL) != 0) {

                    // read viewModel.done
                    viewModelDone = viewModel != null ? viewModel.getUpToDate() : null;
                    updateRegistration(2, viewModelDone);

                    // read viewModel.done.get()
                    viewModelDoneGet = viewModelDone != null ? viewModelDone.get() : false;
                if((dirtyFlags & 0x1cL) != 0) {
                    if(viewModelDoneGet) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                }

                    // read viewModel.done.get() ? @color/colorPrimary : @color/textRed
                    viewModelLabelColor = getColorFromResource(subtitleText, viewModelDoneGet ? com.torvofen.muro.talrevex.R.color.colorPrimary : com.torvofen.muro.talrevex.R.color.textRed);

                    // read viewModel.done.get() ? @string/muro_box_update_done_success : @string/muro_box_update_done_fail
                    viewModelLabel = subtitleText.getResources().getString(viewModelDoneGet ? com.torvofen.muro.talrevex.R.string.muro_box_update_done_success : com.torvofen.muro.talrevex.R.string.muro_box_update_done_fail);
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.coverImage, viewModelN40Image);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.updateButton.setVisibility(viewModelUpdateButtonVisibility);
            this.contentGroup.setVisibility(viewModelContentGroupVisibility);
            // subtitleText takes the button's visibility value, not the content group's.
            this.subtitleText.setVisibility(viewModelUpdateButtonVisibility);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // In this class only invalidateAll sets 0x10, so the listener is attached on a full
            // refresh.
            this.updateButton.setOnClickListener(updateClickListener);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, viewModelLabel);
            this.subtitleText.setTextColor(viewModelLabelColor);
        }
    }

    // click on the update button
    @Override
    public final void onClick(int callbackArg_0, View callbackArg_1) {
        boolean viewModelJavaLangObjectNull = false;
        UpdateTalreVexViewModel viewModel = this.viewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        // Neither argument is read, and with no view model bound the click does nothing.
        if (viewModelJavaLangObjectNull) {
            viewModel.finishUpdate();
        }
    }

    // pending rebind bits; all bits set until the first binding pass
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
