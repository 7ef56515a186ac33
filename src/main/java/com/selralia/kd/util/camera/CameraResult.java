package com.selralia.kd.util.camera;

/**
 * Where CameraProxy reports the picture: the file it was cropped to, or why there is none.
 */
public interface CameraResult {

    void onSuccess(String filePath);

    void onFail(String message);
}
