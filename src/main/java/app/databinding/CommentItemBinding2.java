/*
 * Binds one Comment to a card holding an avatar image and two text views. setComment, or
 * setVariable with id 10, stores the comment, sets dirty bit 0x1 and requests a rebind.
 * executeBindings then writes the photo URL, content and user name into the views. The comment
 * itself is not observed, so editing a Comment after setting it shows nothing until it is set
 * again or the binding is invalidated.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.adapter.BindingAdapters;
import com.torvofen.muro.talrevex.api.Comment;

public class CommentItemBinding2 extends CommentItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    private final CardView cardView;

    public CommentItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CommentItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observables are registered, which is why onFieldChange
        // can simply return false.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.avatarImage.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.contentView.setTag(null);
        this.dateView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 alone is enough here: 0x2 & 0x3 is nonzero, so the next
                // executeBindings refreshes all three views, writing nulls if no comment has been
                // set yet.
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
        // Any other id returns false to report that this layout has no such variable; a value for
        // id 10 that is not a Comment throws ClassCastException.
        if (10 == variableId) {
            setComment((Comment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setComment(Comment Comment) {
        this.mComment = Comment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared under the lock before binding, so a setComment that
            // races with this pass sets a fresh bit and gets its own rebind rather than being
            // lost.
            mDirtyFlags = 0;
        }
        Comment comment = mComment;
        String commentUserName = null;
        String commentPhotoUrl = null;
        String commentContent = null;

        // With a null comment all three strings stay null, and they still reach the views below,
        // which clears them.
        if ((dirtyFlags & 0x3L) != 0 && comment != null) {
                commentPhotoUrl = comment.getPhotoUrl();
                commentUserName = comment.getUserName();
                commentContent = comment.getContent();
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.loadUserPhoto(this.avatarImage, commentPhotoUrl);
            TextViewBindingAdapter.setText(this.contentView, commentContent);
            // The comment's user name, not a date, is what goes into dateView.
            TextViewBindingAdapter.setText(this.dateView, commentUserName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): comment
        flag 1 (0x2L): null
    */
}
