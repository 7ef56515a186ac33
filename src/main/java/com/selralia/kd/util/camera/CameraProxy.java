package com.selralia.kd.util.camera;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * A picture from the camera or the album, cropped to a square into the file the caller names:
 * the screen passes its onActivityResult here, and the result comes back through CameraResult.
 */
public class CameraProxy {

    public static final int REQUEST_CAMERA = 0x301;
    public static final int REQUEST_ALBUM = 0x302;
    public static final int REQUEST_CROP = 0x303;

    private Activity activity;

    private CameraResult result;

    /**
     * Where the cropped picture goes.
     */
    private String outPath;

    public CameraProxy(Activity activity, CameraResult result) {
        this.activity = activity;
        this.result = result;
    }

    /**
     * Picks a picture in the album, then crops it to outPath.
     */
    public void getPhoto2AlbumCrop(String outPath) {
        this.outPath = outPath;
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, REQUEST_ALBUM);
    }

    /**
     * Takes a picture with the camera into outPath, then crops it there.
     */
    public void getPhoto2CameraCrop(String outPath) {
        this.outPath = outPath;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // A file:// URI may not leave the app: the camera gets the file through the app's provider.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(outPath)));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    public void onResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAMERA && requestCode != REQUEST_ALBUM && requestCode != REQUEST_CROP) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            result.onFail("已取消");
            return;
        }
        switch (requestCode) {
            case REQUEST_ALBUM:
                if (data == null || data.getData() == null) {
                    result.onFail("未选择图片");
                    return;
                }
                crop(data.getData());
                break;
            case REQUEST_CAMERA:
                crop(FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(outPath)));
                break;
            case REQUEST_CROP:
                if (new File(outPath).length() > 0) {
                    result.onSuccess(outPath);
                } else {
                    result.onFail("图片裁剪失败");
                }
                break;
        }
    }

    private void crop(Uri source) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(outPath)));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CROP);
    }
}
