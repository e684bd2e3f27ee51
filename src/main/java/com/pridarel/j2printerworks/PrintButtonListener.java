package com.pridarel.j2printerworks;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The preview's print button: prints (and closes the preview as set). */
class PrintButtonListener implements ActionListener {

  private PrintPreviewDialog dialog;

  PrintButtonListener(PrintPreviewDialog dialog) {
    this.dialog = dialog;
  }

  public void actionPerformed(ActionEvent e) {
    PrintPreviewDialog.printFrom(dialog);
  }
}
