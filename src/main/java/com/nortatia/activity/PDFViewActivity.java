/*
 * Downloads the PDF named by the "pdfUrl" intent extra into the external cache and renders it,
 * with a loading dialog during the download and a page counter updated as the reader scrolls.
 */
package com.nortatia.activity;

import android.os.Bundle;

import com.blankj.utilcode.util.LogUtils;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.hjd.apputils.base.BaseBindingActivity;
import com.nortatia.databinding.ActivityPdfBinding;

import java.io.File;

import rxhttp.RxHttp;

public class PDFViewActivity extends BaseBindingActivity<ActivityPdfBinding> {
    String url = "http://files.docstore.example/docs/test/2450bc00c2bdfd7ff1b49cee7fa7944f.pdf";
    String url1 = "http://files.docstore.example/docs/local/68673abe6ce93a70c6d14b1d3981ace2.pdf";
    public String pdfUrl;

    @Override
    public void initView(Bundle savedInstanceState) {
        binding.ivBack.setOnClickListener(view -> finish());
        pdfUrl = getIntent().getStringExtra("pdfUrl");
        // A millisecond timestamp names the file, so each opening writes a new file instead of
        // overwriting an earlier download.
        String cachePath = getExternalCacheDir()+"/"+System.currentTimeMillis()+".pdf";
        showLoadingDialog();
        RxHttp.get(pdfUrl).asDownload(cachePath).subscribe(path -> {
            LogUtils.d(path);
            dismissLoading();
            binding.pdfView.fromFile(new File(path))
                    .swipeHorizontal(false)
                    .onPageChange(new OnPageChangeListener() {
                        @Override
                        public void onPageChanged(int page, int pageCount) {
                            // The page index starts at zero, so the first of 12 pages shows as
                            // "1/12".
                            binding.tvPagerNumber.setText((page+1)+"/"+pageCount);
                        }
                    })
                    .load();
        }, throwable -> {
            // On a failed download the dialog is still dismissed so the screen is not left
            // blocked, and nothing is rendered.
            dismissLoading();
        });
    }

    @Override
    protected void initData() {

    }
}
