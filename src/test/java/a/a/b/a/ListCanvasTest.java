/*
 * Tests ListCanvas and ChoiceItem on canvases built inside each test, with the headless phone
 * started once beforehand so lcdui fonts, images and key codes work. key() calls keyPressed
 * directly, so its effect can be checked on the next line without waiting for the phone. The
 * drawing tests compare the pixels of two painted canvases, one changed by calls and one built
 * with the final content. Only the long-text test puts a canvas on the phone's screen, and it
 * shows the previous screen again afterwards so the colorlist tests still find their list.
 */
package a.a.b.a;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

import static a.a.b.a.HeadlessPhone.await;
import static a.a.b.a.HeadlessPhone.display;
import static a.a.b.a.HeadlessPhone.paint;
import static a.a.b.a.HeadlessPhone.show;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * ListCanvas on the headless phone.
 */
public class ListCanvasTest {

   @BeforeClass
   public static void startPhone() {
      // Runs before any test in this class and starts the phone if no earlier class has.
      display();
   }

   private static ListCanvas list(int type, String[] items) {
      return new ListCanvas("t", type, items, null);
   }

   private static void key(ListCanvas list, int gameAction) {
      // No key release is sent; only the press is handled.
      list.keyPressed(list.getKeyCode(gameAction));
   }

   @Test
   public void fireSelectsInExclusiveAndTogglesInMultiple() {
      ListCanvas exclusive = list(Choice.EXCLUSIVE, new String[] { "a", "b", "c" });
      // Focus starts on row 0, so one DOWN focuses row 1 and FIRE selects it.
      key(exclusive, Canvas.DOWN);
      key(exclusive, Canvas.FIRE);
      assertTrue(exclusive.isSelected(1));
      assertFalse(exclusive.isSelected(0));
      // FIRE on the selected item keeps it selected.
      key(exclusive, Canvas.FIRE);
      assertTrue(exclusive.isSelected(1));

      ListCanvas multiple = list(Choice.MULTIPLE, new String[] { "a", "b" });
      // In MULTIPLE, FIRE toggles the focused row; the first FIRE clears row 0, so a new MULTIPLE
      // list starts with row 0 selected.
      key(multiple, Canvas.FIRE);
      assertFalse(multiple.isSelected(0));
      key(multiple, Canvas.FIRE);
      assertTrue(multiple.isSelected(0));
   }

   @Test
   public void anEmptyListTakesKeysAndFlags() {
      // Passes if an empty list takes keys and an empty flag array without throwing.
      ListCanvas list = list(Choice.EXCLUSIVE, new String[0]);
      key(list, Canvas.DOWN);
      key(list, Canvas.RIGHT);
      list.setSelectedFlags(new boolean[0]);
      assertEquals(0, list.size());
   }

   @Test
   public void leftAndRightGoToTheStartOfTheLineBeforeOrAfter() {
      String text = "P|one\ntwo\nthree";
      ChoiceItem item = new ChoiceItem(null, null, text);
      item.moveCursor(1);
      // "P|" is two characters and "one" plus its newline four more, so "two" starts at 6 and
      // "three" at 10.
      assertEquals(text.indexOf("two"), item.cursor);
      item.moveCursor(1);
      assertEquals(text.indexOf("three"), item.cursor);
      item.moveCursor(-1);
      assertEquals(text.indexOf("two"), item.cursor);
   }

   @Test
   public void longFocusedTextScrollsAndKeepsItsPrefix() {
      ListCanvas list = new ListCanvas("t", Choice.IMPLICIT, new String[] {
            "Name|This is a very long line of text that will not fit on screen" }, null) {
         // Overrides showNotify so the test can delay the canvas for a moment after it is shown.
         protected void showNotify() {
            super.showNotify();
            // The host shows the canvas a moment after this call.
            try {
               Thread.sleep(50);
            } catch (InterruptedException e) {
            }
         }
      };
      // Kept so the finally block can show the colorlist screen again.
      Displayable before = display().getCurrent();
      show(list);
      try {
         int[] first = paint(list);
         // The prefix ends left of x, after the item's text inset.
         int x = 5 + Font.getDefaultFont().stringWidth("Name");
         // Waits, up to five seconds, for a paint that differs from the first one, which means the
         // long text has scrolled.
         await(() -> !java.util.Arrays.equals(first, paint(list)));
         int[] later = paint(list);
         for (int i = 0; i < first.length; i++) {
            // i % width is the pixel's column; only columns left of the prefix's end must stay
            // unchanged.
            if (i % list.getWidth() < x) {
               assertEquals(first[i], later[i]);
            }
         }
      } finally {
         show(before);
      }
   }

