package com.pridarel.j2printerworks;

import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;

/** One blank page in the current page format: the page an unlicensed output ends with. */
class EmptyPageable implements Pageable, Printable {

  public int getNumberOfPages() {
    return 1;
  }

  public PageFormat getPageFormat(int pageIndex) {
    return PrintConfig.settings.getPageFormat();
  }

  public Printable getPrintable(int pageIndex) {
    return this;
  }

  public int print(Graphics g, PageFormat pageFormat, int pageIndex) {
    return PAGE_EXISTS;
  }
}
