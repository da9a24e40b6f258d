import a.a.b.a.ColorChoice;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

import static a.a.b.a.HeadlessPhone.await;
import static a.a.b.a.HeadlessPhone.display;
import static a.a.b.a.HeadlessPhone.paint;
import static a.a.b.a.HeadlessPhone.press;
import static a.a.b.a.HeadlessPhone.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * colorlist as the phone runs it.
 */
public class ColorlistTest {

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
      for (int i = 0; i < 15; i++) {
         press(list, Canvas.DOWN);
      }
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
}
