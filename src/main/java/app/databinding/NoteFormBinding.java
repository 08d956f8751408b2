/*
 * Binds a single NoteFormView root to two variables, a title string and a HashSet of NotePitch
 * recipients, through BindingAdapters. setTitle and setRecipients store the value in the
 * base-class fields, set their dirty bit and request a rebind. executeBindings then calls
 * setMelodyType for the title and setNoteSet for the recipients.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.BindingAdapters;
import app.adapter.NotePitch;

import com.torvofen.muro.talrevex.util.NoteFormView;

import java.util.HashSet;

public class NoteFormBinding extends MultiViewItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final NoteFormView noteFormView;
    private long mDirtyFlags = -1;

    public NoteFormBinding(DataBindingComponent bindingComponent, View root) {
        // One slot: the NoteFormView at index 0 is the root, and no ids are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private NoteFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable slots, so onFieldChange never has anything to handle.
        super(bindingComponent, root, 0);
        this.noteFormView = (NoteFormView) bindings[0];
        this.noteFormView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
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
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 12 is the title variable id and 25 the recipients id; any other id returns false.
        if (12 == variableId) {
            setTitle((String) variable);
        }
        else if (25 == variableId) {
            setRecipients((HashSet<NotePitch>) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    public void setRecipients(HashSet<NotePitch> recipients) {
        this.selectedItems = recipients;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String formTitle = title;
        HashSet<NotePitch> formRecipients = selectedItems;
        // 0x6 matches a recipients change or a full invalidation. For example, setTitle alone sets
        // 0x1, which fails this mask and passes 0x5, so only setMelodyType runs.
        if ((dirtyFlags & 0x6L) != 0) {
            BindingAdapters.setNoteSet(this.noteFormView, formRecipients);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            BindingAdapters.setMelodyType(this.noteFormView, formTitle);
        }
    }

    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): recipients
        flag 2 (0x4L): null
    flag mapping end*/
}
