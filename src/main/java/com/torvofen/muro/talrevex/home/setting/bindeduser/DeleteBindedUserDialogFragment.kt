/*
 * Asks for confirmation before a bound user is removed. newInstance stores the member in the
 * arguments, onCreateDialog reads it back for the title, and the positive button passes it to the
 * callback that onAttach takes from the host activity.
 */
package com.torvofen.muro.talrevex.home.setting.bindeduser

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.torvofen.muro.talrevex.R
import com.torvofen.muro.talrevex.api.MemberBasicInfo

/**
 * Asks whether a bound user is to be removed from the box; the answer goes to the host activity.
 */
class DeleteBindedUserDialogFragment : DialogFragment() {

    interface UnbindBindedUserCallback {
        fun onUnbindMember(memberToDelete: MemberBasicInfo?)
    }

    private var callback: UnbindBindedUserCallback? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The host activity must implement the interface. Otherwise attaching fails with a
            // ClassCastException that names the activity.
            callback = activity as UnbindBindedUserCallback
        } catch (e: ClassCastException) {
            throw ClassCastException(activity.toString() + " activity must implement UnbindBindedUserCallback")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The key must match the one written in newInstance. Because arguments survive recreation,
        // the member is still there after a rotation. If the member is missing, the title is empty
        // and the callback receives null.
        val member = arguments?.getParcelable<MemberBasicInfo>("member")
        return AlertDialog.Builder(requireContext())
            .setTitle(member?.userName)
            .setPositiveButton(R.string.common_remove) { _, _ -> callback?.onUnbindMember(member) }
            .setNegativeButton(R.string.common_cancel, null)
            .create()
    }

    companion object {
        fun newInstance(member: MemberBasicInfo): DeleteBindedUserDialogFragment {
            return DeleteBindedUserDialogFragment().apply {
                arguments = Bundle().apply { putParcelable("member", member) }
            }
        }
    }
}
