/*
 * Collects Pageable documents and sends them to a printer, a print preview dialog, a set of HTML
 * pages with JPEG page images, or a PDF stream built through reflection. Callers register
 * pageables with setPageable or addPageable. getPageable merges them into one Book, wraps that for
 * n-up when nup is not 1, and each output path then wraps the result in a PrintJobPageable.
 * Margins, headers, footers, orientation and paper size live in the static PrintConfig settings,
 * and printerJob, backgroundPrinterJob and instance are static too, so this state is shared across
 * instances. Most setters announce changes through property change events. When
 * separatePrintThread is set, the print, HTML and PDF paths start a low-priority worker thread,
 * and progress is reported through printingUnderway, pageBeingPrinted and exception.
 */
package com.pridarel.j2printerworks;

import com.lowagie.text.pdf.PdfObject;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.PrinterJob;
import java.beans.Beans;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.lang.reflect.Constructor;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

/**
 * A JComponent fixed at 32 by 32 that paints nothing at run time; at design time it draws an image
 * loaded from a class resource.
 */
public class J2Printer extends JComponent {

  /**
   * Passed as headerOrFooter to PrintConfig.settings. The one-argument header and footer setters
   * write the value under both this and FOOTER_SECTION, and the one-argument getters read from
   * this one.
   */
  public static final int HEADER_SECTION = 1;
  public static final int FOOTER_SECTION = 0;

  public static final int ALIGN_LEFT = 0;
  public static final int ALIGN_CENTER = 1;
  public static final int ALIGN_RIGHT = 2;

  public static final int STYLE_PLAIN = 0;
  public static final int STYLE_PAGE_NUMBER = 1;
  public static final int STYLE_DATE = 2;

  public static final int CLOSE_NEVER = 0;

  /**
   * Passing this to setHeaderStyle or setFooterStyle stores ALIGN_RIGHT, value 2, in its place.
   */
  public static final int UNSET_STYLE = -1;
  public static final int ORIENTATION_PORTRAIT = 1;
  public static final int UNSET_INDEX = -1;

  public static final int ORIENTATION_LANDSCAPE = 0;
  public static final int NUP_SINGLE = 0;
  public static final int NUP_TWO_UP = 1;
  /**
   * isPrintPreviewCloseOnPrint reports false only for this value. initialize and
   * setPrintPreviewCloseOnPrint(true) store ALIGN_CENTER, value 1, which reads as true.
   */
  public static final int CLOSE_ON_PRINT_OFF = 2;
  public static final int POINTS_PER_INCH = 72;
  public static final int UNSET_ALIGNMENT = -1;
  /**
   * Set by initialize, so it refers to the most recently constructed printer across the whole
   * class.
   */
  static J2Printer instance = null;
  /**
   * Loaded lazily by paint; being transient, it comes back null in a copy made through clone's
   * serialization.
   */
  private transient Image designTimeImage;
  /**
   * Source list for mergePageables, kept in insertion order; clearPageable replaces it with a new
   * Vector rather than emptying it.
   */
  private Vector pageables = new Vector();
  private java.util.Vector unusedPageables = new Vector();
  private String printJobName;
  private int numberOfCopies;
  private boolean printDialogUsed;
  private boolean separatePrintThread;
  /**
   * Volatile because it may be written from a worker thread and read from others; the getter is
   * also synchronized.
   */
  private volatile boolean printingUnderway = false;
  /**
   * Starts true, so it reads as accepted until a print dialog has been shown; printSynchronously
   * overwrites it with the dialog's result.
   */
  private boolean printDialogResponse = true;
  private boolean printPreviewClosed = true;
  private Exception exception = null;
  private int pageBeingPrinted = 0;
  /**
   * Zero until initialize sets it to 1. buildPageable wraps the merged pages in a NupPageable
   * whenever this is not 1, zero included.
   */
  private int nup = 0;
  private double printPreviewScale;
  private Dialog printPreviewPageSetupDialog;
  private int printPreviewPageNumber;
  private boolean printPreviewTwoPageDisplay;
  private int printPreviewCloseOnPrint;
  static boolean debug = false;
  /**
   * Static, so setPrinterJob on one instance changes the job used for synchronous printing and
   * page setup by every instance.
   */
  protected static PrinterJob printerJob = null;
  /**
   * Replaced with a fresh system job on each printInBackground call; cancelPrinting cancels the
   * most recent one it holds.
   */
  protected static PrinterJob backgroundPrinterJob = null;
  /**
   * Target of the busy cursor and the default owner for the preview dialog. It stays null until
   * setParentFrame is called, and while it is null setBusyCursor does nothing.
   */
  private Component parentFrame = null;
  /**
   * Receives every fire call, so listeners get events that carry the property name only, with both
   * values null.
   */
  private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

  /**
   * Uses the system default job and an empty param; the work is done by the two-argument
   * constructor.
   */
  public J2Printer() {
    this("", null);
  }

  public J2Printer(java.awt.print.PrinterJob job) {
    this("", job);
  }

  public J2Printer(String param) {
    this(param, null);
  }

  /**
   * setPrinterJob runs first because getPrinterJob reads the static field it fills. The job's
   * default page then seeds the PrintConfig paper size and the orientation. initialize, which sets
   * the remaining defaults, leaves those untouched. Example: a default page of 612 by 792 gives
   * PrintConfig a 612 by 792 paper and that page's orientation.
   */
  public J2Printer(String param, java.awt.print.PrinterJob job) {
    setPrinterJob(job);
    java.awt.print.PrinterJob printerJob = getPrinterJob();
    java.awt.print.PageFormat pf = printerJob.defaultPage();
    PrintConfig.setPaperSize(pf.getWidth(), pf.getHeight());
    PrintConfig.setDefaultOrientation(pf.getOrientation());
    setOrientation(pf.getOrientation());
    PrintConfig.applyPrinterJob(printerJob);
    initialize(param, null);
  }

  /**
   * Skips setPrinterJob, so the static printerJob, the copy count and the job name stay as they
   * were; the boolean is not read. After initialize, the pageable list holds a single empty Book.
   */
  J2Printer(String param, boolean skipBookInit) {
    initialize(param, null);
    setPageable(new Book());
  }

  /**
   * instance and param are set before the pageable list. setNup(1) keeps buildPageable from
   * wrapping pages in a NupPageable. With a null pageable and flowState zero, the list is left
   * empty. Each setter called here fires its own property event.
   */
  private void initialize(String param, Pageable pageable) {
    instance = this;
    setParam(param);
    if (pageable == null) {
      clearPageable();
      if (J2Pageable.flowState != 0) {
        setPageable(pageable);
      }
    } else {
      setPageable(pageable);
    }
    // Matches the fixed 32 by 32 preferred, minimum and maximum sizes.
    setSize(32, 32);
    designTimeImage = null;
    setNup(1);
    setStartingPageNumber(1);
    setPrintPreviewScale(1);
    setPrintPreviewPageSetupDialog(null);
    setPrintPreviewPageNumber(1);
    setPrintPreviewTwoPageDisplay(false);
    // ALIGN_CENTER has value 1, so the preview's close-on-print setting starts on; the boolean
    // overload stores the same value for true.
    setPrintPreviewCloseOnPrint(ALIGN_CENTER);
    setPrintDialogUsed(true);
    setSeparatePrintThread(true);
    // A null locale makes Component.getLocale defer to the parent container.
    setLocale(null);
  }

  public void setParam(String param) {
    PrintConfig.setParam(param);
  }

  /**
   * A null argument takes the system default job with one copy and a default name from the table.
   * A given job keeps its own copy count and job name, which become this printer's settings. The
   * result goes into a static field, so the change reaches every instance, and one property event
   * fires at the end.
   */
  public void setPrinterJob(java.awt.print.PrinterJob val) {
    if (val == null) {
      printerJob = java.awt.print.PrinterJob.getPrinterJob();
      setNumberOfCopies(1);
      setPrintJobName(strings[117]);
      if (J2Pageable.flowState != 0) {
        printerJob = val;
        setNumberOfCopies(val.getCopies());
        setPrintJobName(val.getJobName());
      }
    } else {
      printerJob = val;
      setNumberOfCopies(val.getCopies());
      setPrintJobName(val.getJobName());
    }
    fire(strings[116]);
  }

