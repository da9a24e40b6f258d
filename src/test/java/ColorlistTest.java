/*
 * Checks the colorlist MIDlet through the one phone that HeadlessPhone starts, reading the shown
 * screen as a ColorChoice. Every test here shares that single running list. Any test that moves
 * the focus or changes a selection must put it back before it ends, or later tests fail. The tests
 * cover the list's rows, scrolling (checked by looking for colors in the painted pixels), the
 * soft-key command printing its label, and pause and resume keeping the same screen.
 */
import a.a.b.a.ColorChoice;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;

import org.microemu.MIDletBridge;
import org.microemu.device.ui.CommandUI;

import org.junit.Test;

import static a.a.b.a.HeadlessPhone.await;
import static a.a.b.a.HeadlessPhone.display;
import static a.a.b.a.HeadlessPhone.paint;
import static a.a.b.a.HeadlessPhone.press;
import static a.a.b.a.HeadlessPhone.settle;
import static a.a.b.a.HeadlessPhone.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * colorlist as the phone runs it.
 */
public class ColorlistTest {

   /**
    * The first call to display() starts the phone; later tests get the same list and expect it as
    * it was at launch.
    */
   @Test
   public void startShowsSixteenColorsWithBlackSelected() {
      ColorChoice list = (ColorChoice) display().getCurrent();
      assertEquals(16, list.size());
      assertEquals("Black", list.getString(0));
      assertEquals("Aqua", list.getString(15));
      assertTrue(list.isSelected(0));
      assertEquals("Black", list.getName());
      assertEquals(0x000000, list.getColor());
   }

   @Test
   public void listScrollsToAquaAndBack() {
      ColorChoice list = (ColorChoice) display().getCurrent();
      // Fifteen DOWN presses from row 0 move the focus to row 15, the last of the sixteen.
      for (int i = 0; i < 15; i++) {
         press(list, Canvas.DOWN);
      }
      // The phone handles key events on its own thread, so the test polls instead of reading the
      // index at once.
      await(() -> list.getSelectedIndex() == 15);
      assertEquals("Aqua", list.getName());
      // Teal, the row above the focused Aqua, is in view.
      assertTrue(shows(paint(list), 0x008080));
      for (int i = 0; i < 15; i++) {
         press(list, Canvas.UP);
      }
      await(() -> list.getSelectedIndex() == 0);
      // Back at the top: Silver is in view, Teal is not.
      int[] rgb = paint(list);
      assertTrue(shows(rgb, 0xC0C0C0));
      assertFalse(shows(rgb, 0x008080));
   }

   @Test
   public void okCommandReachesCommandAction() {
      ColorChoice list = (ColorChoice) display().getCurrent();
      // The command on the list's soft key, as the phone shows it.
      Command ok = ((CommandUI) display().getCurrentUI().getCommandsUI().elementAt(0)).getCommand();
      PrintStream out = System.out;
      ByteArrayOutputStream printed = new ByteArrayOutputStream();
      // Autoflush makes the printed line reach the buffer before System.out is restored.
      System.setOut(new PrintStream(printed, true));
      try {
         display().commandAction(ok, list);
      } finally {
         System.setOut(out);
      }
      // trim drops the line separator that println adds.
      assertEquals("OK", printed.toString().trim());
   }

   @Test
   public void resumeShowsTheSameListWithItsFocusAndSelections() throws Exception {
      ColorChoice list = (ColorChoice) display().getCurrent();
      press(list, Canvas.DOWN);
      press(list, Canvas.FIRE);
      // settle returns only after the DOWN and FIRE events queued before it have been handled.
      settle();
      MIDletBridge.getMIDletAccess().pauseApp();
      MIDletBridge.getMIDletAccess().startApp();
      settle();
      // assertSame checks that resuming shows the same list object, not a new one.
      assertSame(list, display().getCurrent());
      assertEquals(1, list.getSelectedIndex());
      assertTrue(list.isSelected(1));
      // Back to the state at launch.
      press(list, Canvas.FIRE);
      press(list, Canvas.UP);
      // Lets the restoring keys take effect before the next test reads the list.
      settle();
   }

   @Test
   public void grayRowDrawsItsWordInWhite() {
      ColorChoice list = (ColorChoice) display().getCurrent();
      int[] rgb = paint(list);
      int width = list.getWidth();
      boolean white = false;
      // Look for white in each pixel row that starts in Gray.
      for (int y = 0; y < rgb.length / width; y++) {
         // rgb[y * width] is the leftmost pixel of row y, and 0x808080 is the Gray fill.
         if ((rgb[y * width] & 0xFFFFFF) == 0x808080) {
            for (int x = 0; x < width; x++) {
               // The |= keeps the flag true once any white pixel turns up in a Gray row.
               white |= (rgb[y * width + x] & 0xFFFFFF) == 0xFFFFFF;
            }
         }
      }
      assertTrue(white);
   }
}
