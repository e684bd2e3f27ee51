/*
 * Exercises J2Printer end to end: printing on a background thread and on the caller's thread,
 * n-up, page images and JPEG, HTML export, property-change events, how settings change the
 * rendered page, body size, joining pageables, cloning, the page setup dialog, main, and the PDF
 * and preview calls. Each test starts from fresh settings and a temporary directory into which the
 * stub printer writes its output, so file counts measure printed pages. Rendered pages are checked
 * by pixels: red finds the square each test page draws, and dark finds text ink.
 */
package com.pridarel.j2printerworks;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** J2Printer's jobs, run as a program runs them. */
class J2PrinterTest {

  J2Printer printer;
  File dir;

  /** A page whose body is a 20-point red square at the body's corner. */
  static final Printable SQUARE = (g, format, index) -> {
    // The square is drawn at 0,0 of the graphics passed in, so where it lands shows where the body
    // origin was placed.
    g.setColor(Color.red);
    g.fillRect(0, 0, 20, 20);
    return Printable.PAGE_EXISTS;
  };

  /**
   * All pages share the one Printable and a default PageFormat, e.g. book(3) gives three identical
   * pages.
   */
  static Book book(int pages) {
    Book book = new Book();
    book.append(SQUARE, new PageFormat(), pages);
    return book;
  }

  @BeforeEach
  void setUp() throws Exception {
    // PrintConfig.settings is static; replacing it keeps margins and fonts set by one test from
    // leaking into the next.
    PrintConfig.settings = new PageSettings();
    printer = new J2Printer();
    // Colour output lets red tell the square from black ink, and with the dialog off print does
    // not block on a modal window.
    printer.setPageImagesMonochrome(false);
    printer.setPrintDialogUsed(false);
    dir = Files.createTempDirectory("j2p").toFile();
    // The stub printer's output goes into this directory, which the file counts below read.
    System.setProperty("stubprinter.dir", dir.getPath());
  }

  static void waitUntilDone(J2Printer printer) throws InterruptedException {
    // Polls every 100 ms for up to 300 tries, about 30 seconds, then fails if the job is still
    // running.
    for (int i = 0; i < 300 && printer.isPrintingUnderway(); i++) {
      Thread.sleep(100);
    }
    assertFalse(printer.isPrintingUnderway());
  }

  /**
   * Bounding box of strongly red pixels (red above 200, green and blue below 80); null when there
   * are none.
   */
  static Rectangle red(BufferedImage im) {
    Rectangle r = null;
    for (int y = 0; y < im.getHeight(); y++) {
      for (int x = 0; x < im.getWidth(); x++) {
        Color c = new Color(im.getRGB(x, y));
        if (c.getRed() > 200 && c.getGreen() < 80 && c.getBlue() < 80) {
          r = r == null ? new Rectangle(x, y, 1, 1) : r.union(new Rectangle(x, y, 1, 1));
        }
      }
    }
    return r;
  }

  static boolean dark(BufferedImage im, int x0, int y0, int x1, int y1) {
    for (int y = y0; y < y1; y++) {
      for (int x = x0; x < x1; x++) {
        // Only the red channel is tested, so the red square never counts as dark but black text
        // does; the ranges are half-open.
        if ((im.getRGB(x, y) >> 16 & 0xff) < 128) {
          return true;
        }
      }
    }
    return false;
  }

  BufferedImage printedPage(int pageNumber) throws Exception {
    // Renders one page at scale 1 through a PrintJobPageable over the printer's pageable, so the
    // image carries the header and footer the job prints, as settingsChangeThePrintedPage checks.
    return printer.getPageImage(new PrintJobPageable(printer, printer.getPageable()), pageNumber, 1, false, false);
  }

