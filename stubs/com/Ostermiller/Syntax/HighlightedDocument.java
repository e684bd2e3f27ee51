/*
 * Stand-in for the Ostermiller syntax-highlighting document (stubs/): a styled
 * document that colours the keywords of its highlight style as text is typed.
 * The one style here is i, SQL.
 */
package com.Ostermiller.Syntax;

import java.awt.Color;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

public class HighlightedDocument extends DefaultStyledDocument {

  /** SQL: its keywords. */
  public static final Object i = Pattern.compile("\\b(select|from|where|and|or|not|null|is|in|like|as|join|"
      + "left|right|inner|outer|on|group|by|order|having|union|distinct|insert|into|values|update|set|delete)\\b",
      Pattern.CASE_INSENSITIVE);

  private static final SimpleAttributeSet KEYWORD = new SimpleAttributeSet();

  static {
    StyleConstants.setForeground(KEYWORD, Color.blue);
    StyleConstants.setBold(KEYWORD, true);
  }

  private Pattern keywords;

  public void setHighlightStyle(Object style) {
    keywords = (Pattern) style;
    colour();
  }

  public void insertString(int offset, String text, AttributeSet attributes) throws BadLocationException {
    super.insertString(offset, text, attributes);
    colour();
  }

  public void remove(int offset, int length) throws BadLocationException {
    super.remove(offset, length);
    colour();
  }

  /**
   * Each edit recolours the whole text at once and marks only the listed keywords, blue and bold,
   * unlike the Ostermiller document, whose lexers also style other tokens.
   */
  private void colour() {
    setCharacterAttributes(0, getLength(), SimpleAttributeSet.EMPTY, true);
    if (keywords == null) {
      return;
    }
    try {
      Matcher m = keywords.matcher(getText(0, getLength()));
      while (m.find()) {
        setCharacterAttributes(m.start(), m.end() - m.start(), KEYWORD, false);
      }
    } catch (BadLocationException e) {
      throw new IllegalStateException(e);
    }
  }
}
