package testsupport;

import android.app.Service;

import com.torvofen.muro.talrevex.home.player.MediaPlayerBase;
import com.torvofen.muro.talrevex.home.player.service.TalrevexPlaybackService;

import org.robolectric.android.controller.ServiceController;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's part when a test's app ends, as a device's system ends its process: the playing song
 * stops, so its player's 20 ms position reports don't reach the next test's app as it starts.
 * Robolectric runs it as each test sets up, before it clears the main looper; it is listed in
 * META-INF/services.
 */
public class HostProcessEnd implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        for (ServiceController<? extends Service> service : HostServices.all()) {
            if (service.get() instanceof TalrevexPlaybackService) {
                TalrevexPlaybackService playback = (TalrevexPlaybackService) service.get();
                MediaPlayerBase local = ReflectionHelpers.getField(playback, "midiFilePlayerAdapter");
                if (local != null) {
                    local.stop();
                }
                if (playback.getActiveAdapter() != null) {
                    playback.getActiveAdapter().stop();
                }
            }
        }
    }
}
