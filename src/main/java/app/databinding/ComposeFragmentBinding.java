/*
 * Holds non-null references to the views of the compose_frag layout, plus the ComposeViewModel
 * variable that a concrete subclass binds into them. Callers get an instance from inflate, which
 * inflates R.layout.compose_frag and returns it typed as this class. They then pass a model to
 * setViewModel. getViewModel only reads back the protected field a subclass is expected to fill.
 * The view references are set once by the constructor and are final, so they never change
 * afterwards.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.home.mycompose.compose.ComposeViewModel;
import com.torvofen.muro.talrevex.util.NoteFormScrollView;
import com.torvofen.muro.talrevex.util.NoteItemReference;
import com.torvofen.muro.talrevex.util.NoteView;

/**
 * Abstract because setViewModel is left to a subclass; this type fixes the view fields, the
 * inflate entry points and the model accessor.
 */
public abstract class ComposeFragmentBinding extends ViewDataBinding {
  @NonNull
  public final NestedScrollView bottomScrollView;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final NoteFormScrollView formScrollView;

  @NonNull
  public final NoteItemReference itemReference;

  @NonNull
  public final RecyclerView firstList;

  @NonNull
  public final RecyclerView secondList;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final NoteView editingNote;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final ImageView imageView13;

  @NonNull
  public final ImageView imageView14;

  @NonNull
  public final ImageView imageView15;

  @NonNull
  public final ImageView imageView16;

  @NonNull
  public final ImageView imageView17;

  @NonNull
  public final ImageView imageView18;

  @NonNull
  public final ImageView imageView19;

  @NonNull
  public final ImageView imageView20;

  /**
   * The constructor's imageView21 to imageView25 fill this field and the next four button fields,
   * in that order.
   */
  @NonNull
  public final ImageView repeatButton;

  @NonNull
  public final ImageView effectButton;

  @NonNull
  public final ImageView prevButton;

  @NonNull
  public final ImageView nextButton;

  @NonNull
  public final ImageView shuffleButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View firstDivider;

  @NonNull
  public final View secondDivider;

  @Bindable
  protected ComposeViewModel mViewModel;

  /**
   * Arguments are positional, and their order differs from the field order. First come the scroll
   * view and the note view. Then come twenty-five image views, and the last five become the
   * repeat, effect, previous, next and shuffle buttons. The remaining containers, lists, title and
   * dividers follow. A subclass that passes them in another order puts views into the wrong fields
   * without any error.
   */
  protected ComposeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NestedScrollView scrollView, NoteView noteView, ImageView imageView1,
      ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5,
      ImageView imageView6, ImageView imageView7, ImageView imageView8, ImageView imageView9,
      ImageView imageView10, ImageView imageView11, ImageView imageView12, ImageView imageView13,
      ImageView imageView14, ImageView imageView15, ImageView imageView16, ImageView imageView17,
      ImageView imageView18, ImageView imageView19, ImageView imageView20, ImageView imageView21,
      ImageView imageView22, ImageView imageView23, ImageView imageView24, ImageView imageView25,
      NestedScrollView bottomScrollView, LinearLayout footerLayout,
      NoteFormScrollView formScrollView, NoteItemReference itemReference, RecyclerView firstList,
      RecyclerView secondList, TextView titleText, View firstDivider, View secondDivider) {
    // ViewDataBinding keeps the component, the root view and the number of observable local fields
    // it tracks for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomScrollView = bottomScrollView;
    this.footerLayout = footerLayout;
    this.formScrollView = formScrollView;
    this.itemReference = itemReference;
    this.firstList = firstList;
    this.secondList = secondList;
    this.scrollView = scrollView;
    // The noteView argument lands in editingNote, so the parameter name and the field name differ.
    this.editingNote = noteView;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.imageView8 = imageView8;
    this.imageView9 = imageView9;
    this.imageView10 = imageView10;
    this.imageView11 = imageView11;
    this.imageView12 = imageView12;
    this.imageView13 = imageView13;
    this.imageView14 = imageView14;
    this.imageView15 = imageView15;
    this.imageView16 = imageView16;
    this.imageView17 = imageView17;
    this.imageView18 = imageView18;
    this.imageView19 = imageView19;
    this.imageView20 = imageView20;
    this.repeatButton = imageView21;
    this.effectButton = imageView22;
    this.prevButton = imageView23;
    this.nextButton = imageView24;
    this.shuffleButton = imageView25;
    this.titleText = titleText;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
  }

  /**
   * Uses DataBindingUtil's default component, so most callers need only this overload. When
   * attachToParent is true the inflated layout is also added to parent.
   */
  @NonNull
  public static ComposeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated, so new callers should prefer the three-argument overload that supplies the
   * default component.
   */
  @Deprecated
  @NonNull
  public static ComposeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Always inflates the fixed layout id R.layout.compose_frag. The component, which may be null,
    // is passed through unchanged.
    return ViewDataBinding.<ComposeFragmentBinding>inflateInternal(inflater, R.layout.compose_frag, parent, attachToParent, component);
  }

  /**
   * Left to the subclass. getViewModel reads mViewModel, so a setter that does not store the model
   * there leaves getViewModel returning null.
   */
  public abstract void setViewModel(@Nullable ComposeViewModel viewModel);

  @Nullable
  public ComposeViewModel getViewModel() {
    // Returns null until a model has been stored in mViewModel.
    return mViewModel;
  }
}
