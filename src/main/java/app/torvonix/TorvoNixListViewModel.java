/*
 * Exposes a paged list of the packages found for this device's serial, with error and empty-result
 * streams, and turns a package tap into a BrowseRequest for either playing or selecting. All three
 * streams come from the one Listing fetched in the constructor, and invalidateListing calls that
 * same Listing's refresh.
 */
package app.torvonix;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.LiveData;

import app.adapter.BaseViewModel;

import com.torvofen.muro.talrevex.api.PackageSimple;
import com.torvofen.muro.talrevex.api.paging.Listing;
import com.torvofen.muro.talrevex.home.player.service.BrowseRequest;

import androidx.paging.PagedList;

import app.styles.SingleLiveEvent;

import app.muro2.MuroRepository;

import java.util.List;

public final class TorvoNixListViewModel extends BaseViewModel {
   public static final TorvoNixListViewModel.Companion Companion = new TorvoNixListViewModel.Companion();
   private final LiveData<Boolean> emptyResult;
   private final LiveData<String> errorMessage;
   private final SingleLiveEvent<BrowseRequest> myPackageRequest;
   private final Listing<PackageSimple> listing;
   private final LiveData<PagedList<PackageSimple>> pagedList;
   private final SingleLiveEvent<BrowseRequest> playRequest;
   private final SingleLiveEvent<Void> refreshEvent;
   private final String userId;

   public TorvoNixListViewModel(Application context, MuroRepository muroRepository) {
      super(context);
      this.myPackageRequest = new SingleLiveEvent<>();
      this.playRequest = new SingleLiveEvent<>();
      this.refreshEvent = new SingleLiveEvent<>();
      // The device serial is used as the user id for the package query that follows.
      this.userId = muroRepository.getDeviceSn();
      // The Listing is kept so invalidateListing can later call its refresh. The fields are final,
      // so observers keep the same LiveData objects across refreshes.
      Listing<PackageSimple> packageListing = muroRepository.myPackagesListing(this.userId, context);
      this.listing = packageListing;
      this.pagedList = packageListing.getPagedList();
      this.errorMessage = packageListing.getErrorMsg();
      this.emptyResult = packageListing.getEmptyResult();
   }

   public final LiveData<Boolean> getEmptyResult() {
      return this.emptyResult;
   }

   public final LiveData<String> getErrorMessage() {
      return this.errorMessage;
   }

   public final LiveData<PagedList<PackageSimple>> getPagedList() {
      return this.pagedList;
   }

   public final SingleLiveEvent<BrowseRequest> getPlayRequest() {
      return this.playRequest;
   }

   public final void invalidateListing() {
      // Invokes the Listing's own refresh callback; pagedList, errorMessage and emptyResult are
      // not replaced.
      this.listing.getRefresh().invoke();
   }

   public final SingleLiveEvent<BrowseRequest> myPackageRequest() {
      return this.myPackageRequest;
   }

   public final void playPackage(PackageSimple packageSimple, List<String> melodyTypeSelection) {
      // packageSimple must be non-null, because its name is read for the log before the request is
      // built.
      Log.i("TorvoNixListViewModel", "playPackage [" + packageSimple.getPackageName() + "]");
      // Mask 4 leaves the third argument at its default value.
      this.playRequest.setValue(BrowseRequest.BrowseRequestFactory.createMyPackage$default(BrowseRequest.factory, packageSimple.getPackageId(), melodyTypeSelection, null, 4, null));
   }

   public final void requestRefresh() {
      this.refreshEvent.call();
   }

   public final void selectMyPackage(PackageSimple packageSimple, List<String> melodyTypeSelection) {
      Log.i("TorvoNixListViewModel", "selectMyPackage = " + packageSimple.getPackageName());
      // Builds the same request as playPackage but posts it on myPackageRequest, so observers of
      // playRequest are not triggered.
      this.myPackageRequest.setValue(BrowseRequest.BrowseRequestFactory.createMyPackage$default(BrowseRequest.factory, packageSimple.getPackageId(), melodyTypeSelection, null, 4, null));
   }

   public static final class Companion {
      private Companion() {
      }
   }
}
