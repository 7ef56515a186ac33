/*
 * Checks that Gson can read a login reply into the envelope type named by passwordLogin's declared
 * return type, with its code, message and UserBean data filled.
 */
package com.selralia.kd.network;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.selralia.kd.beans.UserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** A backend reply in the app's envelope, read into the type ApiService declares for the call. */
@RunWith(RobolectricTestRunner.class)
public class ApiServiceReplyTest {

    @Test
    public void passwordLoginReplyParsesIntoItsDeclaredBean() throws Exception {
        // Takes the first type argument of the generic return type, so the test follows whatever
        // envelope the interface declares; the cast requires that return type to be parameterized.
        Type observable = ApiService.class.getMethod("passwordLogin", String.class).getGenericReturnType();
        Type envelope = ((ParameterizedType) observable).getActualTypeArguments()[0];
        String reply = "{\"code\":200,\"message\":\"登录成功\",\"data\":{\"memberId\":\"7\",\"tel\":\"13800000000\",\"money\":12.5}}";

        BaseEntityRes<UserBean> res = new Gson().fromJson(reply, envelope);

        assertEquals(200, res.code);
        assertEquals("登录成功", res.message);
        assertEquals("7", res.data.memberId);
        assertEquals("13800000000", res.data.tel);
        assertEquals(12.5, res.data.money, 0);
    }
}
