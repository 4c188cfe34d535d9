/*
 * A WebViewClient with no overrides, so every callback keeps the default behaviour.
 */
package app.auth2

import android.webkit.WebViewClient

class EmptyWebViewClient : WebViewClient()
