package com.just.agentweb;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for AgentWeb's WebIndicator (the library is not served here): a plain bar above the page.
 */
public class WebIndicator extends View {

    public WebIndicator(Context context) {
        super(context);
        setBackgroundColor(0xFF1E88E5);
    }

    public void setColor(int color) {
        setBackgroundColor(color);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
