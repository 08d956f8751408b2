/*
 * Holds an account token string beside the repository and application it was built with; the token
 * stays null until setToken stores a value.
 */
package app.account;

import android.app.Application;

import app.adapter.BaseViewModel;

import app.muro2.MuroRepository;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AccountViewModel extends BaseViewModel {
   private final MuroRepository muroRepository;

   private String token;

   public final String getToken() {
      return token;
   }

   public final void setToken(String token) {
      this.token = token;
   }

   public AccountViewModel(Application context, MuroRepository aMuroRepository) {
      super(context);
      muroRepository = aMuroRepository;
   }

   /**
    * Shared instance of the memberless companion class, built through the marker constructor with
    * a null marker.
    */
   public static final AccountCompanion AccountCompanion = new AccountCompanion(null);

   public static final class AccountCompanion {
      private AccountCompanion() {
      }

      // Overload taking Kotlin's default-constructor marker
      public AccountCompanion(DefaultConstructorMarker constructorMarker) {
         this();
      }
   }
}
