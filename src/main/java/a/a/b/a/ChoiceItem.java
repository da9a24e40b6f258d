package a.a.b.a;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Represents a single element of a ListCanvas.<br>
 * The prefix is the part of the text up to and including the first '|'.
 */
class ChoiceItem {
   // The current wrap. This index ends with the displayable string.
   private String displayText;
   // Image place aside
   private Image image;
   // The characters of the text.
   private char[] chars;
   // The font for this ChoiceItem
   private Font font;
   // The different text.
   private String[] texts;
   // The height of the font metrics for the text.
   private int fontHeight;
   // The width of the target graphics.
   private int width;
   // The background of the item.
   private int background = 0xFFFFFF;
   // The foreground of the item.
   // the color of the text.
   private int foreground = 0x000000;
   // The selected state of the item.
   private boolean selected;
   // focused state of the ListBox
   protected static boolean focused;
   // The index just after the prefix.
   protected int prefixEnd;
   // The index of the cursor.
   protected int cursor;
   /**
    * Pixels between the image, or the left edge, and the text.
    */
   private int textInset = 5;
   // Delay between scroll steps.
   private static long delay = ListCanvas.scrollDelay;

   /**
    * setText runs before setFont, so font is still null there and the first wrap is left to paint.
    */
   public ChoiceItem(
   /** Text label for the item. */
   String label,
   /** Image label lable. */
   Image image,
   /** Text label for the item. */
   String text
   ) {
      // set the text for this item
      setText(text);
      // Set the image for this item
      setImage(image);
      // Set the default font
      setFont(Font.getDefaultFont());
   }

   /**
    * Sets the Image for this ChoiceItem.
    */
   public void setImage(Image image) {
      this.image = image;
   }

   /**
    * Returns the Image of this ChoiceItem.
    */
   public Image getImage() {
      return this.image;
   }

   /**
    * Returns the delay for user interaction.
    */
   protected static long getDelay() {
      return ChoiceItem.delay;
   }

   /**
    * Sets the delay for user interaction.
    */
   protected static void setDelay(long delay) {
      ChoiceItem.delay = delay;
   }

   /**
    * Returns the font that choice uses to render the
    * text/label of this item.
    */
   public Font getFont() {
      return this.font;
   }

   /**
    * fontHeight is cached here for getHeight, so font must not be null.
    */
   public void setFont(Font font) {
      this.fontHeight = font.getHeight();
      this.font = font;
   }

   /**
    * Returns the background color of the item.
    */
   public int getBackground() {
      return this.background;
   }

   /**
    * Sets the background color of the item.
    */
   public void setBackground(int backgroundColor) {
      this.background = backgroundColor;
   }

   /**
    * Returns the foreground color for the text of the item.
    */
   public int getForeground() {
      return this.foreground;
   }

   /**
    * Sets the foreground color for the text of the item.
    */
   public void setForeground(int foregroundColor) {
      this.foreground = foregroundColor;
   }

   /**
    * Returns the height of the item.  This depends upon the
    * font in which the text is labled, and the height of the
    * item's image.
    * @return The maximum of either the image or font metric height
    */
   public int getHeight() {
      // Return the larger of the image and string heights
      return ((image != null) && (image.getHeight() > fontHeight)) ?
         image.getHeight() : fontHeight;
   }

   /**
    * Sets the text of the item.  This also detects
    * prefix identifiers and recalculates the prefix point.
    */
   public void setText(String text) {
      // Set the text to the text provided.
      this.texts = new String[] { text };
      // Buffer for the characters of the text
      this.chars = new char[text.length()];
      // Detect seperator.
      this.prefixEnd = (prefixEnd = text.indexOf('|')) == -1 ? 0 : prefixEnd + 1;
      // Copy text
      text.getChars(0, text.length(), this.chars, 0);
      // Set cursor. The new text shows from the prefix on. For "ab|cdef" prefixEnd is 3; with no
      // '|' it is 0.
      cursor = prefixEnd;
      // The next paint wraps the new text at the width it draws with.
      displayText = null;
   }

   /**
   * Returns the text of the item.
   */
   public String getText() {
      // The full text, with the prefix and '|' included.
      return this.texts[0];
   }

   public void setSelected(boolean selected) {
      this.selected = selected;
   }

   /**
    * Draws the item using the graphics provided.
    */
   public void paint(Graphics g) {
      // If the item is selected, draw in black
      // otherwise, use the general background color
      g.setColor(selected ? 0x000000 : focused ? 0xFFFFFF : background);
      // Fill the background of the item.
      g.fillRect(0, 0, width = g.getClipWidth(), font.getHeight() + 2);
      // We need to wrap the text.
      if (displayText == null) {
         // width was just read from the clip, so this wrap of a new text measures against the
         // real width. After that, the scroll thread's wrap calls update displayText.
         wrap();
      }
      // If the item is selected, draw in inverse color
      // otherwise, just use foreground color
      g.setColor(selected ? 0xFFFFFF : focused ? 0x000000 : foreground);

      // Nothing more to draw without text
      if (texts == null) {

         return;
      }

      // Draw the image, if supplied
      if (image != null) {
         g.drawImage(image, 0, 0, Graphics.TOP | Graphics.LEFT);

         // Translate the graphics by the width of image
         g.translate(image.getWidth() + 2, 0);
      }
      // If the item is not selected, reset the cursor
      // to the end of the prefix
      if (!selected) {
         // Only resets the cursor; the text drawn below stays the last wrap result until wrap runs
         // again.
         cursor = prefixEnd;
      }
      // Draw the string inset from the left of the box
      String s = getDisplayText();
      if (s != null) {
         g.setFont(font);
         g.drawString(s, textInset, 0, Graphics.TOP | Graphics.LEFT);
      }
      // Translate back all the translations done
      if (image != null) {
         // Undoes the shift so the next item drawn starts at x 0.
         g.translate(-image.getWidth() - 2, 0);
      }
   }

