/*
 * Lets the user choose a package for the currently selected song and makes the add once the
 * subscription and size rules allow it. addSongToPackage, submitTargetPackage and
 * submitSelectedPackage each end by pushing a PackageSimple into selectedPackageEvent. The
 * constructor maps that event to a repository add call and exposes the call's data and error
 * streams as data and errorMessage. The pageable package list comes from the repository's listing,
 * while loadCustomizedPackages and loadOfflinePackages fill targetPackage and selectedPackage
 * asynchronously. Other outcomes go out as one-shot events: a returned package when no song is
 * selected, the song limit, the package limit and package creation.
 */
package app.offline;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import app.adapter.BaseViewModel;

import com.torvofen.muro.talrevex.api.PackageDetail;
import com.torvofen.muro.talrevex.api.PackageSimple;
import com.torvofen.muro.talrevex.api.SongSimple;
import com.torvofen.muro.talrevex.api.objs.GetCustomizedPackageResponse;
import com.torvofen.muro.talrevex.api.objs.GetOfflinePackageResponse;
import com.torvofen.muro.talrevex.api.objs.ResponseData;
import com.torvofen.muro.talrevex.api.paging.Listing;

import androidx.paging.PagedList;

import app.styles.SingleLiveEvent;

import app.muro2.TalreVexApi;
import app.muro2.MuroRepository;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import kotlin.collections.CollectionsKt;

import app.subscription.AppSettings;

import java.util.List;

public final class AddSongToPackageViewModel extends BaseViewModel {
   @NotNull
   public static final AddSongToPackageViewModel.Companion Companion = new AddSongToPackageViewModel.Companion();
   @NotNull
   private final MuroRepository muroRepository;
   @NotNull
   private final ObservableBoolean premiumFlag;
   @NotNull
   private final Listing<PackageSimple> packageListing;
   @NotNull
   private final SingleLiveEvent<Void> createPackageEvent;
   @NotNull
   private final SingleLiveEvent<Void> refreshEvent;
   @NotNull
   private final LiveData<PagedList<PackageSimple>> pagedPackages;
   @NotNull
   private final LiveData<String> listingErrorMessage;
   /**
    * Trigger for the add: every value set here runs the mapping built in the constructor, which
    * adds selectedSong to that package.
    */
   @NotNull
   private SingleLiveEvent<PackageSimple> selectedPackageEvent;
   /**
    * Holds the repository result of the latest add, or null when no song id was available at the
    * time of the event.
    */
   @NotNull
   private final LiveData<ResponseData<String>> selectedPackageResponse;
   @NotNull
   private final LiveData<String> data;
   @NotNull
   private final LiveData<String> errorMessage;
   /**
    * When empty, the screen only picks a package and hands it back through returnedPackageEvent
    * instead of adding a song.
    */
   @NotNull
   private final ObservableField<SongSimple> selectedSong;
   @NotNull
   private final SingleLiveEvent<PackageSimple> returnedPackageEvent;
   @NotNull
   private final SingleLiveEvent<Void> packageLimitEvent;
   @NotNull
   private final SingleLiveEvent<Void> songLimitEvent;
   /**
    * Filled by loadOfflinePackages and sent on by submitSelectedPackage.
    */
   @NotNull
   private final ObservableField<PackageSimple> selectedPackage;
   /**
    * Filled by loadCustomizedPackages and sent on by submitTargetPackage.
    */
   @NotNull
   private final ObservableField<PackageSimple> targetPackage;

   @NotNull
   public final SingleLiveEvent<PackageSimple> getReturnedPackageEvent() {
      return this.returnedPackageEvent;
   }

   @NotNull
   public final SingleLiveEvent<Void> getSongLimitEvent() {
      return this.songLimitEvent;
   }

   @NotNull
   public final SingleLiveEvent<Void> getPackageLimitEvent() {
      return this.packageLimitEvent;
   }

   @NotNull
   public final ObservableField<SongSimple> getSelectedSong() {
      return this.selectedSong;
   }

   @NotNull
   public final SingleLiveEvent<PackageSimple> getSelectedPackageEvent() {
      return this.selectedPackageEvent;
   }

   /**
    * Only notifies observers of refreshEvent; refreshListing is the method that reloads the
    * listing itself.
    */
   public final void requestRefresh() {
      this.refreshEvent.call();
   }

   public final void refreshListing() {
      this.packageListing.getRefresh().invoke();
   }

   @NotNull
   public final LiveData<String> getErrorMessage() {
      return this.errorMessage;
   }

   @NotNull
   public final LiveData<String> getData() {
      return this.data;
   }

   @NotNull
   public final SingleLiveEvent<Void> getCreatePackageEvent() {
      return this.createPackageEvent;
   }

   @NotNull
   public final LiveData<String> getListingErrorMessage() {
      return this.listingErrorMessage;
   }

   @NotNull
   public final LiveData<PagedList<PackageSimple>> getPagedPackages() {
      return this.pagedPackages;
   }

   @NotNull
   public final ObservableField<PackageSimple> getSelectedPackage() {
      return this.selectedPackage;
   }

   /**
    * Nothing is requested when the repository has no device serial. On failure targetPackage keeps
    * whatever value it had.
    */
   public final void loadCustomizedPackages() {
      String sn = this.muroRepository.getDeviceSn();
      if (sn == null) {
         return;
      }

      muroRepository.getCustomizedPlaylist(sn, new TalreVexApi.CustomizedPlaylistCallback() {
         @Override
         public void onSuccess(@NonNull GetCustomizedPackageResponse packageData) {
            targetPackage.set(packageData.getCustomizedPackage());
         }

         @Override
         public void onFailure(String err) {
            System.out.println("get customized playlist failed");
         }
      });
   }