  public synchronized java.awt.print.PrinterJob getPrinterJob() {
    return printerJob;
  }

  /**
   * Flattens the list into a new Book by appending each page's Printable and PageFormat in list
   * order, so page indices run on across pageables. Example: pageables of 2 and 3 pages give a
   * 5-page Book in which index 2 is page 0 of the second pageable. An empty list returns an empty
   * Book. The loops advance only while J2Pageable.flowState is zero.
   */
  public Pageable mergePageables(Vector pageables) {
    boolean b = J2Pageable.flowState != 0;
    if (pageables.size() == 0) {
      return new Book();
    }
    Book book = new Book();
    int i = 0;
    boolean proceed = !b;
    Pageable pageable;
    while (proceed ? i < pageables.size() : false) {
      pageable = (Pageable) pageables.elementAt(i);
      int numberOfPages = pageable.getNumberOfPages();
      int j = 0;
      proceed = !b;
      while (proceed ? j < numberOfPages : false) {
        book.append(pageable.getPrintable(j), pageable.getPageFormat(j));
        j++;
        proceed = !b;
      }
      i++;
      proceed = !b;
    }
    return book;
  }

  /**
   * Calls the public method, so an override of joinPageables also shapes what getPageable returns.
   */
  private Pageable joinPageablesInternal(Pageable pageable1, Pageable pageable2) {
    return joinPageables(pageable1, pageable2);
  }

  /**
   * If either side has no pages, the other object is returned itself, not copied. Otherwise a new
   * Book holds the pages of the first followed by those of the second. Example: 3 and 2 pages give
   * 5, with pageable2's page 0 at index 3. Pages are copied only while J2Pageable.flowState is
   * zero.
   */
  public Pageable joinPageables(Pageable pageable1, Pageable pageable2) {
    boolean b = J2Pageable.flowState != 0;
    if (pageable1.getNumberOfPages() == 0) {
      return pageable2;
    } else if (pageable2.getNumberOfPages() == 0) {
      return pageable1;
    }
    Book book = new Book();
    int numberOfPages1 = pageable1.getNumberOfPages();
    int i = 0;
    boolean proceed = !b;
    while (proceed ? i < numberOfPages1 : false) {
      book.append(pageable1.getPrintable(i), pageable1.getPageFormat(i));
      i++;
      proceed = !b;
    }
    int numberOfPages2 = pageable2.getNumberOfPages();
    int j = 0;
    proceed = !b;
    while (proceed ? j < numberOfPages2 : false) {
      book.append(pageable2.getPrintable(j), pageable2.getPageFormat(j));
      j++;
      proceed = !b;
    }
    return book;
  }

  public PageFormat showPageSetupDialog() {
    return showPageSetupDialog(null);
  }

  /**
   * Shows the wait cursor on the parent frame while the dialog is open; a null pageable edits the
   * shared settings' page format.
   */
  public PageFormat showPageSetupDialog(J2Pageable pageable) {
    setBusyCursor(getParentFrame(), true);
    PageFormat pf = showPageSetupFor(pageable);
    setBusyCursor(getParentFrame(), false);
    return pf;
  }

  /**
   * PrintConfig is applied to the job before the dialog and again after the result is stored, so
   * the job reflects the chosen format. PrinterJob.pageDialog returns the format it was given when
   * the user cancels, so a cancel stores the unchanged format back. With a null pageable the
   * result goes to PrintConfig.settings; otherwise only the pageable's own format changes.
   */
  java.awt.print.PageFormat showPageSetupFor(J2Pageable pageable) {
    PrintConfig.applyPrinterJob(getPrinterJob());
    PageFormat customFormat = (pageable == null ? PrintConfig.settings.getPageFormat() : pageable.getPageFormat());
    java.awt.print.PageFormat pf = getPrinterJob().pageDialog(customFormat);
    if (pageable == null) {
      PrintConfig.settings.setPageFormat(pf);
      if (J2Pageable.flowState != 0) {
        pageable.setPageFormat(pf);
      }
    } else {
      pageable.setPageFormat(pf);
    }
    PrintConfig.applyPrinterJob(getPrinterJob());
    return pf;
  }

  /**
   * Replaces the whole pageable list with this one pageable before printing.
   */
  public void print(java.awt.print.Pageable pageable) {
    setPageable(pageable);
    print();
  }

  /**
   * With separatePrintThread set, the work runs on a worker started by printInBackground, and the
   * wait cursor is cleared as soon as that thread starts rather than when printing ends. With it
   * cleared, printSynchronously runs on the calling thread, including any print dialog, and clears
   * printingUnderway itself before returning.
   */
  public void print() {
    setBusyCursor(getParentFrame(), true);
    setPrintingUnderway(true);
    PrintConfig.prepareOutput();
    if (isSeparatePrintThread()) {
      printInBackground();
      if (J2Pageable.flowState != 0) {
        printSynchronously();
      }
    } else {
      printSynchronously();
    }
    setBusyCursor(getParentFrame(), false);
  }

  /**
   * Both job fields are static, so this cancels jobs started by any instance; either field may be
   * null and is then skipped.
   */
  public void cancelPrinting() {
    if (printerJob != null) {
      printerJob.cancel();
    }
    if (backgroundPrinterJob != null) {
      backgroundPrinterJob.cancel();
    }
  }

  /**
   * The component is parked at the screen's bottom-right pixel while the job runs and moved back
   * afterwards; a 1920 by 1080 screen puts it at 1919, 1079. If the screen size query throws, the
   * location is left unchanged.
   */
  void printSynchronously() {
    Point originalLoc = getLocation();
    try {
      Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
      setLocation(screenSize.width - 1, screenSize.height - 1);
    } catch (Exception ex) {
    }
    java.awt.print.PrinterJob pj = getPrinterJob();
    java.awt.print.Pageable pageable = getPageable();
    java.awt.print.Pageable printJobPageable = new PrintJobPageable(this, pageable);
    pj.setPageable(printJobPageable);
    pj.setJobName(getPrintJobName());
    pj.setCopies(getNumberOfCopies());
    boolean doPrinting = true;
    // Zero copies, or a pageable with no pages, skips both the dialog and the print step, though
    // the state resets at the end still run.
    boolean validOutput = getNumberOfCopies() > 0 && printJobPageable.getNumberOfPages() > 0;
    if (validOutput) {
      try {
        if (isPrintDialogUsed()) {
          // The configuration is applied and the dialog shown while PrintConfig.printLock is held,
          // so another thread cannot apply its own settings to a job in between.
          synchronized (PrintConfig.printLock) {
            PrintConfig.applyPrinterJob(pj);
            // printDialog returns false when the user cancels. That result is published through
            // setPrintDialogResponse and also stops the print step.
            doPrinting = pj.printDialog();
          }
          setPrintDialogResponse(doPrinting);
          Thread.yield();
        }
        if (doPrinting) {
          synchronized (PrintConfig.printLock) {
            PrintConfig.applyPrinterJob(pj);
            pj.print();
          }
        }
      } catch (java.awt.print.PrinterException ex) {
        // Printer failures are stored and announced through the exception property instead of
        // being thrown to the caller.
        setException(ex);
      }
    }
    // Restored and reset whether or not printing happened, so listeners see printingUnderway go
    // false and the page counter return to 0.
    setLocation(originalLoc);
    repaint();
    setPrintingUnderway(false);
    setPageBeingPrinted(0);
  }

