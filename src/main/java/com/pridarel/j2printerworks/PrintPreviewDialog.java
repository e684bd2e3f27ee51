/*
 * Shows a modal print preview of a Pageable: each page is rendered into an off-screen image at the
 * current zoom and shown in a scroll pane under a toolbar of navigation, zoom, one/two-page, page
 * setup, print and close controls. The constructor stores the printer and pageable and runs
 * initialize, which fetches the shared toolbar through getToolBar, copies the page number,
 * two-page mode and scale from the printer, wires listeners to the buttons and renders the first
 * view. Listener classes reach the private actions through the static ...From methods, and each
 * action changes pageNumber or previewScale and calls refreshPreview, which renders through
 * renderPageImage, getPageSize, obtainImage and paintPage. The toolbar, labels, locale, image
 * caches and page, scale and two-page values are static and so shared by every dialog, which is
 * why hideAndRelease must run on close to detach this dialog's listeners from the shared buttons
 * and free the images.
 */
package com.pridarel.j2printerworks;

import com.sun.java.swing.plaf.windows.WindowsLookAndFeel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.IllegalComponentStateException;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.PrinterException;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.LookAndFeel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

class PrintPreviewDialog extends JDialog {
  Frame                owner;
  Pageable             pageable;
  /**
   * Static, yet the constructor assigns it through this.printer, so it always holds the printer of
   * the most recently constructed dialog; paintPage reports print exceptions to it.
   */
  static J2Printer     printer;
  /**
   * The most recently constructed dialog; redisplayCurrent works through it, so a dialog must have
   * been constructed before that method is called.
   */
  static PrintPreviewDialog      instance                  = null;
  /**
   * Number of slots in each image cache; declared before the two arrays below because static
   * fields initialise in textual order and the arrays take their length from it.
   */
  static int           cacheSize                 = 1;
  /**
   * Recently rendered page images, split by shape: obtainImage puts images at least as wide as
   * tall here and taller ones in the tall cache, with the oldest entry at index 0 and the newest
   * at the end.
   */
  static BufferedImage wideImageCache[]          = new BufferedImage[cacheSize];
  static BufferedImage tallImageCache[]          = new BufferedImage[cacheSize];
  /**
   * Chooses the pixel type in getImageType; cached images of the other type fail the match in
   * obtainImage and are replaced.
   */
  static boolean                 colorImages               = true;
  /**
   * Built by rebuildToolBar and reused across dialogs until the locale or the cross-platform
   * setting changes.
   */
  private static JToolBar        toolBar                   = null;
  static JPanel                  toolBarPanel              = null;
  static JButton                 printButton;
  static JButton                 pageSetupButton;
  static JButton                 previousPageButton;
  static JButton                 firstPageButton;
  static JButton                 nextPageButton;
  static JButton                 lastPageButton;
  static JButton                 zoomOutButton;
  static JButton                 zoomInButton;
  static JButton                 singlePageButton;
  static JButton                 twoPageButton;
  static JButton                 closeButton;
  static String                  firstPageTip;
  static String                  nextPageTip;
  static String                  previousPageTip;
  static String                  lastPageTip;
  static String                  zoomOutTip;
  static String                  zoomInTip;
  static String                  twoPageTip;
  static String                  singlePageTip;
  static String                  dialogTitle;
  static String     printLabel;
  static String     pageSetupLabel;
  static String     closeLabel;
  static String     pageCaption;
  static String     zoomCaption;
  static String     unusedLabel;
  static JTextField              pageField;
  static JTextField              zoomField;
  static JLabel                  pageLabel;
  static JLabel                  zoomLabel;
  static JLabel                  pageCountLabel;
  static JSeparator              separator1;
  static JSeparator              separator2;
  static JSeparator              separator3;
  static JSeparator              separator4;
  static JSeparator              separator5;
  PageView                       pageView;
  PageScrollPane                 scrollPane;
  BufferedImage                  previewImage;
  BufferedImage                  previewImage2;
  /**
   * Locale the current labels were loaded for; getToolBar, setLabel and getLabel compare the
   * printer's locale with it to decide whether to reload.
   */
  static Locale        locale                    = null;
  int                            pageCount;
  int                            pageIndexTemp;
  int                            pagesPerView;
  /**
   * Static, so the display mode, scale and page number carry over to the next dialog until
   * initialize copies fresh values from the printer.
   */
  static boolean                 twoPageDisplay;
  static double                  previewScale;
  static int                     pageNumber;
  private static boolean         useCrossPlatform;
  
  ActionListener                 printListener;
  ActionListener                 pageSetupListener;
  ActionListener                 closeListener;
  ActionListener                 previousListener;
  ActionListener                 firstListener;
  ActionListener                 nextListener;
  ActionListener                 lastListener;
  ActionListener                 zoomOutListener;
  ActionListener                 zoomInListener;
  ActionListener                 pageFieldListener;
  ActionListener                 singlePageListener;
  ActionListener                 twoPageListener;
  ActionListener                 zoomFieldListener;
  
  /**
   * Converts the margins read from PrintConfig, which paintPage multiplies by it, into page units.
   */
  private static final int       POINTS_PER_INCH    = 72;
  /**
   * Screen size less taskbarHeight, computed on first use by centerWindow or keepWindowOnScreen
   * and kept for the life of the dialog.
   */
  private Dimension              screenBounds       = null;
  /**
   * Pixels taken off the screen height so the dialog is not sized or placed under a taskbar at the
   * bottom.
   */
  private int                    taskbarHeight      = 32;
  /**
   * Fixed zoom steps in percent, ascending; stepZoomUp and stepZoomDown move between them, and the
   * first and last values bound the zoom buttons' enabled state.
   */
  int[]                          zoomLevels         = {
    10, 25, 50, 75, 100, 150, 200, 300, 400
                                                    };
  /** The class used to load resources */
  static Class                   resourceClass;
  
