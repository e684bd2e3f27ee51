/*
 * Wraps a Pageable so that n of its pages print on each sheet. Sheet k holds pages k*n through
 * k*n+n-1, and each sheet takes the page format of its first page. print lays the pages out in a
 * grid of cells. It draws each page through its own Graphics copy, translated, clipped and scaled
 * to its cell.
 */
package com.pridarel.j2printerworks;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

/**
 * n pages to a sheet: the pages are laid out in a grid over the sheet's imageable area, left to
 * right and top to bottom, each scaled to fit its cell.
 */
class NupPageable implements Pageable, Printable {

  private Pageable pageable;
  private int n;

  NupPageable(Pageable pageable, int n) {
    this.pageable = pageable;
    this.n = n;
  }

  public int getNumberOfPages() {
    // Ceiling division: 5 pages with n = 2 give (5+1)/2 = 3 sheets. This assumes n is above zero.
    return (pageable.getNumberOfPages() + n - 1) / n;
  }

  public PageFormat getPageFormat(int sheetIndex) {
    return pageable.getPageFormat(sheetIndex * n);
  }

  public Printable getPrintable(int sheetIndex) {
    return this;
  }

  public int print(Graphics g, PageFormat sheetFormat, int sheetIndex) throws PrinterException {
    if (sheetIndex >= getNumberOfPages()) {
      return NO_SUCH_PAGE;
    }
    // Picks a near-square grid. n = 4 gives 2 columns and 2 rows. n = 2 gives 2 columns and 1 row,
    // which becomes 1 column and 2 rows on a sheet taller than it is wide.
    int columns = (int) Math.ceil(Math.sqrt(n));
    int rows = (n + columns - 1) / columns;
    if (sheetFormat.getImageableHeight() > sheetFormat.getImageableWidth()) {
      int swap = columns;
      columns = rows;
      rows = swap;
    }
    double cellWidth = sheetFormat.getImageableWidth() / columns;
    double cellHeight = sheetFormat.getImageableHeight() / rows;
    for (int i = 0; i < n; i++) {
      int pageIndex = sheetIndex * n + i;
      // The last sheet may hold fewer than n pages; the remaining cells stay blank.
      if (pageIndex >= pageable.getNumberOfPages()) {
        break;
      }
      PageFormat pageFormat = pageable.getPageFormat(pageIndex);
      // Uses the smaller ratio so the whole page fits its cell while keeping its shape.
      double scale = Math.min(cellWidth / pageFormat.getWidth(), cellHeight / pageFormat.getHeight());
      Graphics2D cell = (Graphics2D) g.create();
      cell.translate(sheetFormat.getImageableX() + (i % columns) * cellWidth,
          sheetFormat.getImageableY() + (i / columns) * cellHeight);
      cell.clipRect(0, 0, (int) cellWidth, (int) cellHeight);
      // Centres the scaled page in its cell by splitting the leftover width and height evenly.
      cell.translate((cellWidth - scale * pageFormat.getWidth()) / 2, (cellHeight - scale * pageFormat.getHeight()) / 2);
      cell.scale(scale, scale);
      try {
        pageable.getPrintable(pageIndex).print(cell, pageFormat, pageIndex);
      } finally {
        cell.dispose();
      }
    }
    return PAGE_EXISTS;
  }
}