   // Too long for one row, with a prefix.
   private static final String LONG = "P|first text that is much too long to fit in one row";

   // A red immutable image.
   private static Image red() {
      // 64 pixels fill the 8 by 8 image; false means the alpha byte is ignored.
      int[] rgb = new int[64];
      java.util.Arrays.fill(rgb, 0xFF0000);
      return Image.createRGBImage(rgb, 8, 8, false);
   }

   @Test
   public void setShowsTheNewTextAndImageOnTheNextPaint() {
      Image image = red();
      ListCanvas expected = new ListCanvas("t", Choice.IMPLICIT, new String[] {
            "P|second text that is much too long to fit in one row", "b",
            "a much longer replacement", "d" }, new Image[] { null, image, null, null });
      // Runs once on a new list and once after a paint and an UP have scrolled row 0, so set must
      // also clear any scroll.
      for (int painted = 0; painted < 2; painted++) {
         ListCanvas list = list(Choice.IMPLICIT, new String[] { LONG, "b", "c", "d" });
         if (painted == 1) {
            paint(list);
            // UP on the first item scrolls its text by one step.
            key(list, Canvas.UP);
         }
         list.set(0, "P|second text that is much too long to fit in one row", null);
         list.set(1, "b", image);
         list.set(2, "a much longer replacement", null);
         // Equal pixels show that the text and image changes appear on the next paint.
         assertArrayEquals(paint(expected), paint(list));
      }
   }

   @Test
   public void getImageGivesTheItemsImage() {
      Image image = red();
      ListCanvas list = list(Choice.IMPLICIT, new String[] { "a", "b" });
      list.set(1, "b", image);
      assertSame(image, list.getImage(1));
   }

   @Test
   public void deleteMovesFlagsWithTheirItemsAndKeepsTheFocusOnAnItem() {
      ListCanvas list = list(Choice.MULTIPLE, new String[] { "a", "b", "c", "d" });
      list.setSelectedIndex(0, false);
      list.setSelectedIndex(1, true);
      // Deleting row 0 moves "b" with its set flag to index 0 and "c" with its clear flag to index
      // 1.
      list.delete(0);
      assertTrue(list.isSelected(0));
      assertFalse(list.isSelected(1));
      // Focus the last item and delete it.
      key(list, Canvas.DOWN);
      key(list, Canvas.DOWN);
      // Two DOWN presses from row 0 focus index 2, the last of "b", "c", "d", which is then
      // deleted.
      list.delete(2);
      assertEquals(1, list.getSelectedIndex());
      key(list, Canvas.UP);
      key(list, Canvas.DOWN);
      // UP then DOWN lands back on index 1, so the focus stays on a remaining row.
      assertEquals(1, list.getSelectedIndex());
   }

   @Test
   public void deleteAllStartsTheListAgainAtItsTop() {
      // A ColorChoice starts with sixteen rows; the paint and fifteen DOWN presses move the focus
      // to the last row.
      ListCanvas list = new ColorChoice("t", Choice.MULTIPLE);
      paint(list);
      for (int i = 0; i < 15; i++) {
         key(list, Canvas.DOWN);
      }
      list.deleteAll();
      ListCanvas expected = new ListCanvas("t", Choice.MULTIPLE);
      for (int i = 0; i < 3; i++) {
         list.append("row " + i, null);
         expected.append("row " + i, null);
      }
      assertEquals(0, list.getSelectedIndex());
      // Equal pixels with a new list show that deleteAll resets the view to the top as well as the
      // focus.
      assertArrayEquals(paint(expected), paint(list));
   }
}
