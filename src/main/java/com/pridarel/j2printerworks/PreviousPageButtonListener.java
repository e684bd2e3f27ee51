/*
 * Passes each click to PrintPreviewDialog.previousPageFrom together with the preview dialog it was
 * built for.
 */
package com.pridarel.j2printerworks;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The preview's previous page button. */
class PreviousPageButtonListener implements ActionListener {

  private PrintPreviewDialog dialog;

  PreviousPageButtonListener(PrintPreviewDialog dialog) {
    this.dialog = dialog;
  }

  public void actionPerformed(ActionEvent e) {
    PrintPreviewDialog.previousPageFrom(dialog);
  }
}
