package com.pridarel.j2printerworks;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The preview's zoom field: applies the typed zoom. */
class ZoomFieldListener implements ActionListener {

  private PrintPreviewDialog dialog;

  ZoomFieldListener(PrintPreviewDialog dialog) {
    this.dialog = dialog;
  }

  public void actionPerformed(ActionEvent e) {
    PrintPreviewDialog.applyZoomFrom(dialog);
  }
}
