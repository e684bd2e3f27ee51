/*
 * Stand-in for a printer (stubs/): registered through
 * META-INF/services/javax.print.PrintServiceLookup, it offers one print service,
 * FilePrintService, as the default, so that the JDK's PrinterJob spools to it
 * when no real printer exists.
 */
package stubprinter;

import javax.print.DocFlavor;
import javax.print.MultiDocPrintService;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.attribute.AttributeSet;

public class FilePrintServiceLookup extends PrintServiceLookup {

  private static final PrintService SERVICE = new FilePrintService();

  public PrintService[] getPrintServices(DocFlavor flavor, AttributeSet attributes) {
    return flavor == null || SERVICE.isDocFlavorSupported(flavor) ? getPrintServices() : new PrintService[0];
  }

  public PrintService[] getPrintServices() {
    return new PrintService[] {SERVICE};
  }

  public MultiDocPrintService[] getMultiDocPrintServices(DocFlavor[] flavors, AttributeSet attributes) {
    return new MultiDocPrintService[0];
  }

  public PrintService getDefaultPrintService() {
    return SERVICE;
  }
}
