/*
 * Shows a list of alarms in a RecyclerView and turns row taps and switch toggles into calls on two
 * callbacks supplied by the owner. setAlarms replaces the adapter's own copy of the list and
 * redraws every row. onCreateViewHolder inflates a row binding, and onBindViewHolder hands the
 * alarm at that position to the holder. Each holder keeps the alarm it last bound, and its
 * listeners, set once, report that alarm, so a reused row acts on its current item.
 */
package alarmlist;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.AlarmItemBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.torvofen.muro.talrevex.api.TalreVexAlarm;

import java.util.ArrayList;
import java.util.List;

public final class AlarmListAdapter extends RecyclerView.Adapter<AlarmListAdapter.AlarmViewHolder> {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * Receives the bound alarm when its switch state differs from the stored launch flag. It is
     * not given the new state, so the receiver must work it out, as
     * AlarmListViewModel.toggleLaunch does by negating isLaunch.
     */
    private final Function1<TalreVexAlarm, Unit> changeLaunchListener;
    private final Function1<TalreVexAlarm, Unit> clickAlarmListener;
    /**
     * Owned by the adapter: setAlarms copies the caller's elements into it, so later changes to
     * the caller's list are not seen until setAlarms runs again.
     */
    private final ArrayList<TalreVexAlarm> alarms = new ArrayList<>();

    @Override
    public int getItemCount() {
        return alarms.size();
    }

    public AlarmListAdapter(Function1<? super TalreVexAlarm, Unit> clickAlarm, Function1<? super TalreVexAlarm, Unit> changeLaunchStatus) {
        super();

        Intrinsics.checkNotNullParameter(clickAlarm, "clickAlarm");
        Intrinsics.checkNotNullParameter(changeLaunchStatus, "changeLaunchStatus");
        // The casts only narrow the accepted argument type, and this adapter only ever passes
        // TalreVexAlarm values.
        this.clickAlarmListener = (Function1<TalreVexAlarm, Unit>) clickAlarm;
        this.changeLaunchListener = (Function1<TalreVexAlarm, Unit>) changeLaunchStatus;
    }

    @Override
    public void onBindViewHolder(AlarmViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        TalreVexAlarm talreVexAlarm = alarms.get(position);
        Intrinsics.checkNotNullExpressionValue(talreVexAlarm, "get(...)");
        holder.bind(talreVexAlarm);
    }

    @Override
    public AlarmViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the row view itself.
        AlarmItemBinding alarmItemBinding = AlarmItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent,
                false);
        Intrinsics.checkNotNull(alarmItemBinding);
        return new AlarmViewHolder(alarmItemBinding);
    }

    public final void setAlarms(List<TalreVexAlarm> incomingList) {
        Intrinsics.checkNotNullParameter(incomingList, "incomingList");
        // Clearing and then adding replaces the whole content, and an empty incoming list leaves
        // getItemCount at 0. notifyDataSetChanged then rebinds every visible row, since no finer
        // change events are computed.
        alarms.clear();
        alarms.addAll(incomingList);
        notifyDataSetChanged();
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public final class AlarmViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
            CompoundButton.OnCheckedChangeListener {
        private final AlarmItemBinding binding;
        /**
         * Null until the first bind, so clicks and check changes before that are ignored.
         */
        private TalreVexAlarm alarm;

        public AlarmViewHolder(AlarmItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Listeners are attached once per holder, not on each bind, and they read the alarm
            // field when the event happens.
            this.binding.getRoot().setOnClickListener(this);
            this.binding.switchEnabled.setOnCheckedChangeListener(this);
        }

        public final void bind(TalreVexAlarm alarm) {
            Intrinsics.checkNotNullParameter(alarm, "alarm");
            AlarmViewHolder alarmViewHolder = this;
            alarmViewHolder.alarm = alarm;
            // 3 is the data-binding variable id of the alarm
            alarmViewHolder.binding.setVariable(3, alarm);
            alarmViewHolder.binding.executePendingBindings();
        }

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            TalreVexAlarm talreVexAlarm = alarm;
            if (talreVexAlarm != null) {
                // isChecked is the switch's new state and launch is the stored value. For example,
                // stored true with the switch turned off gives false; the two differ, so the edit
                // callback runs. A null launch, or a change that only mirrors the stored value,
                // returns early without calling it.
                Boolean launch = talreVexAlarm.isLaunch();
                StringBuilder sb = new StringBuilder();
                sb.append("position[");
                AlarmViewHolder alarmViewHolder = this;
                // May be RecyclerView.NO_POSITION (-1) if the holder is not currently laid out; it
                // is only logged.
                sb.append(alarmViewHolder.getAdapterPosition());
                sb.append("]:currentLaunchStatus = ");
                sb.append(launch);
                sb.append(", uiLaunchStatus = ");
                sb.append(isChecked);
                Log.i("AlarmListAdapter", sb.toString());
                if (launch == null || Intrinsics.areEqual(launch, isChecked)) {
                    return;
                }
                Log.w("AlarmListAdapter", "call edit api!!!!!");
                changeLaunchListener.invoke(talreVexAlarm);
            }
        }

        @Override
        public void onClick(View view) {
            TalreVexAlarm talreVexAlarm = alarm;
            if (talreVexAlarm != null) {
                clickAlarmListener.invoke(talreVexAlarm);
            }
        }
    }
}
