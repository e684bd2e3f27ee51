package com.pridarel.j2printerworks;

/** Prints the preview's pages through its printer, off the event thread. */
class PrintThread extends Thread {

  PrintThread(PrintPreviewDialog dialog) {
  }

  public void run() {
    PrintPreviewDialog.printer.print();
  }
}