   public final void loadOfflinePackages() {
      String sn = this.muroRepository.getDeviceSn();
      if (sn == null) {
         return;
      }

      // Fixed list of six codes sent with the serial; the same list appears verbatim in
      // addSongToPackage, so change both together.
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
    * Does nothing at all unless both a song and a target package are set; no event reports the
    * missing one.
    */
   public final void submitTargetPackage() {
      if (this.selectedSong.get() == null) {
      } else if (this.targetPackage.get() == null) {
      } else {
         selectedPackageEvent.setValue(this.targetPackage.get());
      }

   }

   /**
    * Only the package is checked here. With no song selected the mapping yields null, so no add
    * happens and data and errorMessage emit nothing new.
    */
   public final void submitSelectedPackage() {
      if (this.selectedPackage.get() == null) {
      } else {
         selectedPackageEvent.setValue(this.selectedPackage.get());
      }

   }

   @NotNull
   public final ObservableField<PackageSimple> getTargetPackage() {
      return this.targetPackage;
   }

   public final void addSongToPackage(@NotNull PackageSimple packageSimple) {
      if (this.selectedSong.get() == null) {
         Log.w("AddSongToPackageVM", "return package!!! " + packageSimple);
         this.returnedPackageEvent.setValue(packageSimple);
      } else {
         Log.i("AddSongToPackageVM", "targetPackage@" + packageSimple + " => packageSimple = " + packageSimple + ", songSimple = " + this.selectedSong.get());
         if (Intrinsics.areEqual(packageSimple.getPackageType(), "copyright")) {
            return;
         }

         // A subscription value that is still null counts as not subscribed, because only an exact
         // TRUE passes areEqual.
         if (Intrinsics.areEqual(AppSettings.INSTANCE.isSubscribed().getValue(), Boolean.TRUE)) {
            this.selectedPackageEvent.setValue(packageSimple);
            return;
         }

         List dList = CollectionsKt.listOf("GI20", "MB40", "GI30", "GI30F", "K15", "WG20");
         // The limit check needs the current song list, so the add is postponed until this
         // asynchronous detail request answers; if it fails, nothing is added and no event fires.
         muroRepository.getPackageDetail( false, packageSimple.getPackageId(),
            dList, new TalreVexApi.PackageDetailCallback() {
               @Override
               public void onSuccess(@NonNull PackageDetail packageDetail) {
                  // Ten songs is the cap for unsubscribed users: a package holding 9 passes and
                  // reaches 10 after the add, while one holding 10 raises songLimitEvent.
                  if (packageDetail.getSongList().size() >= 10) {
                     System.out.println("song count reaches MAX ");
                     getSongLimitEvent().call();
                  } else {
                     // setValue must run on the main thread, so this relies on the repository
                     // delivering the callback there.
                     getSelectedPackageEvent().setValue(packageSimple);
                  }

               }

               @Override
               public void onFailure(String err) {
                  System.out.println("get package song count failed");
               }
            });
      }

   }

   /**
    * Subscribers can always create a package. Others may create one only while the count is below
    * the limit: with a limit of 3, a count of 2 allows it and a count of 3 raises
    * packageLimitEvent. The count must already hold a value, because it is unboxed directly.
    */
   public final void createNewPackage() {
      Log.i("AddSongToPackageVM", "createNewPackage");
      AppSettings appSettings = AppSettings.INSTANCE;
      if (Intrinsics.areEqual(appSettings.isSubscribed().getValue(), Boolean.TRUE) ||
              ((Number) appSettings.packageCount().getValue()).intValue() < appSettings.packageLimit()) {
         this.createPackageEvent.call();
         return;
      }
      packageLimitEvent.call();

   }

   public AddSongToPackageViewModel(@NotNull Application context, @NotNull MuroRepository muroRepository) {
      super(context);
      this.muroRepository = muroRepository;
      this.selectedSong = new ObservableField<SongSimple>();
      this.selectedPackage = new ObservableField<PackageSimple>();
      this.targetPackage = new ObservableField<PackageSimple>();
      this.premiumFlag = new ObservableBoolean(true);
      this.createPackageEvent = new SingleLiveEvent<Void>();
      this.refreshEvent = new SingleLiveEvent<Void>();
      this.packageLimitEvent = new SingleLiveEvent<Void>();
      this.songLimitEvent = new SingleLiveEvent<Void>();

      // The listing has to be assigned first, since the paged list and its error stream are read
      // from it.
      this.packageListing = muroRepository.selectPackagesListing();
      this.pagedPackages = this.packageListing.getPagedList();
      this.listingErrorMessage = this.packageListing.getErrorMsg();
      this.selectedPackageEvent = new SingleLiveEvent<PackageSimple>();
      // The mapping runs once per selection event, and only while data or errorMessage is
      // observed, because the LiveData transformations attach to their source only when active. It
      // reads selectedSong at that moment, not at the time the package was picked.
      this.selectedPackageResponse = Transformations.map(this.selectedPackageEvent, packageSimple -> {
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
      // Each new add result replaces the inner stream, so data follows only the latest add. A null
      // result detaches the old stream and leaves the last value in place.
      LiveData mappedData = Transformations.switchMap(this.selectedPackageResponse, response -> response != null ? response.getData() : null);
      Intrinsics.checkNotNull(mappedData);
      this.data = mappedData;
      // Same switch as for data, but on the error stream, so a failed add reaches observers of
      // errorMessage only.
      LiveData mappedError = Transformations.switchMap(this.selectedPackageResponse, response -> response != null ? response.getErrorMsg() : null);
      Intrinsics.checkNotNull(mappedError);
      this.errorMessage = mappedError;
      this.returnedPackageEvent = new SingleLiveEvent<PackageSimple>();
   }

   public static final class Companion {
      private Companion() {
      }
   }
}
