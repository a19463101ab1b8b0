package com.syvazo.ui.activity;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

import n.a.a;

/*package*/ class ConsoleLogClient extends WebChromeClient {

  ConsoleLogClient(SyvaZoAuthActivity activity) {
    super();
  }

  @Override
  public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
    a.a("Console message %s", consoleMessage.message());
    // Returning the base result leaves the WebView's default console handling in place as well.
    return super.onConsoleMessage(consoleMessage);
  }

}
