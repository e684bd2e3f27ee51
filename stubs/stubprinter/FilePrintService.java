/*
 * Stand-in for a printer (stubs/): a print service whose jobs write each page of
 * the spooled Pageable or Printable (until it has no more pages) as a PNG file into the folder named by the
 * system property stubprinter.dir (the temporary folder when it is unset).
 */
package stubprinter;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.io.File;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;
import javax.print.Doc;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.ServiceUIFactory;
import javax.print.attribute.Attribute;
import javax.print.attribute.AttributeSet;
import javax.print.attribute.HashAttributeSet;
import javax.print.attribute.HashPrintJobAttributeSet;
import javax.print.attribute.HashPrintServiceAttributeSet;
import javax.print.attribute.PrintJobAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.PrintServiceAttribute;
import javax.print.attribute.PrintServiceAttributeSet;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.CopiesSupported;
import javax.print.attribute.standard.JobName;
import javax.print.attribute.standard.Media;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.OrientationRequested;
import javax.print.attribute.standard.PrinterIsAcceptingJobs;
import javax.print.attribute.standard.PrinterName;
import javax.print.event.PrintJobAttributeListener;
import javax.print.event.PrintJobListener;
import javax.print.event.PrintServiceAttributeListener;

public class FilePrintService implements PrintService {

  private static final AtomicInteger jobs = new AtomicInteger();

  private static final DocFlavor[] FLAVORS = {DocFlavor.SERVICE_FORMATTED.PAGEABLE, DocFlavor.SERVICE_FORMATTED.PRINTABLE};

  private static final Class[] CATEGORIES = {Copies.class, Media.class, OrientationRequested.class, JobName.class};

  public String getName() {
    return "File printer";
  }

  public DocPrintJob createPrintJob() {
    return new FilePrintJob();
  }

  /**
   * Listeners are ignored here, so this service never reports attribute changes, unlike a real
   * print service, which notifies registered listeners when its attributes change.
   */
  public void addPrintServiceAttributeListener(PrintServiceAttributeListener listener) {
  }

  public void removePrintServiceAttributeListener(PrintServiceAttributeListener listener) {
  }

  public PrintServiceAttributeSet getAttributes() {
    PrintServiceAttributeSet set = new HashPrintServiceAttributeSet();
    set.add(new PrinterName(getName(), null));
    set.add(PrinterIsAcceptingJobs.ACCEPTING_JOBS);
    return set;
  }

  public <T extends PrintServiceAttribute> T getAttribute(Class<T> category) {
    return category.cast(getAttributes().get(category));
  }

  public DocFlavor[] getSupportedDocFlavors() {
    return FLAVORS.clone();
  }

  public boolean isDocFlavorSupported(DocFlavor flavor) {
    return FLAVORS[0].equals(flavor) || FLAVORS[1].equals(flavor);
  }

  public Class<?>[] getSupportedAttributeCategories() {
    return CATEGORIES.clone();
  }

  public boolean isAttributeCategorySupported(Class<? extends Attribute> category) {
    for (Class c : CATEGORIES) {
      if (c == category) {
        return true;
      }
    }
    return false;
  }

  public Object getDefaultAttributeValue(Class<? extends Attribute> category) {
    if (category == Copies.class) {
      return new Copies(1);
    } else if (category == Media.class) {
      return MediaSizeName.NA_LETTER;
    } else if (category == OrientationRequested.class) {
      return OrientationRequested.PORTRAIT;
    } else if (category == JobName.class) {
      return new JobName("print", null);
    }
    return null;
  }

  public Object getSupportedAttributeValues(Class<? extends Attribute> category, DocFlavor flavor,
                                            AttributeSet attributes) {
    if (category == Copies.class) {
      return new CopiesSupported(1, 999);
    } else if (category == Media.class) {
      return new Media[] {MediaSizeName.NA_LETTER, MediaSizeName.ISO_A4};
    } else if (category == OrientationRequested.class) {
      return new OrientationRequested[] {OrientationRequested.PORTRAIT, OrientationRequested.LANDSCAPE,
                                         OrientationRequested.REVERSE_LANDSCAPE};
    } else if (category == JobName.class) {
      return getDefaultAttributeValue(category);
    }
    return null;
  }

