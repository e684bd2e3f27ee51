/*
 * Passes each click on the preview's single page button to PrintPreviewDialog.showOnePageFrom,
 * along with the dialog given at construction.
 */
package com.pridarel.j2printerworks;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The preview's single page button. */
class SinglePageButtonListener implements ActionListener {

  private PrintPreviewDialog dialog;

  SinglePageButtonListener(PrintPreviewDialog dialog) {
    this.dialog = dialog;
  }

  public void actionPerformed(ActionEvent e) {
    PrintPreviewDialog.showOnePageFrom(dialog);
  }
}
