package com.hjd.apputils.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.hjq.permissions.XXPermissions;
import com.nortatia.R;
import com.nortatia.databinding.LoadingBinding;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.util.Map;

/**
 * Stand-in for com.hjd.apputils' BaseBindingActivity, which no registry here serves. It inflates the
 * subclass's binding through its static inflate(LayoutInflater), sets its root as the content and
 * calls initView and initData; it also shows the app's loading layout and hands permission answers
 * to the XXPermissions stand-in.
 */
public abstract class BaseBindingActivity<T extends ViewBinding> extends AppCompatActivity {

    protected T binding;
    private Dialog loadingDialog;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Class<?> type = (Class<?>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            binding = (T) type.getMethod("inflate", LayoutInflater.class).invoke(null, getLayoutInflater());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        setContentView(binding.getRoot());
        initView(savedInstanceState);
        initData();
    }

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initData();

    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this, R.style.DialogTheme);
            loadingDialog.setContentView(LoadingBinding.inflate(getLayoutInflater()).getRoot());
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show();
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void gotoActivity(Activity activity, Class<?> cls, Map<String, Object> extras) {
        Intent intent = new Intent(activity, cls);
        for (Map.Entry<String, Object> entry : extras.entrySet()) {
            intent.putExtra(entry.getKey(), (Serializable) entry.getValue());
        }
        activity.startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        XXPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