  /**
   * Text table used by position only: bundle keys, label fallbacks, icon resource paths, keystroke
   * specs, layout constraints and the names accepted by setLabel and getLabel. Each entry goes
   * through toggleChars, toggleString, mixChars and unmixChars, innermost first. It must stay
   * above the static block, because static initialisers run in textual order and loadLabels reads
   * this table.
   */
  private static String[] strings= {
    unmixChars(mixChars(toggleString(toggleChars("")))),
    unmixChars(mixChars(toggleString(toggleChars("")))),
    unmixChars(mixChars(toggleString(toggleChars("")))),
    unmixChars(mixChars(toggleString(toggleChars("")))),
    unmixChars(mixChars(toggleString(toggleChars("")))),
    unmixChars(mixChars(toggleString(toggleChars("")))),
    unmixChars(mixChars(toggleString(toggleChars("")))),
    unmixChars(mixChars(toggleString(toggleChars("")))),
    unmixChars(mixChars(toggleString(toggleChars("")))),
    unmixChars(mixChars(toggleString(toggleChars("")))),
    unmixChars(mixChars(toggleString(toggleChars("")))),
    unmixChars(mixChars(toggleString(toggleChars("")))),
    unmixChars(mixChars(toggleString(toggleChars("")))),
    unmixChars(mixChars(toggleString(toggleChars("")))),
    unmixChars(mixChars(toggleString(toggleChars("")))),
    unmixChars(mixChars(toggleString(toggleChars("")))),
    unmixChars(mixChars(toggleString(toggleChars("")))),
    unmixChars(mixChars(toggleString(toggleChars("")))),
    unmixChars(mixChars(toggleString(toggleChars("")))),
    unmixChars(mixChars(toggleString(toggleChars("")))),
    unmixChars(mixChars(toggleString(toggleChars("")))),
    unmixChars(mixChars(toggleString(toggleChars("")))),
    unmixChars(mixChars(toggleString(toggleChars("")))),
    unmixChars(mixChars(toggleString(toggleChars("")))),
    unmixChars(mixChars(toggleString(toggleChars("")))),
    unmixChars(mixChars(toggleString(toggleChars("")))),
    unmixChars(mixChars(toggleString(toggleChars("")))),
    unmixChars(mixChars(toggleString(toggleChars("")))),
    unmixChars(mixChars(toggleString(toggleChars("")))),
    unmixChars(mixChars(toggleString(toggleChars("")))),
    unmixChars(mixChars(toggleString(toggleChars("")))),
    unmixChars(mixChars(toggleString(toggleChars("")))),
    unmixChars(mixChars(toggleString(toggleChars("")))),
    unmixChars(mixChars(toggleString(toggleChars("")))),
    unmixChars(mixChars(toggleString(toggleChars("")))),
    unmixChars(mixChars(toggleString(toggleChars("")))),
    unmixChars(mixChars(toggleString(toggleChars("")))),
    unmixChars(mixChars(toggleString(toggleChars("")))),
    unmixChars(mixChars(toggleString(toggleChars("")))),
    unmixChars(mixChars(toggleString(toggleChars("")))),
    unmixChars(mixChars(toggleString(toggleChars("")))),
    unmixChars(mixChars(toggleString(toggleChars("")))),
    unmixChars(mixChars(toggleString(toggleChars("")))),
    unmixChars(mixChars(toggleString(toggleChars("")))),
    unmixChars(mixChars(toggleString(toggleChars("")))),
    unmixChars(mixChars(toggleString(toggleChars("")))),
    unmixChars(mixChars(toggleString(toggleChars("")))),
    unmixChars(mixChars(toggleString(toggleChars("")))),
    unmixChars(mixChars(toggleString(toggleChars("")))),
    unmixChars(mixChars(toggleString(toggleChars("")))),
    unmixChars(mixChars(toggleString(toggleChars("")))),
    unmixChars(mixChars(toggleString(toggleChars("")))),
    unmixChars(mixChars(toggleString(toggleChars("")))),
    unmixChars(mixChars(toggleString(toggleChars("")))),
    unmixChars(mixChars(toggleString(toggleChars("")))),
    unmixChars(mixChars(toggleString(toggleChars("")))),
    unmixChars(mixChars(toggleString(toggleChars("")))),
    unmixChars(mixChars(toggleString(toggleChars("")))),
    unmixChars(mixChars(toggleString(toggleChars("")))),
    unmixChars(mixChars(toggleString(toggleChars("")))),
    unmixChars(mixChars(toggleString(toggleChars("")))),
    unmixChars(mixChars(toggleString(toggleChars("")))),
    unmixChars(mixChars(toggleString(toggleChars("")))),
    unmixChars(mixChars(toggleString(toggleChars("")))),
    unmixChars(mixChars(toggleString(toggleChars("")))),
    unmixChars(mixChars(toggleString(toggleChars("")))),
    unmixChars(mixChars(toggleString(toggleChars("")))),
  };
  
  static {
    // Runs once when the class loads, so labels exist before any toolbar is built; later calls
    // reload only when a printer reports a different locale.
    locale = Locale.getDefault();
    loadLabels(locale);
  }
    

  /**
   * These getters expose the preview state shared by all dialogs to other package classes.
   */
  static double getPreviewScale() {
    return previewScale;
  }
  
  static int getPageNumber() {
    return pageNumber;
  }
  
  static boolean isTwoPageDisplay() {
    return twoPageDisplay;
  }
  
  PrintPreviewDialog(Frame owner, J2Printer printer, Pageable pageable) {
    // The title given here is the built-in fallback title; initialize later replaces it with
    // dialogTitle, which may come from the bundle or from setLabel.
    super(owner, strings[25], true);
    this.printer = printer;
    this.pageable = pageable;
    this.owner = owner;
    // Every new dialog becomes the target of redisplayCurrent, replacing any earlier one.
    instance = this;
    initialize();
  }