   private String getDisplayText() {
      return displayText;
   }

   /**
   * @param direction -1 to move the cursor to the previous line, otherwise to the next.
   */
   public void moveCursor(int direction) {
      // The cursor goes to the start of the line before or after its own, just past a newline.
      // With no such line that is 0, and the next two lines turn it, or any value before the prefix
      // or past the end, into prefixEnd. The new position shows only after the next wrap.
      cursor = direction == -1?
         texts[0].lastIndexOf('\n', texts[0].substring(0, cursor).lastIndexOf('\n') - 1) + 1:
          texts[0].indexOf('\n', cursor) + 1;
      // less the bottom.
      cursor = cursor < prefixEnd ? prefixEnd : cursor;
      cursor = cursor > texts[0].length() ? prefixEnd : cursor;
   }

   /**
    * Builds the part of the text that fits the width, starting at the
    * cursor, and advances the cursor for scrolling.
    */
   public String wrap() {
      // Each call shows the window at the cursor and moves the cursor on, so repeated calls scroll
      // text that is wider than width.
      try {
         // Start and end of the shown part, and whether the last char is included.
         int wrapStart = cursor, wrapEnd = cursor, tail = 0;

         // Check for cursor error.
         if ((chars == null) | (chars.length == 0)) {
            // Reset to Prefix.
            cursor = prefixEnd;
            // The marker is returned without being stored, so displayText keeps its old value.
            return "???"; // message
         }
         // configure cursor
         if (cursor >= chars.length) {
            // Reset cursor
            wrapEnd = wrapStart = cursor = prefixEnd;
         }
         // check the we need an offset based on cursor.
         if (font.charsWidth(chars, 0, chars.length) > width) {
            // Width used so far, in pixels.
            int usedWidth = 0;
            // Index of the last space.
            int lastSpace = 0;
            if (prefixEnd > 0) {
               // Starts with the prefix width without its '|', since that is drawn ahead of the
               // window.
               usedWidth += font.charsWidth(chars, 0, prefixEnd - 1);
            }
            // For each character, we check if we will pass
            // the pixel width for the string.
            for (; wrapEnd < chars.length; wrapEnd++) {
               if (chars[wrapEnd] == ' ') {
                  lastSpace = wrapEnd;
               }
               // A newline ends this window, and the next call starts just after it.
               if (chars[wrapEnd] == '\n') {
                  cursor = wrapEnd + 1;
                  break;
               }
               // Get the character width
               int charWidth = font.charWidth(chars[wrapEnd]);
               // Doubling charWidth keeps room for one more character, so the window stops about a
               // character short of the width.
               if (usedWidth + (charWidth * 2) > width) {
                  // look forward to the next space char or end.
                  if (lastSpace > 0) {
                     // The next word ends at whichever of the next space and next newline comes
                     // first. It is -1 only when neither follows.
                     int wordEnd = this.texts[0].indexOf(' ', lastSpace + 1),
                        lineEnd = this.texts[0].indexOf('\n', lastSpace + 1);
                     if (wordEnd == -1 || (lineEnd != -1 && lineEnd < wordEnd)) {
                        wordEnd = lineEnd;
                     }
                     if (wordEnd == -1) {
                        wordEnd = chars.length - 1;
                     }
                     // End at the last space if the next word fits.
                     if (font.charsWidth(chars, lastSpace, wordEnd - lastSpace) < width) {
                        // Adjust bounds.
                        wrapEnd = lastSpace;
                        cursor++;
                     }
                  }
                  break;
               } else {
                  // Increment metric.
                  usedWidth += charWidth;
               }
               // At the end of the text, go back to the start next time
               if (wrapEnd == chars.length - 1){
                 // The break leaves wrapEnd on the last index, so tail adds one to include the
                 // last character. The next call starts over at the prefix.
                 cursor = prefixEnd;
                 tail = 1;
                 break;
              }
            }
            // Pause longer if string has been scrolled to end,
            // or if there is a line break
            if ((cursor == prefixEnd) | (chars[wrapEnd] == '\n') |
                  (wrapEnd == chars.length)) {
               // With scrollDelay at 250 ms this holds the text for 2000 ms. delay is static, so
               // the pause applies to whichever item the scroll thread wraps next.
               setDelay(ListCanvas.scrollDelay * 8);
            } else {
               // Move the cursor.
               cursor++;
               setDelay(ListCanvas.scrollDelay);
            }
            if (wrapEnd == chars.length - 1) {
               // Sit on the last part before we reset the home position
               setDelay(ListCanvas.scrollDelay*8);
            }
         } else {
            // The whole text fits.
            wrapStart = prefixEnd;
            // The whole text fits, so it is shown from the prefix on and the cursor stays where it
            // is.
            wrapEnd = chars.length;
         }
         // Build the display text.
         StringBuffer display = new StringBuffer();
         // Append the prefix if it is greater than 0.
         if (prefixEnd > 0) {
            // prefixEnd - 1 drops the '|'. For "ab|cdef" when it fits, the display is "ab" plus
            // "cdef".
            display.append(chars, 0, prefixEnd - 1);
         }
         display.append(chars, wrapStart, wrapEnd - wrapStart + tail);
         // store the display text.
         return this.displayText = display.toString();
      } catch (Exception e) {
         // Any failure is printed and "" is returned, leaving displayText unchanged.
         e.printStackTrace();
      }
      return "";
   }

}
