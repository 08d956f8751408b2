/*
 * Two-way binds the comment edit box to AddCommentViewModel's comment text. Setting the view
 * model, or any change it reports, sets bits in mDirtyFlags and requests a rebind. executeBindings
 * then copies the comment text into the edit box. In the other direction, a text watcher attached
 * on a full bind pushes each edit back through setCommentText.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.comment.AddCommentViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.torvofen.muro.talrevex.R;

public class AddCommentBinding extends AddCommentFragBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot 1, the edit box, is not listed because it is found by its binding tag, which the
   * constructor clears.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.addCommentToolBar, 2);
    sViewsWithIds.put(R.id.tool_bar, 3);
  }

  private final FrameLayout rootLayout;
  /**
   * Runs on each edit in the box. If no view model is bound, the typed text is dropped.
   */
  private InverseBindingListener commentEditandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewModel.commentText
      //         is viewModel.setCommentText((java.lang.String) callbackArg_0)
      java.lang.String callbackArg0 = TextViewBindingAdapter.getTextString(commentEdit);
      // viewModel
      AddCommentViewModel viewModel = mViewModel;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;



      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {


        viewModel.setCommentText(callbackArg0);
      }
    }
  };
  private long mDirtyFlags = -1L;

  public AddCommentBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private AddCommentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observable slot is used; slot 0 holds the view model itself.
    super(bindingComponent, root, 1
        , (AppBarLayout) bindings[2]
        , (EditText) bindings[1]
        , (Toolbar) bindings[3]
        );
    this.commentEdit.setTag(null);
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 4L;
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
    if (51 == variableId) {
      setViewModel((AddCommentViewModel) variable);
    }
    else {
      variableSet = false;
    }
        return variableSet;
  }

  @Override
  public void setViewModel(AddCommentViewModel ViewModel) {
    // Moves slot 0 to the new view model, so its property changes reach onChangeViewModel.
    updateRegistration(0, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(51);
    super.requestRebind();
  }


  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((AddCommentViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(AddCommentViewModel ViewModel, int fieldId) {
    // fieldId 0 stands for all properties and sets bit 1. fieldId 10 sets bit 2. The 0x7 mask in
    // executeBindings covers both, so either one refreshes the text.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 1L;
      }
      return true;
    }
    else if (fieldId == 10) {
      synchronized(this) {
        mDirtyFlags |= 2L;
      }
      return true;
    }
    return false;
  }

  @Override
  @SuppressWarnings("unchecked")
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelCommentText = null;
    AddCommentViewModel viewModel = mViewModel;

    // 0x7 covers bits 1, 2 and 4, so any dirty state re-reads the text. With a null view model,
    // viewModelCommentText stays null and null is what gets written.
    if ((dirtyFlags & 0x7L) != 0) {



        if (viewModel != null) {
          // read viewModel.commentText
          viewModelCommentText = viewModel.getCommentText();
        }
    }
    if ((dirtyFlags & 0x7L) != 0) {
      TextViewBindingAdapter.setText(this.commentEdit, viewModelCommentText);
    }
    // Bit 4 comes only from a full invalidate or the initial -1. The watcher is therefore attached
    // once, not on every rebind.
    if ((dirtyFlags & 0x4L) != 0) {
      TextViewBindingAdapter.setTextWatcher(this.commentEdit, null, null, null, commentEditandroidTextAttrChanged);
    }
  }
}
