import a.a.b.a.ColorChoice;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

/**
 * MIDlet that shows a list of colors.
 */
public class colorlist extends MIDlet implements CommandListener {

 protected void destroyApp(boolean unconditional)
       throws MIDletStateChangeException {

    }

    protected void pauseApp() {

    }

    /**
     * Runs at launch and again after every resume, so each call replaces the shown list with a new
     * one and the earlier selection is lost.
     */
    protected void startApp()
       throws MIDletStateChangeException {

      // Instantiate a ColorChoice as a multiple choice list
      ColorChoice color = new ColorChoice("Choose a Color",  2);
      // Set the display
      Display.getDisplay(this).setCurrent(color);

    }

   public void commandAction(Command c, Displayable d){

      System.out.println(c.getLabel());

   }

}
