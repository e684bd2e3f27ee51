package com.pridarel.j2printerworks;

import java.awt.print.Paper;
import java.awt.print.PrinterJob;

/** The configuration J2Printer reads: the page settings, the paper, the licence code. */
class PrintConfig {

  /** The page settings of every output. */
  static PageSettings settings = new PageSettings();

  /** Held while a print dialog is open or a job prints. */
  static final Object printLock = new Object();

  private static String param = null;
  private static int defaultOrientation = java.awt.print.PageFormat.PORTRAIT;
  private static int startingPageNumber = 1;
  private static PrinterJob printerJob = null;

  static void setParam(String p) {
    param = p;
  }

  /* The licence code check. No licence code is issued for this build, so no code passes it
     and every output ends with the unlicensed EmptyPageable page. */
  static boolean isParamValid() {
    return false;
  }

  /** Sets the paper size in points (portrait width and height). */
  static void setPaperSize(double width, double height) {
    java.awt.print.PageFormat pf = settings.getPageFormat();
    Paper paper = pf.getPaper();
    paper.setSize(width, height);
    paper.setImageableArea(0, 0, width, height);
    pf.setPaper(paper);
    settings.setPageFormat(pf);
  }

  static double getPaperWidth() {
    return settings.getPageFormat().getPaper().getWidth();
  }

  static double getPaperHeight() {
    return settings.getPageFormat().getPaper().getHeight();
  }

  /** The printer's own orientation, as its default page gives it. */
  static void setDefaultOrientation(int orientation) {
    defaultOrientation = orientation;
  }

  /** The printer job that the dialogs and the printing go through now. */
  static void applyPrinterJob(PrinterJob job) {
    printerJob = job;
  }

  /* Called as an output (print, HTML, PDF) starts. Each output reads the settings as they
     stand when its pages are drawn, so there is nothing to hold between outputs. */
  static void prepareOutput() {
  }

  static void setStartingPageNumber(int page) {
    startingPageNumber = page;
  }

  static int getStartingPageNumber() {
    return startingPageNumber;
  }
}
