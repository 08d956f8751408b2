/*
 * Fetches push-notification configs from the repository and sorts them by category into three
 * observable lists: song, package, and everything else. Bound views can watch these lists. The
 * lists stay empty until loadConfigs is called and its request succeeds. updateConfig sends one
 * changed config back through the repository and only logs the result, so the lists are not
 * refreshed afterwards.
 */
package notificationsettings;

import android.app.Application;
import android.util.Log;

import androidx.databinding.ObservableArrayList;

import app.adapter.BaseViewModel;

import com.torvofen.muro.talrevex.api.PushNotificationConfig;

import app.muro2.TalreVexApi;
import app.muro2.MuroRepository;

import java.util.ArrayList;
import java.util.List;

public final class NotificationSettingViewModel extends BaseViewModel {

    public static final Companion companion = new Companion();

    private final MuroRepository repository;
    /**
     * These list instances are created once and afterwards only cleared and refilled, so observers
     * attached at startup keep receiving every later load.
     */
    private final ObservableArrayList<PushNotificationConfig> songConfigs;
    private final ObservableArrayList<PushNotificationConfig> packageConfigs;
    private final ObservableArrayList<PushNotificationConfig> otherConfigs;

    public NotificationSettingViewModel(Application application, MuroRepository repository) {
        super(application);

        this.repository = repository;

        songConfigs = new ObservableArrayList<>();
        packageConfigs = new ObservableArrayList<>();
        otherConfigs = new ObservableArrayList<>();
    }

    public final ObservableArrayList<PushNotificationConfig> getOtherConfigs() {
        return otherConfigs;
    }

    public final ObservableArrayList<PushNotificationConfig> getPackageConfigs() {
        return packageConfigs;
    }

    public final ObservableArrayList<PushNotificationConfig> getSongConfigs() {
        return songConfigs;
    }

    public final void loadConfigs() {

        // On success the same list is walked three times, and each config lands in exactly one
        // list because the third filter is the complement of the first two. For example,
        // categories song, alarm, package, null give one song entry, one package entry and two
        // others; a null category goes to others because "song".equals(null) is false.
        repository.getPushNotificationConfig(new TalreVexApi.PushConfigsCallback() {
            @Override
            public void onSuccess(List<PushNotificationConfig> configs) {
                ArrayList<PushNotificationConfig> songs = new ArrayList<>();
                for (PushNotificationConfig c : configs) {
                    if ("song".equals(c.getCategory())) {
                        songs.add(c);
                    }
                }
                // Replacement happens in place, so observers of each list see a clear followed by
                // an add of the new items.
                NotificationSettingViewModel.this.replaceValues(NotificationSettingViewModel.this.getSongConfigs(), songs);
                ArrayList<PushNotificationConfig> packages = new ArrayList<>();
                for (PushNotificationConfig c : configs) {
                    if ("package".equals(c.getCategory())) {
                        packages.add(c);
                    }
                }
                NotificationSettingViewModel.this.replaceValues(NotificationSettingViewModel.this.getPackageConfigs(), packages);
                ArrayList<PushNotificationConfig> others = new ArrayList<>();
                for (PushNotificationConfig c : configs) {
                    if (!"song".equals(c.getCategory()) && !"package".equals(c.getCategory())) {
                        others.add(c);
                    }
                }
                NotificationSettingViewModel.this.replaceValues(NotificationSettingViewModel.this.getOtherConfigs(), others);
            }

            @Override
            public void onFailure() {
                // A failed load leaves all three lists holding whatever they had before.
                Log.d("NotificationSettingVM", "load push notification configs failed");
            }
        });
    }

    public final void updateConfig(PushNotificationConfig config) {
        // Only the key and value are sent, and UpdateConfigCallback just logs the outcome, so none
        // of the three lists changes here.
        repository.updatePushNotificationConfig(config.getKey(), config.getValue(), new UpdateConfigCallback());
    }

    /**
     * Contents are swapped inside the existing list rather than assigning a new one, because the
     * fields are final and bindings hold these exact instances.
     */
    private  <T> void replaceValues(ObservableArrayList<T> values, List<? extends T> items) {
        values.clear();
        values.addAll(items);
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
