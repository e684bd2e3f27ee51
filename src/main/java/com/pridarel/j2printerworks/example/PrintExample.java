/*
 * A command-line demo that builds a three-page Book and sets a header, a footer, a bold header
 * style and wider left and top margins on a J2Printer. It then runs the job named by the first
 * argument. Jobs that may run on another thread are followed by waitForOutput, which polls
 * isPrintingUnderway. Each branch prints a one-line report, and main ends with System.exit so open
 * windows or threads do not keep the program alive.
 */
package com.pridarel.j2printerworks.example;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.File;

import javax.swing.JFrame;

import com.pridarel.j2printerworks.J2Pageable;
import com.pridarel.j2printerworks.J2Printer;

/**
 * The library's example: runs one of J2Printer's jobs on a three-page document.
 * Usage: PrintExample print|print-sync|nup|images|html|html-sync|pagesetup|pdf|pdf-view|preview [folder]
 * Printed pages land as PNG files in the folder named by the system property stubprinter.dir;
 * images, HTML and PDF go to the folder given (the current folder when none is).
 */
public class PrintExample {

  /** A page of the document: a frame around the body, a band and the page number. */
  static Printable page(final int number) {
    // Draws only inside the imageable area it is given, so it follows whatever PageFormat the
    // printer passes. It draws an outline, a blue band 20 points in and half the width wide, and
    // the page number near the centre.
    return (g, format, index) -> {
      int w = (int) format.getImageableWidth();
      int h = (int) format.getImageableHeight();
      g.setColor(Color.blue);
      g.drawRect((int) format.getImageableX(), (int) format.getImageableY(), w - 1, h - 1);
      g.fillRect((int) format.getImageableX() + 20, (int) format.getImageableY() + 20, w / 2, 30);
      g.setColor(Color.black);
      g.setFont(new Font(Font.SERIF, Font.BOLD, 48));
      g.drawString(String.valueOf(number), (int) format.getImageableX() + w / 2, (int) format.getImageableY() + h / 2);
      return Printable.PAGE_EXISTS;
    };
  }

  static Book document(int pages) {
    Book book = new Book();
    for (int i = 1; i <= pages; i++) {
      // Each page gets a default PageFormat here; when printing, PrintJobPageable passes its own
      // body format instead.
      book.append(page(i), new PageFormat());
    }
    return book;
  }

  static void waitForOutput(J2Printer printer) throws InterruptedException {
    // Sleeps once before polling so an output started on another thread has time to begin. It then
    // checks every 100 ms until the printer reports that printing has ended.
    Thread.sleep(200);
    while (printer.isPrintingUnderway()) {
      Thread.sleep(100);
    }
  }

  public static void main(String[] args) throws Exception {
    // The job defaults to print and the folder to the current one; mkdirs creates the folder if it
    // is absent.
    String job = args.length > 0 ? args[0] : "print";
    File dir = new File(args.length > 1 ? args[1] : ".");
    dir.mkdirs();
    J2Printer printer = new J2Printer();
    // With the dialog off, printing starts without asking the user.
    printer.setPrintDialogUsed(false);
    printer.setLeftHeader("Example");
    printer.setRightHeader("Header");
    printer.setCenterFooter("Footer");
    printer.setHeaderStyle(Font.BOLD);
    printer.setLeftMargin(1.0);
    printer.setTopMargin(0.75);
    printer.setPageable(document(3));
    if (job.equals("print") || job.equals("print-sync") || job.equals("nup")) {
      // print-sync runs the job on the calling thread, while print and nup use a separate thread.
      printer.setSeparatePrintThread(!job.equals("print-sync"));
      if (job.equals("nup")) {
        // Two document pages per sheet.
        printer.setNup(2);
      }
      printer.print();
      waitForOutput(printer);
      System.out.println("pages: " + printer.getPageable().getNumberOfPages() + ", exception: " + printer.getException());
    } else if (job.equals("images")) {
      printer.saveImageToJPEG(printer.getPageImage(1), new File(dir, "page1.jpg").getPath());
      // Set after the first image was made, so it affects only the second image.
      printer.setPageImagesMonochrome(true);
      printer.saveImageToJPEG(printer.getPageImage(printer.getPageable(), 2, 0.5, true, false),
          new File(dir, "page2-grey-half.jpg").getPath());
      System.out.println("written: " + String.join(" ", dir.list()));
    } else if (job.equals("html") || job.equals("html-sync")) {
      // html uses a separate thread; html-sync uses the calling one.
      printer.setSeparatePrintThread(job.equals("html"));
      printer.printToHTML(dir.getPath(), "example.html", 0.5);
      waitForOutput(printer);
      System.out.println("written: " + String.join(" ", dir.list()) + ", exception: " + printer.getException());
    } else if (job.equals("pagesetup")) {
      // Shows both dialog forms: first on the printer's settings, then on this pageable's own
      // format, which is read back from the pageable.
      J2Pageable pageable = new J2Pageable() {
        public int getNumberOfPages() {
          return 1;
        }

        public Printable getPrintable(int pageIndex) {
          return page(1);
        }
      };
      PageFormat pf = printer.showPageSetupDialog();
      System.out.println("settings: orientation " + printer.getOrientation() + ", paper "
                         + printer.getPaperWidth() + " x " + printer.getPaperHeight() + " (answer " + pf.getOrientation() + ")");
      pf = printer.showPageSetupDialog(pageable);
      System.out.println("pageable: orientation " + pageable.getPageFormat().getOrientation()
                         + ", paper " + pageable.getPageFormat().getWidth() + " x " + pageable.getPageFormat().getHeight());
    } else if (job.equals("pdf")) {
      printer.printToPDF(new File(dir, "example.pdf").getPath());
      waitForOutput(printer);
      System.out.println("exception: " + printer.getException());
    } else if (job.equals("pdf-view")) {
      // Opens the file that the pdf job writes.
      printer.displayPDFFile(new File(dir, "example.pdf").getPath());
    } else if (job.equals("preview")) {
      JFrame frame = new JFrame();
      // Opens the preview with a new, unshown frame as its owner.
      printer.showPrintPreviewDialog(frame);
    }
    System.exit(0);
  }
}
