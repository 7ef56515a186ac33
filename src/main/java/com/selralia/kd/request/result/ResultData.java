package com.selralia.kd.request.result;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接口返回: one reply of the older API, {"result_code":"0","message":...,"data":...}. data is an
 * object (getJsonObject) or a list (getJsonArray); the other getter is then null.
 */
public class ResultData {

    private String result_code;

    private String message;

    private JSONObject jsonObject;

    private JSONArray jsonArray;

    public ResultData(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        result_code = object.optString("result_code");
        message = object.optString("message");
        jsonObject = object.optJSONObject("data");
        jsonArray = object.optJSONArray("data");
    }

    public String getResult_code() {
        return result_code;
    }

    public String getMessage() {
        return message;
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }

    public JSONArray getJsonArray() {
        return jsonArray;
    }
}