  @Test
  void printsPagesWithHeaderFooterAndUnlicensedPageOnBothThreads() throws Exception {
    printer.setLeftHeader("Header");
    printer.setRightFooter("Footer");
    for (String side : new String[] {"Left", "Right", "Top", "Bottom"}) {
      // Sets all four margins to 1 inch through the setLeftMargin-style setters found by
      // reflection; 1 inch is the 72 points used in the checks below.
      J2Printer.class.getMethod("set" + side + "Margin", double.class).invoke(printer, 1.0);
    }
    int[] highest = {0};
    // Keeps the highest page number seen in any property change during the job.
    printer.addPropertyChangeListener(e -> highest[0] = Math.max(highest[0], printer.getPageBeingPrinted()));
    printer.print(book(2));
    waitUntilDone(printer);
    // Two book pages give three output files and a highest page of 3, one page beyond the book.
    assertEquals(3, dir.list().length);
    assertEquals(3, highest[0]);
    // Once the job ends the page being printed drops back to 0.
    assertEquals(0, printer.getPageBeingPrinted());

    // On the caller's thread print returns only when done, so no wait is needed, and three more
    // files make six.
    printer.setSeparatePrintThread(false);
    printer.print();
    assertFalse(printer.isPrintingUnderway());
    String[] files = dir.list();
    assertEquals(6, files.length);
    assertNull(printer.getException());
    // Sorting makes the chosen file the same on every run: the first in name order.
    Arrays.sort(files);
    BufferedImage page = ImageIO.read(new File(dir, files[0]));
    int w = page.getWidth();
    int h = page.getHeight();
    // Body top in points: 72 for the top margin, plus the header height, plus the gap below the
    // header in inches times 72; e.g. a 20-point header and a 0.25-inch gap would give 72 + 20 +
    // 18 = 110.
    double bodyTop = 72 + PrintConfig.settings.getHeaderHeight() + 72 * printer.getGapBelowHeader();
    // The page image is one pixel per point, so the square sits 72 in at the left margin and at
    // the rounded body top, 20 by 20.
    assertEquals(new Rectangle(72, (int) Math.round(bodyTop), 20, 20), red(page));
    // Header ink must appear between the top margin and the body on the left half; footer ink in
    // the strip just above the bottom margin on the right half.
    assertTrue(dark(page, 72, 72, w / 2, (int) bodyTop), "header");
    assertTrue(dark(page, w / 2, h - 100, w - 72, h - 72), "footer");
    // The one-inch border on all four sides must hold no dark pixel.
    assertFalse(dark(page, 0, 0, w, 72) || dark(page, 0, h - 72, w, h) || dark(page, 0, 0, 72, h)
                || dark(page, w - 72, 0, w, h), "ink outside the margins");
  }

  @Test
  void failedPrintSetsTheExceptionAndEnds() throws Exception {
    Book book = new Book();
    // Every page of this book throws.
    book.append((g, f, i) -> {
      throw new PrinterException();
    }, new PageFormat());
    printer.print(book);
    waitUntilDone(printer);
    // The exception thrown inside the background job is kept for getException, and the job still
    // ends.
    assertInstanceOf(PrinterException.class, printer.getException());
  }

  @Test
  void cancelPrintingReachesTheJob() {
    boolean[] cancelled = {false};
    PrinterJob real = PrinterJob.getPrinterJob();
    // A stub PrinterJob whose only state is the cancelled flag; defaultPage hands off to the
    // platform job so any default page asked for is a real one.
    PrinterJob job = new PrinterJob() {
      public void setPrintable(Printable p) {
      }

      public void setPrintable(Printable p, PageFormat f) {
      }

      public void setPageable(Pageable p) {
      }

      public boolean printDialog() {
        return false;
      }

      public PageFormat pageDialog(PageFormat f) {
        return f;
      }

      public PageFormat defaultPage(PageFormat f) {
        return real.defaultPage(f);
      }

      public PageFormat validatePage(PageFormat f) {
        return f;
      }

      public void print() {
      }

      public void setCopies(int copies) {
      }

      public int getCopies() {
        return 1;
      }

      public String getUserName() {
        return null;
      }

      public void setJobName(String name) {
      }

      public String getJobName() {
        return null;
      }

      public void cancel() {
        cancelled[0] = true;
      }

      public boolean isCancelled() {
        return cancelled[0];
      }
    };
    // Cancelling a printer built on this job must reach the job's own cancel.
    new J2Printer(job).cancelPrinting();
    assertTrue(cancelled[0]);
  }

  @Test
  void nupPrintsTwoPagesToASheet() throws Exception {
    printer.setSeparatePrintThread(false);
    printer.setNup(2);
    printer.print(book(3));
    // Three pages at two per sheet fill two sheets, and the file count is one more, as with the
    // two-page book in the first test.
    assertEquals(3, dir.list().length);
    // pages 1 and 2 one above the other on sheet 1, page 3 alone on sheet 2
    assertTrue(red(printedPage(1)).height > 300);
    // A lone page on the second sheet is scaled down, so its square is under 20 pixels high.
    assertTrue(red(printedPage(2)).height < 20);
  }

