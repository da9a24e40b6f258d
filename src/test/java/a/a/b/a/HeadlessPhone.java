package a.a.b.a;

import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import static org.junit.Assert.assertTrue;

/**
 * Starts colorlist once in MicroEmulator's headless mode and drives its display.
 */
public class HeadlessPhone {

   // Whether the emulator has been started in this JVM.
   private static boolean started;

   /**
    * Starts colorlist, once, and returns the display that shows it.
    */
   public static synchronized DisplayAccess display() {
      if (!started) {
         // The emulator's window needs no screen in headless mode.
         System.setProperty("java.awt.headless", "true");
         Headless.main(new String[] {
               "--rms", "memory", "--appclassloader", "system", "colorlist" });
         started = true;
         // Wait for the MIDlet to show its first screen.
         await(() -> MIDletBridge.getMIDletAccess() != null
               && MIDletBridge.getMIDletAccess().getDisplayAccess() != null
               && current() != null);
      }
      return MIDletBridge.getMIDletAccess().getDisplayAccess();
   }

   /**
    * The Displayable the phone shows now.
    */
   public static Displayable current() {
      return MIDletBridge.getMIDletAccess().getDisplayAccess().getCurrent();
   }

   /**
    * Shows d and waits until the phone shows it.
    */
   public static void show(Displayable d) {
      display().getDisplay().setCurrent(d);
      await(() -> d.isShown());
   }

   /**
    * Waits until the phone has handled all that was sent to it before.
    */
   public static void settle() {
      final boolean[] done = new boolean[1];
      display().getDisplay().callSerially(() -> done[0] = true);
      await(() -> done[0]);
   }

   /**
    * Presses and releases the key of a game action, as the phone's keypad does.
    */
   public static void press(Canvas canvas, int gameAction) {
      int keyCode = canvas.getKeyCode(gameAction);
      display().keyPressed(keyCode);
      display().keyReleased(keyCode);
   }

   /**
    * Paints the canvas at its size into a new image.
    */
   public static int[] paint(ListCanvas canvas) {
      Image image = Image.createImage(canvas.getWidth(), canvas.getHeight());
      canvas.paint(image.getGraphics());
      int[] rgb = new int[canvas.getWidth() * canvas.getHeight()];
      image.getRGB(rgb, 0, canvas.getWidth(), 0, 0, canvas.getWidth(), canvas.getHeight());
      return rgb;
   }

   /**
    * Whether any pixel has the color.
    */
   public static boolean shows(int[] rgb, int color) {
      for (int i = 0; i < rgb.length; i++) {
         if ((rgb[i] & 0xFFFFFF) == color) {
            return true;
         }
      }
      return false;
   }

   /**
    * Waits up to five seconds for the condition.
    */
   public static void await(BooleanSupplier condition) {
      long end = System.currentTimeMillis() + 5000;
      while (!condition.getAsBoolean()) {
         assertTrue("timed out", System.currentTimeMillis() < end);
         try {
            Thread.sleep(20);
         } catch (InterruptedException e) {
            throw new RuntimeException(e);
         }
      }
   }
}
