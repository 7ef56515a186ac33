package com.selralia.kd.rest;

import android.content.Intent;

import com.selralia.kd.aliyunoss.AliyunOSSUtils;
import com.selralia.kd.aliyunoss.UseDemoActivity;
import com.selralia.kd.testing.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The OSS demo uploads a file under a random name; the stand-in storage then holds it. */
@RunWith(RobolectricTestRunner.class)
public class OssUploadTest {

    @Rule
    public Backend backend = new Backend();

    @Before
    public void storageOnTheStandIn() {
        System.setProperty("kd.oss.url", "http://127.0.0.1:" + backend.server.port());
        // the demo keeps one client for the process: a new one for this server
        ReflectionHelpers.setStaticField(AliyunOSSUtils.class, "mOSSUtils", null);
    }

    @After
    public void clear() {
        System.clearProperty("kd.oss.url");
        ReflectionHelpers.setStaticField(AliyunOSSUtils.class, "mOSSUtils", null);
    }

    @Test
    public void theUploadedFileIsKept() throws Exception {
        UseDemoActivity demo = Steps.open(UseDemoActivity.class, new Intent());
        File avatar = File.createTempFile("avatar", ".png");
        byte[] bytes = "a small picture".getBytes(StandardCharsets.UTF_8);
        Files.write(avatar.toPath(), bytes);

        // the demo's upload step (nothing in the app calls it)
        ReflectionHelpers.callInstanceMethod(demo, "submit2aliyun", ClassParameter.from(File.class, avatar));

        // the SDK uploads on its own threads
        List<String> objects = backend.server.oss.paths();
        for (int i = 0; i < 100 && objects.isEmpty(); i++) {
            Thread.sleep(100);
            objects = backend.server.oss.paths();
        }
        assertEquals(1, objects.size());
        assertTrue(objects.get(0), objects.get(0).matches("ptaxi-kdyc/kuaidayonghu/[0-9a-f-]{36}"));
        assertArrayEquals(bytes, backend.server.oss.object(objects.get(0)));
    }
}
