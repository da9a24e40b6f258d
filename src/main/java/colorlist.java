import a.a.b.a.ColorChoice;

import javax.microedition.lcdui.Choice;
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

 // The list of colors, made on the first start.
 private ColorChoice color;

 protected void destroyApp(boolean unconditional)
       throws MIDletStateChangeException {

    }

    protected void pauseApp() {

    }

    /**
     * Runs at launch and again after every resume. The list is made once, so a resume shows it
     * again with its focus and selections.
     */
    protected void startApp()
       throws MIDletStateChangeException {

      // Make the list on the first start only
      if (color == null) {
         // Instantiate a ColorChoice as a multiple choice list
         color = new ColorChoice("Choose a Color", Choice.MULTIPLE);
         // Add the OK command, handled by this MIDlet
         color.addCommand(new Command("OK", Command.OK, 1));
         color.setCommandListener(this);
      }
      // Set the display
      Display.getDisplay(this).setCurrent(color);

    }

   public void commandAction(Command c, Displayable d){

      System.out.println(c.getLabel());

   }

}
