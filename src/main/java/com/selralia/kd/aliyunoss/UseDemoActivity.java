/*
 * Shows how a screen wires in the OSS helper. Setup fetches the shared helper and registers an
 * empty completion listener, and submit2aliyun uploads a file asynchronously under a random key so
 * its URL later arrives in that listener.
 */
package com.selralia.kd.aliyunoss;

import android.os.Bundle;

import com.selralia.kd.R;
import com.selralia.kd.base.BasePresenter;
import com.selralia.kd.base.ToolBarActivity;

import java.io.File;
import java.util.UUID;

/**
 * 使用示例
 */
public class UseDemoActivity extends ToolBarActivity {
    AliyunOSSUtils ossUtils;
    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_use_demo;
    }

    @Override
    protected String provideTitle() {
        return null;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        super.initAllMembersView(savedInstanceState);
        //阿里云oss
        ossUtils = AliyunOSSUtils.getInstance(getContext());
        // Setting the listener here replaces any listener registered earlier on the shared helper.
        ossUtils.setUpLoadListener(new AliyunOSSUtils.UploadListener() {
            @Override
            public void onUpLoadComplete(String picUrl) {
                //上传完成后的文件url地址

            }
        });
    }

    @Override
    protected String provideButton() {
        return null;
    }
    // 上传文件到阿里云
    private void submit2aliyun(File avatar){
        String fileName = avatar.getName();
        String localPath = avatar.getAbsolutePath();
        //以随机文件名上传到oss
        String fileName2 = "kuaidayonghu/" + UUID.randomUUID();
        ossUtils.upLoadMultipleFile(fileName2,localPath);
    }
}
