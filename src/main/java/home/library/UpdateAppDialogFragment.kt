/*
 * Shows an update prompt listing the entries of the update string array and passes the chosen
 * entry to the host activity through FinishResultCallback. onAttach requires the activity to
 * implement that callback; otherwise attaching fails with a ClassCastException.
 */
package home.library

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.torvofen.muro.talrevex.R

class UpdateAppDialogFragment : DialogFragment() {
    private lateinit var resultCallback: FinishResultCallback

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A failed cast is rethrown with a message that names the activity.
        resultCallback = try {
            activity as FinishResultCallback
        } catch (e: ClassCastException) {
            throw ClassCastException(activity?.toString() + " activity must implement FinishResultCallback")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(
            requireContext(),
            R.style.StyleUpdateDialog
        )
            .setTitle(R.string.muro_box_new_app_update_msg)
            .setItems(R.array.update) { dialog, which ->
                val update = resources.getStringArray(R.array.update)[which]

                // The chosen label is matched against resource strings, so the array entries must
                // equal them exactly; any other entry closes the list with no callback.
                if (update.equals(resources.getString(R.string.common_google_play))) {
                    resultCallback.openStorePage()
                } else if (update.equals(resources.getString(R.string.common_download_apk))) {
                    resultCallback.downloadApk()
                }
            }
            .create()
    }

    interface FinishResultCallback {
        fun openStorePage()
        fun downloadApk()
    }

    companion object Factory {
        fun create(): UpdateAppDialogFragment = UpdateAppDialogFragment()
    }
}
