/*
 * Holds the views of one item_comment row and the Comment the row shows. Callers get a binding
 * from inflate or bind, then pass each Comment to setComment, which a subclass implements.
 * getComment returns the last Comment set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.api.Comment;

/**
 * Binding for one item_comment row: an avatar and two labels bound to a Comment (variable 10).
 */
public abstract class CommentItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final TextView dateView;

  /**
   * setComment in the subclass writes this field and getComment reads it; it is null until a
   * comment is set.
   */
  @Bindable
  protected Comment mComment;

  /**
   * The three views arrive already found in the inflated tree and stay fixed in final fields.
   */
  protected CommentItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarImage, TextView contentView, TextView dateView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.contentView = contentView;
    this.dateView = dateView;
  }

  public abstract void setComment(@Nullable Comment comment);

  @Nullable
  public Comment getComment() {
    return mComment;
  }

  @NonNull
  public static CommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component. When attachToRoot is false, the row only takes layout
    // parameters from root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommentItemBinding>inflateInternal(inflater, R.layout.item_comment, root, attachToRoot, component);
  }

  @NonNull
  public static CommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attaching, the row is built detached, and the caller adds it to a
    // container.
    return ViewDataBinding.<CommentItemBinding>inflateInternal(inflater, R.layout.item_comment, null, false, component);
  }

  public static CommentItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommentItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an item_comment layout.
    return (CommentItemBinding)bind(component, view, R.layout.item_comment);
  }
}
