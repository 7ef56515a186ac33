package com.selralia.kd.start;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.selralia.kd.activity.GuideActivity;
import com.selralia.kd.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start command of the README ({@code mvn -B test -Dtest=StartApp}, not part of the test run):
 * starts the stand-in server, points every server address of the app at it, starts the app from
 * the manifest's launcher intent on a phone-sized screen in Kunming, allows what the guide asks
 * for, taps through the guide into the home, and draws what the screens show into
 * target/start-guide.png and target/start-home.png. Replies reach the app on its own threads, as
 * on a phone.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start(0);
        String host = "http://127.0.0.1:" + server.port();
        System.setProperty("kd.api.url", host + "/");
        System.setProperty("kd.share.url", host + "/index.php/api/Index/share");
        System.setProperty("kd.old.api.url", host + "/qantas");
        System.setProperty("kd.old.web.url", host);
        System.setProperty("kd.juhe.url", host + "/idcard/query");
        System.setProperty("kd.upload.url", host + "/index.php/api/Driver/uploads_file2");
        System.setProperty("kd.oss.url", host);
        System.setProperty("kd.socket.host", "127.0.0.1");
        System.setProperty("kd.socket.port", String.valueOf(server.oldOrders.socketPort()));
        System.setProperty("kd.push.url", host + "/stand-in/push");
        System.out.println("stand-in server: " + host);
        try {
            Home.standInKunming();
            GuideActivity guide = Home.openLauncher();
            Home.answerPermissions(guide, true);
            settle();
            save(guide.getWindow().getDecorView(), "start-guide.png");

            MainActivity main = Home.open(MainActivity.class, Home.tapGuide(guide));
            settle();
            assertEquals(MainActivity.class, main.getClass());
            save(main.getWindow().getDecorView(), "start-home.png");
        } finally {
            server.stop();
        }
    }

    /** Lets the replies of the server reach the screens (they come back on the app's threads). */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void save(View screen, String name) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File file = new File("target", name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file.getAbsolutePath() + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }
}
