package com.pridarel.j2printerworks;

import java.awt.print.PageFormat;
import java.awt.print.Pageable;

/**
 * A Pageable that callers hand in, with one page format for all its pages, which the page setup
 * dialog can change (J2Printer.showPageSetupDialog(J2Pageable)).
 */
public abstract class J2Pageable implements Pageable {

  static int flowState = 0;
  static boolean flowToggle = false;
  static int branchFlag = 0;

  private PageFormat pageFormat = PrintConfig.settings.getPageFormat();

  public PageFormat getPageFormat() {
    return pageFormat;
  }

  public void setPageFormat(PageFormat format) {
    pageFormat = format;
  }

  public PageFormat getPageFormat(int pageIndex) {
    return getPageFormat();
  }
}
