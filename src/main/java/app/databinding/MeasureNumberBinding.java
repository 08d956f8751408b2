/*
 * Holds view references for a layout with a FrameLayout root and one TextView, with no variables
 * and no observed fields, so binding never writes a view value. The constructor maps two slots,
 * passes the TextView to the base class and queues one bind. executeBindings answers that bind by
 * only clearing dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvofen.muro.talrevex.R;

public class MeasureNumberBinding extends ItemMeasureBarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The TextView is found by id into slot 1, and slot 0 is the root.
        sViewsWithIds.put(R.id.measure_number, 1);
    }

    // views
    @NonNull
    private final FrameLayout root;

    /**
     * invalidateAll in the constructor replaces this with 0x1.
     */
    private long dirtyFlags = -1;

    public MeasureNumberBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private MeasureNumberBinding(@NonNull DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With zero observed local fields, onFieldChange has no cases and always returns false.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
        );
        this.root = (FrameLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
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
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There is no variable field to store into, and every id returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Clearing under the lock makes hasPendingBindings false until invalidateAll sets a bit
        // again.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
