package com.pridarel.j2printerworks;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The preview's zoom out button: steps to the next smaller zoom level (stepZoomUp keeps the largest level below the current one). */
class ZoomOutButtonListener implements ActionListener {

  private PrintPreviewDialog dialog;

  ZoomOutButtonListener(PrintPreviewDialog dialog) {
    this.dialog = dialog;
  }

  public void actionPerformed(ActionEvent e) {
    PrintPreviewDialog.stepZoomUpFrom(dialog);
  }
}
