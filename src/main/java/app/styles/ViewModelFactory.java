/*
 * Builds every screen's view model from one shared Application and one MuroRepository, acting as
 * the app's ViewModelProvider factory. A single factory is kept in a volatile static field.
 * Companion.getInstance creates it on first use under a class lock, fetching the repository from
 * RepositoryProvider with the application context, and later calls return that same object. create
 * walks a fixed chain of isAssignableFrom checks, builds the first matching class with the stored
 * application and repository, and casts it to the requested type. A class that matches none of
 * them ends in an IllegalArgumentException.
 */
package app.styles;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.account.AccountViewModel;
import app.activecode.ActiveCodeViewModel;
import alarmlist.AlarmListViewModel;
import app.composer.AlbumViewModel;
import app.adapter.BaseViewModel;
import app.muro.SettingV2ViewModel;
import app.muro2.MuroRepository;
import app.offline.AddSongToPackageViewModel;
import app.offline.OfflinePackageSongViewModel;
import app.offline.OfflinePackageViewModel;
import app.packages2.DevicePackageViewModel;
import app.policy.PolicyViewModel;
import app.profile2.OthersProfileViewModel;
import app.share.MyComposeViewModel;
import app.share.SongShareViewModel;
import app.compose.ComposeConfigViewModel;
import app.torvonix.TorvoNixListViewModel;
import app.bindeduser.BindedUserViewModel;
import app.account2.ChangePasswordViewModel;
import app.songlist2.CollectedSongViewModel;
import com.torvofen.muro.talrevex.home.mycompose.compose.ComposeViewModel;
import com.torvofen.muro.talrevex.home.player.list.PagedPlayingSongListViewModel;
import com.torvofen.muro.talrevex.home.player.list.PlayingSongListViewModel;
import com.torvofen.muro.talrevex.home.player.PlayerViewModel;
import com.torvofen.muro.talrevex.home.setting.connect.ConnectMuroViewModel;
import com.torvofen.muro.talrevex.intro.welcome.WelcomeViewModel;
import app.comment.AddCommentViewModel;
import app.createpackage.CreatePackageViewModel;
import devicename.DeviceNameViewModel;
import devicesettings.DeviceSettingViewModel;
import profile.EditProfileViewModel;
import app.export.ExportViewModel;
import export.ExportSizeViewModel;
import login.FbLoginViewModel;
import firmware.FirmwareViewModel;
import otherprofile.FollowerListViewModel;
import app.following.FollowingPagedListViewModel;
import app.forgetpassword.ForgetPasswordViewModel;
import googlelogin.GoogleLoginViewModel;
import home.library.MusicLibraryViewModel;
import infodetailviewmodel.InfoDetailViewModel;
import app.login.LoginViewModel;
import app.melody.MelodyViewModel;
import melodytype.MelodyTypeSelectionViewModel;
import tutorialviewmodel.MemberViewModel;
import midi.converter.ui.MidiConverterViewModel;
import app.talrevex.viewmodel.TalreVexViewModel;
import notificationsettings.NotificationSettingViewModel;
import torvonix.PackageListViewModel;
import customplaylist.CustomPlaylistViewModel;
import app.subscription.LanguageViewModel;
import app.subscription.SubscriptionViewModel;
import app.profile.ProfileViewModel;
import dradano.MbmDradaNoViewModel;
import packageedit.PackageEditViewModel;
import password.ResetPasswordViewModel;
import registermodel.RegisterViewModel;
import app.viewmodel.ReportSongViewModel;
import search.SearchViewModel;
import songlist.SongListViewModel;
import app.dradano.DradaNoViewModel;
import app.support.SupportMuroViewModel;
import ui.SetAlarmViewModel;
import app.update.UpdateTalreVexViewModel;
import app.viewmodel2.UserPackageListViewModel;

/**
 * Extending NewInstanceFactory lets ViewModelProvider call create for each requested class. The
 * override passes constructor arguments instead of using a no-argument constructor, so every view
 * model built here receives the same two objects held below.
 */
public final class ViewModelFactory extends ViewModelProvider.NewInstanceFactory {
   /**
    * The suppression covers the lint check for a static field holding a Context-bearing object,
    * here the Application given to the first getInstance call. volatile makes a factory fully
    * built on one thread visible to the unlocked first read in getInstance on another thread.
    */
   @SuppressLint({"StaticFieldLeak"})
   private static volatile ViewModelFactory instance;
   /**
    * Holder for getInstance, which is the path shown that calls the private constructor.
    */
   public static final ViewModelFactory.Companion companion = new ViewModelFactory.Companion();
   /**
    * Passed unchanged as the first constructor argument of every view model that create builds.
    */
   private final Application application;
   /**
    * The single repository handed to all view models from this factory, so they all work on the
    * same MuroRepository object.
    */
   private final MuroRepository repository;

