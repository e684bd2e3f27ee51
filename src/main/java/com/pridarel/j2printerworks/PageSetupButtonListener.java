/*
 * Sends each click on to PrintPreviewDialog.pageSetupFrom, passing the preview dialog it was built
 * with.
 */
package com.pridarel.j2printerworks;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The preview's page setup button. */
class PageSetupButtonListener implements ActionListener {

  private PrintPreviewDialog dialog;

  PageSetupButtonListener(PrintPreviewDialog dialog) {
    this.dialog = dialog;
  }

  public void actionPerformed(ActionEvent e) {
    PrintPreviewDialog.pageSetupFrom(dialog);
  }
}
