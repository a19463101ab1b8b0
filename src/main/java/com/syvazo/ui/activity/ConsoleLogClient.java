/*
 * Logs the text of each WebView console message at debug level through Timber, then returns
 * whatever the default WebChromeClient handling returns.
 */
package com.syvazo.ui.activity;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

import timber.log.Timber;

/*package*/ class ConsoleLogClient extends WebChromeClient {

  ConsoleLogClient(SyvaZoAuthActivity activity) {
    super();
  }

  @Override
  public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
    Timber.d("Console message %s", consoleMessage.message());
    return super.onConsoleMessage(consoleMessage);
  }

}
