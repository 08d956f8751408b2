/*
 * Adds the selected song to the device's offline package. fetchOfflinePackages loads that package
 * into selectedPackage using the device serial. publishSelection, once both a song and a package
 * are present, pushes the package into packageSelectEvent. The constructor maps each such event to
 * a repository add call and exposes that call's data and error streams as data and errorMessage.
 * There is no subscription or song-count check on this path.
 */
package app.offline;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import app.adapter.BaseViewModel;

import com.torvofen.muro.talrevex.api.PackageSimple;
import com.torvofen.muro.talrevex.api.SongSimple;
import com.torvofen.muro.talrevex.api.objs.GetOfflinePackageResponse;
import com.torvofen.muro.talrevex.api.objs.ResponseData;

import app.styles.SingleLiveEvent;

import app.muro2.TalreVexApi;
import app.muro2.MuroRepository;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class OfflinePackageViewModel extends BaseViewModel {
   @NotNull
   private final ObservableField<SongSimple> selectedSong;
   @NotNull
   private final ObservableField<PackageSimple> selectedPackage;
   /**
    * Each value set here triggers one add of selectedSong to that package.
    */
   @NotNull
   private final SingleLiveEvent<PackageSimple> packageSelectEvent;
   @NotNull
   private final LiveData<ResponseData<String>> responseData;
   @NotNull
   private final LiveData<String> data;
   @NotNull
   private final LiveData<String> errorMessage;
   @NotNull
   public static final OfflinePackageViewModel.Companion Companion = new OfflinePackageViewModel.Companion();
   @NotNull
   private final MuroRepository muroRepository;

   @NotNull
   public final ObservableField<SongSimple> getSelectedSong() {
      return this.selectedSong;
   }

   @NotNull
   public final ObservableField<PackageSimple> getSelectedPackage() {
      return this.selectedPackage;
   }

   /**
    * Returns at once when the repository has no device serial. Failures are only printed, so
    * selectedPackage keeps its previous value.
    */
   public final void fetchOfflinePackages() {
      String sn = this.muroRepository.getDeviceSn();
      if (sn == null) {
         return;
      }

      List dList = CollectionsKt.listOf("GI20", "MB40", "GI30", "GI30F", "K15", "WG20");
      muroRepository.getOfflineSongs(sn, dList, new TalreVexApi.OfflinePackageCallback() {
         @Override
         public void onSuccess(@NonNull GetOfflinePackageResponse packageData) {
            selectedPackage.set(packageData.getOfflinePackage());
         }

         @Override
         public void onFailure(String errorMsg) {
            System.out.println("get offline playlist failed");
         }
      });
   }

   /**
    * Silently does nothing unless both the song and the package are set.
    */
   public final void publishSelection() {
      if (this.selectedSong.get() == null) {
      } else if (this.selectedPackage.get() == null) {
      } else {
         this.packageSelectEvent.setValue(this.selectedPackage.get());
      }

   }

   @NotNull
   public final LiveData<String> getErrorMessage() {
      return this.errorMessage;
   }

   @NotNull
   public final LiveData<String> getData() {
      return this.data;
   }

   public OfflinePackageViewModel(@NotNull Application context, @NotNull MuroRepository muroRepository) {
      super(context);
      this.muroRepository = muroRepository;
      this.selectedSong = new ObservableField<SongSimple>();
      this.selectedPackage = new ObservableField<PackageSimple>();
      this.packageSelectEvent = new SingleLiveEvent<PackageSimple>();
      // The add runs only while data or errorMessage has an active observer, and it uses the song
      // selected when the event arrives. With no song or song id it yields null, and no add is
      // made.
      this.responseData = Transformations.map(this.packageSelectEvent, packageSimple -> {
         SongSimple curSong = selectedSong.get();
         if (curSong != null) {
            String songId = curSong.getSongId();
            if (songId != null) {
               Intrinsics.checkNotNull(packageSimple);
               return muroRepository.addSongToPackageWithResult(packageSimple, songId);
            }
         }

         return null;
      });
      // Switches to the data stream of each new add result; a null result leaves the last value in
      // place.
      LiveData mappedData = Transformations.switchMap(this.responseData, response -> response != null ? response.getData() : null);
      Intrinsics.checkNotNull(mappedData);
      this.data = mappedData;
      // Switches to the error stream of each new add result in the same way.
      LiveData mappedError = Transformations.switchMap(this.responseData, response -> response != null ? response.getErrorMsg() : null);
      Intrinsics.checkNotNull(mappedError);
      this.errorMessage = mappedError;
   }

   public static final class Companion {
      private Companion() {
      }
   }
}
