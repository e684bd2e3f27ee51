package com.pridarel.j2printerworks;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The preview's page field: goes to the typed page. */
class PageFieldListener implements ActionListener {

  private PrintPreviewDialog dialog;

  PageFieldListener(PrintPreviewDialog dialog) {
    this.dialog = dialog;
  }

  public void actionPerformed(ActionEvent e) {
    PrintPreviewDialog.gotoTypedPageFrom(dialog);
  }
}
