package app.muro;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.api.DeviceStatusListener;
import com.torvofen.muro.talrevex.home.HomeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import testsupport.Screen;
import testsupport.TestBackend;

/** The "My music box" tab follows the bound box over MQTT and shows it online, on its Wi-Fi. */
@RunWith(RobolectricTestRunner.class)
public class MusicBoxTabTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        TestBackend.server();
    }

    @Test
    public void tabShowsTheBoundBoxOnline() throws Exception {
        TestBackend.signUpWithBox("boxtab");
        HomeActivity home = TestBackend.startHome();
        home.findViewById(R.id.home_tab_talrevex).performClick();

        SettingV2ViewModel viewModel = home.getBatteryViewModel();
        TestBackend.until(() -> {
            DeviceStatusListener listener = ReflectionHelpers.getField(viewModel, "deviceStatusListener");
            return listener != null && listener.getCurrentDeviceStatus() != null;
        }, 10);
        View screen = home.getWindow().getDecorView();
        assertNull(Screen.withText(screen, home.getString(R.string.hint_muro_box_offline)));
        assertNotNull(Screen.withText(screen, home.getString(R.string.talrevex_ssid_name, "Home")));
    }
}
