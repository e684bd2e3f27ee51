package com.pridarel.j2printerworks;

import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.awt.print.PageFormat;
import java.awt.print.Paper;

/**
 * The page settings: page format (paper and orientation), the header and footer values, fonts
 * and styles of both sections (section 1 for odd page numbers, section 0 for even ones),
 * margins and gaps in inches, scale, and the body size in points that follows from them.
 */
class PageSettings {

  private PageFormat pageFormat = new PageFormat();
  private Object[] leftHeader = {"", ""};
  private Object[] centerHeader = {"", ""};
  private Object[] rightHeader = {"", ""};
  private Object[] leftFooter = {"", ""};
  private Object[] centerFooter = {"", ""};
  private Object[] rightFooter = {"", ""};
  private Font[] headerFont = {new Font(Font.SANS_SERIF, Font.PLAIN, 10), new Font(Font.SANS_SERIF, Font.PLAIN, 10)};
  private Font[] footerFont = {new Font(Font.SANS_SERIF, Font.PLAIN, 10), new Font(Font.SANS_SERIF, Font.PLAIN, 10)};
  private int[] headerStyle = {Font.PLAIN, Font.PLAIN};
  private int[] footerStyle = {Font.PLAIN, Font.PLAIN};
  private double leftMargin = 0.5;
  private double rightMargin = 0.5;
  private double topMargin = 0.5;
  private double bottomMargin = 0.5;
  private double gapBelowHeader = 0.1;
  private double gapAboveFooter = 0.1;
  private double scale = 1.0;

  synchronized PageFormat getPageFormat() {
    return (PageFormat) pageFormat.clone();
  }

  synchronized void setPageFormat(PageFormat format) {
    pageFormat = (PageFormat) format.clone();
  }

  synchronized int getOrientation() {
    return pageFormat.getOrientation();
  }

  synchronized void setOrientation(int orientation) {
    pageFormat.setOrientation(orientation);
  }

  Object getLeftHeader(int section) {
    return leftHeader[section];
  }

  void setLeftHeader(int section, Object value) {
    leftHeader[section] = value;
  }

  Object getCenterHeader(int section) {
    return centerHeader[section];
  }

  void setCenterHeader(int section, Object value) {
    centerHeader[section] = value;
  }

  Object getRightHeader(int section) {
    return rightHeader[section];
  }

  void setRightHeader(int section, Object value) {
    rightHeader[section] = value;
  }

  Object getLeftFooter(int section) {
    return leftFooter[section];
  }

  void setLeftFooter(int section, Object value) {
    leftFooter[section] = value;
  }

  Object getCenterFooter(int section) {
    return centerFooter[section];
  }

  void setCenterFooter(int section, Object value) {
    centerFooter[section] = value;
  }

  Object getRightFooter(int section) {
    return rightFooter[section];
  }

  void setRightFooter(int section, Object value) {
    rightFooter[section] = value;
  }

  Font getHeaderFont(int section) {
    return headerFont[section];
  }

  void setHeaderFont(int section, Font font) {
    headerFont[section] = font;
  }

  Font getFooterFont(int section) {
    return footerFont[section];
  }

  void setFooterFont(int section, Font font) {
    footerFont[section] = font;
  }

  /** The font style (Font.PLAIN, BOLD, ITALIC) added to the header font. */
  int getHeaderStyle(int section) {
    return headerStyle[section];
  }

  void setHeaderStyle(int section, int style) {
    headerStyle[section] = style;
  }

  int getFooterStyle(int section) {
    return footerStyle[section];
  }

  void setFooterStyle(int section, int style) {
    footerStyle[section] = style;
  }

  double getLeftMargin() {
    return leftMargin;
  }

  void setLeftMargin(double inches) {
    leftMargin = inches;
  }

  double getRightMargin() {
    return rightMargin;
  }

  void setRightMargin(double inches) {
    rightMargin = inches;
  }

  double getTopMargin() {
    return topMargin;
  }

  void setTopMargin(double inches) {
    topMargin = inches;
  }

  double getBottomMargin() {
    return bottomMargin;
  }

  void setBottomMargin(double inches) {
    bottomMargin = inches;
  }

  double getGapBelowHeader() {
    return gapBelowHeader;
  }

  void setGapBelowHeader(double inches) {
    gapBelowHeader = inches;
  }

  double getGapAboveFooter() {
    return gapAboveFooter;
  }

  void setGapAboveFooter(double inches) {
    gapAboveFooter = inches;
  }

  double getScale() {
    return scale;
  }

  void setScale(double s) {
    scale = s;
  }

  /* Pages are drawn by PrintJobPageable, which places them inside the margins itself;
     the preview must not move them again. */
  boolean isMarginsEnabled() {
    return false;
  }

  /** The font a header or footer line is drawn in: its font with its style added. */
  Font lineFont(Font font, int style) {
    return style > 0 ? font.deriveFont(font.getStyle() | style) : font;
  }

  /** The height in points of the header line (the taller of both sections). */
  double getHeaderHeight() {
    return Math.max(lineHeight(lineFont(headerFont[0], headerStyle[0])),
        lineHeight(lineFont(headerFont[1], headerStyle[1])));
  }

  /** The height in points of the footer line (the taller of both sections). */
  double getFooterHeight() {
    return Math.max(lineHeight(lineFont(footerFont[0], footerStyle[0])),
        lineHeight(lineFont(footerFont[1], footerStyle[1])));
  }

  private static double lineHeight(Font font) {
    return font.getLineMetrics(new char[0], 0, 0, new FontRenderContext(null, true, true)).getHeight();
  }

  /** The width in points between the left and right margins, in the current orientation. */
  synchronized double getBodyWidth() {
    Paper paper = pageFormat.getPaper();
    double width = getOrientation() == PageFormat.PORTRAIT ? paper.getWidth() : paper.getHeight();
    return width - J2Printer.POINTS_PER_INCH * (leftMargin + rightMargin);
  }

  /** The height in points below the header and its gap and above the footer and its gap. */
  synchronized double getBodyHeight(int orientation) {
    Paper paper = pageFormat.getPaper();
    double height = orientation == PageFormat.PORTRAIT ? paper.getHeight() : paper.getWidth();
    return height - J2Printer.POINTS_PER_INCH * (topMargin + bottomMargin + gapBelowHeader + gapAboveFooter)
        - getHeaderHeight() - getFooterHeight();
  }
}
