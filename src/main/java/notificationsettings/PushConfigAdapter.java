/*
 * Shows push-notification configs as rows, each with a title and a switch, and reports every user
 * toggle to a listener. submitConfigs copies the given entries into the adapter's own list and
 * redraws all rows. Each view holder remembers the config it was last bound to. On a click it
 * writes the switch state into that config object before handing it to the listener, so the
 * caller's objects are changed directly.
 */
package notificationsettings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.PushNotificationConfigItemBinding;

import com.torvofen.muro.talrevex.api.PushNotificationConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * A rudimentary recyclerview adapter to show
 * @see PushNotificationConfig items
 */
public final class PushConfigAdapter extends RecyclerView.Adapter<PushConfigAdapter.ConfigViewHolder> {

    private final OnConfigChangeListener listener;

    /**
     * Entries are copied in by submitConfigs, so later changes to the caller's list do not alter
     * the row count until the next submit. The config objects themselves are shared, however.
     */
    private final ArrayList<PushNotificationConfig> configs;

    public PushConfigAdapter(OnConfigChangeListener listener) {

        this.listener = listener;

        this.configs = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return configs.size();
    }

    @Override
    public void onBindViewHolder(ConfigViewHolder holder, int position) {
        holder.bind(configs.get(position));
    }

    @Override
    public ConfigViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is not attached to the parent here because RecyclerView adds it itself.
        PushNotificationConfigItemBinding binding = PushNotificationConfigItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ConfigViewHolder(binding);
    }

    public static final class Companion {
        private Companion() {
        }
    }

    public final class ConfigViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private PushNotificationConfig config;
        private final PushNotificationConfigItemBinding binding;

        public ConfigViewHolder(PushNotificationConfigItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The title and the switch share one onClick; the type of the clicked view decides
            // which branch runs.
            binding.tvTitle.setOnClickListener(this);
            binding.switchToggle.setOnClickListener(this);
        }

        public final void bind(PushNotificationConfig config) {
            this.config = config;
            // The config is passed under binding variable id 11, and the pending bindings are
            // executed at once so a recycled row does not briefly show its previous config.
            this.binding.setVariable(11, config);
            this.binding.executePendingBindings();
        }

        @Override
        public void onClick(View v) {
            // config stays null until the first bind, so clicks before that are ignored.
            PushNotificationConfig conf = this.config;
            if (conf != null) {
                // A CompoundButton flips its own checked state before calling its click listener,
                // so the new state is read as-is. Example: off, then tapped, gives isChecked true
                // and setValue(true).
                if (v instanceof SwitchCompat) {
                    conf.setValue(binding.switchToggle.isChecked());
                    listener.onConfigChanged(conf);
                } else {
                    // A click on the row toggles the switch itself
                    SwitchCompat toggle = binding.switchToggle;
                    // setChecked does not fire the OnClickListener, so a row tap reaches the
                    // listener only once.
                    toggle.setChecked(!toggle.isChecked());
                    conf.setValue(binding.switchToggle.isChecked());
                    listener.onConfigChanged(conf);
                }
            }
        }
    }

    public interface OnConfigChangeListener {
        void onConfigChanged(PushNotificationConfig config);
    }

    public static final Companion companion = new Companion();

    /**
     * Every row is redrawn; there is no per-item diffing.
     */
    public final void submitConfigs(List<PushNotificationConfig> configList) {
        this.configs.clear();
        this.configs.addAll(configList);
        notifyDataSetChanged();
    }
}
