/*
 * Connects ScanQrCodeFragment's annotated fields to views in its layout, sends clicks on llNext to
 * onNext, and undoes all of this in unbind. The PIN field and llNext are required, so binding
 * fails if either is missing, while the QR reader and points overlay are optional and may be left
 * null.
 */
package com.dalnerex.original.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dlazaro66.qrcodereaderview.QRCodeReaderView;
import com.dalnerex.original.R;
import com.dalnerex.original.widget.PinView;
import com.dalnerex.original.widget.PointsOverlayView;

public class ScanQrCodeFragment_ViewBinding implements Unbinder {
  private ScanQrCodeFragment target;

  private View llNextView;

  public ScanQrCodeFragment_ViewBinding(final ScanQrCodeFragment target, View source) {
    this.target = target;

    target.scratchCode = Utils.findRequiredViewAsType(source, R.id.pvScratchCode, "field 'scratchCode'", PinView.class);
    target.qrCodeReaderView = Utils.findOptionalViewAsType(source, R.id.qrdecoderview, "field 'qrCodeReaderView'", QRCodeReaderView.class);
    target.points_overlay_view = Utils.findOptionalViewAsType(source, R.id.points_overlay_view, "field 'points_overlay_view'", PointsOverlayView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.llNext, "method 'onNext'");
    llNextView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession before it calls
    // onNext.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNext();
      }
    });
  }

  @Override
  public void unbind() {
    ScanQrCodeFragment target = this.target;
    // The target is cleared first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scratchCode = null;
    target.qrCodeReaderView = null;
    target.points_overlay_view = null;

    llNextView.setOnClickListener(null);
    llNextView = null;
  }
}
