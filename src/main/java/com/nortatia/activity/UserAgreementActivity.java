/*
 * Displays an HTML page bundled in the assets inside an AgentWeb view that fills the layout
 * container, and tints the status bar on API 21 and up. Unlike a history-aware back, the back
 * button here simply closes the screen.
 */
package com.nortatia.activity;

import android.os.Build;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.hjd.apputils.base.BaseBindingActivity;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.nortatia.R;
import com.nortatia.databinding.ActivityUserAgreementBinding;
import com.nortatia.util.StatusBarUtil;

public class UserAgreementActivity extends BaseBindingActivity<ActivityUserAgreementBinding> {
    public AgentWeb mAgentWeb;
    /**
     * Static, so the page can be changed before launch, and each instance loads whatever value it
     * holds when initView runs.
     */
    public static String url = "file:///android_asset/zhny_user_yhxy.html";


    @Override
    public void initView(Bundle savedInstanceState) {
        // 设置状态栏颜色
        if (Build.VERSION.SDK_INT >= 21) {
            StatusBarUtil.setStatusColor(this, false, true, R.color.bar_color);
        }
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(binding.yinsiLl, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(-1, 2)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
                .createAgentWeb()
                .ready()
                .go(url);
    }

    @Override
    public void initData() {
        // Closes directly even after in-page navigation, because there is no mAgentWeb.back()
        // check here.
        binding.ivBack.setOnClickListener(view -> finish());
    }
}
