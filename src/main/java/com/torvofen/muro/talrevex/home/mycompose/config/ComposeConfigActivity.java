/*
 * Hosts the song-draft settings screen. onCreate puts the config fragment in the content frame,
 * copies the draft and new-draft flag from the launch intent into a lazily built
 * ComposeConfigViewModel, and picks the title from that flag. The fragment's dialogs report style,
 * melody type and time signature back through the listener methods, which write into the view
 * model's fields. A finish event from the view model opens the system content picker; the picked
 * image goes to UCrop for a square crop, and onActivityResult stores the cropped URI in the view
 * model. A delete event ends the activity with result code 437.
 */
package com.torvofen.muro.talrevex.home.mycompose.config;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.api.SongDraft;
import com.torvofen.muro.talrevex.api.SongSimple;
import com.torvofen.muro.talrevex.api.SongStyle;
import com.yalantis.ucrop.UCrop;

import app.compose.ComposeConfigViewModel;

import java.io.File;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import songstyle.MelodyTypeDialogFragment;
import songstyle.MusicStyleDialogFragment;

import timesignature.TimeSignatureDialogFragment;

import app.adapter.ActivityUtilsKt;
import app.adapter.MusicUtils;

public final class ComposeConfigActivity extends androidx.appcompat.app.AppCompatActivity implements MusicStyleDialogFragment.Listener, MelodyTypeDialogFragment.Listener, TimeSignatureDialogFragment.Listener, DeleteSongDialogFragment.DeleteSongCallback {
   /**
    * Created through createViewModel on the first getViewModel call; every later call returns that
    * same instance.
    */
   private final Lazy viewModel;
   /**
    * Registered in the constructor because Activity Result launchers must be registered before the
    * activity is started. A cancelled pick delivers a null URI, which startCropImage ignores.
    */
   private final androidx.activity.result.ActivityResultLauncher<String> imagePicker;
   /**
    * Single shared builder of launch intents carrying the extras that onCreate reads.
    */
   public static final ComposeConfigActivity.Factory Companion = new ComposeConfigActivity.Factory(null);

