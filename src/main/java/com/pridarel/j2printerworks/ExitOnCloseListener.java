package com.pridarel.j2printerworks;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** Ends the program when J2Printer.main's window closes. */
class ExitOnCloseListener extends WindowAdapter {

  public void windowClosing(WindowEvent e) {
    System.exit(0);
  }
}
