/*
 * Reacts to each connectivity broadcast by building a new network dialog that cannot be cancelled
 * by back or outside taps, then checking the active network. A mobile or Wi-Fi connection gives a
 * toast and sends UiMessageUtils message 1, while no available network gives a toast and shows the
 * dialog. Each call then registers a listener for message 1 that dismisses the dialog it built, so
 * a later connected broadcast closes dialogs shown by earlier ones.
 */
package com.nortatia.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UiMessageUtils;
import com.nortatia.R;
import com.nortatia.databinding.DialogNetworkStateBinding;

public class NetStateReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {


        //获取连接管理类，管理WiFi，GPRS等网络
        ConnectivityManager manager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        //NetworkInfo类中存储着网络的信息，我们可用通过它获取网络的状态
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();

        DialogNetworkStateBinding binding=DialogNetworkStateBinding.bind(LayoutInflater
                .from(context)
                .inflate(R.layout.dialog_network_state,null));

        //创建一个alertDialog
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(binding.getRoot());

        AlertDialog alertDialog = builder.create();
        alertDialog.setCancelable(false);//默认为true,false为屏蔽返回键

        binding.tvDialogClose.setOnClickListener(view -> alertDialog.dismiss());
        binding.tvDialogSetting.setOnClickListener(view -> //跳转到设置界面
                NetworkUtils.openWirelessSettings());



        // The dialog's window exists from construction, so its display can be read before the
        // dialog is shown.
        Display d = alertDialog.getWindow().getWindowManager().getDefaultDisplay();

        alertDialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = alertDialog.getWindow();
        alertDialog.setContentView(binding.getRoot());
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        // Both sides derive from the display width: on a display 1080 pixels wide, the width is
        // 810 and the height is 756 pixels.
        layoutParams.width = (int) (d.getWidth() * 0.75);
        layoutParams.height = (int) (d.getWidth() * 0.7);
        dialogWindow.setAttributes(layoutParams);

        if (networkInfo != null && networkInfo.isAvailable()) {
            //如果有网的话做提示
            //判断是wifi还是移动网络
            switch (networkInfo.getType()) {
                case ConnectivityManager.TYPE_MOBILE:
                    ToastUtils.showLong("当前是移动网络环境");
                    UiMessageUtils.getInstance().send(1);

                    break;
                case ConnectivityManager.TYPE_WIFI:
                    ToastUtils.showLong("当前是WIFI环境");
                    UiMessageUtils.getInstance().send(1);

                    break;
                // Other connection types get no toast and no message, and the dialog stays hidden.
                default:
                    break;

            }
        } else {
            //没网做提示
            ToastUtils.showLong("网络不可用");
            // This is the only branch that shows the dialog, and it stays up until the close
            // button or a later message 1 dismisses it.
            alertDialog.show();
        }
        UiMessageUtils.getInstance().addListener(1, message -> {
            alertDialog.dismiss();
        });
    }
}
