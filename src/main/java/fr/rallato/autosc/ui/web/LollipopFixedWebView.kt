package fr.rallato.autosc.ui.web

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.util.AttributeSet
import android.webkit.WebView

/**
 * WebView qui corrige le comportement sous Lollipop
 */
  class LollipopFixedWebView(
    context: Context,
    attrs: AttributeSet?
) : WebView(context.wrapContext(), attrs) {

  /**
   * In the companion because it runs in the superclass constructor argument, before any instance
   * exists.
   */
  companion object {
    private fun Context.wrapContext(): Context {
      // On Lollipop (5.0 and 5.1, API levels 21 and 22), the context
      // is created again with a fresh configuration.

      if (Build.VERSION.SDK_INT in Build.VERSION_CODES.LOLLIPOP..Build.VERSION_CODES.LOLLIPOP_MR1)
        // Configuration() starts empty, so this context does not carry the caller's configuration.
        return this.createConfigurationContext(Configuration())

      return this
    }
  }

}
