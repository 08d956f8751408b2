/*
 * Shows another user's profile by binding a layout to the profile view model that the host
 * HomeActivity owns. onCreateView subscribes to that model's location, website and bio streams,
 * copies them into display fields with string-resource fallbacks, and routes refresh, logout and
 * error events to navigation. The inputs array records user IDs. On first creation an empty array
 * triggers loadProfile, while onResume appends the current ID and, once entries exist, fetches and
 * reselects the first recorded one. The host must be a HomeActivity, since it is cast without a
 * check.
 */
package app.profile2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.MbmProfileFragmentBinding
import com.torvofen.muro.talrevex.R
import com.torvofen.muro.talrevex.home.HomeActivity
import com.torvofen.muro.talrevex.home.maintenance.SystemMaintenanceActivity
import com.torvofen.muro.talrevex.intro.welcome.WelcomeActivity

class OtherProfileFragment : Fragment() {
    /**
     * Holds the user IDs added by addInput. Only inputs[0] is ever fetched, and whether the array
     * is empty decides between loadProfile and fetchProfile.
     */
    private var inputs = arrayOf<String>()
    private lateinit var viewDataBinding: MbmProfileFragmentBinding
    private lateinit var viewModel: OthersProfileViewModel

    companion object {
        fun newInstance(): OtherProfileFragment {
            return OtherProfileFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Events from the shared profile view model
        val sharedViewModel = (activity as HomeActivity).getUserProfileViewModel()
        // Observers are tied to viewLifecycleOwner, so they detach with the view, and each one
        // forwards to a private helper along with this fragment.
        sharedViewModel.let { mViewmodel ->
            mViewmodel.userLocation.observe(viewLifecycleOwner) { locationString ->
                publishName(mViewmodel, locationString)
            }
            mViewmodel.userWebsite.observe(viewLifecycleOwner) { websiteString ->
                publishWebsite(mViewmodel, this, websiteString)
            }
            mViewmodel.userBio.observe(viewLifecycleOwner) { bioString ->
                publishBio(mViewmodel, this, bioString)
            }
            // A refresh event closes the screen by pressing back on the host activity.
            mViewmodel.refreshEvent.observe(viewLifecycleOwner) {
                handleBack(this, it)
            }
            mViewmodel.logoutEvent.observe(viewLifecycleOwner) { logoutEvent ->
                handleLogout(this, logoutEvent)
            }

            // onResume relies on this lateinit field having been set here first.
            viewModel = mViewmodel
        }
        viewDataBinding = MbmProfileFragmentBinding.inflate(inflater, container, false)
        (activity as HomeActivity).getUserProfileViewModel().let { mViewmodel ->
            mViewmodel.errorEvent.observe(viewLifecycleOwner){
                // The error text is asserted non-null before it becomes the maintenance message.
                handleMaintenance(this, it!!)
                }

            viewDataBinding.viewModel = mViewmodel
        }



        // With no recorded IDs the profile is loaded from scratch; once IDs exist, onResume
        // fetches instead.
        if (inputs.isEmpty()) {
            viewDataBinding.viewModel?.loadProfile()
        }
        viewDataBinding.viewModel = viewModel
        return viewDataBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        println("otherProfileFragment Destroy ")

    }


    override fun onResume() {
        super.onResume()
        // Example: the first resume with current ID "a" takes the else branch and leaves inputs as
        // ["a"]. A later resume with ID "b" makes it ["a","b"], then fetches "a" and sets "a" back
        // as the current ID.
        if (inputs.isNotEmpty()) {
            viewModel.getUserId()?.let { addInput(it) }
            viewModel.fetchProfile(inputs[0])
            viewModel.setUserId(inputs[0])
        } else {
            viewModel.getUserId()?.let { addInput(it) }
        }
    }

    fun addInput(input: String) {
        // Builds a new array on each call and keeps duplicates, so every resume adds one entry.
        inputs = inputs + input
    }


    private fun handleMaintenance(fragment: OtherProfileFragment, event: String) {
        fragment.showMaintenance(event)
    }

    private fun handleLogout(fragment: OtherProfileFragment, logoutEvent: Void?) {
        fragment.navigateToWelcome()
    }
    private fun handleBack(fragment: OtherProfileFragment, logoutEvent: Void?) {
        fragment.activity?.onBackPressed()
    }

    private fun publishName(viewModel: OthersProfileViewModel, locationString: String?) {
        viewModel.nameText.value = locationString
    }

    private fun publishWebsite(
        viewModel: OthersProfileViewModel,
        fragment: OtherProfileFragment,
        websiteString: String?
    ) {
        // Only the empty string falls back to the placeholder resource; null is not equal to ""
        // and is assigned as is.
        if(websiteString!=""){
            viewModel.bannerText.value = websiteString
        }else{
            viewModel.bannerText.value = fragment.getString(R.string.profile_website)
        }

    }

    private fun publishBio(
        viewModel: OthersProfileViewModel,
        fragment: OtherProfileFragment,
        bioString: String?
    ) {
        // Uses the same empty-versus-null rule as publishWebsite.
        if(bioString!=""){
            viewModel.statusText.value = bioString
        }else{
            viewModel.statusText.value = fragment.getString(R.string.profile_bio)
        }
    }
    private fun showMaintenance(event: String) {
        context?.let {
            // When createIntent returns null, nothing is started.
            SystemMaintenanceActivity.createIntent(it, event)?.let { startActivity(it) }
        }
    }
    private fun navigateToWelcome() {
        activity?.let { it.startActivity(WelcomeActivity.createIntent(it)) }
    }
}
