/*
 * Stand-in for the JDK's old com.sun.image.codec.jpeg.JPEGCodec (stubs/), gone from
 * the JDK: its encoder writes a real JPEG through javax.imageio.
 */
package com.sun.image.codec.jpeg;

import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;

public class JPEGCodec {

  public static JPEGImageEncoder createJPEGEncoder(final OutputStream out) {
    return image -> {
      if (!ImageIO.write(image, "jpg", out)) {
        throw new IOException("no JPEG writer for image type " + image.getType());
      }
    };
  }
}
