/*
 * Forwards each click to PrintPreviewDialog.lastPageFrom with the preview dialog given at
 * construction.
 */
package com.pridarel.j2printerworks;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The preview's last page button. */
class LastPageButtonListener implements ActionListener {

  private PrintPreviewDialog dialog;

  LastPageButtonListener(PrintPreviewDialog dialog) {
    this.dialog = dialog;
  }

  public void actionPerformed(ActionEvent e) {
    PrintPreviewDialog.lastPageFrom(dialog);
  }
}
