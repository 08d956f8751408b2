/*
 * Shows a two-button alert and forwards its Use and Discard taps to the listeners handed to the
 * constructor. The dialog is built in onCreateDialog from the host activity. Before that, onCreate
 * dismisses any instance whose positive listener is null, which covers the one the framework
 * re-creates through the no-argument constructor.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.torvofen.muro.talrevex.R;

/**
 * Asks whether a temporary compose file should be used or discarded.
 */
public final class TempFileDialogFragment extends DialogFragment {
    private final DialogInterface.OnClickListener positiveListener;
    private final DialogInterface.OnClickListener negativeListener;

    public TempFileDialogFragment(DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        super();
        this.positiveListener = positiveListener;
        this.negativeListener = negativeListener;
    }

    /**
     * The framework's constructor for a dialog it re-creates, which has no listeners; the screen
     * that asked shows a new one.
     */
    public TempFileDialogFragment() {
        this(null, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the positive listener is checked; a null one marks an instance with no callbacks to
        // forward to.
        if (positiveListener == null) {
            dismiss();
        }
    }

    /**
     * The button lambdas go through these helpers, which read the fragment's listener at tap time
     * and pass on the dialog and which-button value unchanged.
     */
    private static final void onPositiveClick(TempFileDialogFragment fragment, DialogInterface dialogInterface, int which) {
        fragment.positiveListener.onClick(dialogInterface, which);
    }

    private static final void onNegativeClick(TempFileDialogFragment fragment, DialogInterface dialogInterface, int which) {
        fragment.negativeListener.onClick(dialogInterface, which);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity activity = this.getActivity();
        // getActivity() is null when the fragment is not attached, and without an activity there
        // is no context to build the alert with, so it throws instead.
        if (activity != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(R.string.compose_dialog_use_temp_file_title);
            TempFileDialogFragment fragment = this;
            builder.setMessage(R.string.compose_dialog_use_temp_file_content)
                    .setPositiveButton(
                            R.string.common_use,
                            (dialogInterface, which) -> TempFileDialogFragment.onPositiveClick(fragment, dialogInterface, which)
                    )
                    .setNegativeButton(
                            R.string.common_discard,
                            (dialogInterface, which) -> TempFileDialogFragment.onNegativeClick(fragment, dialogInterface, which)
                    );
            AlertDialog dialog = builder.create();
            if (dialog == null) {
                throw new IllegalStateException("Activity cannot be null");
            } else {
                return dialog;
            }
        } else {
            throw new IllegalStateException("Activity cannot be null");
        }
    }
}
