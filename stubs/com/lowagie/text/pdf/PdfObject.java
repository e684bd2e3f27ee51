/*
 * Stand-in for iText's PdfObject (stubs/): the served iText has no static member p,
 * which J2Printer.main reads. Only that member is here.
 */
package com.lowagie.text.pdf;

public abstract class PdfObject {

  public static boolean p = false;
}
