package com.pridarel.j2printerworks;

import java.awt.Component;

import javax.swing.JScrollPane;

/** The scroll pane around the preview's PageView. */
class PageScrollPane extends JScrollPane {

  PageScrollPane(PrintPreviewDialog dialog, Component view) {
    super(view);
  }
}
