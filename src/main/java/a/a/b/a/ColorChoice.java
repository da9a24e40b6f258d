package a.a.b.a;

/**
 * ColorChoice is a list of color objects.
 */
public class ColorChoice extends ListCanvas {

 // Names associated to colors.
 static String[] NAMES = {
       "Black", // 0
       "Silver", // 1
       "Gray", // 2
       "White",
       "Maroon",
       "Red",
       "Purple",
       "Fuchsia",
       "Green",
       "Lime",
       "Olive",
       "Yellow",
       "Navy",
       "Blue",
       "Teal",
       "Aqua", // 15
 };

 // Background colors.
 static int[] COLORS = {
       0x000000, // Black
       0xC0C0C0, // Silver
       0x808080, // Gray
       0xFFFFFF, // White
       0x800000, // Maroon
       0xFF0000, // Red
       0x800080, // Purple
       0xFF00FF, // Fuchsia
       0x008000, // Green
       0x00FF00, // Lime
       0x808000, // Olive
       0xFFFF00, // Yellow
       0x000080, // Navy
       0x0000FF, // Blue
       0x008080, // Teal
       0x00FFFF, // Aqua
 };

 // Foreground colors.
 static int[] FOREGROUNDS = {
       0xFFFFFF, // White
       0xFFFFFF, // White
       0xFFFFFF, // White
       0x000000, // Black
       0xFFFFFF, // White
       0xFFFFFF, // White
       0xFFFFFF, // White
       0xFFFFFF, // White
       0xFFFFFF, // White
       0xFFFFFF, // White
       0xFFFFFF, // White
       0xFFFFFF, // White
       0xFFFFFF, // White
       0xFFFFFF, // White
       0xFFFFFF, // White
       0xFFFFFF, // White
 };

   /**
    * Creates a list of colors.
    * @param title The tilte of the list.
    * @param type The type of list Choice.<br>
    * Choice.IMPLICIT<br>
    * Choice.EXCLUSIVE<br>
    * Choice.MULTIPLE<br>
    */
   public ColorChoice(String title, int type) {
      // Each name becomes item i in order, and the superclass selects item 0 in EXCLUSIVE and
      // MULTIPLE lists. NAMES, COLORS and FOREGROUNDS must keep the same length and order.
      super(title, type, NAMES, null);


      // Set the backgrounds colors for each element.
      for (int i = 0; i < COLORS.length; i++) {
         setItemBackground(i, COLORS[i]);
      }

      // Set the foreground colors for each element.
      for (int i = 0; i < FOREGROUNDS.length; i++) {
         // The text color chosen for the background.
         setItemForeground(i, FOREGROUNDS[i]);
      }
   }

   public int getColor() {
      // Uses the focused index, not the selected flags, so in a MULTIPLE list this is the item
      // under the cursor.
      return COLORS[super.getSelectedIndex()];
   }

   public String getName() {
      return NAMES[super.getSelectedIndex()];
   }

}
