/*
 * Hosts the MIDI converter screen. onCreate places the converter fragment in the content frame,
 * then copies up to five intent extras into a lazily created MidiConverterViewModel. The nested
 * Factory builds the launch intents, each with a different mix of those extras: a song id alone, a
 * song id with the copy or replace flag, a MIDI URL with or without a song id, import data, or
 * none at all. The activity itself does nothing more with the values; how each combination is
 * handled lies with the view model.
 */
package com.torvofen.muro.talrevex.home.mycompose.converter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.torvofen.muro.talrevex.R;

import midi.converter.ui.MidiConverterViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import app.adapter.ActivityUtilsKt;

public final class MidiConverterActivity extends androidx.appcompat.app.AppCompatActivity {
   /**
    * Created on the first getViewModel call and reused after that.
    */
   private final Lazy viewModel;
   /**
    * Shared builder of the launch intents whose extras onCreate reads.
    */
   public static final MidiConverterActivity.Factory Companion = new MidiConverterActivity.Factory(null);

   public MidiConverterActivity() {
      MidiConverterActivity activity = this;
      this.viewModel = LazyKt.lazy(() -> lazyViewModel(activity));
   }

   private final void addFragmentIfNeeded() {
      // Skipped when the frame already holds a fragment, for example one restored after rotation,
      // so no second copy is stacked on top.
      if (this.getSupportFragmentManager().findFragmentById(R.id.contentFrame) == null) {
         ActivityUtilsKt.replaceFragment$default(this, MidiConverterFragment.Companion.newInstance(), R.id.contentFrame, false, false, null, 28, null);
         Unit unit = Unit.INSTANCE;
      }

   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.base_act);
      this.addFragmentIfNeeded();
      View contentView = this.findViewById(R.id.contentFrame);
      Intrinsics.checkNotNull(contentView);
      ActivityUtilsKt.applyWindowInsets$default(this, contentView, null, null, null, null, 30, null);
      // Absent extras arrive as null for the strings and false for the two flags. An intent from
      // createNewSongIntent therefore leaves the id, URL and name null and turns both modes off.
      String songId = this.getIntent().getStringExtra("song_id");
      String midiStringData = this.getIntent().getStringExtra("midi_string_data");
      boolean isCopyingSong = this.getIntent().getBooleanExtra("is_copying_song", false);
      boolean isReplacingSong = this.getIntent().getBooleanExtra("is_replacing_song", false);
      String midiImportData = this.getIntent().getStringExtra("midi_import_data");
      // Logs only the URL extra and the copy flag; the song id, replace flag and import data are
      // not logged.
      Log.i("MidiConverterActivity", "midiStringData = " + midiStringData + ", isCopyingSong = " + isCopyingSong);
      // These setters run on every onCreate, including after recreation, so the view model
      // receives the same intent values again.
      this.getViewModel().setSongId(songId);
      this.getViewModel().setSongUrl(midiStringData);
      this.getViewModel().setCopyMode(isCopyingSong);
      this.getViewModel().setEditMode(isReplacingSong);
      this.getViewModel().setMidiName(midiImportData);
   }

   private final MidiConverterViewModel getViewModel() {
      return (MidiConverterViewModel)this.viewModel.getValue();
   }

   public final MidiConverterViewModel createViewModel() {
      return ActivityUtilsKt.createViewModel(this, MidiConverterViewModel.class);
   }

   private static final MidiConverterViewModel lazyViewModel(MidiConverterActivity activity) {
      Intrinsics.checkNotNullParameter(activity, "this$0");
      return activity.createViewModel();
   }

   public static final class Factory {
      /**
       * Example: a song id plus the copy flag gives setCopyMode(true) and setEditMode(false) in
       * onCreate.
       */
      public final Intent createCopySongIntent(Context packageContext, String songId) {
         Intrinsics.checkNotNullParameter(packageContext, "packageContext");
         Intrinsics.checkNotNullParameter(songId, "songId");
         Intent intent = new Intent(packageContext, MidiConverterActivity.class);
         intent.putExtra("song_id", songId);
         intent.putExtra("is_copying_song", true);
         return intent;
      }

      /**
       * Carries no extras, so each view model setter receives null or false.
       */
      public final Intent createNewSongIntent(Context packageContext) {
         Intrinsics.checkNotNullParameter(packageContext, "packageContext");
         Intent intent = new Intent(packageContext, MidiConverterActivity.class);
         return intent;
      }

      public final Intent createMidiUrlIntent(Context packageContext, String midiUrl) {
         Intrinsics.checkNotNullParameter(packageContext, "packageContext");
         Intrinsics.checkNotNullParameter(midiUrl, "midiUrl");
         Intent intent = new Intent(packageContext, MidiConverterActivity.class);
         intent.putExtra("midi_string_data", midiUrl);
         return intent;
      }

      public final Intent createSongIdIntent(Context packageContext, String songId) {
         Intrinsics.checkNotNullParameter(packageContext, "packageContext");
         Intrinsics.checkNotNullParameter(songId, "songId");
         Intent intent = new Intent(packageContext, MidiConverterActivity.class);
         intent.putExtra("song_id", songId);
         return intent;
      }

      /**
       * midiImportData may be null and reaches setMidiName unchanged.
       */
      public final Intent createImportDataIntent(Context packageContext, String midiImportData) {
         Intrinsics.checkNotNullParameter(packageContext, "packageContext");
         Intent intent = new Intent(packageContext, MidiConverterActivity.class);
         intent.putExtra("midi_import_data", midiImportData);
         return intent;
      }

      /**
       * Sets edit mode without a MIDI URL, so setSongUrl receives null.
       */
      public final Intent createReplaceSongIntent(Context packageContext, String songId) {
         Intrinsics.checkNotNullParameter(packageContext, "packageContext");
         Intrinsics.checkNotNullParameter(songId, "songId");
         Intent intent = new Intent(packageContext, MidiConverterActivity.class);
         intent.putExtra("song_id", songId);
         intent.putExtra("is_replacing_song", true);
         return intent;
      }

      /**
       * Combines replace mode with a URL: onCreate sets the id, the URL and edit mode, and leaves
       * copy mode false.
       */
      public final Intent createReplaceSongWithMidiIntent(Context packageContext, String songId, String midiUrl) {
         Intrinsics.checkNotNullParameter(packageContext, "packageContext");
         Intrinsics.checkNotNullParameter(songId, "songId");
         Intrinsics.checkNotNullParameter(midiUrl, "midiUrl");
         Intent intent = new Intent(packageContext, MidiConverterActivity.class);
         intent.putExtra("song_id", songId);
         intent.putExtra("is_replacing_song", true);
         intent.putExtra("midi_string_data", midiUrl);
         return intent;
      }

      private Factory() {
      }

      public Factory(DefaultConstructorMarker marker) {
         this();
      }
   }
}