   public ComposeConfigActivity() {
      ComposeConfigActivity activity = this;
      this.viewModel = LazyKt.lazy(() -> lazyViewModel(activity));
      this.imagePicker = this.registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.GetContent(), uri -> startCropImage(activity, uri));
   }

   private final void addComposeFragment() {
      // Adds the fragment only when the frame is empty, so after recreation the fragment the
      // system restored is kept rather than replaced.
      if (this.getSupportFragmentManager().findFragmentById(R.id.contentFrame) == null) {
         ActivityUtilsKt.replaceFragment$default(this, ComposeConfigFragment.Companion.create2(), R.id.contentFrame, false, false, null, 28, null);
         Unit unit = Unit.INSTANCE;
      }

   }

   @Override
   public void onSongStyleSelected(SongStyle songStyle) {
      Intrinsics.checkNotNullParameter(songStyle, "songStyle");
      this.getViewModel().getSongStyleLive().set(songStyle);
   }

   @Override
   public void onTypeSelected(String selectedType) {
      Intrinsics.checkNotNullParameter(selectedType, "selectedType");
      this.getViewModel().getMelodyTypeInput().set(selectedType);
   }

   @Override
   public void onTimeSignatureSelected(String timeSignature) {
      Intrinsics.checkNotNullParameter(timeSignature, "timeSignature");
      this.getViewModel().getTimeSignatureLive().set(timeSignature);
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Only the UCrop request code is handled here; the gallery pick comes back through
      // imagePicker instead.
      if (requestCode == UCrop.REQUEST_CROP) {
         // A success with no data, or with no output URI, leaves the current
         // photo unchanged.
         if (resultCode == RESULT_OK && data != null) {
            Uri resultUri = UCrop.getOutput(data);
            if (resultUri != null) {
               this.getViewModel().setPhotoUri(resultUri);
            }
         } else if (resultCode == UCrop.RESULT_ERROR) {
            // An error result without data makes this check throw before the toast is shown.
            Intrinsics.checkNotNull(data);
            Throwable cropError = UCrop.getError(data);
            Toast.makeText(this, this.getString(R.string.image_editor_error_msg), Toast.LENGTH_SHORT).show();
            // The user sees only the generic toast, while the error text goes to standard output.
            String message = "Crop error: " + (cropError != null ? cropError.getMessage() : null);
            System.out.print(message);
         }
      }

   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.base_act);
      this.addComposeFragment();
      View contentView = this.findViewById(R.id.contentFrame);
      Intrinsics.checkNotNull(contentView);
      ActivityUtilsKt.applyWindowInsets$default(this, contentView, null, null, null, null, 30, null);
      ComposeConfigViewModel model = this.getViewModel();
      // A missing extra counts as a new draft, since the default is true.
      model.setNewDraft(this.getIntent().getBooleanExtra("is_new_draft", true));
      // Example: is_new_draft false picks the adjust title, while true or absent picks the
      // compose-setting title.
      int title = model.isNewDraft() ? R.string.title_activity_compose_setting : R.string.title_activity_compose_setting_adjust;
      // The fragment's toolbar, installed after this, shows the activity's title.
      this.setTitle(title);
      androidx.appcompat.app.ActionBar actionBar = this.getSupportActionBar();
      if (actionBar != null) {
         actionBar.setTitle(title);
      }

      // The draft may be null, for example when the intent came from createIntentWithDefaults with
      // bit 2 of the mask set.
      model.setDraft((SongDraft)this.getIntent().getParcelableExtra("song_draft"));
      ComposeConfigActivity activity = this;
      // Each finish event opens the image picker, and each delete event sets result 437 and closes
      // the activity. Both observers are tied to this activity's lifecycle.
      model.getFinishEvent().observe(this, it -> onPickImageRequested(activity, it));
      model.getDeleteEvent().observe(this, it -> onFinishRequested(activity, it));
   }

   @Override
   public boolean onCreateOptionsMenu(Menu menu) {
      Intrinsics.checkNotNullParameter(menu, "menu");
      this.getMenuInflater().inflate(R.menu.compose_setting, menu);
      return super.onCreateOptionsMenu(menu);
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      Intrinsics.checkNotNullParameter(item, "item");
      int itemId = item.getItemId();
      boolean handled = true;
      // The up arrow behaves like the back button, and the next button submits the draft and then
      // hides the keyboard. Any other item falls through to the superclass, and its answer is
      // returned.
      if (itemId != android.R.id.home) {
         if (itemId != R.id.btn_compose_setting_next) {
            handled = super.onOptionsItemSelected(item);
         } else {
            this.getViewModel().submitDraft();
            MusicUtils.hideKeyboard(this);
         }
      } else {
         this.onBackPressed();
      }

      return handled;
   }

   public final ComposeConfigViewModel getViewModel() {
      return (ComposeConfigViewModel)this.viewModel.getValue();
   }

   private final void launchImagePicker() {
      // Limits the picker to image MIME types.
      this.imagePicker.launch("image/*");
   }

   @Override
   public void onDeleteSong(SongSimple song) {
      // Confirming in the delete dialog forwards to the view model's deleteSong.
      this.getViewModel().deleteSong();
   }

   public final ComposeConfigViewModel createViewModel() {
      return ActivityUtilsKt.createViewModel(this, ComposeConfigViewModel.class);
   }

   private static final ComposeConfigViewModel lazyViewModel(ComposeConfigActivity activity) {
      Intrinsics.checkNotNullParameter(activity, "this$0");
      return activity.createViewModel();
   }

   private static final void startCropImage(ComposeConfigActivity activity, Uri it) {
      Intrinsics.checkNotNullParameter(activity, "this$0");
      // A null URI means the pick was cancelled, so no crop starts.
      if (it != null) {
         // The millisecond time in the name gives each crop its own cache file, e.g.
         // cropped_12345.jpg.
         Uri destination = Uri.fromFile(new File(activity.getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg"));
         // Forces a 1:1 crop and caps the output at 360 by 360 pixels, so a larger image is scaled
         // down.
         UCrop crop = UCrop.of(it, destination).withAspectRatio(1.0F, 1.0F).withMaxResultSize(360, 360);
         UCrop.Options options = new UCrop.Options();
         options.setDimmedLayerColor(ContextCompat.getColor(activity, R.color.bgBlackOpacity30));
         options.setShowCropFrame(true);
         options.setLogoColor(ContextCompat.getColor(activity, R.color.colorPrimary));
         options.setRootViewBackgroundColor(ContextCompat.getColor(activity, R.color.bgGray));
         options.setToolbarColor(ContextCompat.getColor(activity, R.color.bgWhite));
         options.setToolbarTitle(activity.getString(R.string.profile_edit_user_photo));
         options.setToolbarWidgetColor(ContextCompat.getColor(activity, R.color.colorPrimary));
         options.setActiveControlsWidgetColor(ContextCompat.getColor(activity, R.color.colorPrimary));
         // The crop result returns to onActivityResult under UCrop.REQUEST_CROP.
         crop.withOptions(options).start(activity);
      }

   }

   private static final void onPickImageRequested(ComposeConfigActivity activity, Void it) {
      Intrinsics.checkNotNullParameter(activity, "this$0");
      activity.launchImagePicker();
   }

   private static final void onFinishRequested(ComposeConfigActivity activity, Void it) {
      Intrinsics.checkNotNullParameter(activity, "this$0");
      activity.setResult(437);
      activity.finish();
   }

   public static final class Factory {
      /**
       * The keys must match those read in onCreate. draft may be null and is stored as given.
       */
      public final Intent createIntent(Context packageContext, SongDraft draft, boolean isNewDraft) {
         Intrinsics.checkNotNullParameter(packageContext, "packageContext");
         Intent intent = new Intent(packageContext, ComposeConfigActivity.class);
         intent.putExtra("song_draft", draft);
         intent.putExtra("is_new_draft", isNewDraft);
         return intent;
      }

      private Factory() {
      }

      public Factory(DefaultConstructorMarker marker) {
         this();
      }

      // Uses no draft when bit 2 of the mask is set
      public static Intent createIntentWithDefaults(ComposeConfigActivity.Factory companion, Context context, SongDraft draft, boolean isNewDraft, int mask, Object unused) {
         // Example: mask 2 gives 2 & 2 = 2, so the draft is dropped; mask 0 gives 0, and the
         // passed draft is kept.
         if ((mask & 2) != 0) {
            draft = null;
         }

         return companion.createIntent(context, draft, isNewDraft);
      }
   }
}
