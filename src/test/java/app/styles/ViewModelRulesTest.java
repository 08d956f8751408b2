/*
 * Creates view models through the application's ViewModelFactory and drives them against one
 * backend shared by the class. A repository from TestBackend signs accounts up and reads saved
 * state. There is no lifecycle owner, so LiveData is watched with observeForever, and each value
 * lands in an AtomicReference. Server failures are injected with failNext just before the action
 * under test.
 */
package app.styles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static testsupport.TestBackend.await;

import android.app.Application;

import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.api.EndPointGenerator;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import app.account2.ChangePasswordViewModel;
import app.login.LoginViewModel;
import app.muro2.MuroRepository;
import app.offline.AddSongToPackageViewModel;
import app.subscription.AppSettings;
import backend.BackendServer;
import kotlin.Unit;
import registermodel.RegisterViewModel;
import testsupport.TestBackend;

/** Rules the jobs rest on, through view models as ViewModelFactory creates them. */
@RunWith(RobolectricTestRunner.class)
public class ViewModelRulesTest {
    private static BackendServer server;
    private Application app;
    private MuroRepository repository;
    private ViewModelFactory factory;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = TestBackend.server();
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        repository = TestBackend.newRepository(app);
        // Each test creates its own view models from this factory.
        factory = ViewModelFactory.companion.getInstance(app);
    }

    private static String mail(String name) {
        return name + System.nanoTime() + "@example.test";
    }

    @Test
    public void signInShowsTheServerErrorTextOnA500() throws Exception {
        String mail = mail("login500");
        TestBackend.signUp(repository, mail, "secret1");
        LoginViewModel login = factory.create(LoginViewModel.class);
        AtomicReference<String> shown = new AtomicReference<>();
        login.getLoginErrorEvent().observeForever(shown::set);

        login.getEmail().set(mail);
        login.setPassword("secret1");
        // Only the token request fails, and the account already exists, so the sign-in does reach
        // the server.
        server.failNext("/token_auth/", 500);
        login.login();

        // The shown text is the repository's own server-error message, and the failed flag is set.
        assertEquals(MuroRepository.Factory.getServerErrorMessage(), await(shown));
        assertEquals(true, login.getLoginFailed().get());
    }

    @Test
    public void anExpiredAccountIsLoggedOut() throws Exception {
        TestBackend.signUp(repository, mail("expired"), "secret1");
        ChangePasswordViewModel change = factory.create(ChangePasswordViewModel.class);
        AtomicReference<String> loggedOut = new AtomicReference<>();
        change.getLogoutSuccess().observeForever(nothing -> loggedOut.set("logged out"));

        change.setOldPassword("secret1");
        change.setNewPassword("secret2");
        change.setConfirmPassword("secret2");
        // A 445 on the password change ends in logout.
        server.failNext("/user/reset_password/", 445);
        change.submitPasswordChange();

        await(loggedOut);
        // Logout leaves only the "JWT " prefix as the token, and autoLogin afterwards finds no
        // saved user.
        assertEquals("JWT ", EndPointGenerator.INSTANCE.getAuthToken());
        AtomicReference<Object> saved = new AtomicReference<>();
        repository.autoLogin(user -> {
            saved.set(user);
            return Unit.INSTANCE;
        }, message -> {
            saved.set("no user");
            return Unit.INSTANCE;
        });
        assertEquals("no user", await(saved));
    }

    @Test
    public void registrationChecksItsFieldsBeforeCallingTheServer() throws Exception {
        RegisterViewModel register = factory.create(RegisterViewModel.class);
        AtomicReference<String> registered = new AtomicReference<>();
        register.getRegisterSuccess().observeForever(registered::set);
        String mail = mail("register");
        register.getEmailField().set(mail);

        // Two differing values end on register_msg_password_inconsistent.
        register.setEmail("secret1");
        register.setPassword("secret2");
        register.register();
        assertEquals(R.string.register_msg_password_inconsistent, register.getButtonTextRes().get());

        // The matching values "abc" are still rejected as an invalid password. No activation code
        // exists for the mail, so the server was not reached.
        register.setEmail("abc");
        register.setPassword("abc");
        register.register();
        assertEquals(R.string.register_msg_invalid_password, register.getButtonTextRes().get());
        assertNull(server.activationCode(mail));

        // Valid matching values register: the success event carries the mail from the email field,
        // and the button text is cleared.
        register.setEmail("secret1");
        register.setPassword("secret1");
        register.register();
        assertEquals(mail, await(registered));
        assertEquals(R.string.common_empty_string, register.getButtonTextRes().get());
    }

    @Test
    public void anUnpaidAccountCannotCreateMorePackagesThanTheFreeLimit() {
        AddSongToPackageViewModel addSong = factory.create(AddSongToPackageViewModel.class);
        AtomicReference<String> outcome = new AtomicReference<>();
        addSong.getCreatePackageEvent().observeForever(nothing -> outcome.set("create"));
        addSong.getPackageLimitEvent().observeForever(nothing -> outcome.set("limit"));

        // One under the free limit, a new package is allowed.
        AppSettings.INSTANCE.packageCount().setValue(AppSettings.INSTANCE.packageLimit() - 1);
        addSong.createNewPackage();
        assertEquals("create", outcome.get());

        // At the limit, with the subscription flag false, the limit event fires instead. outcome
        // is overwritten each time, so only the latest event counts.
        AppSettings.INSTANCE.packageCount().setValue(AppSettings.INSTANCE.packageLimit());
        addSong.createNewPackage();
        assertEquals(Boolean.FALSE, AppSettings.INSTANCE.isSubscribed().getValue());
        assertEquals("limit", outcome.get());
    }
}
