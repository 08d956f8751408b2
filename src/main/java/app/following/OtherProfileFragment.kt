/*
 * Shows the following list of another user's profile, using the view model held by HomeActivity so
 * the list state is shared with the hosting screen. Tapping a row stores that row's userId in the
 * view model and asks it to open that profile. The fragment keeps a growing array of profile ids
 * that outlives its views: onCreateView starts a load only while the array is empty, and each
 * onResume appends the current other-profile id.
 */
package app.following

import android.content.ContentValues
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.FollowingListBinding
import app.profile2.FollowingAdapter
import com.torvofen.muro.talrevex.api.Following
import com.torvofen.muro.talrevex.home.HomeActivity

class OtherProfileFragment : Fragment() {

    /**
     * Set in onCreateView, so nothing may touch it before the view exists.
     */
    private lateinit var viewModel: FollowingPagedListViewModel

    /**
     * Belongs to the fragment instance, not its view, so a view rebuilt from the back stack still
     * sees earlier ids.
     */
    private var userIds: Array<String> = emptyArray()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The cast throws if any other activity hosts this fragment.
        val activity = this.activity as HomeActivity

        viewModel = activity.sharedUserProfileViewModel

        val binding = FollowingListBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel

        val initialClickListener =
            object : FollowingAdapter.FollowingClickListener {
                override fun onFollowingClick(itemView: View, followingToShow: Following) {
                    println("onClick userId: " + followingToShow.userId)
                    // The id is stored before onClickOthersProfile runs, so the view model can
                    // read it when it handles the click.
                    viewModel.userIdEvent.value = followingToShow.userId
                    viewModel.onClickOthersProfile()
                }
            };
        // Set up following list
        val adapter = FollowingAdapter(
        initialClickListener)

        binding.followingList.let{
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = adapter
        }

        subscribeUi(adapter)

        // True only until the first onResume adds an id, so a rebuilt view skips this initial
        // load.
        if (userIds.isEmpty()){
            viewModel.loadFollowingIfNeeded()
        }
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        println("otherProfileFragment Destroy ")
    }

    override fun onResume() {
        super.onResume()
        // Example: the first resume finds the array empty and appends "a". A later resume with
        // profile "b" gives ["a","b"] and reloads the following for "a", because the first stored
        // id is always used.
        if (userIds.isNotEmpty()) {
            var callId = viewModel.othersUserProfile?.userId
            callId?.let { addUserId(it) }
            viewModel.loadFollowing(userIds[0])
        }else{
            var callId = viewModel.othersUserProfile?.userId
            callId?.let { addUserId(it) }
        }
    }

    fun addUserId(input: String){
        val newArray = userIds + input
        userIds = newArray
    }

    private fun subscribeUi(adapter: FollowingAdapter) {
        // Update the list when the data changes
        viewModel.pagedList.observe(viewLifecycleOwner, { pagedList ->
            adapter.submitList(pagedList)
        })
        viewModel.errorMsg.observe(viewLifecycleOwner, { errorMsg ->
            logLoadError(errorMsg)
        })
        // A retry event is handled by leaving this screen through the activity's back navigation.
        viewModel.retryEvent.observe(viewLifecycleOwner, { retry ->
            activity?.onBackPressed()
        })
    }

    private fun logLoadError(errorMsg: String?) {
        Log.e(ContentValues.TAG, "load following error: $errorMsg")

    }

    companion object {

        fun newInstance() = OtherProfileFragment()
    }
}
