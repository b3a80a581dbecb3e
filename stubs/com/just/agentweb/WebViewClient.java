package com.just.agentweb;

/**
 * Stand-in for AgentWeb's WebViewClient (the library is not served here): Android's own client.
 */
public class WebViewClient extends android.webkit.WebViewClient {
}
