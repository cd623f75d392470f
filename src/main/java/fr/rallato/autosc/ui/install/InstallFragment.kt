/*
 * Shows the screen that asks the user to install the target app. Its button forwards to
 * InstallViewModel, and an optional ad banner is pinned to the bottom. Dependencies are injected
 * in onAttach from MainActivity's component, before onViewCreated uses the banner factory or the
 * click listener touches the factory-backed view model.
 */
package fr.rallato.autosc.ui.install

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import fr.rallato.autosc.ads.AdBannerFactory
import fr.rallato.autosc.analytics.AnalyticsWrapper
import fr.rallato.autosc.ui.main.MainActivity
import fr.rallato.autosc.util.ext.load
import fr.rallato.autosp.R
import javax.inject.Inject

class InstallFragment : Fragment(R.layout.fragment_install) {
    @Inject
    lateinit var fragmentInstallViewModelFactory: InstallViewModel.ViewModelFactory
    @Inject
    lateinit var analyticsWrapper: AnalyticsWrapper
    @Inject
    lateinit var adBannerFactory: AdBannerFactory

    /**
     * Built lazily on first access, inside the click listener, so the injected factory is already
     * set by then.
     */
    private val viewModel by viewModels<InstallViewModel> { fragmentInstallViewModelFactory }

    companion object {
        fun newInstance() =
            InstallFragment()
    }

    /**
     * Needs the created view. If createBanner returns null, nothing is added or loaded.
     */
    private fun setupAdBanner() {
        val coordinatorLayout = requireView().findViewById<ConstraintLayout>(R.id.coordinator)
        val adBanner =
            adBannerFactory.createBanner(coordinatorLayout, R.string.admob_unit_id_install_banner)

        if(adBanner != null) {

            // The banner is added before clone, so the ConstraintSet copies the existing
            // children's constraints together with the banner.
            coordinatorLayout.addView(adBanner)


        val constraintSet = ConstraintSet()
        constraintSet.clone(coordinatorLayout)

        // With bottom, start and end tied to the parent, the banner sits on the bottom edge,
        // centred across the width.
        constraintSet.connect(
            adBanner.id,
            ConstraintSet.BOTTOM,
            ConstraintSet.PARENT_ID,
            ConstraintSet.BOTTOM
        )
        constraintSet.connect(
            adBanner.id,
            ConstraintSet.START,
            ConstraintSet.PARENT_ID,
            ConstraintSet.START
        )
        constraintSet.connect(
            adBanner.id,
            ConstraintSet.END,
            ConstraintSet.PARENT_ID,
            ConstraintSet.END
        )

        constraintSet.applyTo(coordinatorLayout)

        // Loading starts only after the constraints are applied.
        adBanner.load()}
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val installButton = requireView().findViewById<Button>(R.id.buttonInstall)
        installButton.setOnClickListener {
            viewModel.onInstallClicked()
        }
        val installCaption = requireView().findViewById<TextView>(R.id.installCaption)
        // Formats the dest_app name into the install_sc_first text.
        installCaption.text = this.getString(R.string.install_sc_first, this.getString(R.string.dest_app))

        setupAdBanner()
    }

    /**
     * Runs before the view exists and requires the host activity to be MainActivity; any other
     * host fails the cast.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as MainActivity).mainComponent.injectInstallFragment(this)
    }
}
