/*
 * Shows the scanned access points from ConnectMuroViewModel as a RecyclerView list, followed by
 * one fixed "add network" row. The item count is the list size plus one, and getItemViewType uses
 * layout resource ids as view types; onCreateViewHolder reads that type to choose which binding to
 * inflate. A tap on an access point row looks up the row's current position in the shared ssids
 * list and passes that entry to selectSsid. A tap on the add row calls addNetwork, and setSsids
 * replaces the list and redraws every row.
 */
package app.connect;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.api.ConnectionScanWifi;
import com.torvofen.muro.talrevex.home.setting.connect.ConnectMuroViewModel;

import app.databinding.AddNetworkItemBinding;
import app.databinding.WifiSsidItemBinding;

import java.util.List;

/**
 * Adapter to populate view with list of networks
 */
public final class WifiListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final ConnectMuroViewModel viewModel;
    /**
     * Starts as the view model's getApList() result and is replaced whole by setSsids. Both
     * binding and click handling read it by position, so it has to match what the list currently
     * shows.
     */
    private List<ConnectionScanWifi.AP>  ssids;

    public WifiListAdapter(ConnectMuroViewModel viewModel){
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        this.viewModel = viewModel;
        this.ssids = viewModel.getApList();
    }

    public final void setSsids(List<ConnectionScanWifi.AP> ssidList){
        Intrinsics.checkNotNullParameter(ssidList, "ssidList");
        this.ssids = ssidList;
        // A full refresh, because the new list can differ in length as well as content, and the
        // trailing add row moves with the length.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Only access point rows are bound; the add row has no data, so the last position is left
        // as inflated.
        if (getItemViewType(position) ==  R.layout.item_wifi_ssid) {
            ((WifiViewHolder) holder).bind(ssids.get(position));
        }
    }

    // The last item is the "add network" entry
    @Override
    public int getItemViewType(int position){
        // Example: with 3 networks the count is 4, so positions 0 to 2 are networks and position 3
        // is the add row. With an empty list, position 0 is the add row.
        return (position == getItemCount() - 1) ? R.layout.item_add_network :  R.layout.item_wifi_ssid;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        if (viewType == R.layout.item_add_network) {
            AddNetworkItemBinding binding = AddNetworkItemBinding.inflate(
                    LayoutInflater.from(parent.getContext()),
                    parent,
                    false
            );
            Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
            return new AddNetworkHolder(binding, viewModel);
        }

        WifiSsidItemBinding binding = WifiSsidItemBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        );
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new WifiViewHolder(binding, viewModel);
    }

    @Override
    public int getItemCount() {
        // The extra one is the add row, so the count is at least 1 even when no networks were
        // found.
        return ssids.size() + 1;
    }

    public final class WifiViewHolder extends RecyclerView.ViewHolder {
        private final WifiSsidItemBinding binding;
        private final ConnectMuroViewModel viewModel;

        public WifiViewHolder(WifiSsidItemBinding binding, ConnectMuroViewModel viewModel) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            Intrinsics.checkNotNullParameter(viewModel, "viewModel");
            this.binding = binding;
            this.viewModel = viewModel;

            // The listener is set once per holder and holders are recycled, so it resolves the
            // access point from the position at click time instead of capturing one.
            binding.getRoot().setOnClickListener(view -> onItemClicked(
                    WifiListAdapter.this,
                    this,
                    view
            ));
        }

        public final void bind(ConnectionScanWifi.AP ap) {
            Intrinsics.checkNotNullParameter(ap, "ap");
            // Passes the access point to the layout's binding variable. executePendingBindings
            // applies it at once, so a recycled row does not briefly show the previous network.
            this.binding.setVariable(5, ap);
            binding.executePendingBindings();
        }

        private static void onItemClicked(
                WifiListAdapter adapter,
                WifiViewHolder holder,
                View view
        ) {
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter(holder, "this$1");

            int position = holder.getAdapterPosition();
            // A holder that is being removed or rebound during a pending update reports
            // NO_POSITION. Returning here keeps -1 from being used as an index into ssids.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            ConnectionScanWifi.AP ap = adapter.ssids.get(position);

            holder.viewModel.selectSsid(ap);
        }
    }

    public final class AddNetworkHolder extends RecyclerView.ViewHolder {
        private final ConnectMuroViewModel viewModel;

        public AddNetworkHolder(AddNetworkItemBinding binding, ConnectMuroViewModel viewModel) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            Intrinsics.checkNotNullParameter(viewModel, "viewModel");
            this.viewModel = viewModel;

            binding.getRoot().setOnClickListener(view -> onAddClicked(this, view));
        }

        private static void onAddClicked(AddNetworkHolder holder, View view) {
            Intrinsics.checkNotNullParameter(holder, "this$0");

            holder.viewModel.addNetwork();
        }
    }
}