  /**
   * Unlike printSynchronously, this takes a fresh job from PrinterJob.getPrinterJob instead of the
   * configured printerJob, copies only the job name and copy count onto it, and shows no dialog
   * itself. The worker runs at minimum priority. A failure to create or start it is written to
   * standard error and not passed to setException. The location change mirrors printSynchronously
   * but is undone as soon as the thread has started.
   */
  void printInBackground() {
    Point originalLoc = getLocation();
    try {
      Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
      setLocation(screenSize.width - 1, screenSize.height - 1);
    } catch (Exception ex) {
    }
    backgroundPrinterJob = java.awt.print.PrinterJob.getPrinterJob();
    java.awt.print.Pageable pageable = getPageable();
    PrintJobPageable printJobPageable = new PrintJobPageable(this, pageable);
    backgroundPrinterJob.setPageable(printJobPageable);
    backgroundPrinterJob.setJobName(getPrintJobName());
    backgroundPrinterJob.setCopies(getNumberOfCopies());
    try {
      Thread printThread = new BackgroundPrintThread(this, backgroundPrinterJob, printJobPageable);
      printThread.setPriority(Thread.MIN_PRIORITY);
      printThread.start();
    } catch (Exception ex) {
      System.err.println(strings[115] + ex);
      ex.printStackTrace();
    }
    setLocation(originalLoc);
    repaint();
  }

  /**
   * Takes a Container, so after the pageable list is replaced the call resolves to the Component
   * overload.
   */
  public void showPrintPreviewDialog(java.awt.Container parent, java.awt.print.Pageable pageable) {
    setPageable(pageable);
    showPrintPreviewDialog(parent);
  }

  /**
   * The wait cursor goes on the given parent, which may differ from parentFrame.
   */
  public void showPrintPreviewDialog(Component parent) {
    setBusyCursor(parent, true);
    showPrintPreviewFor(parent, getPageable());
    setBusyCursor(parent, false);
  }

  public void showPrintPreviewDialog() {
    showPrintPreviewDialog(getParentFrame());
  }

  public void showPrintPreviewDialog(java.awt.print.Pageable pageable) {
    setPageable(pageable);
    showPrintPreviewDialog();
  }

  /**
   * The owner frame is the parent itself, or its nearest ancestor of the class loaded through
   * loadClass and cached in frameClass. When neither exists, a hidden JFrame is created here and
   * disposed after the dialog. Once setVisible returns, the dialog's images are released and the
   * dialog disposed. printPreviewClosed goes false before and true after, each change firing an
   * event.
   */
  private void showPrintPreviewFor(Component parent, java.awt.print.Pageable pageable) {
    setPrintPreviewClosed(false);
    Frame frame = null;
    if (parent instanceof Frame) {
      frame = (Frame) parent;
    } else {
      frame = (Frame) SwingUtilities.getAncestorOfClass((frameClass == null ? (frameClass = loadClass(strings[78])) : frameClass), parent);
    }
    JFrame hiddenFrame = null;
    if (frame == null) {
      frame = hiddenFrame = new JFrame();
    }
    PrintPreviewDialog previewDialog = new PrintPreviewDialog(frame, this, pageable);
    previewDialog.setVisible(true);
    previewDialog.releaseImages();
    previewDialog.dispose();
    if (hiddenFrame != null) {
      hiddenFrame.dispose();
    }
    previewDialog = null;
    setPrintPreviewClosed(true);
  }

  /**
   * Returns the toolbar from PrintPreviewDialog's static accessor for this printer.
   */
  public JToolBar getPrintPreviewToolBar() {
    return PrintPreviewDialog.getToolBar(this);
  }

  public void refreshPrintPreviewDialog() {
    PrintPreviewDialog.redisplayCurrent();
  }

  /**
   * The result of getToolBar is discarded; the call is made before the static pageSetupButton and
   * separator2 fields are touched. Both are shown or hidden together.
   */
  public void showPrintPreviewPageSetupButton(boolean b) {
    PrintPreviewDialog.getToolBar(this);
    PrintPreviewDialog.pageSetupButton.setVisible(b);
    PrintPreviewDialog.separator2.setVisible(b);
  }

  public void setPrintPreviewString(String key, String value) {
    PrintPreviewDialog.setLabel(this, key, value);
  }

  public String getPrintPreviewString(String key) {
    return PrintPreviewDialog.getLabel(this, key);
  }

  /**
   * Acts only on RootPaneContainer components such as JFrame and JDialog; null and other
   * components are ignored. The same cursor is set on the container and its glass pane, and the
   * glass pane is made visible while busy and hidden afterwards.
   */
  public static void setBusyCursor(Component c, boolean b) {
    if (c != null)
      if (c instanceof RootPaneContainer) {
        Component glassPane = ((RootPaneContainer) c).getGlassPane();
        Cursor cursor = (b ? Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)
            : Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        c.setCursor(cursor);
        glassPane.setCursor(cursor);
        glassPane.setVisible(b);
      }
  }

  public void setParentFrame(Component comp) {
    parentFrame = comp;
  }

  public Component getParentFrame() {
    return parentFrame;
  }

  /**
   * Defaults to scale 1.0, high quality on and the image cache off, with pages taken from
   * getPageable.
   */
  public java.awt.image.BufferedImage getPageImage(int pageNumber) {
    return getPageImage(pageNumber, 1.0, true, false);
  }

  public java.awt.image.BufferedImage getPageImage(int pageNumber, double scale, boolean highQuality,
                                                   boolean imageCacheFlag) {
    return getPageImage(getPageable(), pageNumber, scale, highQuality, imageCacheFlag);
  }

  /**
   * Passes its pageable straight to PrintPreviewDialog.renderPageImage, so callers such as
   * writeHtmlFiles can render a PrintJobPageable rather than the raw merged list.
   */
  public java.awt.image.BufferedImage getPageImage(java.awt.print.Pageable pageable, int pageNumber, double scale,
                                                   boolean highQuality, boolean imageCacheFlag) {
    return PrintPreviewDialog.renderPageImage(this, pageable, pageNumber, scale, highQuality, imageCacheFlag);
  }

  public void setNumberOfPageImageBuffers(int num) {
    PrintPreviewDialog.setCacheSize(num);
  }

  /**
   * Inverts the flag: true means monochrome here and becomes false for setColorImages.
   */
  public void setPageImagesMonochrome(boolean f) {
    PrintPreviewDialog.setColorImages(!f);
  }

  /**
   * Uses the com.sun.image.codec.jpeg encoder with its default settings, and try-with-resources
   * closes the file stream on success and failure. An IOException, including one from opening the
   * file, is printed and stored through setException rather than thrown, so writeHtmlFiles keeps
   * going after a failed image.
   */
  public void saveImageToJPEG(java.awt.image.BufferedImage img, String filename) {
    try (java.io.FileOutputStream out = new java.io.FileOutputStream(filename)) {
      com.sun.image.codec.jpeg.JPEGImageEncoder jpegEncoder = com.sun.image.codec.jpeg.JPEGCodec.createJPEGEncoder(out);
      jpegEncoder.encode(img);
    } catch (java.io.IOException ex) {
      ex.printStackTrace();
      setException(ex);
    }
  }

  /**
   * Same pattern as print: a minimum-priority HtmlExportThread when separatePrintThread is set,
   * otherwise a direct call on the caller's thread. The wait cursor is cleared right after the
   * thread starts.
   */
  public void printToHTML(String path, String baseFileName, double scale) {
    setBusyCursor(getParentFrame(), true);
    setPrintingUnderway(true);
    PrintConfig.prepareOutput();
    if (isSeparatePrintThread()) {
      Thread htmlThread = new HtmlExportThread(this, path, baseFileName, scale);
      htmlThread.setPriority(Thread.MIN_PRIORITY);
      htmlThread.start();
      if (J2Pageable.flowState != 0) {
        writeHtmlFiles(path, baseFileName, scale);
      }
    } else {
      writeHtmlFiles(path, baseFileName, scale);
    }
    setBusyCursor(parentFrame, false);
  }

