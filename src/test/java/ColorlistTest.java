import a.a.b.a.ColorChoice;

import org.junit.Test;

import static a.a.b.a.HeadlessPhone.display;
import static org.junit.Assert.assertEquals;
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
}
