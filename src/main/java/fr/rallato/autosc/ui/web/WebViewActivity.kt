/*
 * Shows one web page given by URL. Callers use Navigator, which puts the URL in an intent extra;
 * onCreate reads it and loads it into a LollipopFixedWebView with JavaScript enabled. A
 * WebChromeClient reports load progress to a progress bar, and the toolbar's up arrow behaves like
 * back.
 */
package fr.rallato.autosc.ui.web

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import fr.rallato.autosp.R

/**
 * Activité Web "officient"
 */
 class WebViewActivity : AppCompatActivity() {

  companion object Navigator {
    /**
     * Extra key written by createIntent and read back in onCreate.
     */
    private const val URL_PARAM = "WebViewActivity_URL"

    fun createIntent(context: Context, url:String): Intent =
        Intent(context, WebViewActivity::class.java)
            .putExtra(URL_PARAM, url)

    /**
     * Propage l'intent vers l'activité web
     */
    fun open(context: Context, url: String) {
      context.startActivity(createIntent(context, url))
    }
  }

  private val progressClient = WebProgressClient()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setContentView(R.layout.activity_webview)

    // This is null if the activity was started without the extra.
    val url = intent.getStringExtra(URL_PARAM)

    with(findViewById<LollipopFixedWebView>(R.id.webView))
    {
      webChromeClient = progressClient
      loadUrl(url)

      settings.javaScriptEnabled = true
    }

    setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      android.R.id.home -> {
        // Up finishes this screen through back handling instead of navigating to a declared
        // parent.
        onBackPressed()
        true
      }
      else -> super.onOptionsItemSelected(item)
    }
  }

  inner class WebProgressClient : WebChromeClient() {
    override fun onProgressChanged(view: WebView, progress: Int) {
      with(findViewById<ProgressBar>(R.id.webViewLoader))
      {
        setProgress(progress)
        // A progress of 40 keeps the bar visible, and 100 hides it.
        visibility = if (progress < 100) View.VISIBLE else View.GONE
      }
    }
  }

}
