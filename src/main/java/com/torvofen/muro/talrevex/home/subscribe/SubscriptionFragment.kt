/*
 * Builds the subscription screen, using the view model from the host SubscriptionActivity. On
 * creation it asks that view model to load plans and renewal info, and it routes the view model's
 * events: monthlyClick goes to purchase, yearlyClick goes to restore, and purchaseEvent shows an
 * error toast. Plan prices arrive through LiveData and are written into the bound text views. Each
 * price update also marks its plan selected when the user id is non-empty. A tap on one feature
 * text expands or collapses the term description.
 */
package com.torvofen.muro.talrevex.home.subscribe

import android.graphics.Paint
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.databinding.SubscriptionBinding
import app.subscription.AppSettings
import app.subscription.SubscriptionViewModel
import com.torvofen.muro.talrevex.R

class SubscriptionFragment : Fragment() {
    private lateinit var viewModel: SubscriptionViewModel

    companion object {
        fun newInstance() = SubscriptionFragment()
    }

    private fun launchPurchase(fragment : SubscriptionFragment, lifecycleOwner: Void?) {
        AppSettings.purchase(fragment.requireActivity())
    }
    private fun launchRestore(fragment : SubscriptionFragment, lifecycleOwner: Void?) {
        AppSettings.restore(fragment.requireActivity())
    }

    private fun showPurchaseError(fragment: SubscriptionFragment, lifecycleOwner: Void?){
        Toast.makeText(fragment.context, "Purchase Issue, Please contact us", Toast.LENGTH_SHORT).show()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The host activity must be a SubscriptionActivity, since the cast throws for any other
        // host. This call must run before the observers below, because they all use the lateinit
        // viewModel.
        viewModel = (activity as SubscriptionActivity).getViewModel()
        viewModel.loadPlans()
        viewModel.updateRenewalInfo()
        // These two observers use the fragment itself as the lifecycle owner, so they stay
        // registered until the fragment is destroyed rather than when its view is destroyed.
        viewModel.monthlyClick.observe(this, { launchPurchase(this, it) })
        viewModel.yearlyClick.observe(this, { launchRestore(this, it) })
        viewModel.purchaseEvent.observe(viewLifecycleOwner, Observer { showPurchaseError(this, it) })

        val binding = SubscriptionBinding.inflate(inflater, container, false).apply {
            viewModel = this@SubscriptionFragment.viewModel
            // The OR keeps the paint flags already set and adds strike-through, which the original
            // yearly price written by the observer at the end shows.
            textFeature2.paintFlags = textFeature2.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            textFeature10.paintFlags = textFeature10.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            // Without a context, the raw literal is shown instead of the formatted string. The
            // yearly plan observer replaces this text once a price arrives.
            textTitle.text = context?.getString(R.string.subscription_term_depiction, "$00.00") ?: "$00.00"
            textSubtitle.text = context?.getString(R.string.subscription_term_depiction_unsubscribe, "$00.00") ?: "$00.00"
            // This toggles the title between hidden and shown. When it is GONE, a tap shows it and
            // the label switches to the collapse text; otherwise a tap hides it and the label
            // switches to the expand text.
            textFeature10.setOnClickListener {
                if (textTitle.visibility == View.GONE){
                    textTitle.visibility = View.VISIBLE
                    textFeature10.text = getString(R.string.subscription_term_collapse)
                }else{
                    textTitle.visibility = View.GONE
                    textFeature10.text = getString(R.string.subscription_term_expand)
                }
            }

            if (this@SubscriptionFragment.viewModel.userId == "") {
                layoutActions.visibility = View.VISIBLE
            }

            // hint text with a highlighted middle part
            textRenewal.setText(R.string.subscription_hint_muro_box_offline1)
            // Padding with a space on each side keeps the highlighted middle part apart from the
            // texts before and after it.
            val tos = SpannableString(" " + getString(R.string.subscription_hint_muro_box_offline2) + " ")
            val clickableSpan: ClickableSpan = object : ClickableSpan() {
                override fun onClick(textView: View) {
                }

                // The base class applies the link colour and an underline; only the colour is then
                // replaced with textRed, so the underline stays.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = resources.getColor(R.color.textRed)
                }
            }

            // The span covers the whole padded string, from 0 to its length, spaces included.
            tos.setSpan(clickableSpan, 0, tos.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            textRenewal.append(tos)
            // toString drops any spans, so the last part is appended as plain text.
            textRenewal.append(SpannableString(getString(R.string.subscription_hint_muro_box_offline3)).toString())

            // Without LinkMovementMethod, taps on the clickable span would not reach it.
            textRenewal.movementMethod = LinkMovementMethod.getInstance()
        }

        viewModel!!.monthlyPlan.observe(viewLifecycleOwner, Observer {
            binding.textFeature9.text = it

            if (viewModel!!.userId != null && viewModel!!.userId != "") {
                viewModel!!.monthlySelected.set(true)
            }
        })
        // Besides filling textFeature8, each yearly price is formatted into the title and
        // subtitle, replacing the initial texts.
        viewModel!!.yearlyPlan.observe(viewLifecycleOwner, Observer {
            binding.textFeature8.text = it

            if (viewModel!!.userId != null && viewModel!!.userId != "") {
                viewModel!!.yearlySelected.set(true)
            }

            binding.textTitle.text = context?.getString(R.string.subscription_term_depiction, it) ?: "$00.00"
            binding.textSubtitle.text = context?.getString(R.string.subscription_term_depiction_unsubscribe, it) ?: "$00.00"
        })
        // textFeature2 carries the strike-through set above.
        viewModel!!.originalYearlyPlan.observe(viewLifecycleOwner, Observer {
            binding.textFeature2.text = it
        })

        (activity as SubscriptionActivity).setSupportActionBar(binding.toolbar)
        (activity as SubscriptionActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