  /**
   * Writes several files into one directory: a frame file under the given name, one file with an
   * entry for each page, and for each page an HTML file and a JPEG image. File names are built
   * from the name stem, strings from the table and the page number counted from 1. File contents
   * come from the same table.
   */
  private void writeHtmlFiles(String path, String baseFileName, double scale) {
    boolean b = J2Pageable.flowState != 0;
    java.io.BufferedWriter hfile = null, ofile = null;
    try {
      String basePath = "";
      // A null or empty path leaves basePath empty, and the separator check below turns it into a
      // bare separator.
      if (path != null && !path.equals("")) {
        basePath = path;
      }
      boolean checkExtension = true;
      // With no name given, a default from the table is used, and its extension check is skipped
      // while J2Pageable.flowState is zero.
      if (baseFileName == null || baseFileName.equals("")) {
        baseFileName = strings[21];
        checkExtension = b;
      }
      if (checkExtension && !baseFileName.toLowerCase().endsWith(strings[20])) {
        baseFileName = baseFileName + strings[20];
      }
      Pageable pageable = getPageable();
      java.awt.print.Pageable printJobPageable = new PrintJobPageable(this, pageable);
      int pages = printJobPageable.getNumberOfPages();
      // With no pages, no file is created.
      if (pages == 0)
        return;
      String frameFileName = baseFileName;
      // The stem for the other files is the frame file name minus its last five characters; a
      // 12-character name gives a 7-character stem.
      baseFileName = baseFileName.substring(0, baseFileName.length() - 5);
      if (!basePath.endsWith(File.separator)) {
        basePath = basePath + File.separator;
      }
      // The frame file is written, flushed and closed before the next writer opens; the false flag
      // makes FileWriter overwrite an existing file.
      hfile = new java.io.BufferedWriter(new java.io.FileWriter(basePath + frameFileName, false));
      writeLine(hfile, strings[44]);
      writeLine(hfile, strings[23]);
      writeLine(hfile, strings[30] + baseFileName + strings[34]);
      writeLine(hfile, strings[30] + baseFileName + strings[32]);
      writeLine(hfile, strings[28]);
      hfile.flush();
      hfile.close();
      int i, nextPage;
      ofile = new java.io.BufferedWriter(new java.io.FileWriter(basePath + baseFileName + strings[26], false));
      writeLine(ofile, strings[42]);
      writeLine(ofile, strings[31]);
      i = 1;
      boolean proceed = !b;
      // Writes one block of four lines per page, numbered from 1 to pages; the loop runs only
      // while J2Pageable.flowState is zero.
      while (proceed ? i <= pages : false) {
        writeLine(ofile, strings[29]);
        writeLine(ofile, strings[37] + baseFileName + strings[35] + i + strings[33]);
        writeLine(ofile, strings[41] + i + strings[24]);
        writeLine(ofile, strings[39]);
        i++;
        proceed = !b;
      }
      writeLine(ofile, strings[25]);
      ofile.flush();
      ofile.close();
      proceed = !b;
      i = 1;
      while (proceed ? i <= pages : false) {
        ofile = new java.io.BufferedWriter(new java.io.FileWriter(basePath
              + baseFileName + strings[35] + i + strings[20], false));
        writeLine(ofile, strings[40] + i);
        writeLine(ofile, strings[19]);
        // The link target wraps from the last page back to page 1. With 3 pages, page 1 links to
        // 2, page 2 to 3 and page 3 to 1.
        nextPage = i + 1;
        if (nextPage > pages) {
          nextPage = 1;
        }
        writeLine(ofile, strings[37] + baseFileName + strings[35] + nextPage + strings[27]);
        writeLine(ofile, strings[38] + baseFileName + strings[35] + i + strings[36]);
        writeLine(ofile, strings[22]);
        ofile.flush();
        ofile.close();
        // The image is rendered from printJobPageable, the same pages the loop counts, at the
        // caller's scale with high quality and caching on. A failed save is recorded and the loop
        // moves on.
        saveImageToJPEG(getPageImage(printJobPageable, i, scale, true, true), basePath
              + baseFileName + strings[35] + i + strings[43]);
        i++;
        proceed = !b;
      }
    } catch (java.io.IOException io) {
      setException(io);
    } finally {
      // Closing a BufferedWriter that was already closed above has no effect, so these closes are
      // harmless; errors while closing are dropped.
      try {
        if (hfile != null) hfile.close();
        if (ofile != null) ofile.close();
      } catch (java.io.IOException io) {
      }
    }
    setPrintingUnderway(false);
    setPageBeingPrinted(0);
  }

  /**
   * newLine writes the platform line separator, so the files' line endings follow the host system.
   */
  private void writeLine(java.io.BufferedWriter bw, String line)
    throws java.io.IOException {
    bw.write(line);
    bw.newLine();
  }

  /**
   * A null or empty name becomes a default file name directly under the file separator, and its
   * extension check is skipped while J2Pageable.flowState is zero. Other names get the table's
   * extension appended when they do not already end with it, ignoring case. Opening the file can
   * throw FileNotFoundException, an IOException, which is recorded rather than thrown.
   */
  public void printToPDF(String filename) {
    boolean checkExtension = true;
    if (filename == null || filename.equals("")) {
      filename = "" + File.separator + strings[53];
      checkExtension = J2Pageable.flowState != 0;
    }
    if (checkExtension && !filename.toLowerCase().endsWith(strings[52])) {
      filename = filename + strings[52];
    }
    try {
      printToPDF(new java.io.FileOutputStream(filename));
      return;
    } catch (java.io.IOException io) {
      setException(io);
    }
  }

  /**
   * Forces synchronous output so that the byte array is complete when toByteArray runs, then
   * restores the caller's thread setting; each change fires a property event.
   */
  public byte[] printToPDF() {
    boolean wasSeparate = isSeparatePrintThread();
    setSeparatePrintThread(false);
    java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
    printToPDF(out);
    setSeparatePrintThread(wasSeparate);
    return out.toByteArray();
  }

  /**
   * Writes to the caller's stream. With separatePrintThread set, a minimum-priority
   * PdfExportThread does the writing and this method returns once that thread has started, so the
   * stream may still be in use.
   */
  public void printToPDF(java.io.OutputStream out) {
    setBusyCursor(getParentFrame(), true);
    setPrintingUnderway(true);
    PrintConfig.prepareOutput();
    if (isSeparatePrintThread()) {
      Thread pdfThread = new PdfExportThread(this, out);
      pdfThread.setPriority(Thread.MIN_PRIORITY);
      pdfThread.start();
      if (J2Pageable.flowState != 0) {
        writePdfTo(out);
      }
    } else {
      writePdfTo(out);
    }
    setBusyCursor(getParentFrame(), false);
  }

