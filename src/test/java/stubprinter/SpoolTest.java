package stubprinter;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.print.PrinterJob;
import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class SpoolTest {

  @Test
  void pagePrintedThroughTheJdkPrinterJobLandsAsPng() throws Exception {
    File dir = Files.createTempDirectory("spool").toFile();
    System.setProperty("stubprinter.dir", dir.getPath());
    PrinterJob job = PrinterJob.getPrinterJob();
    job.setPrintable((g, format, page) -> {
      if (page > 0) {
        return java.awt.print.Printable.NO_SUCH_PAGE;
      }
      g.drawString("x", 100, 100);
      return java.awt.print.Printable.PAGE_EXISTS;
    });
    job.print();
    assertEquals(1, dir.list().length);
  }
}
