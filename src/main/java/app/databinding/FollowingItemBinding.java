/*
 * Binds one Following entry into a card that shows an avatar image and a user name. Following is a
 * plain variable, not an observable, so onFieldChange has nothing to handle. The card refreshes
 * only when setFollowing is called again or the binding is invalidated.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvofen.muro.talrevex.api.Following;
import app.adapter.BindingAdapters;

public class FollowingItemBinding extends ItemFollowingBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // No includes or id lookups. The slots are 0 for the card root, 1 for the avatar and 2 for the
    // name.
    sIncludes = null;
    sViewsWithIds = null;
  }

  private long dirtyFlags = -1L;

  @NonNull
  private final CardView itemCard;

  public FollowingItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private FollowingItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observed local fields, since nothing here is observable.
    super(bindingComponent, root, 0
        , (ImageView) bindings[1], (TextView) bindings[2]);
    this.avatarImage.setTag(null);
    this.itemCard = (CardView) bindings[0];
    this.itemCard.setTag(null);
    this.nameText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bits: 0x1 means a following item was set and 0x2 a full rebind. The single mask 0x3 in
      // executeBindings covers either one.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 16 is the variable id for the following item. Other ids return false.
    if (16 == variableId) {
      setFollowing((Following) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  /**
   * There is no updateRegistration, so changing fields inside the same Following object does not
   * update the card. setFollowing must be called again.
   */
  public void setFollowing(@Nullable Following Following) {
    this.mFollowing = Following;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(16);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    String FollowingGetPhotoUrl = null;
    com.torvofen.muro.talrevex.api.Following following = this.mFollowing;
    String FollowingGetUserName = null;
    if ((dirtyFlags & 0x3L) != 0) {
      // With a null Following, both the url and the name stay null and are still passed to the
      // adapters below.
      if (following != null) {
        FollowingGetPhotoUrl = following.getPhotoUrl();
        FollowingGetUserName = following.getUserName();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      BindingAdapters.loadUserPhoto(this.avatarImage, FollowingGetPhotoUrl);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, FollowingGetUserName);
    }
  }
}
