/*
 * Shows a single-choice alert dialog listing the regions in a resource array and reports the
 * chosen item's resource entry name to the hosting context. onAttach requires that context to
 * implement RegionSelectListener. onCreateDialog reads the activity-scoped EditProfileViewModel to
 * decide which row starts checked. The selected index is state shared by three steps: it is set
 * before the dialog is built, updated by each row tap and read by the OK handler. The typed array
 * is obtained lazily on first use and recycled in onDestroy only if it was ever obtained.
 */
package app.region;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.torvofen.muro.talrevex.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NotImplementedError;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import profile.EditProfileViewModel;

public final class RegionDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {
    public static final RegionDialogFragment.Factory Companion = new RegionDialogFragment.Factory(null);
    /**
     * Assigned in onAttach; getListener throws if it is read before that has run.
     */
    public RegionDialogFragment.RegionSelectListener listener;
    /**
     * Index into region_list. It stays 0 on a new instance when neither the user location nor a
     * stored option picks a row.
     */
    private int selectedIndex;
    private EditProfileViewModel viewModel;
    /**
     * The TypedArray is obtained only on first access, and isInitialized lets onDestroy avoid
     * loading it just to recycle it.
     */
    private final Lazy regionArray = LazyKt.lazy(() -> loadRegionArray(this));
    /**
     * Reusable scratch value filled by getValue; its resourceId is read straight after each fill,
     * in both the preselection loop and the OK handler.
     */
    private final TypedValue typedValue = new TypedValue();

    /**
     * A row tap only records the index; nothing is reported to the listener until OK is pressed.
     */
    private static final void onRegionClicked(RegionDialogFragment fragment, DialogInterface dialog, int which) {
        fragment.selectedIndex = which;
    }

    private static final void onOkClicked(RegionDialogFragment fragment, DialogInterface dialog, int which) {
        // Looks up the array item at the recorded index. The name reported is that item's resource
        // entry name, not the text shown in the dialog.
        fragment.getRegionArray().getValue(fragment.selectedIndex, fragment.typedValue);
        String regionName = fragment.getResources().getResourceEntryName(fragment.typedValue.resourceId);
        Log.i("SHOW_REGION_SELECTED", regionName);
        // The dialog is dismissed before the listener runs, so the listener sees a closed dialog.
        dialog.dismiss();
        fragment.getListener().onRegionSelected(fragment, regionName, fragment.selectedIndex);
    }

    private static final void onCancelClicked(RegionDialogFragment fragment, DialogInterface dialog, int which) {
        dialog.dismiss();
        fragment.getListener().onRegionCancelled(fragment);
    }

    private static final TypedArray loadRegionArray(RegionDialogFragment fragment) {
        return fragment.getResources().obtainTypedArray(R.array.region_list);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // If the host does not implement RegionSelectListener, the cast fails and a
            // ClassCastException naming the context is thrown, so attaching fails.
            this.setListener((RegionDialogFragment.RegionSelectListener) context);
        } catch (ClassCastException e) {
            throw new ClassCastException("" + context + " must implement NoticeDialogListener");
        }
    }

    public final void setListener(RegionDialogFragment.RegionSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final RegionDialogFragment fragment = this;
        FragmentActivity activity = this.requireActivity();
        // Scoped to the activity, so this dialog reads the same view model instance as the
        // activity and its other fragments.
        this.viewModel = (EditProfileViewModel) (new ViewModelProvider(activity)).get(EditProfileViewModel.class);
        int count = this.getRegionArray().length();

        // Every matching entry overwrites the index, so the last match wins. Example: if the entry
        // at index 3 has the same name as the user location, index 3 starts checked; with no match
        // the index is left unchanged.
        for (int index = 0; index < count; ++index) {
            this.getRegionArray().getValue(index, this.typedValue);
            String regionName = this.getResources().getResourceEntryName(this.typedValue.resourceId);
            EditProfileViewModel model = this.viewModel;
            Intrinsics.checkNotNull(model);
            if (Intrinsics.areEqual(regionName, model.getUserLocation())) {
                this.selectedIndex = index;
            }
        }

        EditProfileViewModel model = this.viewModel;
        Intrinsics.checkNotNull(model);
        // A stored option overrides the location match. Example: the location matched index 3 but
        // getSelectedOption is 5, so row 5 starts checked.
        if (model.getSelectedOption() != null) {
            model = this.viewModel;
            Intrinsics.checkNotNull(model);
            Integer selectedOption = model.getSelectedOption();
            Intrinsics.checkNotNull(selectedOption);
            this.selectedIndex = selectedOption;
        }

        activity = this.getActivity();
        if (activity != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            // The dialog shows region_list with the recorded index checked. Each button and row
            // forwards to a static handler through the captured fragment.
            builder.setTitle(R.string.title_activity_select_region).setSingleChoiceItems(R.array.region_list, this.selectedIndex, (dialog, which) -> onRegionClicked(fragment, dialog, which)).setPositiveButton(R.string.common_ok, (dialog, which) -> onOkClicked(fragment, dialog, which)).setNegativeButton(R.string.common_cancel, (dialog, which) -> onCancelClicked(fragment, dialog, which));
            AlertDialog alertDialog = builder.create();
            if (alertDialog != null) {
                return alertDialog;
            }
        }

        // Reached only when getActivity returns null.
        throw new IllegalStateException("Activity cannot be null");
    }

    /**
     * Unwraps the lazy value; the first call runs loadRegionArray.
     */
    private final TypedArray getRegionArray() {
        Object value = this.regionArray.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (TypedArray) value;
    }

    @Override
    public void onDestroy() {
        if (this.regionArray.isInitialized()) {
            this.getRegionArray().recycle();
        }
        super.onDestroy();
    }

    /**
     * Throws an uninitialized-property exception when no listener has been set.
     */
    public final RegionDialogFragment.RegionSelectListener getListener() {
        RegionDialogFragment.RegionSelectListener listener = this.listener;
        if (listener != null) {
            return listener;
        }
        Intrinsics.throwUninitializedPropertyAccessException("listener");
        return null;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        String reason = "Not yet implemented";
        throw new NotImplementedError("An operation is not implemented: " + reason);
    }

    /**
     * Implemented by the host context; both callbacks receive this dialog fragment.
     */
    public interface RegionSelectListener {
        void onRegionCancelled(DialogFragment dialog);

        void onRegionSelected(DialogFragment dialog, String regionName, int index);
    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public final RegionDialogFragment create() {
            return new RegionDialogFragment();
        }
    }
}
