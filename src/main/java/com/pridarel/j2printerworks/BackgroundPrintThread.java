/*
 * Runs one print job away from the caller's thread. It does anything only when the printer has
 * copies and the pageable has pages. It then optionally shows the print dialog, stores the answer
 * on the printer, and prints if the answer allows. Both steps hold PrintConfig.printLock. A
 * PrinterException is stored on the printer instead of being thrown.
 */
package com.pridarel.j2printerworks;

import java.awt.print.PrinterJob;

/** The work of J2Printer.print on a thread of its own: the print dialog if used, then the job. */
class BackgroundPrintThread extends Thread {

  private J2Printer printer;
  private PrinterJob job;
  private PrintJobPageable printJobPageable;

  BackgroundPrintThread(J2Printer printer, PrinterJob job, PrintJobPageable printJobPageable) {
    this.printer = printer;
    this.job = job;
    this.printJobPageable = printJobPageable;
  }

  public void run() {
    boolean doPrinting = true;
    if (printer.getNumberOfCopies() > 0 && printJobPageable.getNumberOfPages() > 0) {
      try {
        if (printer.isPrintDialogUsed()) {
          synchronized (PrintConfig.printLock) {
            PrintConfig.applyPrinterJob(job);
            doPrinting = job.printDialog();
          }
          printer.setPrintDialogResponse(doPrinting);
        }
        if (doPrinting) {
          synchronized (PrintConfig.printLock) {
            PrintConfig.applyPrinterJob(job);
            job.print();
          }
        }
      } catch (java.awt.print.PrinterException ex) {
        printer.setException(ex);
      }
    }
    // Reached after printing, a cancelled dialog, zero copies or pages, or a caught
    // PrinterException, so isPrintingUnderway turns false on each of those paths.
    printer.setPrintingUnderway(false);
    printer.setPageBeingPrinted(0);
  }
}
