package com.pridarel.j2printerworks;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** Closes the preview when its window is closed. */
class PreviewWindowListener extends WindowAdapter {

  private PrintPreviewDialog dialog;

  PreviewWindowListener(PrintPreviewDialog dialog) {
    this.dialog = dialog;
  }

  public void windowClosing(WindowEvent e) {
    PrintPreviewDialog.closeFrom(dialog);
  }
}
