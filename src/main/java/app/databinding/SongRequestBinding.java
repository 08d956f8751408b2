/*
 * Holds view references for a layout with a CoordinatorLayout root, a progress bar, a WebView and
 * a toolbar, plus an AlbumViewModel that setViewModel stores. None of these views receives a bound
 * value, because executeBindings only clears dirtyFlags. Local field 0 is typed for the model, and
 * a whole-object change reported on it sets bit 0x1. Bit 0x2 is the full-rebind bit set by
 * invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvofen.muro.talrevex.R;

import app.composer.AlbumViewModel;

public class SongRequestBinding extends MusicRequestFragBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // All three child views are found by id into slots 1 to 3, and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tool_bar, 1);
        sViewsWithIds.put(R.id.loading_spinner, 2);
        sViewsWithIds.put(R.id.song_request_view, 3);
    }

    // views
    @NonNull
    private final CoordinatorLayout root;

    /**
     * The constructor's invalidateAll replaces this all-bits value with 0x2.
     */
    private long dirtyFlags = -1;

    public SongRequestBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SongRequestBinding(@NonNull DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, slot 0, matching the single case in onFieldChange.
        super(bindingComponent, root, 1
                , (ProgressBar) bindings[2]
                , (WebView) bindings[3]
                , (Toolbar) bindings[1]
        );
        this.root = (CoordinatorLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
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
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((AlbumViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(AlbumViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0, the whole-object change, sets 0x1 and asks for a rebind. Other ids
            // return false.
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
        // Only id 52 is accepted. Other ids return false, and a value of another type fails the
        // cast.
        if (52 == variableId) {
            setViewModel((AlbumViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AlbumViewModel ViewModel) {
        // Stores the model in the inherited mViewModel3 field. No observer is registered and no
        // rebind is requested in this method.
        this.mViewModel3 = ViewModel;
    }

    @Override
    protected void executeBindings() {
        // Clearing under the lock makes hasPendingBindings return false until a bit is set again.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
