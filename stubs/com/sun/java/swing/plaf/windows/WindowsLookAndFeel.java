/*
 * Stand-in for the Windows look and feel (stubs/), which only Windows JDKs have:
 * a plain look and feel class, for PrintPreviewDialog's instanceof test.
 */
package com.sun.java.swing.plaf.windows;

import javax.swing.plaf.metal.MetalLookAndFeel;

public class WindowsLookAndFeel extends MetalLookAndFeel {
}
