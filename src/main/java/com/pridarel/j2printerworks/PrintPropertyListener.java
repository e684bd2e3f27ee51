package com.pridarel.j2printerworks;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Watches the printer while the preview prints: once printing has started and is no longer
 * underway, the preview stops being busy, closes unless close-on-print is off, and the
 * listener removes itself. (The printer's property names are not told apart: it reads the
 * printer's state on every change.)
 */
class PrintPropertyListener implements PropertyChangeListener {

  private PrintPreviewDialog dialog;
  private boolean started = false;

  PrintPropertyListener(PrintPreviewDialog dialog) {
    this.dialog = dialog;
  }

  public void propertyChange(PropertyChangeEvent e) {
    J2Printer printer = PrintPreviewDialog.printer;
    if (printer.isPrintingUnderway()) {
      started = true;
      return;
    }
    if (!started) {
      return;
    }
    printer.removePropertyChangeListener(this);
    PrintPreviewDialog.setBusyFrom(dialog, false);
    if (printer.isPrintPreviewCloseOnPrint()) {
      PrintPreviewDialog.closeDialogFrom(dialog);
    }
  }
}