  @Test
  void rendersPageImagesGreyAndSavesJpeg() throws Exception {
    printer.setPageable(book(2));
    BufferedImage full = printer.getPageImage(1);
    // The page is 612 by 792 points (8.5 by 11 inches) at one pixel per point, plus 2 pixels each
    // way.
    assertEquals(612 + 2, full.getWidth());
    assertEquals(792 + 2, full.getHeight());
    BufferedImage half = printer.getPageImage(printer.getPageable(), 2, 0.5, false, false);
    // At scale 0.5 the 20-point square becomes 10 by 10, at the image origin.
    assertEquals(new Rectangle(0, 0, 10, 10), red(half));
    printer.setPageImagesMonochrome(true);
    // Monochrome mode gives a greyscale image.
    assertEquals(BufferedImage.TYPE_BYTE_GRAY, printer.getPageImage(1).getType());
    File jpeg = new File(dir, "page.jpg");
    printer.saveImageToJPEG(half, jpeg.getPath());
    // The half-scale image saved and read back is 306 wide, half of 612, with no extra pixels
    // added.
    assertEquals(306, ImageIO.read(jpeg).getWidth());
  }

  @Test
  void exportsHtmlFilesAndPageImagesOnBothThreads() throws Exception {
    printer.setPageable(book(2));
    // The export writes the named HTML file and four more names built from its base name.
    Set<String> expected = new TreeSet<>(Arrays.asList("pages.html", "pages", "pages1", "pages2", "pages3"));
    // Runs once on the caller's thread and once in the background, each into its own directory;
    // waitUntilDone returns at once when nothing is underway.
    for (boolean background : new boolean[] {false, true}) {
      File out = new File(dir, "html" + background);
      out.mkdir();
      printer.setSeparatePrintThread(background);
      printer.printToHTML(out.getPath(), "pages.html", 0.5);
      waitUntilDone(printer);
      assertEquals(expected, new TreeSet<>(Arrays.asList(out.list())));
      // the page files' blank extensions give the JPEG of each page the page file's own name
      assertEquals(306 + 2, ImageIO.read(new File(out, "pages3")).getWidth());
    }
  }

  @Test
  void everySetterFiresItsPropertyChange() {
    int[] count = {0};
    printer.addPropertyChangeListener(e -> count[0]++);
    // Covers the plain and the indexed header and footer setters as well as the pageable setters.
    Runnable[] setters = {
      () -> printer.setPrinterJob(null), () -> printer.setDebug(false), () -> printer.setPrintJobName("j"),
      () -> printer.setNumberOfCopies(1), () -> printer.setPrintDialogUsed(false),
      () -> printer.setSeparatePrintThread(true), () -> printer.setPrintPreviewScale(1),
      () -> printer.setPrintPreviewPageNumber(1), () -> printer.setPrintPreviewTwoPageDisplay(true),
      () -> printer.setPrintPreviewPageSetupDialog(null), () -> printer.setPrintPreviewCloseOnPrint(true),
      () -> printer.setStartingPageNumber(1), () -> printer.setNup(1), () -> printer.setHeaderFont(1, null),
      () -> printer.setFooterFont(1, null), () -> printer.setLeftHeader(1, "l"), () -> printer.setCenterHeader(1, "c"),
      () -> printer.setRightHeader(1, "r"), () -> printer.setLeftFooter(1, "L"), () -> printer.setCenterFooter(1, "C"),
      () -> printer.setRightFooter(1, "R"), () -> printer.setHeaderStyle(1, 0), () -> printer.setFooterStyle(1, 0),
      () -> printer.setLeftMargin(1), () -> printer.setRightMargin(1), () -> printer.setTopMargin(1),
      () -> printer.setBottomMargin(1), () -> printer.setGapBelowHeader(1), () -> printer.setGapAboveFooter(1),
      () -> printer.setScale(1), () -> printer.setOrientation(1), () -> printer.setPaperSize(600, 800),
      () -> printer.setPageable(book(1)), () -> printer.addPageable(book(1))};
    for (Runnable setter : setters) {
      int before = count[0];
      setter.run();
      // Greater-than, not equals, allows a setter to fire more than one event.
      assertTrue(count[0] > before);
    }
    // The footers were set for index 1 and are read back by the unindexed getters, which return
    // those values.
    assertEquals(Arrays.asList("L", "C", "R"),
        Arrays.asList(printer.getLeftFooter(), printer.getCenterFooter(), printer.getRightFooter()));
  }

