package com.pridarel.j2printerworks;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The preview's zoom in button: steps to the next larger zoom level (stepZoomDown keeps the smallest level above the current one). */
class ZoomInButtonListener implements ActionListener {

  private PrintPreviewDialog dialog;

  ZoomInButtonListener(PrintPreviewDialog dialog) {
    this.dialog = dialog;
  }

  public void actionPerformed(ActionEvent e) {
    PrintPreviewDialog.stepZoomDownFrom(dialog);
  }
}
