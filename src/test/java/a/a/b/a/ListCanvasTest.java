package a.a.b.a;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;

import org.junit.Test;

import static a.a.b.a.HeadlessPhone.await;
import static a.a.b.a.HeadlessPhone.display;
import static a.a.b.a.HeadlessPhone.paint;
import static a.a.b.a.HeadlessPhone.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * ListCanvas on the headless phone.
 */
public class ListCanvasTest {

   private static ListCanvas list(int type, String[] items) {
      display();
      return new ListCanvas("t", type, items, null);
   }

   private static void key(ListCanvas list, int gameAction) {
      list.keyPressed(list.getKeyCode(gameAction));
   }

   @Test
   public void fireSelectsInExclusiveAndTogglesInMultiple() {
      ListCanvas exclusive = list(Choice.EXCLUSIVE, new String[] { "a", "b", "c" });
      key(exclusive, Canvas.DOWN);
      key(exclusive, Canvas.FIRE);
      assertTrue(exclusive.isSelected(1));
      assertFalse(exclusive.isSelected(0));
      // FIRE on the selected item keeps it selected.
      key(exclusive, Canvas.FIRE);
      assertTrue(exclusive.isSelected(1));

      ListCanvas multiple = list(Choice.MULTIPLE, new String[] { "a", "b" });
      key(multiple, Canvas.FIRE);
      assertFalse(multiple.isSelected(0));
      key(multiple, Canvas.FIRE);
      assertTrue(multiple.isSelected(0));
   }

   @Test
   public void longFocusedTextScrollsAndKeepsItsPrefix() {
      display();
      ListCanvas list = new ListCanvas("t", Choice.IMPLICIT, new String[] {
            "Name|This is a very long line of text that will not fit on screen" }, null) {
         protected void showNotify() {
            super.showNotify();
            // The host shows the canvas a moment after this call.
            try {
               Thread.sleep(50);
            } catch (InterruptedException e) {
            }
         }
      };
      Displayable before = display().getCurrent();
      show(list);
      try {
         int[] first = paint(list);
         // The prefix ends left of x, after the item's text inset.
         int x = 5 + Font.getDefaultFont().stringWidth("Name");
         await(() -> !java.util.Arrays.equals(first, paint(list)));
         int[] later = paint(list);
         for (int i = 0; i < first.length; i++) {
            if (i % list.getWidth() < x) {
               assertEquals(first[i], later[i]);
            }
         }
      } finally {
         show(before);
      }
   }
}