  public boolean isAttributeValueSupported(Attribute value, DocFlavor flavor, AttributeSet attributes) {
    Object supported = getSupportedAttributeValues(value.getCategory(), flavor, attributes);
    if (supported instanceof CopiesSupported) {
      return ((CopiesSupported) supported).contains(((Copies) value).getValue());
    } else if (supported instanceof Object[]) {
      for (Object o : (Object[]) supported) {
        if (o.equals(value)) {
          return true;
        }
      }
      return false;
    }
    return supported != null;
  }

  public AttributeSet getUnsupportedAttributes(DocFlavor flavor, AttributeSet attributes) {
    AttributeSet unsupported = new HashAttributeSet();
    if (attributes != null) {
      for (Attribute a : attributes.toArray()) {
        if (!isAttributeCategorySupported(a.getCategory()) || !isAttributeValueSupported(a, flavor, attributes)) {
          unsupported.add(a);
        }
      }
    }
    return unsupported.isEmpty() ? null : unsupported;
  }

  public ServiceUIFactory getServiceUIFactory() {
    return null;
  }

  public String toString() {
    return getName();
  }

  /** One job: renders each page into a PNG file. */
  class FilePrintJob implements DocPrintJob {

    public PrintService getPrintService() {
      return FilePrintService.this;
    }

    public PrintJobAttributeSet getAttributes() {
      return new HashPrintJobAttributeSet();
    }

    /**
     * Job listeners are ignored, so a caller waiting for a PrintJobEvent such as JOB_COMPLETE or
     * NO_MORE_EVENTS never receives one, though the JDK's print services deliver these events.
     */
    public void addPrintJobListener(PrintJobListener listener) {
    }

    public void removePrintJobListener(PrintJobListener listener) {
    }

    public void addPrintJobAttributeListener(PrintJobAttributeListener listener, PrintJobAttributeSet attributes) {
    }

    public void removePrintJobAttributeListener(PrintJobAttributeListener listener) {
    }

    /**
     * The request attributes are never read: each job renders one copy, and a Printable always
     * gets a default PageFormat whatever Media or OrientationRequested asks, while a real printer
     * honours the values it lists as supported.
     */
    public void print(Doc doc, PrintRequestAttributeSet attributes) throws PrintException {
      File dir = new File(System.getProperty("stubprinter.dir", System.getProperty("java.io.tmpdir")));
      dir.mkdirs();
      String job = "job" + System.currentTimeMillis() + "-" + jobs.incrementAndGet();
      try {
        Object data = doc.getPrintData();
        Pageable pageable;
        if (data instanceof Pageable) {
          pageable = (Pageable) data;
        } else {
          Book book = new Book();
          book.append((Printable) data, new PageFormat());
          pageable = book;
        }
        int pages = pageable.getNumberOfPages();
        for (int i = 0; pages == Pageable.UNKNOWN_NUMBER_OF_PAGES || i < pages; i++) {
          PageFormat format = pageable.getPageFormat(i);
          BufferedImage image = new BufferedImage((int) Math.ceil(format.getWidth()),
              (int) Math.ceil(format.getHeight()), BufferedImage.TYPE_INT_RGB);
          Graphics2D g = image.createGraphics();
          g.setColor(Color.white);
          g.fillRect(0, 0, image.getWidth(), image.getHeight());
          g.setColor(Color.black);
          int result = pageable.getPrintable(i).print(g, format, i);
          g.dispose();
          if (result != Printable.PAGE_EXISTS) {
            break;
          }
          ImageIO.write(image, "png", new File(dir, job + "-page" + (i + 1) + ".png"));
        }
      } catch (IOException | PrinterException e) {
        throw new PrintException(e);
      }
    }
  }
}
