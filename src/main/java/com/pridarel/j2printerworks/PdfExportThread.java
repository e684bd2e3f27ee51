package com.pridarel.j2printerworks;

import java.io.OutputStream;

/** The work of J2Printer.printToPDF on a thread of its own. */
class PdfExportThread extends Thread {

  private J2Printer printer;
  private OutputStream out;

  PdfExportThread(J2Printer printer, OutputStream out) {
    this.printer = printer;
    this.out = out;
  }

  public void run() {
    J2Printer.writePdfFor(printer, out);
  }
}
