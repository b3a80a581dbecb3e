package com.just.agentweb;

/**
 * Stand-in for AgentWeb's WebChromeClient (the library is not served here): Android's own client.
 */
public class WebChromeClient extends android.webkit.WebChromeClient {
}
