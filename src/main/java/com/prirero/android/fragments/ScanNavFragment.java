package com.prirero.android.fragments;

import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.prirero.android.models.navdoc.WebViewNavDoc;
import com.prirero.android.utils.RenderValues;
import com.prirero.holcim19.R;

import app.ScanController;
import o.NavView;

/**
 * The scan screen ("scan_nav"): a camera preview, with the document's web view over it, that
 * reads QR codes from the preview frames. A code read runs the document's nav events with the code
 * as "scanned_value"; subclasses handle codes their own way through runScanEvents.
 */
public class ScanNavFragment extends NavFragment<WebViewNavDoc, NavView> implements Camera.PreviewCallback {

    /**
     * True while an activation scan screen is shown.
     */
    public boolean isActivationScanFragment = false;

    private final MultiFormatReader reader = new MultiFormatReader();

    /**
     * Message 1 asks for the next preview frame, once the camera is open or a frame had no code.
     */
    public final Handler reschedulePreviewHandler = new Handler(Looper.getMainLooper(), message -> {
        if (message.what == 1 && navView instanceof ScanController) {
            ((ScanController) navView).setOneShotPreviewCallback(this);
        }
        return true;
    });

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflateFragmentView(inflater, container, R.layout.fragment_scan_nav);
        ScanController controller = new ScanController(this, navDoc, fragmentView);
        navView = controller;
        controller.setupViews();
        return fragmentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (navView instanceof ScanController) {
            ScanController controller = (ScanController) navView;
            controller.onAppear();
            controller.new CameraStartTask().execute();
        }
    }

    @Override
    public void onPause() {
        reschedulePreviewHandler.removeMessages(1);
        if (navView instanceof ScanController) {
            ScanController controller = (ScanController) navView;
            controller.onDisappear();
            controller.stopCamera();
        }
        super.onPause();
    }

    /**
     * Looks for a code in the frame; without one, the next frame is requested.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        Result result;
        try {
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (NotFoundException notFound) {
            reschedulePreviewHandler.sendEmptyMessage(1);
            return;
        } finally {
            reader.reset();
        }
        runScanEvents(result.getText());
    }

    /**
     * Runs the document's nav events with the scanned code as "scanned_value".
     */
    protected void runScanEvents(String scannedString) {
        RenderValues values = new RenderValues();
        values.put("scanned_value", scannedString);
        executeEvents(navDoc.getNavEventSpecs(), values);
    }

    /**
     * A reload request does nothing for this screen.
     */
    @Override
    protected void onReloadTriggered() {
    }
}
