/*
 * Binds the compose screen's views to a ComposeViewModel. setViewModel registers the model,
 * onFieldChange sets one bit of mDirtyFlags for each observable that changed, and executeBindings
 * later reads those bits to decide which views to refresh. Loading state swaps the content views
 * for an included loading indicator. Playback state swaps the play/pause icon and turns off clicks
 * on five views, while the paused flag, the page indexes and the note grid feed the note-form
 * adapters. Clicks from the eight ClickHandler listeners come back through onClick, which forwards
 * each sourceId to one view-model action, and mDirtyFlags is only changed inside
 * synchronized(this).
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.util.NoteFormScrollView;
import com.torvofen.muro.talrevex.util.NoteItemReference;
import com.torvofen.muro.talrevex.util.NoteView;
import com.torvofen.muro.talrevex.home.mycompose.compose.ComposeViewModel;

import java.util.HashSet;

import app.adapter.BindingAdapters;
import app.adapter.NotePitch;
import app.callback.ClickHandler;

public class ComposeNoteBinding extends ComposeFragmentBinding implements ClickHandler.Listener {
  /**
   * Slot layout for mapBindings: the root layout (index 0) contains one included layout,
   * loading_indicator, whose binding lands in slot 19 of the 43-entry array.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Views with an id but no binding expression, mapped to slots 20 to 42. The constructor reads
   * those slots by position, so changing an entry here without changing the matching cast there
   * binds the wrong view.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  /**
   * Binding of the included loading_indicator layout. The isLoading state drives its root view's
   * visibility, and its own bindings are run at the end of executeBindings.
   */
  @NonNull
  private final LoadingIndicatorBinding includedLoadingIndicator;

  /**
   * Each of these eight listeners is a ClickHandler built once in the constructor with a fixed
   * sourceId, and each click reaches onClick on this binding.
   */
  @Nullable
  private final View.OnClickListener playClickListener;

  @Nullable
  private final View.OnClickListener nextClickListener;

  @Nullable
  private final View.OnClickListener stopClickListener;

  @Nullable
  private final View.OnClickListener prevClickListener;

  @Nullable
  private final View.OnClickListener effectClickListener;

  @Nullable
  private final View.OnClickListener repeatClickListener;

  @Nullable
  private final View.OnClickListener shuffleClickListener;

  @Nullable
  private final View.OnClickListener menuClickListener;

  /**
   * Bits 0x1 to 0x40 stand for local fields 0 to 6, 0x80 for the view model and 0x100 for a full
   * rebind, and executeBindings reads and clears them. The field starts at -1, with every bit set,
   * until invalidateAll overwrites it with 0x100 at the end of the constructor.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final LinearLayout mainLayout;

  @NonNull
  private final ConstraintLayout constraintLayout;

  @NonNull
  private final LinearLayout buttonLayout;

  @NonNull
  private final Button leftButton;

  @NonNull
  private final Button rightButton;

  @NonNull
  private final FrameLayout frameLayout;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(43);
    sIncludes.setIncludes(0, new String[]{"loading_indicator"}, new int[]{19}, new int[]{R.layout.loading_indicator});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rv_measure_list, 20);
    sViewsWithIds.put(R.id.noteItemReference, 21);
    sViewsWithIds.put(R.id.editing_note, 22);
    sViewsWithIds.put(R.id.effect1, 23);
    sViewsWithIds.put(R.id.effect2, 24);
    sViewsWithIds.put(R.id.effect3, 25);
    sViewsWithIds.put(R.id.effect4, 26);
    sViewsWithIds.put(R.id.effect5, 27);
    sViewsWithIds.put(R.id.effect6, 28);
    sViewsWithIds.put(R.id.effect7, 29);
    sViewsWithIds.put(R.id.effect8, 30);
    sViewsWithIds.put(R.id.effect9, 31);
    sViewsWithIds.put(R.id.effect10, 32);
    sViewsWithIds.put(R.id.effect11, 33);
    sViewsWithIds.put(R.id.effect12, 34);
    sViewsWithIds.put(R.id.effect13, 35);
    sViewsWithIds.put(R.id.effect14, 36);
    sViewsWithIds.put(R.id.effect15, 37);
    sViewsWithIds.put(R.id.effect16, 38);
    sViewsWithIds.put(R.id.effect17, 39);
    sViewsWithIds.put(R.id.effect18, 40);
    sViewsWithIds.put(R.id.effect19, 41);
    sViewsWithIds.put(R.id.effect20, 42);
  }

  /**
   * Walks the inflated view tree once through mapBindings, filling a 43-slot array from the
   * layout's binding tags and sViewsWithIds, and hands the array to the private constructor.
   */
  public ComposeNoteBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
  }

  /**
   * The 8 passed to super is the local field count, one for each localFieldId 0 to 7 that
   * onFieldChange handles. Each argument is a cast of a fixed slot, so the order must match the
   * superclass constructor's parameter order.
   */
  private ComposeNoteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 8
        , (NestedScrollView) bindings[10]
        , (NoteView) bindings[22]
        , (ImageView) bindings[23]
        , (ImageView) bindings[32]
        , (ImageView) bindings[33]
        , (ImageView) bindings[34]
        , (ImageView) bindings[35]
        , (ImageView) bindings[36]
        , (ImageView) bindings[37]
        , (ImageView) bindings[38]
        , (ImageView) bindings[39]
        , (ImageView) bindings[40]
        , (ImageView) bindings[41]
        , (ImageView) bindings[24]
        , (ImageView) bindings[42]
        , (ImageView) bindings[25]
        , (ImageView) bindings[26]
        , (ImageView) bindings[27]
        , (ImageView) bindings[28]
        , (ImageView) bindings[29]
        , (ImageView) bindings[30]
        , (ImageView) bindings[31]
        , (ImageView) bindings[6]
        , (ImageView) bindings[2]
        , (ImageView) bindings[5]
        , (ImageView) bindings[4]
        , (ImageView) bindings[3]
        , (NestedScrollView) bindings[8]
        , (LinearLayout) bindings[15]
        , (NoteFormScrollView) bindings[12]
        , (NoteItemReference) bindings[21]
        , (RecyclerView) bindings[20]
        , (RecyclerView) bindings[11]
        , (TextView) bindings[7]
        , (View) bindings[13]
        , (View) bindings[14]
        );
    // Once the views are mapped, the layout tags that located them are no longer needed and are
    // reset to null.
    this.scrollView.setTag(null);
    this.repeatButton.setTag(null);
    this.effectButton.setTag(null);
    this.prevButton.setTag(null);
    this.nextButton.setTag(null);
    this.shuffleButton.setTag(null);
    // The included binding comes from slot 19, as set up by sIncludes, and setContainedBinding
    // registers it as a child of this binding.
    this.includedLoadingIndicator = (LoadingIndicatorBinding) bindings[19];
    setContainedBinding(this.includedLoadingIndicator);
    this.mainLayout = (LinearLayout) bindings[0];
    this.mainLayout.setTag(null);
    this.constraintLayout = (ConstraintLayout) bindings[1];
    this.constraintLayout.setTag(null);
    this.buttonLayout = (LinearLayout) bindings[16];
    this.buttonLayout.setTag(null);
    this.leftButton = (Button) bindings[17];
    this.leftButton.setTag(null);
    this.rightButton = (Button) bindings[18];
    this.rightButton.setTag(null);
    this.frameLayout = (FrameLayout) bindings[9];
    this.frameLayout.setTag(null);
    this.bottomScrollView.setTag(null);
    this.footerLayout.setTag(null);
    this.formScrollView.setTag(null);
    this.secondList.setTag(null);
    this.titleText.setTag(null);
    this.firstDivider.setTag(null);
    this.secondDivider.setTag(null);
    // Stores this binding on the root view so the binding can be looked up again from that view.
    setRootTag(root);
    // The second argument is the sourceId that onClick switches on. 7 reaches copyPages,
    // and this listener is attached to leftButton.
    this.playClickListener = new ClickHandler(this, 7);
    this.nextClickListener = new ClickHandler(this, 3);
    this.stopClickListener = new ClickHandler(this, 8);
    this.prevClickListener = new ClickHandler(this, 4);
    this.effectClickListener = new ClickHandler(this, 1);
    this.repeatClickListener = new ClickHandler(this, 5);
    this.shuffleClickListener = new ClickHandler(this, 2);
    this.menuClickListener = new ClickHandler(this, 6);
    // invalidateAll must run after every field is assigned, because the first executeBindings it
    // schedules touches all of these views and listeners.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    // The binding's own flags are read under the lock, and the included binding is asked
    // separately, so pending work in the loading indicator also counts.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (this.includedLoadingIndicator.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    // Replaces the flags with 0x100 instead of ORing them in. Every mask in executeBindings
    // includes 0x100, so the next pass refreshes everything, including the three fixed click
    // listeners.
    synchronized(this) {
        mDirtyFlags = 0x100L;
    }
    this.includedLoadingIndicator.invalidateAll();
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot passed to updateRegistration in executeBindings or setViewModel,
    // and each case casts the changed object to the type registered there. An unknown id returns
    // false, so no rebind is requested.
    switch (localFieldId) {
      case 0 :
        return onChangeObservableOne((ObservableBoolean) object, fieldId);
      case 1 :
        return onChangeObservableThree((ObservableBoolean) object, fieldId);
      case 2 :
        return onChangeObservableTwo((ObservableBoolean) object, fieldId);
      case 3 :
        return onChangeObservableSix((ObservableInt) object, fieldId);
      case 4 :
        return onChangeHashSetData((ObservableArrayList<HashSet<NotePitch>>) object, fieldId);
      case 5 :
        return onChangeObservableFive((ObservableInt) object, fieldId);
      case 6 :
        return onChangeObservableFour((ObservableBoolean) object, fieldId);
      case 7 :
        return onViewModelChanged((ComposeViewModel) object, fieldId);
    }
    return false;
  }

  /**
   * A change the view model reports with fieldId 0 sets 0x80. That bit is in every block mask
   * except the 0x100-only listener block, so every observable is read and registered again.
   */
  private boolean onViewModelChanged(ComposeViewModel ComposeVM, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        return true;
      }
    }
    return false;
  }

  /**
   * Local field 2 (getIsPlaybackPaused) sets 0x4, which reruns the 0x1ac scroll block and the
   * 0x184 buttonLayout block.
   */
  private boolean onChangeObservableTwo(ObservableBoolean Observable, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }

  /**
   * Local field 0 (getIsLoading) sets 0x1, which only mask 0x181 selects. As in every handler
   * here, only fieldId 0 sets a bit, and any other fieldId returns false.
   */
  private boolean onChangeObservableOne(ObservableBoolean Observable, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  /**
   * Local field 1 (getIsPlaying) sets 0x2 for the icon, footer and divider block under mask 0x182.
   */
  private boolean onChangeObservableThree(ObservableBoolean Observable, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  /**
   * Local field 6 is the same getIsPlaying observable registered a second time, so one playback
   * change sets both 0x2 and 0x40. Bit 0x40 drives only the clickable state in block 0x1c0.
   */
  private boolean onChangeObservableFour(ObservableBoolean Observable, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        return true;
      }
    }
    return false;
  }

  /**
   * Local field 4 (getNoteGrid) sets 0x10 so that both note-form adapters run again.
   */
  private boolean onChangeHashSetData(ObservableArrayList<HashSet<NotePitch>> HashSetData, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
      }
    }
    return false;
  }

  /**
   * Local field 5 (getEndPageIndex) sets 0x20, which mask 0x1ac selects.
   */
  private boolean onChangeObservableFive(ObservableInt Observable, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        return true;
      }
    }
    return false;
  }

  /**
   * Local field 3 (getPageIndex) sets 0x8, which mask 0x1ac also selects.
   */
  private boolean onChangeObservableSix(ObservableInt Observable, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
      }
    }
    return false;
  }

  /**
   * ClickHandler calls this with the sourceId it was built with. Which view carries which id is
   * fixed by the constructor and by the listener assignments in executeBindings.
   */
  @Override
  public final void onClick(int sourceId, View callbackArg_0) {
    // localize variables for thread safety
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;
    // viewModel
    ComposeViewModel viewModel = mViewModel;


    viewModelJavaLangObjectNull = (viewModel) != (null);
    // Mapping: 1 effect (leave), 2 shuffle (undo), 3 next (redo), 4 prev (play/stop), 5 repeat
    // (settings), 6 menu (save), 7 play (copy pages), 8 stop (paste pages). A null view model makes
    // every click a no-op, and any other sourceId does nothing.
    switch(sourceId) {
      case 1: {
        if (viewModelJavaLangObjectNull) {

          viewModel.notifyUnsavedChanges();
        }
        break;
      }
      case 2: {
        if (viewModelJavaLangObjectNull) {

          viewModel.undo();
        }
        break;
      }
      case 3: {
        if (viewModelJavaLangObjectNull) {

          viewModel.redo();
        }
        break;
      }
      case 4: {
        if (viewModelJavaLangObjectNull) {

          viewModel.togglePlayback();
        }
        break;
      }
      case 5: {
        if (viewModelJavaLangObjectNull) {

          viewModel.notifySongDraft();
        }
        break;
      }
      case 6: {
        if (viewModelJavaLangObjectNull) {

          viewModel.saveSong();
        }
        break;
      }
      case 7: {
        if (viewModelJavaLangObjectNull) {

          viewModel.copyPages();
        }
        break;
      }
      case 8: {
        if (viewModelJavaLangObjectNull) {

          viewModel.pastePages();
        }
        break;
      }
    }
  }

  @Override
  protected void executeBindings() {
    // Snapshots the flags and clears them inside the lock, so a change that arrives while views
    // are being updated sets fresh bits for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // localize variables for thread safety
    // viewModel
    ComposeViewModel viewModel = mViewModel;
    // viewModel.isLoading()
    ObservableBoolean viewModelIsLoading = null;
    // viewModel.currentPlay()
    ObservableBoolean viewModelCurrentPlay = null;
    // viewModel.isEditing()
    ObservableBoolean viewModelIsEditing = null;
    // viewModel.isLoading().get()
    boolean viewModelIsLoadingGet = false;
    // viewModel.currentPlay().get()
    boolean viewModelCurrentPlayGet = false;
    // viewModel.isEditing().get()
    boolean viewModelIsEditingGet = false;
    // viewModel.isLoading().get() ? View.GONE : View.VISIBLE
    int viewModelIsLoadingGetViewGONEViewVISIBLE = 0;
    // viewModel.isLoading().get() ? View.VISIBLE : View.GONE
    int viewModelIsLoadingGetViewVISIBLEViewGONE = 0;
    // viewModel.getCurrentPage().get()
    int viewModelCurrentPageGet = 0;
    // viewModel.getMeasureSize().get()
    int viewModelMeasureSizeGet = 0;
    // viewModel.currentPlay().get() ? R.drawable.ico_pause_small : R.drawable.ico_play_small
    Drawable viewModelCurrentPlayGetDrawable = null;
    // viewModel.currentPlay().get() ? View.VISIBLE : View.GONE
    int viewModelCurrentPlayGetViewVISIBLEViewGONE = 0;
    // footerLayout is hidden whenever viewModel.currentPlay() is rebound
    int footerLayoutVisibility = 0;
    // viewModel.isEditing().get() ? View.VISIBLE : View.GONE
    int viewModelIsEditingGetViewVISIBLEViewGONE = 0;
    // viewModel.getCurrentPage()
    ObservableInt viewModelCurrentPage = null;
    // viewModel.getMeasureSize()
    ObservableInt viewModelMeasureSize = null;
    // viewModel.getDraftNoteText()
    ObservableArrayList<HashSet<NotePitch>> viewModelDraftNoteText = null;
    // viewModel.currentPlay().get()
    boolean viewModelCurrentPlayGet1 = false;
    // !viewModel.currentPlay().get()
    boolean viewModelCurrentPlayGetNot = false;

    // 0x1ff covers all nine input bits. The nested blocks only compute values, and the view
    // updates after the batch test the same masks again.
    if ((dirtyFlags & 0x1ffL) != 0) {



        if ((dirtyFlags & 0x181L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getIsLoading()
                    viewModelIsLoading = viewModel.getIsLoading();
                }
            // Registering field 0 with the current observable moves the listener onto it. With a
            // null view model, null is registered and the value falls back to false, which shows
            // the content views and hides the indicator.
            updateRegistration(0, viewModelIsLoading);


                    // read viewModel.isLoading().get()
                    viewModelIsLoadingGet = viewModelIsLoading != null ? viewModelIsLoading.get() : false;
                if((dirtyFlags & 0x181L) != 0) {
                    if(viewModelIsLoadingGet) {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x8000L;
                    }
                }


                    // read viewModel.isLoading().get() ? View.VISIBLE : View.GONE
                    viewModelIsLoadingGetViewVISIBLEViewGONE = ((viewModelIsLoadingGet) ? (View.VISIBLE) : (View.GONE));
                    // read viewModel.isLoading().get() ? View.GONE : View.VISIBLE
                    viewModelIsLoadingGetViewGONEViewVISIBLE = ((viewModelIsLoadingGet) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x182L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getIsPlaying()
                    viewModelCurrentPlay = viewModel.getIsPlaying();
                }
            // Field 1 watches getIsPlaying for the prevButton icon and the dividers. The drawables
            // are loaded with prevButton's context.
            updateRegistration(1, viewModelCurrentPlay);


                    // read viewModel.currentPlay().get()
                    viewModelCurrentPlayGet = viewModelCurrentPlay != null ? viewModelCurrentPlay.get() : false;
                if((dirtyFlags & 0x182L) != 0) {
                    if(viewModelCurrentPlayGet) {
                        if ((dirtyFlags & 0x182L) != 0) {
                            dirtyFlags |= 0x400L;
                        }
                        if ((dirtyFlags & 0x182L) != 0) {
                            dirtyFlags |= 0x4000L;
                        }
                        dirtyFlags |= 0x40000L;
                    }
                    else {
                        if ((dirtyFlags & 0x182L) != 0) {
                            dirtyFlags |= 0x200L;
                        }
                        if ((dirtyFlags & 0x182L) != 0) {
                            dirtyFlags |= 0x2000L;
                        }
                        dirtyFlags |= 0x20000L;
                    }
                }


                    // read viewModel.currentPlay().get() ? View.VISIBLE : View.GONE
                    viewModelCurrentPlayGetViewVISIBLEViewGONE = ((viewModelCurrentPlayGet) ? (View.VISIBLE) : (View.GONE));
                    // read viewModel.currentPlay().get() ? R.drawable.ico_pause_small : R.drawable.ico_play_small
                    viewModelCurrentPlayGetDrawable = ((viewModelCurrentPlayGet) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(this.prevButton.getContext(), R.drawable.ico_pause_small)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(this.prevButton.getContext(), R.drawable.ico_play_small)));
                    footerLayoutVisibility = View.GONE;
        }
        // Entered on changes to the paused flag (0x4), the page index (0x8) or the end page index
        // (0x20). All three values are recomputed together because scrollNoteForm takes them in
        // one call, and null observables give false, 0 and 0.
        if ((dirtyFlags & 0x1acL) != 0) {

                if (viewModel != null) {
                    // read viewModel.getIsPlaybackPaused()
                    viewModelIsEditing = viewModel.getIsPlaybackPaused();
                    // read viewModel.getPageIndex()
                    viewModelCurrentPage = viewModel.getPageIndex();
                    // read viewModel.getEndPageIndex()
                    viewModelMeasureSize = viewModel.getEndPageIndex();
                }
            updateRegistration(2, viewModelIsEditing);
            updateRegistration(3, viewModelCurrentPage);
            updateRegistration(5, viewModelMeasureSize);


                    // read viewModel.isEditing().get()
                    viewModelIsEditingGet = viewModelIsEditing != null ? viewModelIsEditing.get() : false;
                if ((dirtyFlags & 0x184L) != 0) {
                    if (viewModelIsEditingGet) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                    // read viewModel.getCurrentPage().get()
                    viewModelCurrentPageGet = viewModelCurrentPage != null ? viewModelCurrentPage.get() : 0;
                    // read viewModel.getMeasureSize().get()
                    viewModelMeasureSizeGet = viewModelMeasureSize != null ? viewModelMeasureSize.get() : 0;
                    // read viewModel.isEditing().get() ? View.VISIBLE : View.GONE
                    viewModelIsEditingGetViewVISIBLEViewGONE = (((dirtyFlags & 0x184L) != 0 && !viewModelIsEditingGet) ? (View.GONE) : (View.VISIBLE));
        }
        // Field 4 watches the note grid list. A null view model passes null on to both adapters.
        if ((dirtyFlags & 0x190L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getNoteGrid()
                    viewModelDraftNoteText = viewModel.getNoteGrid();
                }
            updateRegistration(4, viewModelDraftNoteText);
        }
        // Reads getIsPlaying again for field 6, so this block runs on bit 0x40 even when block
        // 0x182 does not.
        if ((dirtyFlags & 0x1c0L) != 0) {
                    // read viewModel.getIsPlaying()
                    viewModelCurrentPlay = viewModel != null ? viewModel.getIsPlaying() : null;
            updateRegistration(6, viewModelCurrentPlay);


                    // read viewModel.currentPlay().get()
                    viewModelCurrentPlayGet1 = viewModelCurrentPlay != null ? viewModelCurrentPlay.get() : false;


                    // read !viewModel.currentPlay().get()
                    viewModelCurrentPlayGetNot = !viewModelCurrentPlayGet1;
        }
    }
    // batch finished
    if ((dirtyFlags & 0x181L) != 0) {

        // Example: isLoading true makes the indicator root VISIBLE and scrollView,
        // constraintLayout, frameLayout and bottomScrollView GONE, and false gives the opposite.
        this.scrollView.setVisibility(viewModelIsLoadingGetViewGONEViewVISIBLE);
        this.includedLoadingIndicator.getRoot().setVisibility(viewModelIsLoadingGetViewVISIBLEViewGONE);
        this.constraintLayout.setVisibility(viewModelIsLoadingGetViewGONEViewVISIBLE);
        this.frameLayout.setVisibility(viewModelIsLoadingGetViewGONEViewVISIBLE);
        this.bottomScrollView.setVisibility(viewModelIsLoadingGetViewGONEViewVISIBLE);
    }
    if ((dirtyFlags & 0x1c0L) != 0) {

        // ViewBindingAdapter.setOnClick sets the listener and the clickable flag together. These
        // five views therefore stop taking clicks while playback runs and take them again when it
        // stops, while prevButton, leftButton and rightButton are not affected.
        androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.repeatButton, repeatClickListener, viewModelCurrentPlayGetNot);
        androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.effectButton, effectClickListener, viewModelCurrentPlayGetNot);
        androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.nextButton, nextClickListener, viewModelCurrentPlayGetNot);
        androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.shuffleButton, shuffleClickListener, viewModelCurrentPlayGetNot);
        androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.titleText, menuClickListener, viewModelCurrentPlayGetNot);
    }
    if ((dirtyFlags & 0x100L) != 0) {

        // Only the full-rebind bit attaches these three fixed listeners. leftButton gets the copy
        // handler (7) and rightButton the paste handler (8).
        this.prevButton.setOnClickListener(prevClickListener);
        this.leftButton.setOnClickListener(playClickListener);
        this.rightButton.setOnClickListener(stopClickListener);
    }
    if ((dirtyFlags & 0x182L) != 0) {

        // prevButton shows ico_pause_small while currentPlay is true and ico_play_small otherwise.
        // Its click goes to togglePlayback.
        androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.prevButton, viewModelCurrentPlayGetDrawable);
        this.footerLayout.setVisibility(footerLayoutVisibility);
        this.firstDivider.setVisibility(viewModelCurrentPlayGetViewVISIBLEViewGONE);
        this.secondDivider.setVisibility(viewModelCurrentPlayGetViewVISIBLEViewGONE);
    }
    // buttonLayout is VISIBLE while getIsPlaybackPaused is true and GONE otherwise. The value
    // computed in the 0x1ac block reads VISIBLE when only a page index changed, but this mask
    // keeps it from being applied in that case.
    if ((dirtyFlags & 0x184L) != 0) {

        this.buttonLayout.setVisibility(viewModelIsEditingGetViewVISIBLEViewGONE);
    }
    // Both adapters receive the same list instance, so formScrollView and secondList are refreshed
    // together whenever the grid or the view model changes.
    if ((dirtyFlags & 0x190L) != 0) {

        BindingAdapters.setNoteForms(this.formScrollView, viewModelDraftNoteText);
        BindingAdapters.setNoteFormList(this.secondList, viewModelDraftNoteText);
    }
    if ((dirtyFlags & 0x1acL) != 0) {

        // scrollNoteForm receives the page index, the end page index and the paused flag in that
        // order. With no view model these are 0, 0 and false.
        BindingAdapters.scrollNoteForm(this.formScrollView, viewModelCurrentPageGet, viewModelMeasureSizeGet, viewModelIsEditingGet);
    }
    // Runs the included loading indicator's pending bindings after this binding's own views are
    // set.
    executeBindingsOn(this.includedLoadingIndicator);
  }

  @Override
  public void setViewModel(@Nullable ComposeViewModel ViewModel) {
    // Registering first means later notifications from the new model reach onViewModelChanged, and
    // the same call drops the listener on the previous model.
    updateRegistration(7, ViewModel);
    this.mViewModel = ViewModel;
    // Setting 0x80 rather than 0x100 refreshes every view derived from the view model but leaves
    // the three fixed click listeners as they are.
    synchronized(this) {
        mDirtyFlags |= 0x80L;
    }
    // 52 is the same variable id that setVariable routes to this method, and listeners on this
    // binding are told that it changed.
    notifyPropertyChanged(52);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Any other variableId returns false without touching state. A value for id 52 that is not a
    // ComposeViewModel throws ClassCastException at the cast.
    if (52 == variableId) {
      setViewModel((ComposeViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

}