  /**
   * Builds the PDF through reflection on classes and methods named in the strings table, so a
   * missing class or method surfaces as an exception at run time. Two rectangle objects hold the
   * paper size, one with width and height swapped for landscape. Each page is drawn by its
   * Printable into the Graphics2D of a page-sized template, which is then placed on the current
   * PDF page at 0,0.
   */
  private void writePdfTo(java.io.OutputStream out) {
    boolean b = J2Pageable.flowState != 0;
    Object document;
    Object pdfWriter;
    Object cb;
    Object paperSizePortrait;
    Object paperSizeLandscape;
    Pageable pageable = getPageable();
    java.awt.print.Pageable printJobPageable = new PrintJobPageable(this, pageable);
    try {
      Class iTextRectangleClass = Class.forName(strings[61]);
      Constructor constructor = iTextRectangleClass.getConstructor(new Class[] {float.class, float.class});
      // Constructor.newInstance unboxes the Float wrappers to the float parameters. Example: a 612
      // by 792 paper gives a portrait rectangle of 612 by 792 and a landscape one of 792 by 612.
      paperSizePortrait = constructor.newInstance(new Object[] {
            new Float(getPaperWidth()), new Float(getPaperHeight())});
      paperSizeLandscape = constructor.newInstance(new Object[] {
            new Float(getPaperHeight()), new Float(getPaperWidth())});

      // create document
      Class documentClass = Class.forName(strings[70]);
      document = documentClass.getConstructor(new Class[] {}).newInstance(new Object[] {});
      // The starting page size follows page 0's orientation; inside the loop, each page sets the
      // size for the page after it.
      if (printJobPageable.getPageFormat(0).getOrientation() == java.awt.print.PageFormat.LANDSCAPE) {
        documentClass.getMethod(strings[75], new Class[] {iTextRectangleClass}).invoke(document,
              new Object[] {paperSizeLandscape});
        if (b) {
          documentClass.getMethod(strings[75], new Class[] {iTextRectangleClass}).invoke(document,
                new Object[] {paperSizePortrait});
        }
      } else {
        documentClass.getMethod(strings[75], new Class[] {iTextRectangleClass}).invoke(document,
              new Object[] {paperSizePortrait});
      }
      // A failure in this block is recorded and skips the remaining pages, but the no-argument
      // document call after the block still runs.
      try {
        Class pdfWriterClass = Class.forName(strings[72]);
        Class[] pdfWriterArgTypes = new Class[] {
              documentClass, printableClass == null ? (printableClass = loadClass(strings[66]))
                                                    : printableClass};
        pdfWriter = pdfWriterClass.getMethod(strings[63], pdfWriterArgTypes).invoke(document,
              new Object[] {document, out});
        documentClass.getMethod(strings[74], new Class[] {}).invoke(document, new Object[] {});
        // Walks every page of printJobPageable in order, but only while J2Pageable.flowState is
        // zero.
        for (int paper = 0; (b ? false : paper < printJobPageable.getNumberOfPages()); paper++) {
          java.awt.print.PageFormat pageFormat = printJobPageable.getPageFormat(paper);
          java.awt.print.Printable printable = printJobPageable.getPrintable(paper);
          int pageWidth = (int) pageFormat.getWidth();
          int pageHeight = (int) pageFormat.getHeight();
          // Page dimensions are truncated to whole units before they become the template size; a
          // width of 612.7 becomes 612.
          Float leftPos = new Float(0), templateWidth = new Float(pageWidth);
          Float templateHeight = new Float(pageHeight), topPos = new Float(0);
          cb = pdfWriterClass.getMethod(strings[65], new Class[] {}).invoke(pdfWriter, new Object[] {});
          Class pdfContentByteClass = Class.forName(strings[62]);
          Object template = pdfContentByteClass.getMethod(strings[60], new Class[] {float.class, float.class}).invoke(
                cb, new Object[] {templateWidth, templateHeight});
          Class pdfTemplateClass = Class.forName(strings[64]);
          Graphics2D g2d = (Graphics2D) pdfTemplateClass.getMethod(strings[73],
                new Class[] {float.class, float.class}).invoke(template, new Object[] {templateWidth, templateHeight});
          pdfTemplateClass.getMethod(strings[69], new Class[] {float.class}).invoke(template, new Object[] {templateWidth});
          pdfTemplateClass.getMethod(strings[58], new Class[] {float.class}).invoke(template, new Object[] {templateHeight});
          // The origin moves to the corner of the imageable area, so the Printable draws as it
          // would on a printer page with the same format.
          g2d.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
          // A Printable failure is recorded and printed, and the template is still added, possibly
          // only partly drawn.
          try {
            printable.print(g2d, pageFormat, paper);
          } catch (java.awt.print.PrinterException ex) {
            setException(ex);
            ex.printStackTrace();
          }
          g2d.dispose();
          pdfContentByteClass.getMethod(strings[71], new Class[] {pdfTemplateClass, float.class, float.class}).invoke(
                cb, new Object[] {template, leftPos, topPos});
          // The size for the next page is chosen here, from that page's orientation, after the
          // current page is drawn and before the no-argument document call that ends the loop
          // body. The last page falls to the portrait rectangle.
          if (paper < printJobPageable.getNumberOfPages() - 1
              && printJobPageable.getPageFormat(paper + 1).getOrientation() == java.awt.print.PageFormat.LANDSCAPE) {
            documentClass.getMethod(strings[75], new Class[] {iTextRectangleClass}).invoke(document,
                  new Object[] {paperSizeLandscape});
            if (b) {
              documentClass.getMethod(strings[75], new Class[] {iTextRectangleClass}).invoke(document,
                    new Object[] {paperSizePortrait});
            }
          } else {
            documentClass.getMethod(strings[75], new Class[] {iTextRectangleClass}).invoke(document,
                  new Object[] {paperSizePortrait});
          }
          documentClass.getMethod(strings[68], new Class[] {}).invoke(document, new Object[] {});
        }
      } catch (Exception ex) {
        setException(ex);
      }
      documentClass.getMethod(strings[59], new Class[] {}).invoke(document, new Object[] {});

    } catch (Exception ex) {
      // Failures outside the page loop print a message, are recorded, and close the caller's
      // stream.
      System.err.println(strings[67]);
      setException(ex);
      try {
        out.close();
      } catch (java.io.IOException io) {
      }
    }
    setPrintingUnderway(false);
    setPageBeingPrinted(0);
  }

  /**
   * The path is made absolute before launching, and the command argument depends on whether the
   * print dialog is in use.
   */
  public void printPDFFile(String path) {
    String absolutePath = "" + (new File(path)).getAbsolutePath() + "";
    launchViewer(absolutePath, (isPrintDialogUsed() ? strings[95] : strings[94]));
  }

  public void displayPDFFile(String path) {
    String absolutePath = "" + (new File(path)).getAbsolutePath() + "";
    launchViewer(absolutePath, strings[3]);
  }

  /**
   * Picks a launch command by comparing system properties with table values; when the first
   * property lacks the expected prefix, a message is printed and nothing is launched. For a
   * matching system it tries, in order, a viewer at a fixed location when that file exists, then a
   * fixed command, then a command built with arg. It returns after the first launch while
   * J2Pageable.flowState is zero. Processes are started without waiting for them, and launch
   * failures are printed and recorded.
   */
  void launchViewer(String absPath, String arg) {
    boolean b = J2Pageable.flowState != 0;
    String oper = System.getProperty(strings[107]);
    if (!oper.startsWith(strings[108])) {
      System.err.println(strings[100]);
      return;
    }
    try {
      if (System.getProperty(strings[107]).equals(strings[98])) {
        String checkString = System.getProperty(strings[99]);
        if (checkString.equals(strings[102])) {
          String loc = strings[101];
          File f = new File(loc);
          if (f.exists()) {
            java.lang.Runtime.getRuntime().
                  exec(withPath(strings[109] + loc + strings[105] + arg, absPath));
            if (!b)
              return;
          }
          java.lang.Runtime.getRuntime().exec(withPath(strings[104], absPath));
          if (!b)
            return;
        }
        checkString = strings[106] + arg;
        java.lang.Runtime.getRuntime().exec(withPath(checkString, absPath));
        if (!b)
          return;
      }
      java.lang.Runtime.getRuntime().exec(withPath(strings[97] + arg, absPath));
    } catch (java.io.IOException io) {
      System.err.println(strings[103]);
      setException(io);
    }
  }

  /** The command split on white space as exec splits it, and the path as one argument after it. */
  private static String[] withPath(String command, String path) {
    java.util.StringTokenizer st = new java.util.StringTokenizer(command);
    // Has one slot more than there are tokens, so the path goes last as a single argument even
    // when it contains spaces: "viewer -p" with "/tmp/my file.pdf" gives {"viewer", "-p", "/tmp/my
    // file.pdf"}.
    String[] cmdarray = new String[st.countTokens() + 1];
    for (int i = 0; st.hasMoreTokens(); i++) {
      cmdarray[i] = st.nextToken();
    }
    cmdarray[cmdarray.length - 1] = path;
    return cmdarray;
  }

