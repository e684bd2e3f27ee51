/*
 * Passes each click on the preview's two page button to PrintPreviewDialog.showTwoPagesFrom, along
 * with the dialog given at construction.
 */
package com.pridarel.j2printerworks;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The preview's two page button. */
class TwoPageButtonListener implements ActionListener {

  private PrintPreviewDialog dialog;

  TwoPageButtonListener(PrintPreviewDialog dialog) {
    this.dialog = dialog;
  }

  public void actionPerformed(ActionEvent e) {
    PrintPreviewDialog.showTwoPagesFrom(dialog);
  }
}
