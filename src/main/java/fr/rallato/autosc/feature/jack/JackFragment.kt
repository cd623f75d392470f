/*
 * Shows an enabled or disabled status taken from JackViewModel, lets the user flip it with a
 * button, and adds an ad banner to the bottom of the layout. Dependencies are injected in
 * onAttach, before the viewModels delegate first needs its injected factory in onViewCreated. A
 * click calls viewModel.toggle. The new value arrives through state and goes to setStatus.
 * setStatus either applies it at once or passes circular a callback that calls emitState. That
 * value comes back through toggleEvents, which drives the snackbar and applyStatus.
 */
package fr.rallato.autosc.feature.jack

import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.google.android.material.snackbar.Snackbar
import fr.rallato.autosc.ads.AdBannerFactory
import fr.rallato.autosc.ui.main.MainActivity
import fr.rallato.autosc.util.ext.circular
import fr.rallato.autosc.util.ext.load
import fr.rallato.autosc.util.ext.observeNotNull
import fr.rallato.autosp.R
import javax.inject.Inject

class JackFragment : Fragment(R.layout.fragment_jack) {
    
    companion object {
        fun newInstance() = JackFragment()
    }
    
    // region fragment components
    @Inject
    lateinit var adBannerFactory: AdBannerFactory
    
    @Inject
    lateinit var fragmentJackViewModelFactory: JackViewModel.Factory
    //endregion
    
    private val viewModel: JackViewModel by viewModels {
        fragmentJackViewModelFactory
    }
    
    /**
     * Built on first access from requireView(), so it must not be touched before the view exists.
     * The message is formatted with the application name.
     */
    private val snackbar by lazy {
        Snackbar.make(requireView(), getString(
            R.string.try_to_plug_earphones,
            getString(R.string.application_name)
        ),
            Snackbar.LENGTH_SHORT
        )
    }
    
    private fun showSnackbar() {
        snackbar.show()
    }
    
    private fun hideSnackbar() {
        // Reading snackbar here creates it on the first call even when only hiding. dismiss runs
        // only while it is showing or queued.
        if (snackbar.isShownOrQueued) {
            snackbar.dismiss()
        }
    }
    
    /**
     * When animate is false the status is applied at once. Otherwise circular gets the new value
     * and a callback that asks the view model to re-emit its current state. That state returns
     * through toggleEvents to applyStatus.
     */
    private fun setStatus(enabled: Boolean, animate: Boolean) {
        if (!animate) {
            applyStatus(enabled)
        } else {
            requireView().findViewById<TextView>(R.id.textViewStatus).circular(
                enabled,
                {
                    viewModel.emitState()
                }
            )
        }
    }
    
    /**
     * Enabled gives dark_color text, the tinted ic_enable icon and a button labelled no. Disabled
     * gives gray text, the untinted ic_disable icon and a button labelled yes.
     */
    private fun applyStatus(enabled: Boolean) {
        if (enabled) {
            val color = ContextCompat.getColor(requireContext(), R.color.dark_color)
            requireView().findViewById<TextView>(R.id.textViewStatus).text = getString(
                R.string.autostart_sc_enable,
                getString(R.string.application_name)
            )
            requireView().findViewById<TextView>(R.id.textViewStatus).setTextColor(color)
            val d = ContextCompat.getDrawable(requireContext(), R.drawable.ic_enable)?.apply {
                // mutate gives this drawable its own state, so the color filter does not spread to
                // other drawables loaded from the same resource.
                mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN)
            }
            requireView().findViewById<TextView>(R.id.textViewStatus).setCompoundDrawablesWithIntrinsicBounds(d, null, null, null)
            requireView().findViewById<Button>(R.id.buttonJack).let {
                it.text = getString(R.string.no)
            }
        } else {
            requireView().findViewById<TextView>(R.id.textViewStatus).text = getString(
                R.string.autostart_sc_disable,
                getString(R.string.application_name)
            )
            requireView().findViewById<TextView>(R.id.textViewStatus).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    android.R.color.darker_gray
                )
            )
            requireView().findViewById<TextView>(R.id.textViewStatus).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_disable, 0, 0, 0)
            requireView().findViewById<Button>(R.id.buttonJack).let {
                it.text = getString(R.string.yes)
            }
        }
    }
    
    private fun loadAdBanner() {
        // createBanner may return null, and then no view is added and no ad is loaded.
        adBannerFactory.createBanner(
            adViewContainer = requireView().findViewById<ConstraintLayout>(R.id.coordinator),
            adUnitResId = R.string.admob_unit_id_jack_banner
        )?.also { adView ->
            requireView().findViewById<ConstraintLayout>(R.id.coordinator).addView(adView)
            // The set is cloned after addView so that it includes the banner. It then pins the
            // banner to the parent's bottom, start and end before being applied back to the same
            // layout.
            ConstraintSet()
                .also { it.clone(requireView().findViewById<ConstraintLayout>(R.id.coordinator)) }
                .apply {
                    connect(adView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                    connect(adView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                    connect(adView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                }
                .applyTo(requireView().findViewById<ConstraintLayout>(R.id.coordinator))
            adView.load()
        }
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        viewModel.state.observeNotNull(viewLifecycleOwner) {
            // isLaidOut is false for the delivery that happens before the first layout, so the
            // initial state is applied without animation. Later changes go through circular.
            setStatus(it, ViewCompat.isLaidOut(view))
        }
        
        // Enabled shows the hint snackbar and disabled dismisses it. In both cases the label and
        // icon are set again.
        viewModel.toggleEvents.observeNotNull(viewLifecycleOwner) { enabled ->
            if (enabled) showSnackbar() else hideSnackbar()
            applyStatus(enabled)
        }
        
        requireView().findViewById<Button>(R.id.buttonJack).setOnClickListener {
            viewModel.toggle()
        }
        
        requireView().findViewById<TextView>(R.id.inviteTextView).let {
            it.text = getString(R.string.link_dest_app_and_jack, getString(R.string.dest_app))
        }
        
        loadAdBanner()
    }
    
    override fun onAttach(context: Context) {
        // Injection has to happen here, before onViewCreated first reads viewModel, whose factory
        // is the injected field. The host activity must be a MainActivity, or the cast throws.
        super.onAttach(context)
        (activity as MainActivity).mainComponent.injectJackFragment(this)
    }
}
