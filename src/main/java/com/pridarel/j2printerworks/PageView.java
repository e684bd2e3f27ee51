/*
 * A panel that sizes and paints itself from the dialog's previewImage and, when
 * PrintPreviewDialog.twoPageDisplay is set, from previewImage2. It leaves a GAP-pixel border
 * around and between the images. It reads the images on every call, so new images show at the next
 * layout or repaint.
 */
package com.pridarel.j2printerworks;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.awt.image.ImageObserver;

import javax.swing.JPanel;

/** Shows the preview page, and the next page beside it in two-page mode. */
class PageView extends JPanel {

  private static final int GAP = 10;
  private PrintPreviewDialog dialog;
  private ImageObserver observer;

  PageView(PrintPreviewDialog dialog, ImageObserver observer) {
    this.dialog = dialog;
    this.observer = observer;
  }

  public Dimension getPreferredSize() {
    BufferedImage first = dialog.previewImage;
    BufferedImage second = PrintPreviewDialog.twoPageDisplay ? dialog.previewImage2 : null;
    int width = GAP;
    int height = 0;
    if (first != null) {
      width += first.getWidth() + GAP;
      height = first.getHeight();
    }
    if (second != null) {
      width += second.getWidth() + GAP;
      height = Math.max(height, second.getHeight());
    }
    // Example: two 600x800 images give a width of 10+610+610 = 1230 and a height of 800+20 = 820.
    return new Dimension(width, height + 2 * GAP);
  }

  protected void paintComponent(Graphics g) {
    super.paintComponent(g);
    BufferedImage first = dialog.previewImage;
    if (first == null) {
      return;
    }
    g.drawImage(first, GAP, GAP, observer);
    BufferedImage second = dialog.previewImage2;
    if (PrintPreviewDialog.twoPageDisplay && second != null) {
      // The second page starts one gap after the first page's right edge.
      g.drawImage(second, 2 * GAP + first.getWidth(), GAP, observer);
    }
  }
}
