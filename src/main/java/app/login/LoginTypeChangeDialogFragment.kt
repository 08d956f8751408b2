/*
 * Asks whether to switch login type for an email already registered under another type, and
 * reports the answer to the host activity. newInstance stores both type codes in the fragment
 * arguments. onCreateDialog reads them back to pick texts, and the button handlers pass them to
 * the callback that onAttach took from the activity.
 */
package app.login

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.torvofen.muro.talrevex.R

/**
 * 이미 다른 로그인 방식으로 가입된 Email 인 경우, 로그인 방식 변경 여부를 묻는 다이얼로그.
 * */
class LoginTypeChangeDialogFragment : DialogFragment() {

    /**
     * Set in onAttach; a button click before that would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var resultCallback: TypeChangeCallback

    companion object {
        /**
         * The codes go into arguments, not fields, so they survive the framework recreating the
         * fragment.
         */
        fun newInstance(usedType: String, loginType: String): LoginTypeChangeDialogFragment {
            val args = Bundle()
            args.putString("used_type", usedType)
            args.putString("login_type", loginType)

            val fragment = LoginTypeChangeDialogFragment()
            fragment.arguments = args

            return fragment
        }
    }

    /**
     * Returns without a callback when either code is missing, so onTypeChanged only receives
     * non-null values.
     */
    private fun onConfirmClicked(usedType: String?, loginType: String?, dialog: DialogInterface, which: Int) {
        // result callback
        if (usedType == null || loginType == null) {
            return
        }
        resultCallback.onTypeChanged(usedType, loginType)
    }

    /**
     * Cancel needs only the existing type, so a missing login type does not block it.
     */
    private fun onCancelClicked(usedType: String?, dialog: DialogInterface, which: Int) {
        // result callback
        if (usedType == null) {
            return
        }
        resultCallback.onCancelled(usedType)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            resultCallback = activity as TypeChangeCallback
        } catch (e: ClassCastException) {
            throw ClassCastException("${activity?.toString()} activity must implement UpdateCallback")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val usedType = arguments?.getString("used_type")
        val loginType = arguments?.getString("login_type")

        // Any code other than "F" or "G", including null, falls back to the email text; for
        // example, usedType "G" picks the Google message.
        val message = when (usedType) {
            "F" -> resources.getString(R.string.login_msg_mail_is_register_by_facebook)
            "G" -> resources.getString(R.string.login_msg_mail_is_register_by_google)
            else -> resources.getString(R.string.login_msg_mail_is_register_by_email)
        }

        // The same mapping for the requested type, whose name fills the format argument of
        // common_change_login_type.
        val title = when (loginType) {
            "F" -> getString(R.string.common_change_login_type, "Facebook")
            "G" -> getString(R.string.common_change_login_type, "Google")
            else -> getString(R.string.common_change_login_type, "Email")
        }

        val builder = AlertDialog.Builder(requireActivity())
                .setTitle(message)
                .setMessage(title)
                .setPositiveButton(R.string.common_ok) { dialog, which ->
                    onConfirmClicked(usedType, loginType, dialog, which)
                }
                .setNegativeButton(R.string.common_cancel) { dialog, which ->
                    onCancelClicked(usedType, dialog, which)
                }

        return builder.create()
    }

    /**
     * The host activity implements this, or onAttach throws.
     */
    interface TypeChangeCallback {
        fun onTypeChanged(usedType: String, loginType: String)
        fun onCancelled(usedType: String)
    }
}
