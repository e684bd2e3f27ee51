/*
 * Adapts a caller's Pageable for printing, giving every page the settings' page format. print
 * first draws the header and footer through one Graphics copy. It then draws the caller's page
 * through a second copy that is moved below the header, clipped to the body and scaled. The
 * caller's page gets a PageFormat whose paper is exactly the body area in unscaled units. print
 * also tells the printer which page number is being drawn.
 */
package com.pridarel.j2printerworks;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

/**
 * The pages as printed: each page has the settings' paper and orientation, and draws the header
 * line and the footer line inside the margins and the body between them, scaled. The Graphics
 * it is given has its origin at the paper's corner.
 */
class PrintJobPageable implements Pageable, Printable {

  private J2Printer printer;
  private Pageable pageable;

  PrintJobPageable(J2Printer printer, Pageable pageable) {
    this.printer = printer;
    this.pageable = pageable;
  }

  public int getNumberOfPages() {
    return pageable.getNumberOfPages();
  }

  public PageFormat getPageFormat(int pageIndex) {
    return PrintConfig.settings.getPageFormat();
  }

  public Printable getPrintable(int pageIndex) {
    return this;
  }

  public int print(Graphics g, PageFormat pageFormat, int pageIndex) throws PrinterException {
    if (pageIndex >= pageable.getNumberOfPages()) {
      return NO_SUCH_PAGE;
    }
    PageSettings settings = PrintConfig.settings;
    // With a starting page number of 1, index 0 is page 1.
    int pageNumber = PrintConfig.getStartingPageNumber() + pageIndex;
    printer.setPageBeingPrinted(pageNumber);
    // Odd page numbers use section 1 and even ones section 0. Java's % keeps the sign, so abs
    // keeps a negative odd number (from a negative start) at section 1.
    int section = Math.abs(pageNumber % 2);
    double left = J2Printer.POINTS_PER_INCH * settings.getLeftMargin();
    double top = J2Printer.POINTS_PER_INCH * settings.getTopMargin();
    double width = settings.getBodyWidth();
    double height = settings.getBodyHeight(settings.getOrientation());
    double pageHeight = pageFormat.getHeight();
    Graphics2D g2 = (Graphics2D) g.create();
    g2.setColor(Color.black);
    drawLine(g2, settings.lineFont(settings.getHeaderFont(section), settings.getHeaderStyle(section)),
        settings.getLeftHeader(section), settings.getCenterHeader(section), settings.getRightHeader(section),
        left, width, top, true);
    // The footer's bottom edge is the page height minus the bottom margin.
    drawLine(g2, settings.lineFont(settings.getFooterFont(section), settings.getFooterStyle(section)),
        settings.getLeftFooter(section), settings.getCenterFooter(section), settings.getRightFooter(section),
        left, width, pageHeight - J2Printer.POINTS_PER_INCH * settings.getBottomMargin(), false);
    g2.dispose();

    double scale = settings.getScale();
    Graphics2D body = (Graphics2D) g.create();
    // The body top is the top margin plus the header line height plus the gap below the header,
    // all in points.
    body.translate(left, top + settings.getHeaderHeight() + J2Printer.POINTS_PER_INCH * settings.getGapBelowHeader());
    body.clipRect(0, 0, (int) Math.ceil(width), (int) Math.ceil(height));
    body.scale(scale, scale);
    PageFormat bodyFormat = new PageFormat();
    Paper paper = new Paper();
    // Dividing by scale makes the scaled paper fill the body exactly: a 540-point body at scale
    // 0.5 becomes 1080 units wide.
    paper.setSize(width / scale, height / scale);
    paper.setImageableArea(0, 0, width / scale, height / scale);
    bodyFormat.setPaper(paper);
    try {
      pageable.getPrintable(pageIndex).print(body, bodyFormat, pageIndex);
    } finally {
      body.dispose();
    }
    return PAGE_EXISTS;
  }

  /** Draws one line: left, center and right part, at the top edge y (header) or bottom edge y (footer). */
  private void drawLine(Graphics2D g, Font font, Object leftPart, Object centerPart, Object rightPart,
                        double x, double width, double y, boolean fromTop) {
    g.setFont(font);
    FontMetrics fm = g.getFontMetrics();
    // Header text hangs below y by its ascent and footer text sits above y by its descent, so both
    // lines stay inside the margins.
    float baseline = (float) (fromTop ? y + fm.getAscent() : y - fm.getDescent());
    String s = text(leftPart);
    g.drawString(s, (float) x, baseline);
    s = text(centerPart);
    // The centre part starts half the leftover width in, and the right part is placed so it ends
    // at x + width.
    g.drawString(s, (float) (x + (width - fm.stringWidth(s)) / 2), baseline);
    s = text(rightPart);
    g.drawString(s, (float) (x + width - fm.stringWidth(s)), baseline);
  }

  private static String text(Object part) {
    // A null part draws as an empty string, so unset header or footer parts are skipped quietly.
    return part == null ? "" : part.toString();
  }
}
