/*
 * Forwards each click to PrintPreviewDialog.closeFrom with the preview dialog given at
 * construction.
 */
package com.pridarel.j2printerworks;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The preview's close button. */
class CloseButtonListener implements ActionListener {

  private PrintPreviewDialog dialog;

  CloseButtonListener(PrintPreviewDialog dialog) {
    this.dialog = dialog;
  }

  public void actionPerformed(ActionEvent e) {
    PrintPreviewDialog.closeFrom(dialog);
  }
}
