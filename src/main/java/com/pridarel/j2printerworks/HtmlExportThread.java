package com.pridarel.j2printerworks;

/** The work of J2Printer.printToHTML on a thread of its own. */
class HtmlExportThread extends Thread {

  private J2Printer printer;
  private String path;
  private String baseFileName;
  private double scale;

  HtmlExportThread(J2Printer printer, String path, String baseFileName, double scale) {
    this.printer = printer;
    this.path = path;
    this.baseFileName = baseFileName;
    this.scale = scale;
  }

  public void run() {
    J2Printer.writeHtmlFor(printer, path, baseFileName, scale);
  }
}
