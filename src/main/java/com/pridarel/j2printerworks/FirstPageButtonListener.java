/*
 * Hands each click to PrintPreviewDialog.firstPageFrom along with the preview dialog it was built
 * for.
 */
package com.pridarel.j2printerworks;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The preview's first page button. */
class FirstPageButtonListener implements ActionListener {

  private PrintPreviewDialog dialog;

  FirstPageButtonListener(PrintPreviewDialog dialog) {
    this.dialog = dialog;
  }

  public void actionPerformed(ActionEvent e) {
    PrintPreviewDialog.firstPageFrom(dialog);
  }
}
