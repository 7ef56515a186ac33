package com.selralia.kd.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.selralia.kd.R;
import com.selralia.kd.base.BasePresenter;
import com.selralia.kd.base.ToolBarActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

/**
 * Reads a QR code from a picture the user picks and hands its text back to the screen that
 * started it: extras "result_type" 1 with the text in "result_data", or 2 when no code could be
 * read. Nothing comes back when the user leaves without picking.
 */
public class CustomCaptureActivity extends ToolBarActivity {
    private static final int REQUEST_ALBUM = 1;

    /** Opens the scanner for a result; themeRes is the style of its viewfinder. */
    public static void start(Activity activity, int requestCode, int themeRes) {
        activity.startActivityForResult(new Intent(activity, CustomCaptureActivity.class).putExtra("theme", themeRes), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int theme = getIntent().getIntExtra("theme", 0);
        if (theme != 0) {
            getTheme().applyStyle(theme, false);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_custom_capture;
    }

    @Override
    protected String provideTitle() {
        return "扫一扫";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        super.initAllMembersView(savedInstanceState);
        findViewById(R.id.tv_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_ALBUM);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ALBUM && resultCode == RESULT_OK && data != null && data.getData() != null) {
            String text = decode(data.getData());
            Bundle bundle = new Bundle();
            if (text != null) {
                bundle.putInt("result_type", 1);
                bundle.putString("result_data", text);
            } else {
                bundle.putInt("result_type", 2);
            }
            setResult(RESULT_OK, new Intent().putExtras(bundle));
            finish();
        }
    }

    /** The text of the QR code in the picture, or null when there is none or the picture can't be read. */
    private String decode(Uri uri) {
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                return null;
            }
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
            return new QRCodeReader().decode(image, hints).getText();
        } catch (IOException | ReaderException e) {
            return null;
        }
    }
}