  /**
   * Reads the fourteen labels from the resource bundle for the locale. Any exception, whether the
   * bundle or a single key is missing, lands in the catch, which resets all fourteen to the
   * built-in texts, so labels are never taken partly from the bundle and partly from the defaults.
   */
  private static void loadLabels(Locale locale) {
    try {
      ResourceBundle labels = ResourceBundle.getBundle(strings[11], locale);
      
      printLabel = stripDelimiters(labels.getString(strings[24]));
      firstPageTip = stripDelimiters(labels.getString(strings[18]));
      nextPageTip = stripDelimiters(labels.getString(strings[21]));
      pageSetupLabel = stripDelimiters(labels.getString(strings[27]));
      closeLabel = stripDelimiters(labels.getString(strings[3]));
      pageCaption = stripDelimiters(labels.getString(strings[17]));
      zoomCaption = stripDelimiters(labels.getString(strings[4]));
      previousPageTip = stripDelimiters(labels.getString(strings[7]));
      lastPageTip = stripDelimiters(labels.getString(strings[12]));
      zoomOutTip = stripDelimiters(labels.getString(strings[26]));
      zoomInTip = stripDelimiters(labels.getString(strings[9]));
      twoPageTip = stripDelimiters(labels.getString(strings[14]));
      singlePageTip = stripDelimiters(labels.getString(strings[19]));
      dialogTitle = stripDelimiters(labels.getString(strings[15]));
    }
    catch(Exception e) {
      printLabel = strings[23];
      firstPageTip =strings[5];
      nextPageTip = strings[20];
      pageSetupLabel = strings[13];
      closeLabel = strings[10];
      pageCaption = strings[1];
      zoomCaption = strings[22];
      previousPageTip = strings[16];
      lastPageTip = strings[28];
      zoomOutTip = strings[8];
      zoomInTip = strings[0];
      twoPageTip = strings[2];
      singlePageTip = strings[6];
      dialogTitle = strings[25];
    }
  }
  
  
  /**
   * When the text passes both the prefix and the suffix tests, its first and last characters are
   * removed; for example a six-character value keeps its middle four. A value that fails either
   * test is returned unchanged.
   */
  private static String stripDelimiters(String labelWithStuff) {
    String labelWithoutStuff = labelWithStuff;
    if(labelWithStuff.startsWith("") && labelWithStuff.endsWith("")) {
      labelWithoutStuff = labelWithStuff.substring(1, labelWithStuff.length()-1);
    }
    return labelWithoutStuff;
  }
  
  
  /**
   * Builds a new toolbar and new static buttons, labels, fields and separators on every call, so
   * listeners wired to the previous components stay on those. The look and feel is switched only
   * while the components are created, which gives them that look's UI delegates, and is restored
   * at the end.
   */
  private static void rebuildToolBar() {
    LookAndFeel look = UIManager.getLookAndFeel();
    try {
      // With the cross-platform setting the cross-platform look is installed, unless
      // J2Pageable.branchFlag is non-zero, in which case the system look replaces it straight
      // away; a failure to install either leaves the current look in place.
      if (useCrossPlatform) {
        UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
        if (J2Pageable.branchFlag != 0) {
          UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        }
      }
      else {
        UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
      }
    }
    catch (Exception notCriticalError) {
    }
    
    //Determine if it is the windows look and feel.
    Object ui = UIManager.getLookAndFeel();
    // Windows styling is detected either by the look-and-feel class or by a text match on its
    // description; either result, like the cross-platform setting, selects the flat button borders
    // below.
    boolean isMSWindowsUI = ui instanceof WindowsLookAndFeel;
    boolean lookAndFeelMatches = UIManager.getLookAndFeel().toString().indexOf(strings[65]) >= 0;
    
    toolBar = new JToolBar();
    toolBar.setBorder(BorderFactory.createEmptyBorder(2, 5, 2, 5));
    
    if (useCrossPlatform) {
      //Set background to standard CrossPlatform color
      Color c = new Color(new JButton().getBackground().getRGB());
      toolBar.setBackground(c);
    }
    
    printButton = new JButton();
    pageSetupButton = new JButton();
    previousPageButton = new JButton();
    firstPageButton = new JButton();
    // The label and field texts given here are placeholders; the page caption is set from
    // pageCaption below and initialize fills in the page, count and zoom values.
    pageLabel = new JLabel(strings[1]);
    pageField = new JTextField(strings[61]);
    zoomLabel = new JLabel(strings[22]);
    pageCountLabel = new JLabel(strings[52]);
    
    nextPageButton = new JButton();
    lastPageButton = new JButton();
    zoomOutButton = new JButton();
    zoomField = new JTextField(strings[63]);
    zoomInButton = new JButton();
    singlePageButton = new JButton();
    twoPageButton = new JButton();
    closeButton = new JButton();
    
    //Get the icons.
    ImageIcon iprint     = new ImageIcon((resourceClass == null ? (resourceClass = loadClass(strings[64])) : resourceClass).getResource(strings[62]));
    ImageIcon ipageSetup = new ImageIcon((resourceClass == null ? (resourceClass = loadClass(strings[64])) : resourceClass).getResource(strings[55]));
    ImageIcon iback      = new ImageIcon((resourceClass == null ? (resourceClass = loadClass(strings[64])) : resourceClass).getResource(strings[59]));
    ImageIcon ifirstPage = new ImageIcon((resourceClass == null ? (resourceClass = loadClass(strings[64])) : resourceClass).getResource(strings[54]));
    ImageIcon iforward   = new ImageIcon((resourceClass == null ? (resourceClass = loadClass(strings[64])) : resourceClass).getResource(strings[66]));
    ImageIcon ilastPage  = new ImageIcon((resourceClass == null ? (resourceClass = loadClass(strings[64])) : resourceClass).getResource(strings[60]));
    ImageIcon izoomOut   = new ImageIcon((resourceClass == null ? (resourceClass = loadClass(strings[64])) : resourceClass).getResource(strings[53]));
    ImageIcon izoomIn    = new ImageIcon((resourceClass == null ? (resourceClass = loadClass(strings[64])) : resourceClass).getResource(strings[57]));
    ImageIcon isinglePage = new ImageIcon((resourceClass == null ? (resourceClass = loadClass(strings[64])) : resourceClass).getResource(strings[56]));
    ImageIcon itwoPage   = new ImageIcon((resourceClass == null ? (resourceClass = loadClass(strings[64])) : resourceClass).getResource(strings[58]));
    
    printButton.setIcon(iprint);
    printButton.setText(printLabel);
    printButton.setToolTipText(printLabel);
    pageSetupButton.setIcon(ipageSetup);
    pageSetupButton.setText(pageSetupLabel);
    pageSetupButton.setToolTipText(pageSetupLabel);
    previousPageButton.setIcon(iback);
    previousPageButton.setToolTipText(previousPageTip);
    firstPageButton.setIcon(ifirstPage);
    firstPageButton.setToolTipText(firstPageTip);
    nextPageButton.setIcon(iforward);
    nextPageButton.setToolTipText(nextPageTip);
    lastPageButton.setIcon(ilastPage);
    lastPageButton.setToolTipText(lastPageTip);
    zoomOutButton.setIcon(izoomOut);
    zoomOutButton.setToolTipText(zoomOutTip);
    zoomInButton.setIcon(izoomIn);
    zoomInButton.setToolTipText(zoomInTip);
    singlePageButton.setIcon(isinglePage);
    singlePageButton.setToolTipText(singlePageTip);
    twoPageButton.setIcon(itwoPage);
    twoPageButton.setToolTipText(twoPageTip);
    closeButton.setText(closeLabel);
    closeButton.setToolTipText(closeLabel);
    pageLabel.setText(pageCaption);
    zoomLabel.setText(zoomCaption);
    
    toolBar.add(printButton);
    separator1 = new JSeparator(SwingConstants.VERTICAL);
    toolBar.add(separator1);
    toolBar.add(pageSetupButton);
    separator2 = new JSeparator(SwingConstants.VERTICAL);
    toolBar.add(separator2);
    toolBar.add(previousPageButton);
    toolBar.add(firstPageButton);
    toolBar.add(pageLabel);
    toolBar.add(pageField);
    toolBar.add(zoomLabel);
    toolBar.add(pageCountLabel);
    toolBar.add(nextPageButton);
    toolBar.add(lastPageButton);
    separator3 = new JSeparator(SwingConstants.VERTICAL);
    toolBar.add(separator3);
    toolBar.add(zoomOutButton);
    toolBar.add(zoomField);
    toolBar.add(zoomInButton);
    separator4 = new JSeparator(SwingConstants.VERTICAL);
    toolBar.add(separator4);
    toolBar.add(singlePageButton);
    toolBar.add(twoPageButton);
    separator5 = new JSeparator(SwingConstants.VERTICAL);
    toolBar.add(separator5);
    toolBar.add(closeButton);
    
    // Fixed toolbar; it cannot be dragged out of the dialog.
    toolBar.setFloatable(false);
    
    try {
      //Invoked through reflection; failures are ignored
      Method m = toolBar.getClass().getMethod(strings[51], new Class [] {boolean.class});
      m.invoke(toolBar, new Boolean[] {new Boolean(true)});
    }
    catch(Exception e) {
    }
    
    if (useCrossPlatform || isMSWindowsUI || lookAndFeelMatches) {
      printButton.setBorder(BorderFactory.createEmptyBorder(2, 5, 2, 5));
      pageSetupButton.setBorder(BorderFactory.createEmptyBorder(2, 5, 2, 5));
      previousPageButton.setBorder(BorderFactory.createEmptyBorder(2, 5, 2, 5));
      firstPageButton.setBorder(BorderFactory.createEmptyBorder(2, 5, 2, 5));
      nextPageButton.setBorder(BorderFactory.createEmptyBorder(2, 5, 2, 5));
      lastPageButton.setBorder(BorderFactory.createEmptyBorder(2, 5, 2, 5));
      zoomOutButton.setBorder(BorderFactory.createEmptyBorder(2, 5, 2, 5));
      zoomInButton.setBorder(BorderFactory.createEmptyBorder(2, 5, 2, 5));
      singlePageButton.setBorder(BorderFactory.createEmptyBorder(2, 5, 2, 5));
      twoPageButton.setBorder(BorderFactory.createEmptyBorder(2, 5, 2, 5));
      closeButton.setBorder(BorderFactory.createEmptyBorder(2, 5, 2, 5));
    }
    
    // A centred FlowLayout keeps the toolbar at its preferred width in the middle of the dialog's
    // top area; the panel copies the toolbar's background so the two blend.
    toolBarPanel = new JPanel();
    toolBarPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
    toolBarPanel.add(toolBar);
    toolBarPanel.setBackground(toolBar.getBackground());
    
    // Runs after the borders are set, so the frozen sizes include them.
    keepButtonWidth(previousPageButton);
    keepButtonWidth(firstPageButton);
    keepButtonWidth(nextPageButton);
    keepButtonWidth(lastPageButton);
    keepButtonWidth(zoomOutButton);
    keepButtonWidth(zoomInButton);
    keepButtonWidth(singlePageButton);
    keepButtonWidth(twoPageButton);
    keepButtonWidth(printButton);
    keepButtonWidth(pageSetupButton);
    keepButtonWidth(closeButton);
    
    
    //Reset the look and feel back to the way it was prior to this call
    try {
      // Puts back the look that was active on entry, so windows created after this call are not
      // affected by the temporary switch.
      UIManager.setLookAndFeel(look);
    }
    catch (Exception e) {
    }
  }
  
  
  /**
   * A button with empty text, such as an icon-only navigation button, has its current preferred
   * size pinned so later layout changes do not alter it; buttons that carry text keep a computed
   * size.
   */
  private static void keepButtonWidth(JButton b) {
    // Freezes the preferred size of buttons without text
    if (b.getText().length() == 0) {
      b.setPreferredSize(b.getPreferredSize());
    }
  }
  
  
  // package access:
  static JToolBar getToolBar(J2Printer printer) {
    // A changed locale reloads the labels, rebuilds and returns at once; that path leaves
    // useCrossPlatform as it was. Otherwise the toolbar is rebuilt only when the cross-platform
    // setting changed or no toolbar exists yet, so repeated dialogs reuse the same components.
    Locale newLocale = getPrinterLocale(printer);
    if(!newLocale.equals(locale)) {
      //Reload the labels only when the locale changes
      locale = newLocale;
      loadLabels(locale);
      rebuildToolBar();
      return toolBar;
    }
    boolean oldSetting = useCrossPlatform;
    useCrossPlatform = isCrossPlatform(printer);
    if (useCrossPlatform != oldSetting || toolBar == null) {
      rebuildToolBar(); //Look and feel has changed
    }
    return toolBar;
  }
  
  
  /**
   * Any exception from the printer query yields false, so the system look is used.
   */
  static boolean isCrossPlatform(J2Printer printer) {
    boolean crossPlatform = false;
    try {
      crossPlatform = printer.isCrossPlatformDialogs();
    }
    catch (Exception e) {
      //Ignored; defaults to false
    }
    return crossPlatform;
  }
  
  
  /**
   * Order matters: the toolbar must exist before its buttons are wired, the page count must be
   * known before the page number is checked, and the view must be rendered before pack so the
   * dialog is sized around the first page.
   */
  private void initialize() {
    int flag = J2Pageable.branchFlag;
    
    getToolBar(printer);
    
    // Take the preview settings from the printer
    
    pageNumber = printer.getPrintPreviewPageNumber();
    twoPageDisplay = printer.isPrintPreviewTwoPageDisplay();
    previewScale = printer.getPrintPreviewScale();
    
    setTitle(dialogTitle);
    
    JPanel vport = new JPanel();
    vport.setLayout(new BorderLayout());
    pageCount = pageable.getNumberOfPages();
    // A page number carried over from the printer that falls outside 1..pageCount restarts the
    // preview at page 1.
    if(pageNumber > pageCount || pageNumber < 1) {
      pageNumber = 1;
    }
    
    // With no pages the page view, scroll pane and toolbar panel are never added, and the print
    // button is disabled.
    boolean isEnabled = pageCount > 0;
    
    if(isEnabled) {
      pageView = new PageView(this, this);
      scrollPane = new PageScrollPane(this, null);
      scrollPane.setVisible(true);
      scrollPane.setSize(pageView.getPreferredSize());
      scrollPane.getViewport().add(pageView);
      vport.add(scrollPane, strings[48]);
      vport.add(toolBarPanel, strings[45]);
    }
    
    printButton.setFocusPainted(false);
    printListener =new PrintButtonListener(this);
    printButton.addActionListener(printListener);
    // Each keyboard action is registered for the whole focused window with a keystroke from the
    // table; hideAndRelease unregisters the same keystrokes, because the buttons are shared with
    // later dialogs.
    printButton.registerKeyboardAction(printListener, KeyStroke.getKeyStroke(strings[43]), JComponent.WHEN_IN_FOCUSED_WINDOW);
    printButton.setEnabled(isEnabled);
    pageSetupButton.setFocusPainted(false);
    pageSetupListener=new PageSetupButtonListener(this);
    pageSetupButton.addActionListener(pageSetupListener);
    closeButton.setFocusPainted(false);
    closeListener=new CloseButtonListener(this);
    closeButton.addActionListener(closeListener);
    closeButton.registerKeyboardAction(closeListener, KeyStroke.getKeyStroke(strings[47]), JComponent.WHEN_IN_FOCUSED_WINDOW);
    
    addWindowListener(new PreviewWindowListener(this));
    
    previousPageButton.setFocusPainted(false);
    previousListener=new PreviousPageButtonListener(this);
    previousPageButton.addActionListener(previousListener);
    previousPageButton.registerKeyboardAction(previousListener, KeyStroke.getKeyStroke(strings[50]), JComponent.WHEN_IN_FOCUSED_WINDOW);
    firstPageButton.setFocusPainted(false);
    firstListener=new FirstPageButtonListener(this);
    firstPageButton.addActionListener(firstListener);
    firstPageButton.registerKeyboardAction(firstListener, KeyStroke.getKeyStroke(strings[49]), JComponent.WHEN_IN_FOCUSED_WINDOW);
    
    // Field columns grow with the digit count of the page total plus one: 42 pages give 3 columns,
    // 250 give 4 and 1200 give 5.
    int pageFieldWidth =
    1 + (pageCount < 100 ? 2 /*columns*/
    : pageCount < 1000 ? 3 
    : 4);
    pageField.setColumns(pageFieldWidth);
    pageField.setHorizontalAlignment(SwingConstants.CENTER);
    pageFieldListener=new PageFieldListener(this);
    pageField.addActionListener(pageFieldListener);
    
    pageCountLabel.setText(pageCount + "");
    
    nextPageButton.setFocusPainted(false);
    nextListener=new NextPageButtonListener(this);
    nextPageButton.addActionListener(nextListener);
    nextPageButton.registerKeyboardAction(nextListener, KeyStroke.getKeyStroke(strings[46]), JComponent.WHEN_IN_FOCUSED_WINDOW);
    lastPageButton.setFocusPainted(false);
    lastListener=new LastPageButtonListener(this);
    lastPageButton.addActionListener(lastListener);
    lastPageButton.registerKeyboardAction(lastListener, KeyStroke.getKeyStroke(strings[44]), JComponent.WHEN_IN_FOCUSED_WINDOW);
    
    zoomOutButton.setFocusPainted(false);
    zoomOutListener=new ZoomOutButtonListener(this);
    zoomOutButton.addActionListener(zoomOutListener);
    
    // The zoom field shows the scale as a whole percent, truncated: a scale of 0.755 shows 75.
    String s = (int)(100 * previewScale) + "";
    
    zoomField.setText(s);
    zoomField.setColumns(5);
    zoomField.setHorizontalAlignment(SwingConstants.CENTER);
    zoomFieldListener=new ZoomFieldListener(this);
    zoomField.addActionListener(zoomFieldListener);
    
    zoomInButton.setFocusPainted(false);
    zoomInListener=new ZoomInButtonListener(this);
    zoomInButton.addActionListener(zoomInListener);
    singlePageButton.setFocusPainted(false);
    singlePageListener=new SinglePageButtonListener(this);
    singlePageButton.addActionListener(singlePageListener);
    twoPageButton.setFocusPainted(false);
    twoPageListener=new TwoPageButtonListener(this);
    twoPageButton.addActionListener(twoPageListener);
    // Both mode buttons start disabled for a single page; showTwoPages and showOnePage then return
    // early for fewer than two pages, so they stay disabled.
    singlePageButton.setEnabled(pageCount > 1);
    twoPageButton.setEnabled(pageCount > 1);
    
    // With J2Pageable.branchFlag non-zero, a saved two-page mode is entered and then replaced by
    // single-page mode.
    if(twoPageDisplay) {
      showTwoPages();
      if (flag != 0) {
        showOnePage();
      }
    }
    else {
      showOnePage();
    }
    
    updateNavButtons();
    
    getContentPane().add(vport);
    
    if(isEnabled) {
      refreshPreview(true);
    }
    
    pack();
    
    // Runs after pack so the centring uses the packed size, clipped to the screen.
    centerWindow();
    
    afterUpdate();
    
    // Render the preview once more after a short pause
    if(isEnabled) {
      try {
        Thread.sleep(100);
      }
      catch(Exception ex) {
      }
      refreshPreview(true);
      if (flag == 0) {
        return;
      }
    }
    setSize(600, 400);
  }
  
  
  /**
   * Clips the dialog to the usable screen and centres it. For a 1024 by 768 screen the usable area
   * is 1024 by 736; an 800 by 900 dialog becomes 800 by 736 and is placed at x 112, y 0.
   */
  private void centerWindow() {
    if(screenBounds == null) {
      screenBounds = getToolkit().getScreenSize();
      screenBounds.height -= taskbarHeight;
    }
    
    Dimension mySize = getSize();
    mySize.height = Math.min(mySize.height, screenBounds.height);
    mySize.width = Math.min(mySize.width, screenBounds.width);
    
    int newHeight = 
    ((screenBounds.height - mySize.height) / 2);
    setBounds((screenBounds.width - mySize.width) / 2, // centered
    newHeight,
    mySize.width, mySize.height);
  }
  
  
  /**
   * Moves the dialog back onto the screen without resizing it, leaving a gap of up to 10 pixels.
   * The gap is half the free space clamped to 0..10: a 1000-pixel-wide dialog on a 1024-pixel
   * screen gets 12, clamped to 10.
   */
  private void keepWindowOnScreen() {
    int flag = J2Pageable.branchFlag;
    
    if(screenBounds == null) {
      screenBounds = getToolkit().getScreenSize();
      screenBounds.height -= taskbarHeight;
    }
    
    Dimension mySize = getSize();
    Point loc = getLocation();
    
    int newWidthLoc = loc.x;
    int newHeightLoc = loc.y;
    int padding = 10;
    
    int margin = ((screenBounds.width - mySize.width) / 2);
    if(margin < 0) margin = 0;
    if(margin > padding) margin = padding;
    
    boolean checkRight = true;
    if(newWidthLoc < 0) {
      newWidthLoc = 0 + margin;
      // After correcting a negative x the right-edge check runs only when J2Pageable.branchFlag is
      // non-zero.
      checkRight = flag != 0;
    }
    if (checkRight && newWidthLoc + mySize.width > screenBounds.width) {
      newWidthLoc =  screenBounds.width - mySize.width - margin;
    }
    
    margin = ((screenBounds.height - mySize.height) / 2);
    if(margin < 0) margin = 0;
    if(margin > padding) margin = padding;
    
    if(newHeightLoc < 0) {
      newHeightLoc = 0 + margin;
      // With J2Pageable.branchFlag zero, a negative y is corrected and applied at once, skipping
      // the bottom-edge check.
      if (flag == 0) {
        setBounds(newWidthLoc, newHeightLoc, mySize.width, mySize.height);
        return;
      }
    }
    if (newHeightLoc + mySize.height > screenBounds.height) {
      newHeightLoc = screenBounds.height - mySize.height - margin;
    }
      
    setBounds(newWidthLoc, newHeightLoc, mySize.width, mySize.height);
  }
  
  
  /**
   * Page size in pixels for a 1-based page number: the paper size is truncated to whole units,
   * swapped for any orientation other than portrait, then scaled and truncated again. A 612 by 792
   * paper at scale 0.5 gives 306 by 396 in portrait and 396 by 306 otherwise.
   */
  private static Dimension getPageSize(J2Printer printer, Pageable pageable, int pageNumber, double previewScale) {
    int theWidth = (int)printer.getPaperWidth();
    int theHeight = (int)printer.getPaperHeight();
    
    PageFormat pf = pageable.getPageFormat(pageNumber - 1);
    if (pf.getOrientation() != PageFormat.PORTRAIT) {
      int swap = theHeight;
      theHeight = theWidth;
      theWidth= swap;
    }
    
    int pageWidth = (int)(theWidth * previewScale);
    int pageHeight = (int)(theHeight * previewScale);
    Dimension dim = new Dimension(pageWidth, pageHeight);
    return dim;
  }
  
  
  /**
   * Renders one page, adding a 1-pixel border on each side when asked: a 306 by 396 page becomes a
   * 308 by 398 image. With useCache false a fresh image is made, unless J2Pageable.branchFlag is
   * non-zero, in which case the cache supplies it as well.
   */
  static BufferedImage renderPageImage(J2Printer printer, Pageable pageable, int pageNumber, double previewScale,
                                       boolean addBorders, boolean useCache) {
    Dimension pageSize = getPageSize(printer, pageable, pageNumber, previewScale);
    
    int pad = addBorders ? 1 : 0;
    int width = pageSize.width + (2 * pad);
    int height = pageSize.height + (2 * pad);
    
    BufferedImage im;
    if(!useCache) {
      im = new BufferedImage(width, height, getImageType());
      if (J2Pageable.branchFlag != 0) {
        im = obtainImage(width, height); // use cache instead
      }
    }
    else {
      im = obtainImage(width, height);
    }
    
    paintPage(im, width, height, pageable, pageNumber - 1, previewScale, pad);
    
    return im;
  }
  
  
  /**
   * Resizing discards every cached image; a request equal to the current size keeps the contents,
   * and any request below one gives one slot.
   */
  static void setCacheSize(int size) {
    if(size == cacheSize) {
      return;
    }
    cacheSize = Math.max(1, size); // must be at least one
    // forget about the old contents
    wideImageCache = new BufferedImage[cacheSize];
    tallImageCache = new BufferedImage[cacheSize];
  }
  
  
  /**
   * Drops index 0 and moves each later entry down one place, leaving the last slot null. With one
   * slot the loop does nothing and only the null assignment runs.
   */
  private static void shiftCache(BufferedImage cache[]) {
    int i = 0;
    
    for(i = 0; i < cacheSize - 1; i++) {
      cache[i] = cache[i + 1];
    }
    
    cache[cacheSize - 1] = null;
  }
  
  
  static void setColorImages(boolean color) {
    colorImages = color;
  }
  
  
  /**
   * Colour previews use 32-bit RGB pixels; grey previews use one byte per pixel.
   */
  static int getImageType() {
    return colorImages ? 
    BufferedImage.TYPE_INT_RGB :
    BufferedImage.TYPE_BYTE_GRAY;
  }
  
  
  /**
   * The oldest entry of the cache matching the image's shape is taken, the cache is shifted, and
   * the entry is reused only if its width, height and pixel type all match; otherwise a new image
   * is made. Either way it is stored as the newest entry. With two slots holding [A, B], a request
   * takes A and leaves [B, A], so the next request of that shape gets B.
   */
  private static BufferedImage obtainImage(int width, int height) {
    BufferedImage cache[];
    if(width < height) {
      cache = tallImageCache;
    }
    else {
      cache = wideImageCache;
    }
    BufferedImage result = cache[0];
    shiftCache(cache); // make room for new image in cache
    if(result != null && width == result.getWidth() && height == result.getHeight()
      && getImageType() == result.getType()) {
      // result is suitable
    }
    else {
      // result is not suitable
      result = new BufferedImage(width, height, getImageType());
    }
    cache[cacheSize - 1] = result; // it is recent, so place at end of cache
    return result;
  }
  
  
  /**
   * Fills the image white and paints the page through its Printable. The transform scales first,
   * so the pad and the margin translations are in page units and shrink or grow with the zoom.
   */
  private static void paintPage(BufferedImage im, int width, int height, Pageable pageable, int pageIndex, double scale,
                                int pad) {
    Graphics2D graphics = im.createGraphics();
    graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    
    graphics.setClip(0, 0, width, height);
    graphics.setColor(Color.white);
    graphics.fillRect(0, 0, width, height);
    graphics.scale(scale, scale);
    graphics.translate(pad, pad);
    PageFormat pageFormat = pageable.getPageFormat(pageIndex);
    
    // When PrintConfig margins are on, portrait pages are shifted right by the left margin and
    // down by the top margin, each in inches times 72; other orientations shift left by the right
    // margin and down by the top margin.
    if (PrintConfig.settings.isMarginsEnabled()) {
        if (pageFormat.getOrientation() == PageFormat.PORTRAIT) {
            graphics.translate(POINTS_PER_INCH * PrintConfig.settings.getLeftMargin(), POINTS_PER_INCH * PrintConfig.settings.getTopMargin());
            if (J2Pageable.branchFlag != 0) {
                graphics.translate(-POINTS_PER_INCH * PrintConfig.settings.getRightMargin(), POINTS_PER_INCH * PrintConfig.settings.getTopMargin());
            }
        }
        else {
            graphics.translate(-POINTS_PER_INCH * PrintConfig.settings.getRightMargin(), POINTS_PER_INCH * PrintConfig.settings.getTopMargin());
        }
    } 
    
    try {
      pageable.getPrintable(pageIndex).print(graphics, pageFormat, pageIndex);
    }
    catch(PrinterException ex) {
      printer.setException(ex);
    }
    // The border is drawn after undoing the pad and the scale, so it is a 1-pixel black frame on
    // the image's outer edge at any zoom.
    if(pad == 1) { // add a border
      graphics.translate(-pad, -pad);
      double inverseScale = 1.0 / scale;
      graphics.scale(inverseScale, inverseScale);
      graphics.setColor(Color.black);
      graphics.drawRect(0, 0, width - 1, height - 1);
    }
    im.flush();
    graphics.dispose();
  }
  
  
  /**
   * Re-renders the current page, or the current page and the next in two-page mode, then sizes the
   * dialog around it. In two-page mode the second page is capped at pageCount, so on page 5 of 5
   * both halves show page 5. The two images come from the cache, which is why showTwoPages sets it
   * to two slots.
   */
  private void refreshPreview(boolean resize) {
    previewImage = renderPageImage(printer, pageable, pageNumber, previewScale, false, true);
    
    if(twoPageDisplay) {
      previewImage2 = renderPageImage(printer, pageable, Math.min(pageNumber + 1, pageCount),
        previewScale, false, true);
    }
    
    pageField.setText(pageNumber + "");
    pageView.repaint();
    
    Dimension preferredSize = getSize();
    
    Point loc = getLocation();
    if(resize) {
      // Size is recorded before pack so a change can be detected; an unchanged size needs only a
      // validate.
      pack();
    }
    
    Dimension finalSize = getSize();
    if(finalSize.equals(preferredSize)) {
      validate();
      return;
    }
    Dimension screenSize = getToolkit().getScreenSize();
    screenSize.height -= taskbarHeight;
    
    if(finalSize.width > screenSize.width) {
      finalSize.width = screenSize.width;
    }
    if(finalSize.height > screenSize.height) {
      finalSize.height = screenSize.height;
    }
    // The dialog is widened about its centre: growing from 600 to 800 pixels moves it 100 pixels
    // left. Its height changes downward from the current top.
    setBounds(loc.x - ((finalSize.width - preferredSize.width) / 2),
      getLocation().y, finalSize.width, finalSize.height);
    // this re-layout takes care of scrollbars
    validate();
    // Add room for the visible scroll bars
    Dimension target = new Dimension(finalSize);
    // After validate lays out the new size, scroll bars that appeared would cover part of the
    // page, so their thickness is added and the size re-clipped to the screen before a second
    // resize.
    if(scrollPane.getVerticalScrollBar().isVisible()) {
      finalSize.width += scrollPane.getVerticalScrollBar().getSize().width;
    }
    if(scrollPane.getHorizontalScrollBar().isVisible()) {
      finalSize.height += scrollPane.getHorizontalScrollBar().getSize().height;
    }
    if(finalSize.width > screenSize.width) {
      finalSize.width = screenSize.width;
    }
    if(finalSize.height > screenSize.height) {
      finalSize.height = screenSize.height;
    }
    
    if(!finalSize.equals(target)) {
      setBounds(loc.x - ((finalSize.width - preferredSize.width) / 2),
        getLocation().y, finalSize.width, finalSize.height);
      validate();
    }
  }
  
  
  /**
   * Scans the steps from the second-largest down, so the last assignment is the smallest step
   * above the current zoom: 80 gives 100, 100 gives 150, and 400 or more stays at 400.
   */
  private void stepZoomUp() {
    int i = 0;
    int theZoom = readZoomField();
    int smallestLargerValue = zoomLevels[zoomLevels.length - 1];
    for(i = zoomLevels.length - 2; i >= 0; i--) {
      if(zoomLevels[i] > theZoom) {
        smallestLargerValue = zoomLevels[i];
      }
    }
    setZoom(smallestLargerValue);
  }
  
  
  /**
   * Scans upward from the smallest step, keeping the largest step below the current zoom: 80 gives
   * 75, 25 gives 10, and 10 or less stays at 10.
   */
  private void stepZoomDown() {
    int i = 0;
    int theZoom = readZoomField();
    int largestSmallerValue = zoomLevels[0];
    for(i = 1; i < zoomLevels.length; i++) {
      if(zoomLevels[i] < theZoom) {
        largestSmallerValue = zoomLevels[i];
      }
    }
    setZoom(largestSmallerValue);
  }
  
  
  /**
   * A typed zoom is clamped to 1..400 percent rather than snapped to a step: 0 becomes 1 and 650
   * becomes 400.
   */
  private void applyTypedZoom() {
    int theZoom = readZoomField();
    if(theZoom < 1) theZoom = 1;
    if(theZoom > 400) theZoom = 400;
    setZoom(theZoom);
  }
  
  
  /**
   * The percent becomes the scale, 150 giving 1.5. The zoom buttons are disabled once the zoom
   * reaches the smallest or largest step, so a typed 5 disables zoom out.
   */
  private void setZoom(int zoom) {
    zoomField.setText(zoom + "");
    
    previewScale = zoom / 100.0;
    refreshPreview(true);
    keepWindowOnScreen();
    zoomOutButton.setEnabled(zoom > zoomLevels[0]);
    zoomInButton.setEnabled(zoom < zoomLevels[zoomLevels.length - 1]);
    afterUpdate();
  }
  
  
  private void afterUpdate() {
  }
  
  
  /**
   * When the text passes the suffix test its last character is dropped before parsing; if parsing
   * fails the current scale as a truncated percent is returned, so bad input leaves the zoom
   * unchanged.
   */
  private int readZoomField() {
    String s = zoomField.getText();
    if(s.endsWith("")) {
      s = s.substring(0, s.length() - 1);
    }
    
    int value;
    try {
      value = Integer.parseInt(s);
    }
    catch(Exception ex) {
      value = (int)(100 * previewScale);
    }
    return value;
  }
  
  
  private void previousPage() {
    gotoPage(pageNumber - 1);
  }
    
  
  private void nextPage() {
    gotoPage(pageNumber + 1);
  }
  
  
  private void firstPage() {
    gotoPage(1);
  }
  
  
  private void lastPage() {
    gotoPage(pageCount);
  }
  
  
  /**
   * Unparsable text leaves pageNumber unchanged, so the current page is redisplayed and the field
   * is reset to its number.
   */
  private void gotoTypedPage() {
    try {
      pageNumber = Integer.parseInt(pageField.getText());
    }
    catch(NumberFormatException ex) {
    }
    gotoPage(pageNumber);
  }
  
  
  static void redisplayCurrent() {
    instance.gotoPage(pageNumber);
  }
  
  
  /**
   * Clamps to 1..pageCount in that order, so with no pages the result is 0. Every navigation path
   * ends here, which re-renders, refreshes the nav buttons and the page field.
   */
  private void gotoPage(int pn) {
    pageNumber = pn;
    if(pageNumber < 1) {
      pageNumber = 1;
    }
    if(pageNumber > pageCount) {
      pageNumber = pageCount;
    }
    
    refreshPreview(true);
    updateNavButtons();
    pageField.setText(pageNumber + "");
    
    afterUpdate();
  }
  
  
  /**
   * All four buttons start disabled; first and previous need a page before the current one, next
   * and last a page after it. A one-page document leaves all four disabled.
   */
  private void updateNavButtons() {
    firstPageButton.setEnabled(false);
    nextPageButton.setEnabled(false);
    previousPageButton.setEnabled(false);
    lastPageButton.setEnabled(false);
    if(pageNumber > 1) {
      firstPageButton.setEnabled(true);
      previousPageButton.setEnabled(true);
    }
    if(pageNumber < pageCount) { // more pages beyond these
      nextPageButton.setEnabled(true);
      lastPageButton.setEnabled(true);
    }
  }
  
  
  private void showTwoPages() {
    if(pageCount < 2) {
      return; 
    }
    // Two cache slots per shape let both visible pages keep separate images: with one slot,
    // obtainImage would return the first page's image again for the second page and paint over it.
    twoPageButton.setEnabled(false);
    singlePageButton.setEnabled(true);
    twoPageDisplay = true;
    setCacheSize(2);
    refreshPreview(true);
    updateNavButtons();
  }
  
  
  /**
   * Leaves the cache at its current size; only switching to two pages changes it.
   */
  private void showOnePage() {
    if(pageCount < 2) {
      return;
    }
    twoPageButton.setEnabled(true);
    singlePageButton.setEnabled(false);
    twoPageDisplay = false;
    refreshPreview(true);
    updateNavButtons();
  }
  
  
  private void printAndClose() {
    // A zero setting closes the preview first and then prints on this thread. Any other value
    // keeps the dialog open with a busy cursor and starts the print on a PrintThread, with a
    // PrintPropertyListener attached to the printer.
    if(printer.getPrintPreviewCloseOnPrint() == 0) {
      closeDialog();
      printer.print();
    }
    else {
      setBusy(true);
      printer.addPropertyChangeListener(new PrintPropertyListener(this));
      new PrintThread(this).start();
    }
  }
  
  
  /**
   * The busy cursor is applied to both the dialog and its owner frame.
   */
  private void setBusy(boolean isBusy) {
    J2Printer.setBusyCursor(this, isBusy);
    J2Printer.setBusyCursor(owner, isBusy);
  }
  
  
  private void closeDialog() {
    hideAndRelease();
  }
  
  
  private void pageSetup() {
    setBusy(true);
    
    if(printer.getPrintPreviewPageSetupDialog() != null) {
      printer.getPrintPreviewPageSetupDialog().setVisible(true);
      if (J2Pageable.branchFlag != 0) {
        printer.showPageSetupDialog();
      }
    }
    else {
      printer.showPageSetupDialog();
    }
    
    // The pageable is fetched again because page setup can change its page count; the current page
    // is capped at the new count, so page 7 of a now five-page document shows page 5. The page
    // field width set in initialize is not recomputed.
    pageable = printer.getPageable();
    pageCount = pageable.getNumberOfPages();
    pageNumber = Math.min(pageNumber, pageCount);
    pageCountLabel.setText(pageCount + "");
    updateNavButtons();
    refreshPreview(true);
    setBusy(false);
  }
  
  
  /**
   * Detaches every listener and keystroke this dialog added, because the buttons are static and a
   * later dialog reusing the toolbar would otherwise also fire this dialog's actions.
   */
  private void hideAndRelease() {
    printButton.removeActionListener(printListener);
    pageSetupButton.removeActionListener(pageSetupListener);
    closeButton.removeActionListener(closeListener);
    previousPageButton.removeActionListener(previousListener);
    firstPageButton.removeActionListener(firstListener);
    nextPageButton.removeActionListener(nextListener);
    lastPageButton.removeActionListener(lastListener);
    zoomOutButton.removeActionListener(zoomOutListener);
    zoomInButton.removeActionListener(zoomInListener);
    pageField.removeActionListener(pageFieldListener);
    singlePageButton.removeActionListener(singlePageListener);
    twoPageButton.removeActionListener(twoPageListener);
    zoomField.removeActionListener(zoomFieldListener);
    printButton.unregisterKeyboardAction(KeyStroke.getKeyStroke(strings[43]));
    closeButton.unregisterKeyboardAction(KeyStroke.getKeyStroke(strings[47]));
    previousPageButton.unregisterKeyboardAction(KeyStroke.getKeyStroke(strings[50]));
    firstPageButton.unregisterKeyboardAction(KeyStroke.getKeyStroke(strings[49]));
    nextPageButton.unregisterKeyboardAction(KeyStroke.getKeyStroke(strings[46]));
    lastPageButton.unregisterKeyboardAction(KeyStroke.getKeyStroke(strings[44]));
    
    setVisible(false);
    releaseImages();
  }
  
  
  /* Flushes and drops the preview images and the image caches. */
  void releaseImages() {
    int i = 0;
    
    if(previewImage != null) {
      previewImage.flush();
      previewImage = null;
    }
    
    if(previewImage2 != null) {
      previewImage2.flush();
      previewImage2 = null;
    }
      
    // The caches are static, so this also empties them for any other open dialog; the next render
    // allocates new images.
    for(i = 0; i < wideImageCache.length; i++) {
      if (wideImageCache[i] != null) {
        wideImageCache[i].flush();
        wideImageCache[i] = null;
      }
    }
      
    for(i = 0; i < tallImageCache.length; i++) {
      if (tallImageCache[i] != null) {
        tallImageCache[i].flush();
        tallImageCache[i] = null;
      }
    }
      
    pageView = null;
    scrollPane = null;
  }
  
  
  /** Set one of the dialog labels. Unknown labels are ignored;
    the toolbar is rebuilt afterwards.
    @param label the name of the label
    @param value a value for the label
    */
  static void setLabel(J2Printer printer, String label, String value) {
    Locale newLocale = getPrinterLocale(printer);
    if(!newLocale.equals(locale)) {
      //Reload the labels only when the locale changes
      locale = newLocale;
      loadLabels(locale);
    }
    useCrossPlatform = isCrossPlatform(printer);
    
    // Label names are compared ignoring case against a fixed set of fourteen names from the table.
    if (strings[39].equalsIgnoreCase(label)) {
      printLabel = value;
    }
    else if (strings[35].equalsIgnoreCase(label)) {
      firstPageTip = value;
    }
    else if (strings[42].equalsIgnoreCase(label)) {
      nextPageTip = value;
    }
    else if (strings[41].equalsIgnoreCase(label)) {
      pageSetupLabel = value;
    }
    else if (strings[32].equalsIgnoreCase(label)) {
      closeLabel = value;
    }
    else if (strings[38].equalsIgnoreCase(label)) {
      previousPageTip = value;
    }
    else if (strings[33].equalsIgnoreCase(label)) {
      lastPageTip = value;
    }
    else if (strings[34].equalsIgnoreCase(label)) {
      zoomOutTip = value;
    }
    else if (strings[40].equalsIgnoreCase(label)) {
      zoomInTip = value;
    }
    else if (strings[36].equalsIgnoreCase(label)) {
      twoPageTip = value;
    }
    else if (strings[30].equalsIgnoreCase(label)) {
      singlePageTip = value;
    }
    else if (strings[29].equalsIgnoreCase(label)) {
      pageCaption = value;
    }
    else if (strings[37].equalsIgnoreCase(label)) {
      zoomCaption = value;
    }
    else if (strings[31].equalsIgnoreCase(label)) {
      dialogTitle = value;
    }
    rebuildToolBar();
  }
  
  
  /** Get one of the dialog labels.
    @param label the name of the label
    @return the label's value, or an empty string for unknown labels
    */
  static String getLabel(J2Printer printer, String label) {
    boolean changed = false;
    Locale newLocale = getPrinterLocale(printer);
    if(!newLocale.equals(locale)) {
      //Reload the labels only when the locale changes
      changed = true;
      locale = newLocale;
      loadLabels(locale);
    }
    boolean oldSetting = useCrossPlatform;
    useCrossPlatform = isCrossPlatform(printer);
    if (changed || useCrossPlatform != oldSetting) {
      rebuildToolBar();
    }
    
    if (strings[39].equalsIgnoreCase(label)) {
      return printLabel;
    }
    else if (strings[35].equalsIgnoreCase(label)) {
      return firstPageTip;
    }
    else if (strings[42].equalsIgnoreCase(label)) {
      return nextPageTip;
    }
    else if (strings[41].equalsIgnoreCase(label)) {
      return pageSetupLabel;
    }
    else if (strings[32].equalsIgnoreCase(label)) {
      return closeLabel;
    }
    else if (strings[38].equalsIgnoreCase(label)) {
      return previousPageTip;
    }
    else if (strings[33].equalsIgnoreCase(label)) {
      return lastPageTip;
    }
    else if (strings[34].equalsIgnoreCase(label)) {
      return zoomOutTip;
    }
    else if (strings[40].equalsIgnoreCase(label)) {
      return zoomInTip;
    }
    else if (strings[36].equalsIgnoreCase(label)) {
      return twoPageTip;
    }
    else if (strings[30].equalsIgnoreCase(label)) {
      return singlePageTip;
    }
    else if (strings[29].equalsIgnoreCase(label)) {
      return pageCaption;
    }
    else if (strings[37].equalsIgnoreCase(label)) {
      return zoomCaption;
    }
    else if (strings[31].equalsIgnoreCase(label)) {
      return dialogTitle;
    }
    return "";
  }
  
  
  /**
   * If the printer cannot report a locale and throws IllegalComponentStateException, the default
   * locale is used.
   */
  private static Locale getPrinterLocale(J2Printer printer) {
    Locale locale;
    try {
      locale = printer.getLocale();
    }
    catch (IllegalComponentStateException e) {
      locale = Locale.getDefault();
    }
    return locale;
  }
  
    
  /**
   * Turns the checked ClassNotFoundException into an unchecked error so the call can sit inside
   * the icon-loading expressions.
   */
  static Class loadClass(String name) {
    try {
      return Class.forName(name);
    }
    catch (ClassNotFoundException exc) {
      throw new NoClassDefFoundError(exc.getMessage());
    }
  }
  /**
   * Static entry points that let the listener and helper classes in this package run the private
   * actions on a given dialog.
   */
  static void printFrom(PrintPreviewDialog ref) {
    ref.printAndClose();
  }
  static void pageSetupFrom(PrintPreviewDialog ref) {
    ref.pageSetup();
  }
  static void closeFrom(PrintPreviewDialog ref) {
    ref.hideAndRelease();
  }
  static void firstPageFrom(PrintPreviewDialog ref) {
    ref.firstPage();
  }
  static void previousPageFrom(PrintPreviewDialog ref) {
    ref.previousPage();
  }
  static void gotoTypedPageFrom(PrintPreviewDialog ref) {
    ref.gotoTypedPage();
  }
  static void nextPageFrom(PrintPreviewDialog ref) {
    ref.nextPage();
  }
  static void lastPageFrom(PrintPreviewDialog ref) {
    ref.lastPage();
  }
  static void stepZoomUpFrom(PrintPreviewDialog ref) {
    ref.stepZoomUp();
  }
  static void applyZoomFrom(PrintPreviewDialog ref) {
    ref.applyTypedZoom();
  }
  static void stepZoomDownFrom(PrintPreviewDialog ref) {
    ref.stepZoomDown();
  }
  static void showOnePageFrom(PrintPreviewDialog ref) {
    ref.showOnePage();
  }
  static void showTwoPagesFrom(PrintPreviewDialog ref) {
    ref.showTwoPages();
  }
  