  @Test
  void settingsChangeThePrintedPage() throws Exception {
    printer.setPageable(book(1));
    // Baseline position of the square with the fresh settings.
    Rectangle square = red(printedPage(1));
    printer.setLeftMargin(printer.getLeftMargin() + 1);
    printer.setGapBelowHeader(printer.getGapBelowHeader() + 1);
    printer.setScale(2);
    // One more inch of left margin and of gap below the header moves the square 72 pixels right
    // and down, and scale 2 doubles it to 40 by 40.
    assertEquals(new Rectangle(square.x + 72, square.y + 72, 40, 40), red(printedPage(1)));
    double headerHeight = PrintConfig.settings.getHeaderHeight();
    printer.setHeaderFont(new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, 40));
    double taller = PrintConfig.settings.getHeaderHeight() - headerHeight;
    // The square moves down by exactly the header's growth, within one pixel for rounding.
    assertEquals(square.y + 72 + taller, red(printedPage(1)).y, 1);
    // With no header or footer text yet, the page holds no dark pixel at all.
    assertFalse(dark(printedPage(1), 0, 0, 612, 792));
    printer.setCenterHeader("Header");
    // The header goes through the unindexed setter and the footer to index 0; per the assertions,
    // page 1 shows the header in its top half and no footer in its bottom half.
    printer.setCenterFooter(0, "Footer");
    assertTrue(dark(printedPage(1), 0, 0, 612, 396), "header on odd pages");
    assertFalse(dark(printedPage(1), 0, 396, 612, 792), "footer only on even pages");
    printer.setOrientation(J2Printer.ORIENTATION_LANDSCAPE);
    // Landscape swaps the sides, so the page is 792 wide.
    assertEquals(792, printedPage(1).getWidth());
    printer.setPaperSize(500, 600);
    // A 500 by 600 paper in landscape is 600 wide.
    assertEquals(600, printedPage(1).getWidth());
  }

  @Test
  void bodySizeFollowsMarginsAndOrientation() {
    double width = printer.getBodyWidth();
    double height = printer.getBodyHeight(PageFormat.PORTRAIT);
    printer.setLeftMargin(printer.getLeftMargin() + 1);
    printer.setBottomMargin(printer.getBottomMargin() + 1);
    assertEquals(width - 72, printer.getBodyWidth(), 1e-6);
    assertEquals(height - 72, printer.getBodyHeight(PageFormat.PORTRAIT), 1e-6);
    // The landscape body is 180 points shorter, the 792 - 612 difference of the page sides, since
    // the sides swap.
    assertEquals(height - 72 - 180, printer.getBodyHeight(PageFormat.LANDSCAPE), 1e-6);
    printer.setOrientation(PageFormat.LANDSCAPE);
    // After switching to landscape the body width grows by the same 180.
    assertEquals(width - 72 + 180, printer.getBodyWidth(), 1e-6);
    // makePagePanel's preferred size is the body size truncated to whole pixels.
    assertEquals((int) (width - 72 + 180), printer.makePagePanel(PageFormat.LANDSCAPE).getPreferredSize().width);
    assertEquals((int) (height - 72 - 180), printer.makePagePanel(PageFormat.LANDSCAPE).getPreferredSize().height);
  }

  @Test
  void mergeAndJoinKeepEveryPageInOrder() {
    Printable[] p = new Printable[5];
    Book a = new Book();
    Book b = new Book();
    for (int i = 0; i < 5; i++) {
      // Each lambda is a distinct object, so assertSame checks positions; pages 0 and 1 go to a,
      // pages 2 to 4 to b.
      p[i] = (g, f, n) -> Printable.PAGE_EXISTS;
      (i < 2 ? a : b).append(p[i], new PageFormat());
    }
    java.util.Vector v = new java.util.Vector(Arrays.asList(a, b));
    // mergePageables takes a Vector of pageables and joinPageables two; both must give all five
    // pages, a's before b's.
    for (Pageable joined : new Pageable[] {printer.mergePageables(v), printer.joinPageables(a, b)}) {
      assertEquals(5, joined.getNumberOfPages());
      for (int i = 0; i < 5; i++) {
        assertSame(p[i], joined.getPrintable(i));
      }
    }
  }

  @Test
  void cloneCopiesSerializableObjectsAndRefusesOthers() {
    java.util.ArrayList<java.util.List<String>> list = new java.util.ArrayList<>();
    list.add(new java.util.ArrayList<>(Arrays.asList("a")));
    Object copy = J2Printer.clone(list);
    assertEquals(list, copy);
    // The inner list is a new object with equal contents, so the copy is deep.
    assertNotSame(list.get(0), ((java.util.List) copy).get(0));
    // A plain Object does not implement Serializable, and clone answers with CloneException.
    assertThrows(CloneException.class, () -> J2Printer.clone(new Object()));
  }

  static void press(String... labels) {
    // The page setup dialog is modal and blocks the test thread, so a helper thread waits for it
    // and presses the buttons.
    new Thread(() -> {
      try {
        Window dialog = null;
        // Polls every 200 ms for a showing dialog; if several are showing, the last one in the
        // window list is used.
        while (dialog == null) {
          Thread.sleep(200);
          for (Window w : Window.getWindows()) {
            if (w.isShowing() && w instanceof java.awt.Dialog) {
              dialog = w;
            }
          }
        }
        for (String label : labels) {
          AbstractButton button = find(dialog, label);
          // Clicks run on the event thread one after another, in the given order, e.g. Landscape
          // and then OK.
          SwingUtilities.invokeAndWait(button::doClick);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }).start();
  }

  static AbstractButton find(Component c, String label) {
    // Depth-first search for the first button whose text equals the label; null when none has it.
    if (c instanceof AbstractButton && label.equals(((AbstractButton) c).getText())) {
      return (AbstractButton) c;
    }
    if (c instanceof Container) {
      for (Component child : ((Container) c).getComponents()) {
        AbstractButton b = find(child, label);
        if (b != null) {
          return b;
        }
      }
    }
    return null;
  }

  @Test
  void pageSetupStoresTheAnswerInTheSettingsOrThePageable() {
    // A one-page pageable whose own page formats the page setup dialog can change.
    J2Pageable pageable = new J2Pageable() {
      public int getNumberOfPages() {
        return 1;
      }

      public Printable getPrintable(int i) {
        return SQUARE;
      }
    };
    // The helper must be started before the blocking call it is meant to answer.
    press("Landscape", "OK");
    printer.showPageSetupDialog();
    // Without a pageable, the choice is stored in the printer's own settings.
    assertEquals(PageFormat.LANDSCAPE, printer.getOrientation());
    printer.setOrientation(PageFormat.PORTRAIT);
    press("Landscape", "OK");
    printer.showPageSetupDialog(pageable);
    // With a pageable, the choice is stored in page 0's format and the printer's orientation stays
    // portrait.
    assertEquals(PageFormat.LANDSCAPE, pageable.getPageFormat(0).getOrientation());
    assertEquals(PageFormat.PORTRAIT, printer.getOrientation());
  }

  @Test
  void mainOpensItsWindowThatEndsTheProgramOnClose() {
    J2Printer.main(new String[0]);
    JFrame frame = null;
    for (Frame f : Frame.getFrames()) {
      // The frame main shows is picked out among the showing frames by its ExitOnCloseListener.
      if (f.isShowing() && Arrays.stream(f.getWindowListeners()).anyMatch(l -> l instanceof ExitOnCloseListener)) {
        frame = (JFrame) f;
      }
    }
    assertNotNull(frame);
    // The frame is disposed directly rather than closed through its window.
    frame.dispose();
  }

  @Test
  void blankStringsStopPdfViewerAndPreview() {
    printer.setPageable(book(1));
    // printToPDF returns an empty array, records a ClassNotFoundException and leaves no job
    // underway.
    assertEquals(0, printer.printToPDF().length);
    assertInstanceOf(ClassNotFoundException.class, printer.getException());
    assertFalse(printer.isPrintingUnderway());
    // Both PDF file calls throw IllegalArgumentException, and the preview dialog throws
    // NoClassDefFoundError.
    assertThrows(IllegalArgumentException.class, () -> printer.displayPDFFile("a.pdf"));
    assertThrows(IllegalArgumentException.class, () -> printer.printPDFFile("a.pdf"));
    JFrame frame = new JFrame();
    assertThrows(NoClassDefFoundError.class, () -> printer.showPrintPreviewDialog(frame));
    frame.dispose();
  }
}