  /**
   * Resolves the name relative to this class's package. A missing resource gives a null URL, and
   * that, or content that is not an ImageProducer, ends in null through the catch.
   */
  private Image loadImage(String imgResourceName) {
    try {
      Class c = getClass();
      java.net.URL resource = c.getResource(imgResourceName);
      Object content = resource.getContent();
      java.awt.image.ImageProducer producer = (java.awt.image.ImageProducer) content;
      return createImage(producer);
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * A null result leaves designTimeImage null, so each paint tries the load again. The image is
   * drawn only while java.beans.Beans reports design time, so at run time the component paints
   * nothing.
   */
  public synchronized void paint(Graphics g) {
    Graphics2D g2 = (Graphics2D) g;
    if (designTimeImage == null) {
      designTimeImage = loadImage(strings[17]);
    }
    if ((designTimeImage != null) && Beans.isDesignTime()) {
      g2.drawImage(designTimeImage, 0, 0, this);
    }
  }

  public Dimension getPreferredSize() {
    return new Dimension(32, 32);
  }

  public Dimension getMinimumSize() {
    return getPreferredSize();
  }

  public Dimension getMaximumSize() {
    return getPreferredSize();
  }

  /**
   * Makes a deep copy through Java serialization. The object and everything it references must be
   * Serializable, and transient fields come back at their defaults. Any failure becomes a
   * CloneException whose message includes the cause and o.toString().
   */
  public static Object clone(Object o) {
    try {
      java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
      java.io.ObjectOutputStream oos = new java.io.ObjectOutputStream(baos);
      oos.writeObject(o);
      oos.flush();
      byte[] buffer = baos.toByteArray();
      oos.close();
      java.io.ObjectInputStream ois = new java.io.ObjectInputStream(new java.io.ByteArrayInputStream(buffer));
      Object c = ois.readObject();
      ois.close();
      return c;
    } catch (Exception e) {
      throw new CloneException(e.toString() + strings[11] + strings[10] + o.toString() + strings[12]
                               + strings[13]);
    }
  }

  public void setPageFormat(PageFormat format) {
    PrintConfig.settings.setPageFormat(format);
  }

  public PageFormat getPageFormat() {
    return PrintConfig.settings.getPageFormat();
  }

  /**
   * The panel takes the body width and the body height for the given orientation, each truncated
   * to int; 468.9 by 648.5 becomes 468 by 648.
   */
  public JPanel makePagePanel(int orientation) {
    JPanel dummyPage = new JPanel();
    int width = (int) PrintConfig.settings.getBodyWidth();
    int height = (int) PrintConfig.settings.getBodyHeight(orientation);
    Dimension size = new Dimension(width, height);
    dummyPage.setSize(size);
    dummyPage.setPreferredSize(size);
    return dummyPage;
  }

  public double getBodyWidth() {
    return PrintConfig.settings.getBodyWidth();
  }

  public double getBodyHeight(int orientation) {
    return PrintConfig.settings.getBodyHeight(orientation);
  }

  synchronized boolean isCrossPlatformDialogs() {
    return false;
  }

  /**
   * clearPageable fires nothing, so the one event here comes from addPageable.
   */
  public void setPageable(Pageable newPageable) {
    clearPageable();
    addPageable(newPageable);
  }

  public void clearPageable() {
    pageables = new Vector();
  }

  /**
   * The pageable is appended as given, null included, and is merged later in getPageable.
   */
  public void addPageable(Pageable newPageable) {
    pageables.addElement(newPageable);
    fire(strings[56]);
  }

  /**
   * Each call rebuilds the merged Book, so pageables added since the last call are included. When
   * PrintConfig.isParamValid reports false, an EmptyPageable is joined after the real pages. If
   * the real list has no pages, joinPageables returns that EmptyPageable itself.
   */
  public synchronized java.awt.print.Pageable getPageable() {
    java.awt.print.Pageable pageable = buildPageable();
    if (!PrintConfig.isParamValid()) {
      pageable = joinPageablesInternal(pageable, (Pageable) new EmptyPageable());
    }
    return pageable;
  }

  /**
   * Example: with nup set to 2, the merged pages go through NupPageable(pageable, 2); with nup 1,
   * the merged Book is returned as is.
   */
  synchronized java.awt.print.Pageable buildPageable() {
    java.awt.print.Pageable pageable = mergePageables(pageables);
    if (nup != 1) {
      pageable = new NupPageable(pageable, nup);
    }
    return pageable;
  }

  /**
   * debug is static, so this turns stack-trace printing in setException on or off for every
   * instance.
   */
  public void setDebug(boolean b) {
    debug = b;
    fire(strings[112]);
  }

  public synchronized boolean isDebug() {
    return debug;
  }

  public void setPrintJobName(String name) {
    printJobName = name;
    fire(strings[7]);
  }

  public synchronized String getPrintJobName() {
    return printJobName;
  }

  public void setNumberOfCopies(int numCopies) {
    numberOfCopies = numCopies;
    fire(strings[46]);
  }

  public synchronized int getNumberOfCopies() {
    return numberOfCopies;
  }

  public void setPrintDialogUsed(boolean b) {
    printDialogUsed = b;
    fire(strings[88]);
  }

  public synchronized boolean isPrintDialogUsed() {
    return printDialogUsed;
  }

  public void setSeparatePrintThread(boolean b) {
    separatePrintThread = b;
    fire(strings[57]);
  }

  public synchronized boolean isSeparatePrintThread() {
    return separatePrintThread;
  }

  /**
   * Property listeners run on the calling thread, which may be a worker thread rather than the
   * event dispatch thread; the yield then lets other threads run.
   */
  void setPrintingUnderway(boolean flag) {
    printingUnderway = flag;
    fire(strings[49]);
    Thread.yield();
  }

  public synchronized boolean isPrintingUnderway() {
    return printingUnderway;
  }

  void setPageBeingPrinted(int page) {
    pageBeingPrinted = page;
    fire(strings[92]);
    Thread.yield();
  }

  public synchronized int getPageBeingPrinted() {
    return pageBeingPrinted;
  }

  void setPrintDialogResponse(boolean flag) {
    printDialogResponse = flag;
    fire(strings[111]);
    Thread.yield();
  }

  public synchronized boolean isPrintDialogResponse() {
    return printDialogResponse;
  }

  void setPrintPreviewClosed(boolean flag) {
    printPreviewClosed = flag;
    fire(strings[55]);
    Thread.yield();
  }

  public synchronized boolean isPrintPreviewClosed() {
    return printPreviewClosed;
  }

  /**
   * Keeps only the most recent exception; with debug on, its stack trace is printed before the
   * event fires.
   */
  void setException(Exception ex) {
    exception = ex;
    if (debug) {
      ex.printStackTrace();
    }
    fire(strings[4]);
    Thread.yield();
  }

  public synchronized Exception getException() {
    return exception;
  }

  public void setPrintPreviewScale(double scale) {
    printPreviewScale = scale;
    fire(strings[45]);
  }

  public synchronized double getPrintPreviewScale() {
    return printPreviewScale;
  }

  /**
   * Reads the live value from the preview dialog's static state, whereas getPrintPreviewScale
   * returns the stored setting.
   */
  public synchronized double getCurrentPrintPreviewScale() {
    return PrintPreviewDialog.getPreviewScale();
  }

  public void setPrintPreviewPageNumber(int pageNumber) {
    printPreviewPageNumber = pageNumber;
    fire(strings[110]);
  }

  public synchronized int getPrintPreviewPageNumber() {
    return printPreviewPageNumber;
  }

  public synchronized int getCurrentPrintPreviewPageNumber() {
    return PrintPreviewDialog.getPageNumber();
  }

  public void setPrintPreviewTwoPageDisplay(boolean flag) {
    printPreviewTwoPageDisplay = flag;
    fire(strings[0]);
  }

  public synchronized boolean isPrintPreviewTwoPageDisplay() {
    return printPreviewTwoPageDisplay;
  }

  public synchronized boolean isCurrentPrintPreviewTwoPageDisplay() {
    return PrintPreviewDialog.isTwoPageDisplay();
  }

  public void setPrintPreviewPageSetupDialog(Dialog dialog) {
    printPreviewPageSetupDialog = dialog;
    fire(strings[5]);
  }

  public synchronized java.awt.Dialog getPrintPreviewPageSetupDialog() {
    return printPreviewPageSetupDialog;
  }

  public void setPrintPreviewCloseOnPrint(int flag) {
    printPreviewCloseOnPrint = flag;
    fire(strings[18]);
  }

  public synchronized int getPrintPreviewCloseOnPrint() {
    return printPreviewCloseOnPrint;
  }

  /**
   * true stores ALIGN_CENTER, value 1, and returns while J2Pageable.flowState is zero; false
   * stores CLOSE_ON_PRINT_OFF.
   */
  public void setPrintPreviewCloseOnPrint(boolean flag) {
    if (flag) {
      this.setPrintPreviewCloseOnPrint(ALIGN_CENTER);
      if (J2Pageable.flowState == 0)
        return;
    }
    this.setPrintPreviewCloseOnPrint(CLOSE_ON_PRINT_OFF);
  }

  /**
   * Any stored value other than 2 counts as true.
   */
  public synchronized boolean isPrintPreviewCloseOnPrint() {
    return (this.getPrintPreviewCloseOnPrint() != CLOSE_ON_PRINT_OFF);
  }

  /**
   * Kept in PrintConfig, so it is shared by all instances.
   */
  public void setStartingPageNumber(int page) {
    PrintConfig.setStartingPageNumber(page);
    fire(strings[6]);
  }

  public synchronized int getStartingPageNumber() {
    return PrintConfig.getStartingPageNumber();
  }

  public void setNup(int n) {
    nup = n;
    fire(strings[51]);
  }

  public synchronized int getNup() {
    return nup;
  }

  /**
   * The one-argument header and footer setters write both sections, so each fires two events; the
   * matching one-argument getters read only HEADER_SECTION.
   */
  public void setHeaderFont(Font hFont) {
    setHeaderFont(HEADER_SECTION, hFont);
    setHeaderFont(FOOTER_SECTION, hFont);
  }

  public synchronized Font getHeaderFont() {
    return getHeaderFont(HEADER_SECTION);
  }

  public void setHeaderFont(int headerOrFooter, Font hFont) {
    PrintConfig.settings.setHeaderFont(headerOrFooter, hFont);
    fire(strings[48]);
  }

  public synchronized Font getHeaderFont(int headerOrFooter) {
    return PrintConfig.settings.getHeaderFont(headerOrFooter);
  }

  public void setFooterFont(Font hFont) {
    setFooterFont(HEADER_SECTION, hFont);
    setFooterFont(FOOTER_SECTION, hFont);
  }

  public synchronized Font getFooterFont() {
    return getFooterFont(HEADER_SECTION);
  }

  public void setFooterFont(int headerOrFooter, Font hFont) {
    PrintConfig.settings.setFooterFont(headerOrFooter, hFont);
    fire(strings[91]);
  }

  public synchronized Font getFooterFont(int headerOrFooter) {
    return PrintConfig.settings.getFooterFont(headerOrFooter);
  }

  public void setLeftFooter(Object footer) {
    setLeftFooter(HEADER_SECTION, footer);
    setLeftFooter(FOOTER_SECTION, footer);
  }

  public synchronized Object getLeftFooter() {
    return getLeftFooter(HEADER_SECTION);
  }

  public void setLeftFooter(int headerOrFooter, Object footer) {
    PrintConfig.settings.setLeftFooter(headerOrFooter, footer);
    fire(strings[118]);
  }

  public synchronized Object getLeftFooter(int headerOrFooter) {
    return PrintConfig.settings.getLeftFooter(headerOrFooter);
  }

  public void setCenterFooter(Object footer) {
    setCenterFooter(HEADER_SECTION, footer);
    setCenterFooter(FOOTER_SECTION, footer);
  }

  public synchronized Object getCenterFooter() {
    return getCenterFooter(HEADER_SECTION);
  }

  public void setCenterFooter(int headerOrFooter, Object footer) {
    PrintConfig.settings.setCenterFooter(headerOrFooter, footer);
    fire(strings[50]);
  }

  public synchronized Object getCenterFooter(int headerOrFooter) {
    return PrintConfig.settings.getCenterFooter(headerOrFooter);
  }

  public void setRightFooter(Object footer) {
    setRightFooter(HEADER_SECTION, footer);
    setRightFooter(FOOTER_SECTION, footer);
  }

  public synchronized Object getRightFooter() {
    return getRightFooter(HEADER_SECTION);
  }

  public void setRightFooter(int headerOrFooter, Object footer) {
    PrintConfig.settings.setRightFooter(headerOrFooter, footer);
    fire(strings[113]);
  }

  public synchronized Object getRightFooter(int headerOrFooter) {
    return PrintConfig.settings.getRightFooter(headerOrFooter);
  }

  public void setLeftHeader(Object header) {
    setLeftHeader(HEADER_SECTION, header);
    setLeftHeader(FOOTER_SECTION, header);
  }

  public synchronized Object getLeftHeader() {
    return getLeftHeader(HEADER_SECTION);
  }

  /**
   * A null left header becomes a default string from the table, a null center header becomes
   * empty, and a null right header becomes another table default. The footer setters store null as
   * given.
   */
  public void setLeftHeader(int headerOrFooter, Object header) {
    if (header == null) {
      header = strings[77];
    }
    PrintConfig.settings.setLeftHeader(headerOrFooter, header);
    fire(strings[76]);
  }

  public synchronized Object getLeftHeader(int headerOrFooter) {
    return PrintConfig.settings.getLeftHeader(headerOrFooter);
  }

  public void setCenterHeader(Object header) {
    setCenterHeader(HEADER_SECTION, header);
    setCenterHeader(FOOTER_SECTION, header);
  }

  public synchronized Object getCenterHeader() {
    return getCenterHeader(HEADER_SECTION);
  }

  public void setCenterHeader(int headerOrFooter, Object header) {
    if (header == null) {
      header = "";
    }
    PrintConfig.settings.setCenterHeader(headerOrFooter, header);
    fire(strings[9]);
  }

  public synchronized Object getCenterHeader(int headerOrFooter) {
    return PrintConfig.settings.getCenterHeader(headerOrFooter);
  }

  public void setRightHeader(Object header) {
    setRightHeader(HEADER_SECTION, header);
    setRightHeader(FOOTER_SECTION, header);
  }

  public synchronized Object getRightHeader() {
    return getRightHeader(HEADER_SECTION);
  }

  public void setRightHeader(int headerOrFooter, Object header) {
    if (header == null) {
      header = strings[15];
    }
    PrintConfig.settings.setRightHeader(headerOrFooter, header);
    fire(strings[16]);
  }

  public synchronized Object getRightHeader(int headerOrFooter) {
    return PrintConfig.settings.getRightHeader(headerOrFooter);
  }

  public void setHeaderStyle(int style) {
    setHeaderStyle(HEADER_SECTION, style);
    setHeaderStyle(FOOTER_SECTION, style);
  }

  public synchronized int getHeaderStyle() {
    return getHeaderStyle(HEADER_SECTION);
  }

  /**
   * UNSET_STYLE, -1, is stored as 2; other values pass through unchecked.
   */
  public void setHeaderStyle(int headerOrFooter, int style) {
    if (style == UNSET_STYLE) {
      style = ALIGN_RIGHT;
    }
    PrintConfig.settings.setHeaderStyle(headerOrFooter, style);
    fire(strings[2]);
  }

  public synchronized int getHeaderStyle(int headerOrFooter) {
    return PrintConfig.settings.getHeaderStyle(headerOrFooter);
  }

  public void setFooterStyle(int style) {
    setFooterStyle(HEADER_SECTION, style);
    setFooterStyle(FOOTER_SECTION, style);
  }

  public synchronized int getFooterStyle() {
    return getFooterStyle(HEADER_SECTION);
  }

  public void setFooterStyle(int headerOrFooter, int style) {
    if (style == UNSET_STYLE) {
      style = ALIGN_RIGHT;
    }
    PrintConfig.settings.setFooterStyle(headerOrFooter, style);
    fire(strings[90]);
  }

  public synchronized int getFooterStyle(int headerOrFooter) {
    return PrintConfig.settings.getFooterStyle(headerOrFooter);
  }

  /**
   * Sets the three header positions to empty strings in both sections, firing six events;
   * clearFooters does the same for footers.
   */
  public void clearHeaders() {
    clearHeaders(HEADER_SECTION);
    clearHeaders(FOOTER_SECTION);
  }

  public void clearHeaders(int headerOrFooter) {
    setLeftHeader(headerOrFooter, "");
    setCenterHeader(headerOrFooter, "");
    setRightHeader(headerOrFooter, "");
  }

  public void clearFooters() {
    clearFooters(HEADER_SECTION);
    clearFooters(FOOTER_SECTION);
  }

  public void clearFooters(int headerOrFooter) {
    setLeftFooter(headerOrFooter, "");
    setCenterFooter(headerOrFooter, "");
    setRightFooter(headerOrFooter, "");
  }

  /**
   * Margins and gaps are stored in PrintConfig.settings and shared by all instances; no range
   * check is made here.
   */
  public void setLeftMargin(double val) {
    PrintConfig.settings.setLeftMargin(val);
    fire(strings[47]);
  }

  public synchronized double getLeftMargin() {
    return PrintConfig.settings.getLeftMargin();
  }

  public void setRightMargin(double val) {
    PrintConfig.settings.setRightMargin(val);
    fire(strings[1]);
  }

  public synchronized double getRightMargin() {
    return PrintConfig.settings.getRightMargin();
  }

  public void setTopMargin(double val) {
    PrintConfig.settings.setTopMargin(val);
    fire(strings[89]);
  }

  public synchronized double getTopMargin() {
    return PrintConfig.settings.getTopMargin();
  }

  public void setBottomMargin(double val) {
    PrintConfig.settings.setBottomMargin(val);
    fire(strings[14]);
  }

  public synchronized double getBottomMargin() {
    return PrintConfig.settings.getBottomMargin();
  }

  public void setGapBelowHeader(double val) {
    PrintConfig.settings.setGapBelowHeader(val);
    fire(strings[114]);
  }

  public synchronized double getGapBelowHeader() {
    return PrintConfig.settings.getGapBelowHeader();
  }

  public void setGapAboveFooter(double val) {
    PrintConfig.settings.setGapAboveFooter(val);
    fire(strings[54]);
  }

  public synchronized double getGapAboveFooter() {
    return PrintConfig.settings.getGapAboveFooter();
  }

  public void setScale(double val) {
    PrintConfig.settings.setScale(val);
    fire(strings[96]);
  }

  public synchronized double getScale() {
    return PrintConfig.settings.getScale();
  }

  /**
   * Writes the shared settings; the public constructor seeds this from the job's default page.
   */
  public void setOrientation(int orientation) {
    PrintConfig.settings.setOrientation(orientation);
    fire(strings[8]);
  }

  public synchronized int getOrientation() {
    return PrintConfig.settings.getOrientation();
  }

  /**
   * Synchronized on this instance, though the value lives in static PrintConfig; writePdfTo reads
   * it back to size the PDF rectangles.
   */
  public synchronized void setPaperSize(double width, double height) {
    PrintConfig.setPaperSize(width, height);
    fire(strings[93]);
  }

  public double getPaperWidth() {
    return PrintConfig.getPaperWidth();
  }

  public double getPaperHeight() {
    return PrintConfig.getPaperHeight();
  }

  public void addPropertyChangeListener(final java.beans.PropertyChangeListener listener) {
    changeSupport.addPropertyChangeListener(listener);
  }

  public void removePropertyChangeListener(final java.beans.PropertyChangeListener listener) {
    changeSupport.removePropertyChangeListener(listener);
  }

  /**
   * PropertyChangeSupport fires when old and new values are both null, so every call reaches the
   * listeners. Only the property name carries information, and those names come from the strings
   * table.
   */
  protected void fire(final String prop) {
    changeSupport.firePropertyChange(prop, null, null);
  }
  /**
   * Computed at class initialization through the same four passes as the strings table; main shows
   * these values in its window.
   */
  private static String version = xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass(""))));
  private static String author = xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass(""))));
  private static String copyright = xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass(""))));


  /**
   * Returns the version string.
   **/
    public static String getVersion() {
      return version;
    }

  /** Shows a small window with the version information. */
  public static void main(String args[]) {
    // The flag values are read before the window is built and written back at the end.
    boolean b = J2Pageable.flowToggle;
    int flowState = J2Pageable.flowState;
    javax.swing.JFrame frame = new JFrame(strings[82]);
    JLabel label = new JLabel();
    label.setFont(new Font(strings[86], Font.PLAIN, 11));
    label.setForeground(Color.black);
    label.setText(strings[80] + version + strings[79] + strings[85] + author + strings[84]
                  + copyright + strings[83] + copyright + strings[87]
                  + strings[81]);
    label.setBorder(new EmptyBorder(10, 10, 10, 10));
    frame.getContentPane().add(label);
    frame.pack();
    // The fixed size set after pack overrides the packed size.
    frame.setSize(225, 210);
    Dimension d = frame.getSize();
    Dimension d1 = frame.getToolkit().getScreenSize();
    // Centers the window. A 1920 by 1080 screen and a 225 by 210 window give (1920 - 225) / 2 =
    // 847 and (1080 - 210) / 2 = 435.
    frame.setLocation((d1.width - d.width) / 2, (d1.height - d.height) / 2);
    frame.getContentPane().setBackground(Color.white);
    frame.setResizable(false);
    frame.setVisible(true);
    // The listener is attached after the window is already shown.
    frame.addWindowListener(new ExitOnCloseListener());
    // When mainRunFlag is set, J2Pageable.flowState goes up by one, which moves the flowState
    // tests above off their zero branch. When PdfObject.p is true, J2Pageable.flowToggle is set to
    // the inverse of its value at entry.
    if (mainRunFlag) {
      flowState++;
      J2Pageable.flowState = flowState;
    }
    if (PdfObject.p) {
      J2Pageable.flowToggle = !b;
    }
  }
  public static boolean mainRunFlag = false;
  /**
   * Loaded by name on first use and then reused; being static, the cache is shared.
   */
  static Class frameClass = null;
  static Class printableClass = null;

  /**
   * ClassNotFoundException is turned into NoClassDefFoundError, an Error, which the catch
   * (Exception) blocks in writePdfTo do not catch.
   */
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException ex) {
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }

  /**
   * Static entry points into the private writers for code in this package; the caller supplies the
   * printer whose pageables are written.
   */
  static void writeHtmlFor(J2Printer printer, String path, String baseFileName, double scale) {
    printer.writeHtmlFiles(path, baseFileName, scale);
  }

  static void writePdfFor(J2Printer printer, java.io.OutputStream out) {
    printer.writePdfTo(out);
  }

  // First decoding pass: a one-character string gets its character flipped.
  private static char[] toCharsFirstPass(String s) {
    char[] chars = s.toCharArray();
    int length;
    // The loop body runs once. Any length other than one returns at the check, and a length of one
    // leaves the loop because the condition asks for zero.
    do {
      length = chars.length;
      if (length != 1) {
        return chars;
      }
    } while (length == 0);
    chars[0] ^= 0x38;
    return chars;
  }

  // First decoding pass: every character is XORed with a five-part key.
  private static String xorFirstPass(char[] chars) {
    int i = 0;
    while (i < chars.length) {
      int key;
      // The key repeats every five characters: index 7 uses the key of case 2, since 7 % 5 is 2.
      switch (i % 5) {
        case 0:
          key = 43;
          break;
        case 1:
          key = 57;
          break;
        case 2:
          key = 111;
          break;
        case 3:
          key = 119;
          break;
        default:
          key = 56;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
      i++;
    }
    // intern returns the pooled String, so equal results share one instance.
    return new String(chars).intern();
  }

  // Second decoding pass: a string shorter than two characters gets its first character flipped.
  private static char[] toCharsSecondPass(String s) {
    char[] chars = s.toCharArray();
    // Strings of length zero, or of two and more characters, pass through unchanged.
    if (chars.length == 1) {
      chars[0] ^= 0x30;
    }
    return chars;
  }

  // Second decoding pass: every character is XORed with a five-part key.
  private static String xorSecondPass(char[] chars) {
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 41;
          break;
        case 1:
          key = 41;
          break;
        case 2:
          key = 88;
          break;
        case 3:
          key = 115;
          break;
        default:
          key = 48;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }

  private static String[] strings = new String[] {
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass("")))),
    xorSecondPass(toCharsSecondPass(xorFirstPass(toCharsFirstPass(""))))
  };
}