   /**
    * Private, so instances come from Companion.getInstance.
    */
   private ViewModelFactory(Application application, MuroRepository repository) {
      this.application = application;
      this.repository = repository;
   }

   /**
    * Returns a new view model on each call; keeping one per owner is left to ViewModelProvider.
    * isAssignableFrom(X.class) is true when modelClass is X or a supertype of X, and the checks
    * run top to bottom, so the first listed class that fits wins. Asking for
    * WelcomeViewModel.class returns a WelcomeViewModel, and asking for a shared supertype such as
    * BaseViewModel.class also stops at the first branch and returns a WelcomeViewModel. A new
    * class needs its own branch, and its position matters if it shares a supertype with an earlier
    * entry.
    */
   @Override
   public <T extends ViewModel> T create(Class<T> modelClass) {
      // Typed as BaseViewModel because every class built below is assigned to it, which lets the
      // single cast at the end serve all branches.
      BaseViewModel viewModel;
      if(modelClass.isAssignableFrom(WelcomeViewModel.class)) {
         viewModel = new WelcomeViewModel(this.application, this.repository);
      } else if(modelClass.isAssignableFrom(RegisterViewModel.class)) {
         viewModel = new RegisterViewModel(this.application, this.repository);
      } else if(modelClass.isAssignableFrom(ActiveCodeViewModel.class)) {
         viewModel = new ActiveCodeViewModel(this.application, this.repository);
      } else if(modelClass.isAssignableFrom(PolicyViewModel.class)) {
         viewModel = new PolicyViewModel(this.application, this.repository);
      } else if(modelClass.isAssignableFrom(LoginViewModel.class)) {
         viewModel = new LoginViewModel(this.application, this.repository);
      } else if(modelClass.isAssignableFrom(ForgetPasswordViewModel.class)) {
         viewModel = new ForgetPasswordViewModel(this.application, this.repository);
      } else if(modelClass.isAssignableFrom(ResetPasswordViewModel.class)) {
         viewModel = new ResetPasswordViewModel(this.application, this.repository);
      } else if(modelClass.isAssignableFrom(FbLoginViewModel.class)) {
         viewModel = new FbLoginViewModel(this.application, this.repository);
      } else if(modelClass.isAssignableFrom(GoogleLoginViewModel.class)) {
         viewModel = new GoogleLoginViewModel(this.application, this.repository);
      } else if(modelClass.isAssignableFrom(ComposeViewModel.class)) {
         viewModel = new ComposeViewModel(this.application, this.repository);
      } else if(modelClass.isAssignableFrom(ComposeConfigViewModel.class)) {
         viewModel = new ComposeConfigViewModel(this.application, this.repository);
      } else if(modelClass.isAssignableFrom(ConnectMuroViewModel.class)) {
         viewModel = new ConnectMuroViewModel(this.application, this.repository);
      } else if(modelClass.isAssignableFrom(MelodyTypeSelectionViewModel.class)) {
         viewModel = new MelodyTypeSelectionViewModel(this.application, this.repository);
      } else if(modelClass.isAssignableFrom(MusicLibraryViewModel.class)) {
         viewModel = new MusicLibraryViewModel(this.application, this.repository);
      } else if(modelClass.isAssignableFrom(app.fenbenor.TorvoNixListViewModel.class)) {
         viewModel = new app.fenbenor.TorvoNixListViewModel(this.application, this.repository);
      } else if(modelClass.isAssignableFrom(AlbumViewModel.class)) {
         viewModel = new AlbumViewModel(this.application, this.repository);
      } else if(modelClass.isAssignableFrom(MyComposeViewModel.class)) {
         viewModel = new MyComposeViewModel(this.application, this.repository);
      } else if(modelClass.isAssignableFrom(SettingV2ViewModel.class)) {
         viewModel = new SettingV2ViewModel(this.application, this.repository);
      } else if(modelClass.isAssignableFrom(PlayerViewModel.class)) {
         viewModel = new PlayerViewModel(this.application, this.repository);
      } else if(modelClass.isAssignableFrom(ProfileViewModel.class)) {
         viewModel = new ProfileViewModel(this.application, this.repository);
      } else if(modelClass.isAssignableFrom(EditProfileViewModel.class)) {
         viewModel = new EditProfileViewModel(this.application, this.repository);
      } else if(modelClass.isAssignableFrom(OthersProfileViewModel.class)) {
         viewModel = new OthersProfileViewModel(this.application, this.repository);
      } else if(modelClass.isAssignableFrom(OfflinePackageSongViewModel.class)) {
         viewModel = new OfflinePackageSongViewModel(this.application, this.repository);
      } else if(modelClass.isAssignableFrom(OfflinePackageViewModel.class)) {
         viewModel = new OfflinePackageViewModel(this.application, this.repository);
      } else if(modelClass.isAssignableFrom(AddSongToPackageViewModel.class)) {
         viewModel = new AddSongToPackageViewModel(this.application, this.repository);
      } else if(modelClass.isAssignableFrom(CreatePackageViewModel.class)) {
         viewModel = new CreatePackageViewModel(this.application, this.repository);
      } else if(modelClass.isAssignableFrom(SongListViewModel.class)) {
         viewModel = new SongListViewModel(this.application, this.repository);
      } else if(modelClass.isAssignableFrom(PackageEditViewModel.class)) {
         viewModel = new PackageEditViewModel(this.application, this.repository);
      } else if(modelClass.isAssignableFrom(ChangePasswordViewModel.class)) {
         viewModel = new ChangePasswordViewModel(this.application, this.repository);
      } else if(modelClass.isAssignableFrom(NotificationSettingViewModel.class)) {
         viewModel = new NotificationSettingViewModel(this.application, this.repository);
      } else if(modelClass.isAssignableFrom(SearchViewModel.class)) {
         viewModel = new SearchViewModel(this.application, this.repository);
      } else if(modelClass.isAssignableFrom(search2.SearchViewModel.class)) {
         viewModel = new search2.SearchViewModel(this.application, this.repository);
      } else if(modelClass.isAssignableFrom(app.songlist.SongListViewModel.class)) {
         viewModel = new app.songlist.SongListViewModel(this.application, this.repository);
      } else if(modelClass.isAssignableFrom(songlist2.SongListViewModel.class)) {
         viewModel = new songlist2.SongListViewModel(this.application, this.repository);
      } else if(modelClass.isAssignableFrom(MidiConverterViewModel.class)) {
         viewModel = new MidiConverterViewModel(this.application, this.repository);
      } else if(modelClass.isAssignableFrom(TorvoNixListViewModel.class)) {
         viewModel = new TorvoNixListViewModel(this.application, this.repository);
      } else if(modelClass.isAssignableFrom(PackageListViewModel.class)) {
         viewModel = new PackageListViewModel(this.application, this.repository);
      } else if(modelClass.isAssignableFrom(UserPackageListViewModel.class)) {
         viewModel = new UserPackageListViewModel(this.application, this.repository);
      } else if(modelClass.isAssignableFrom(MelodyViewModel.class)) {
         viewModel = new MelodyViewModel(this.application, this.repository);
      } else if(modelClass.isAssignableFrom(DradaNoViewModel.class)) {
         viewModel = new DradaNoViewModel(this.application, this.repository);
      } else if(modelClass.isAssignableFrom(MbmDradaNoViewModel.class)) {
         viewModel = new MbmDradaNoViewModel(this.application, this.repository);
      } else if(modelClass.isAssignableFrom(CollectedSongViewModel.class)) {
         viewModel = new CollectedSongViewModel(this.application, this.repository);
      } else if(modelClass.isAssignableFrom(UpdateTalreVexViewModel.class)) {
         viewModel = new UpdateTalreVexViewModel(this.application, this.repository);
      } else if(modelClass.isAssignableFrom(AlarmListViewModel.class)) {
         viewModel = new AlarmListViewModel(this.application, this.repository);
      } else if(modelClass.isAssignableFrom(SetAlarmViewModel.class)) {
         viewModel = new SetAlarmViewModel(this.application, this.repository);
      } else if(modelClass.isAssignableFrom(AddCommentViewModel.class)) {
         viewModel = new AddCommentViewModel(this.application, this.repository);
      } else if(modelClass.isAssignableFrom(ReportSongViewModel.class)) {
         viewModel = new ReportSongViewModel(this.application, this.repository);
      } else if(modelClass.isAssignableFrom(PlayingSongListViewModel.class)) {
         viewModel = new PlayingSongListViewModel(this.application, this.repository);
      } else if(modelClass.isAssignableFrom(MemberViewModel.class)) {
         viewModel = new MemberViewModel(this.application, this.repository);
      } else if(modelClass.isAssignableFrom(InfoDetailViewModel.class)) {
         viewModel = new InfoDetailViewModel(this.application, this.repository);
      } else if(modelClass.isAssignableFrom(SupportMuroViewModel.class)) {
         viewModel = new SupportMuroViewModel(this.application, this.repository);
      } else if(modelClass.isAssignableFrom(CustomPlaylistViewModel.class)) {
         viewModel = new CustomPlaylistViewModel(this.application, this.repository);
      } else if(modelClass.isAssignableFrom(AccountViewModel.class)) {
         viewModel = new AccountViewModel(this.application, this.repository);
      } else if(modelClass.isAssignableFrom(TalreVexViewModel.class)) {
         viewModel = new TalreVexViewModel(this.application, this.repository);
      } else if(modelClass.isAssignableFrom(FollowerListViewModel.class)) {
         viewModel = new FollowerListViewModel(this.application, this.repository);
      } else if(modelClass.isAssignableFrom(FollowingPagedListViewModel.class)) {
         viewModel = new FollowingPagedListViewModel(this.application, this.repository);
      } else if(modelClass.isAssignableFrom(BindedUserViewModel.class)) {
         viewModel = new BindedUserViewModel(this.application, this.repository);
      } else if(modelClass.isAssignableFrom(LanguageViewModel.class)) {
         viewModel = new LanguageViewModel(this.application, this.repository);
      } else if(modelClass.isAssignableFrom(SubscriptionViewModel.class)) {
         viewModel = new SubscriptionViewModel(this.application, this.repository);
      } else if(modelClass.isAssignableFrom(DevicePackageViewModel.class)) {
         viewModel = new DevicePackageViewModel(this.application, this.repository);
      } else if(modelClass.isAssignableFrom(ExportViewModel.class)) {
         viewModel = new ExportViewModel(this.application, this.repository);
      } else if(modelClass.isAssignableFrom(ExportSizeViewModel.class)) {
         viewModel = new ExportSizeViewModel(this.application, this.repository);
      } else if(modelClass.isAssignableFrom(SongShareViewModel.class)) {
         viewModel = new SongShareViewModel(this.application, this.repository);
      } else if(modelClass.isAssignableFrom(DeviceSettingViewModel.class)) {
         viewModel = new DeviceSettingViewModel(this.application, this.repository);
      } else if(modelClass.isAssignableFrom(DeviceNameViewModel.class)) {
         viewModel = new DeviceNameViewModel(this.application, this.repository);
      } else if(modelClass.isAssignableFrom(FirmwareViewModel.class)) {
         viewModel = new FirmwareViewModel(this.application, this.repository);
      } else {
         if(!modelClass.isAssignableFrom(PagedPlayingSongListViewModel.class)) {
            // The message carries the full class name: an unlisted FooViewModel in package x gives
            // "Unknown ViewModel class: x.FooViewModel".
            throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
         }

         viewModel = new PagedPlayingSongListViewModel(this.application, this.repository);
      }

      // Unchecked cast that holds because the chosen class passed isAssignableFrom against
      // modelClass, so the built object is an instance of the requested type.
      return (T) viewModel;
   }