  static Dimension getPageSizeFrom(J2Printer printer, Pageable pageable, int pageNumber, double previewScale) {
    return getPageSize(printer, pageable, pageNumber, previewScale);
  }
  
  static void setBusyFrom(PrintPreviewDialog ref, boolean flag) {
    ref.setBusy(flag);
  }
  
  static void closeDialogFrom(PrintPreviewDialog ref) {
    ref.closeDialog();
  }
  
  
  /*
  /// String manipulation to keep the obvious strings from appearing in raw form in the class file
  */
  private static char[] mixChars(String in) {
    // Only a one-character input is changed, by an XOR with a fixed constant; longer and empty
    // inputs pass through unchanged.
    char c[] = in.toCharArray();
    if (c.length == 1) {
      c[0] ^= ' ';
    }
    return c;
  }
  
  /**
   * XORs each character with one of five keys chosen by its position modulo 5, so position 7 uses
   * the third key; applying the same keys twice restores the input. The result is interned.
   */
  private static String unmixChars(char[] c) {
    for (int i = 0, j = c.length; i < j; i++) {
      char val = c[i];
      switch (i % 5) {
        case 0:
          val ^= '=';
          break;
        case 1:
          val ^= ' ';
          break;
        case 2:
          val ^= 'O';
          break;
        case 3:
          val ^= 'C';
          break;
        default:
          val ^= ' ';
          break;
      }
      c[i] = val;
    }
    return (new String(c).intern());
  }
  
  private static char[] toggleChars(String in) {
    // Like mixChars, only a one-character input is changed, by an XOR with its own constant.
    char c[] = in.toCharArray();
    if (c.length == 1) {
      c[0] ^= 0x1a;
    }
    return c;
  }
  
  /**
   * Same scheme as unmixChars with a different five-key cycle; the result is interned.
   */
  private static String toggleString(char[] c) {
    for (int i = 0, j = c.length; i < j; i++) {
      char val = c[i];
      switch (i % 5) {
        case 0:
          val ^= '0';
          break;
        case 1:
          val ^= '/';
          break;
        case 2:
          val ^= 'k';
          break;
        case 3:
          val ^= 'r';
          break;
        default:
          val ^= 0x1a;
          break;
      }
      c[i] = val;
    }
    return (new String(c).intern());
  }
  
}
