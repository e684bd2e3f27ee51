/*
 * Forwards each click to PrintPreviewDialog.nextPageFrom with the preview dialog given at
 * construction.
 */
package com.pridarel.j2printerworks;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The preview's next page button. */
class NextPageButtonListener implements ActionListener {

  private PrintPreviewDialog dialog;

  NextPageButtonListener(PrintPreviewDialog dialog) {
    this.dialog = dialog;
  }

  public void actionPerformed(ActionEvent e) {
    PrintPreviewDialog.nextPageFrom(dialog);
  }
}