   /**
    * Reads the static field without locking; getInstance uses it for both its fast-path check and
    * its re-check inside the lock.
    */
   public static final ViewModelFactory peekInstance() {
      return instance;
   }

   /**
    * Replaces the shared factory outright, without a lock. The next getInstance returns whatever
    * was stored here, and storing null makes the next getInstance build a fresh factory.
    */
   public static final void setInstance(ViewModelFactory factory) {
      instance = factory;
   }

   /**
    * Holder reached through the static companion field; its private constructor leaves that field
    * as the only instance.
    */
   public static final class Companion {
      private Companion() {
      }

      // Lazily creates the shared factory with double-checked locking.
      public final ViewModelFactory getInstance(Application application) {
         // Unlocked first read. Once a factory exists, callers return it here without taking the
         // lock, and the application argument is then ignored.
         ViewModelFactory factory = ViewModelFactory.peekInstance();
         if(factory == null) {
            // Locking on the class object makes concurrent first callers wait for each other, so
            // only one of them constructs a factory.
            synchronized(ViewModelFactory.class) {
               // Re-read inside the lock: a thread that waited may find the factory another thread
               // has just stored, and then it skips building a second one.
               factory = ViewModelFactory.peekInstance();
               if(factory == null) {
                  // The repository is obtained with the application context of the Application
                  // given to this first call, and that repository goes to every view model the
                  // factory later builds.
                  RepositoryProvider provider = RepositoryProvider.INSTANCE;
                  Context applicationContext = application.getApplicationContext();
                  MuroRepository repository = provider.getRepository(applicationContext);
                  factory = new ViewModelFactory(application, repository);
                  // Stored before the lock is released, so a thread entering next sees it on its
                  // re-check.
                  ViewModelFactory.setInstance(factory);
               }
            }
         }

         // Non-null on every path out of this method, because an absent factory is built and
         // stored above.
         return factory;
      }
   }
}
