/*
 * Each constructor fills resultStatus and result and nothing else. Any other key, such as memo, is
 * read past and dropped. An input that is null or empty leaves both fields null, so callers must
 * check for null before comparing the status.
 */
package com.selralia.kd.beans;

import android.text.TextUtils;

import java.util.Map;

/**
 * Alipay pay result: resultStatus ("9000" paid, "8000" being confirmed, "6001" cancelled, other
 * values failed) and result. Built from the map PayTask.payV2 returns, or from the string
 * PayTask.pay returns ("resultStatus={9000};memo={...};result={...}").
 */
public class PayResult {

    public String resultStatus;
    public String result;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves both fields null.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public PayResult(String rawResult) {
        // A null or empty string leaves both fields null.
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String resultParam : rawResult.split(";")) {
            // resultStatus is tested first because "resultStatus" also starts with "result"; in
            // the other order, the status piece would be read into result.
            if (resultParam.startsWith("resultStatus")) {
                resultStatus = getValue(resultParam, "resultStatus");
            } else if (resultParam.startsWith("result")) {
                result = getValue(resultParam, "result");
            }
        }
    }

    private String getValue(String content, String key) {
        String prefix = key + "={";
        // Takes the text between "key={" and the last "}"; for example, "resultStatus={9000}"
        // gives "9000". Each piece must contain the prefix and end with "}", or substring throws.
        return content.substring(content.indexOf(prefix) + prefix.length(), content.lastIndexOf("}"));
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
