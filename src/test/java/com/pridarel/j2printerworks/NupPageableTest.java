/*
 * Checks that a 2-up view of a five-page book has three sheets, each printing its book pages in
 * order.
 */
package com.pridarel.j2printerworks;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.image.BufferedImage;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class NupPageableTest {

  @Test
  void sheetsHoldNPagesInOrder() throws Exception {
    List<Integer> printed = new ArrayList<>();
    Book book = new Book();
    book.append((g, f, i) -> {
      printed.add(i);
      return Printable.PAGE_EXISTS;
    }, new PageFormat(), 5);
    NupPageable nup = new NupPageable(book, 2);
    assertEquals(3, nup.getNumberOfPages());
    java.awt.Graphics g = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB).createGraphics();
    for (int sheet = 0; sheet < 4; sheet++) {
      // The negated return code goes into the same list, so PAGE_EXISTS (0) closes each sheet: 0,1
      // then 2,3 then 4, and sheet 3 adds only -NO_SUCH_PAGE.
      printed.add(-nup.getPrintable(sheet).print(g, nup.getPageFormat(0), sheet));
    }
    assertEquals(Arrays.asList(0, 1, 0, 2, 3, 0, 4, 0, -Printable.NO_SUCH_PAGE), printed);
  }
}
