package com.just.agentweb;

/**
 * Stand-in for AgentWeb's DefaultWebClient (the library is not served here): how a page may open
 * other apps.
 */
public class DefaultWebClient {

    public enum OpenOtherPageWays {
        DISALLOW
    }
}
