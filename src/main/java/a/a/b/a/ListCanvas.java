package a.a.b.a;

import java.util.Vector;

import a.a.a.a.a.a.ArrayUtil;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A list drawn on a Canvas.
 * <p/>
 * Each item is a {@link ChoiceItem}. Text of an item may start with a prefix
 * ending in '|'; the prefix stays in place while the rest of a text that is
 * too wide scrolls.
 */

public class ListCanvas extends Canvas implements Choice {
    // ChoiceItems for this ListCanvas.
    private ChoiceItem items[] = new ChoiceItem[4];
    // Array of slected flags.
    private boolean selected[] = new boolean[4];
    // The item count of this ListCanvas.
    private int count;
    // Whether focused and selected items are highlighted.
    private boolean highlightEnabled = true;
    // Radio or checklist.
    private int choiceType;
    // Index of the focused item.
    private int focusIndex;
    // The text for the title of the ListBox.
    private String title;
    // The color of the background.
    private int backgroundColor = 0xFFFFFF;
    // The color of the foreground.
    private int foregroundColor;
    // The font for this ListBox.
    private Font font;
    // Delay for scrolling.
    protected static long scrollDelay = 250;
    // Vertical scroll offset in pixels.
    private int scrollOffset;
    // Height of the area available for items.
    private int visibleHeight;
    // The text wrapping policy, kept for the caller.
    private int fitPolicy;

    public Font getFont() {
        return font;
    }

    public void setFont(Font font) {
        this.font = font;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
    }

    public int getForegroundColor() {
        return foregroundColor;
    }

    public void setForegroundColor(int color) {
        this.foregroundColor = color;
    }

    /**
     * These item accessors do no range check, so the index must be below size().
     */
    public Font getFont(int index) {
        return items[index].getFont();
    }

    public void setFont(int index, Font font) {
        items[index].setFont(font);
    }

    public int getFitPolicy() {
        return fitPolicy;
    }

    public void setFitPolicy(int fitPolicy) {
        this.fitPolicy = fitPolicy;
    }

    public int getItemBackground(int index) {
        return items[index].getBackground();
    }

    public void setItemBackground(int index, int color) {
        items[index].setBackground(color);
    }

    public int getItemForeground(int index) {
        return items[index].getForeground();
    }

    public void setItemForeground(int index, int color) {
        items[index].setForeground(color);
    }

    public ListCanvas(String title, int choiceType) {
        this(title, choiceType, null, null);
    }

    public ListCanvas(
            String title,
            int choiceType,
          String[] items,
          Image[] images) {
      this.title = title;
      // Set the default font for this canvas.
      setFont(Font.getFont(Font.getDefaultFont().getFace(), Font.STYLE_BOLD,
       Font.getDefaultFont().getSize()));
      // Set the choice type.
      this.choiceType = choiceType;
      // Add items to the Canvas, if there are any.
      if (items != null && items.length > 0) {
         // Each item gets its image, or none.
         for (int i = 0; i < items.length; i++) {
             // images, when given, must be at least as long as items.
             append(
                     items[i],
                     ((images != null) && (images[i] != null)) ? images[i] : null );
         }
         // Focused item is the (0) item.
         focusIndex = 0;
         // Select the first item, immediately.
         setSelectedIndex(0, true);
      }
   }

    public void setListTitle(String s) {
        title = s;
    }

    /**
     * Returns the pixel change for scrollOffset: negative scrolls up, and 0 leaves it. With
     * scrollItem true the focus moves one item first, and the check uses the new focus.
     */
    private int scrollAmount(
            int keyCode, /** Key that was pressed, UP or DOWN. */
            int scroll, /** Top of the visible area. */
            int visible, /** Bottom of the visible area. */
            boolean scrollItem/** Flag to move the focus as well. */
    ) {
        if (keyCode == UP) {
            // Check if need to scroll.
            if (focusIndex <= 0) {
                // At the first item any remaining offset is undone, so the list returns to its
                // top.
                return (scroll > 0) ? -scroll : 0;
            }
            // Scrolling.
            if ( scrollItem ) {
                focusIndex--;
            }
            // Calculate top
            int top = 0;
            for (int i = 0; i < focusIndex; i++) {
                // Each item above the focus counts its height plus a one pixel gap.
                top += items[i].getHeight() + 1;
            }
            // If we need to.
            if (top + items[focusIndex].getHeight() < scroll) {
                // Scrolls up by one item height only when the bottom of the focused item is above
                // the visible top.
                return -items[focusIndex].getHeight();
            }
        }
        if (keyCode == DOWN) {
            // At bottom of visible area.
            if (focusIndex >= count - 1) {
                return 0; // At the bottom.
            }
            // Scrolling.
            if ( scrollItem ) {
                focusIndex++;
            }
            // Include the focused item
            int top = 0;
            // The check adds the item height once more, so it looks one item ahead. With 20 px
            // items and a bottom of 100, focus moving to 4 returns 20 at i = 4 (top 100, 100 + 20
            // > 100).
            for (int i = 0; i <= focusIndex; i++) {
                top += items[i].getHeight();
                if (top + items[i].getHeight() > visible) {
                    return items[i].getHeight();
                }
            }
        }
        return 0;
    }

    /**
     * visibleHeight is measured only once, on the first paint, as the clip height less a softkey
     * row of one font height plus 2. A 200 px clip with a 16 px font gives 182.
     */
    public void paint(Graphics g) {
        // If visible height is 0, then we need to
        // set it;
        if (visibleHeight == 0) {
            // We get the clip height of the current drawing/paint
            // area
            int clipHeight = g.getClipHeight();
            // Height of the softkey row
            int softkey = (font.getHeight() * ((commands.size() > 0) ? 1 : 1) +
                    2);
            // Visible height is clip - softkey-height.
            visibleHeight = clipHeight - softkey;
        }

        // Clear the Canvas
        g.setColor(backgroundColor);
        g.fillRect(0, 0, g.getClipWidth(), g.getClipHeight());
        // Set the color for rest of the operations
        g.setColor(foregroundColor);
        // Set the font for the title
        g.setFont(getFont());
        // Draw the title, if the string is not null
        if (title != null) {
            // Head title
            g.drawString(title, 0, 0, Graphics.TOP | Graphics.LEFT);
            // Translate
            g.translate(0, font.getHeight());
            // Draw a separator line
            g.drawLine(0, 0, g.getClipWidth(), 0);
            // Translate
            g.translate(0, 1);
        }
        // draw the array of items
        int height = 0;
        for (int i = 0; i < count; i++) {
            if (items[i] != null) {
                // Set the selected state of each item.
                if ((i == focusIndex) | selected[i]) {
                    if (highlightEnabled) {
                        // A selected ChoiceItem keeps its scroll cursor and is drawn inverted;
                        // unselected ones go back to the prefix on each paint.
                        items[i].setSelected(true);
                    } else {
                        items[i].setSelected(false);
                    }
                } else {
                    items[i].setSelected(false);
                }

                // Get the height of the current ChoiceItem
                int itemHeight = items[i].getHeight();

                // Stop once items no longer fit
                if (height + itemHeight >= visibleHeight + scrollOffset) {
                    // Stops at the first item that would reach the bottom of the visible area, so
                    // later items are not drawn.
                    break;
                }

                // If current line and item fall in between the clipping
                // area, draw
                height += itemHeight;
                // height now holds the bottom of item i. Items are skipped without translating
                // while that bottom plus one more itemHeight is within scrollOffset, so the first
                // drawn item sits at the top.
                if (height + itemHeight > scrollOffset) {
                    // Set clip, and the paint specific item.
                    g.setClip(0, 0, g.getClipWidth(), g.getClipHeight());
                    // Paint the ChoiceItem
                    items[i].paint(g);
                    // Displace vertically to draw next item
                    g.translate(0, itemHeight);
                }
            }
        }
        // Undo the vertical translation
        g.translate(0, -g.getTranslateY());
    }

    /**
     * The arrows use the focused item, so they do nothing in an empty list. FIRE selects in
     * EXCLUSIVE lists, toggles in MULTIPLE lists and does nothing in IMPLICIT lists.
     */
    public void keyPressed(int keyCode) {
        int gameAction = super.getGameAction(keyCode);
        // Up and down move the focus and scroll the list.
        if ((gameAction == UP | gameAction == DOWN) && count > 0) {
            // Reset the text of the focused item.
            items[focusIndex].cursor = items[focusIndex].prefixEnd;
            // Rewrapping from the prefix before the focus moves leaves the old item showing the
            // start of its text.
            items[focusIndex].wrap();
            // Scroll the items.
            scrollOffset += scrollAmount(gameAction,
                    scrollOffset, visibleHeight + scrollOffset, true);
            // Repaint the canvas so it shows it.
            repaint();
        }
        // is it a left right direction. go right, left
        else if ((gameAction == LEFT | gameAction == RIGHT) && count > 0) {
            // Move the cursor of the focused item
            items[focusIndex].moveCursor(
                    ( gameAction == LEFT )?-1:1
                    );

        } else if (gameAction == FIRE) {
            // Set selectedness of item.
            toggleSelection();
        }

        super.keyPressed(keyCode);
    }

    public int getPreferredHeight() {
        return 0;
    }

    public void onFocusChanged(int direction) {
    }

    public int append(String stringPart, Image imagePart) {
        // Append the item to the end of the list
        insert(count, stringPart, imagePart);

        // Focus the first item once a second one is added
        if (count == 2) {
            // When the list grows from one to two items, focus goes back to the first one. The
            // return value is the new item's index.
            focusIndex = 0;
        }

        return count - 1;
    }

    public void delete(int index) {
        if (index < 0 || index >= count) {
            throw new IndexOutOfBoundsException();
        }

        // The items without the one at index.
        Object[] remaining = ArrayUtil.remove(items, index);
        // Copy them into a shorter array.
        items = new ChoiceItem[items.length - 1];
        // remove returns an Object[], which cannot be cast to ChoiceItem[], so its elements are
        // copied into a new ChoiceItem[] of the same length.
        ArrayUtil.copyInto(remaining, items);
        // The selected flags without the one at index, so flags move with their items.
        boolean flags[] = new boolean[count - 1];
        System.arraycopy(selected, 0, flags, 0, index);
        System.arraycopy(selected, index + 1, flags, index, count - index - 1);
        selected = flags;

        count--;

        // Keep the focus on an item that exists.
        if (focusIndex >= count && count > 0) {
            focusIndex = count - 1;
        }

    }

    public void deleteAll() {
        // Set count t 0
        count = 0;
        // Removes all items
        items = new ChoiceItem[0];
        // Start again at the top of the list
        focusIndex = 0;
        scrollOffset = 0;
    }

    public Image getImage(int index) {
        if (index < 0 || index >= count) {
            throw new IndexOutOfBoundsException();
        }

        return items[index].getImage();
    }

    /**
     * selectedArray must hold at least size() entries, and only the first size() of them are
     * written.
     */
    public int getSelectedFlags(boolean[] selectedArray) {
        if (null == selectedArray) {
            throw new NullPointerException();
        }

        if (selectedArray.length < count) {
            throw new IllegalArgumentException();
        }

        // Get the selected flags from the ListCanvas
        System.arraycopy(selected, 0, selectedArray, 0, count);

        int numSelected = 0;
        for (int i = 0; i < count; i++) {
            if (selected[i]) {
                numSelected++;
            }
        }

        return numSelected;
    }

    /**
     * Returns the focused index whether or not that item is selected.
     */
    public int getSelectedIndex() {
        return focusIndex;
    }

    public int[] getSelectedIndexes() {
        // Size of boolean array of selected
        boolean selectedArray[] = new boolean[count];

        // Populate the boolean array
        int size = getSelectedFlags(selectedArray);

        // Set the size of int array to be returned
        int selectedElements[] = new int[size];

        // Indexing for selectedElements array
        size =  0;

        // Populate the int array
        for (int i = 0; i < selectedArray.length; i++) {
            if (selectedArray[i]) {
                selectedElements[size++] = i;
            }
        }

        return selectedElements;
    }

    public String getString(int index) {
        if (index < 0 || index >= count) {
            throw new IndexOutOfBoundsException();
        }

        return items[index].getText();
    }

    public void insert(int elementNum, String stringPart, Image imagePart) {
        // Throw IndexOutOfBoundsException if elementNum is not valid
        if (elementNum < 0 || elementNum > count) {
            throw new IndexOutOfBoundsException();
        }

        // Throw IllegalArgumentException if imagePart is mutable
        if ((imagePart != null) && (imagePart.isMutable())) {
            throw new IllegalArgumentException();
        }

        // Throw NullPointerException if stringPart==null
        if (stringPart == null) {
            throw new NullPointerException();
        }

        // Both arrays are rebuilt at exactly count + 1, so items.length equals size() afterwards.
        // The checks above run first, so a rejected call leaves the list unchanged.
        ChoiceItem newItems[] = new ChoiceItem[count + 1];
        boolean newSelected[] = new boolean[count + 1];

        System.arraycopy(items, 0, newItems, 0, elementNum);
        System.arraycopy(items, elementNum, newItems, elementNum + 1,
                count - elementNum);
        newItems[elementNum] = new ChoiceItem(stringPart, imagePart, stringPart);
        System.arraycopy(selected, 0, newSelected, 0, elementNum);
        System.arraycopy(selected, elementNum, newSelected, elementNum + 1,
                count - elementNum);

        items = newItems;
        selected = newSelected;

        // Create new objects
        if (choiceType == Choice.IMPLICIT) {
            // IMPLICIT, EXCLUSIVE and MULTIPLE replace the item built above, and any other type
            // keeps it. The new item starts unselected.
            items[elementNum] = new ChoiceItem(null, imagePart, stringPart);
        } else if (choiceType == Choice.EXCLUSIVE) {
            items[elementNum] = new ChoiceItem(null, imagePart, stringPart);
        } else if (choiceType == Choice.MULTIPLE) {
            items[elementNum] = new ChoiceItem(null, imagePart, stringPart);
        }

        // Initialize fields
        selected[elementNum] = false;

        count++;
    }

    public boolean isSelected(int elementNum) {
        if (elementNum < 0 || elementNum >= count) {
            throw new IndexOutOfBoundsException();
        }

        return selected[elementNum];
    }

    public void set(int elementNum, String stringPart, Image imagePart) {
        if (elementNum < 0 || elementNum >= count) {
            throw new IndexOutOfBoundsException();
        }

        // Throw IllegalArgumentException if imagePart is mutable
        if ((imagePart != null) && (imagePart.isMutable())) {
            throw new IllegalArgumentException();
        }

        // Throw NullPointerException if stringPart==null
        if (stringPart == null) {
            throw new NullPointerException();
        }

        items[elementNum].setText(stringPart);
        items[elementNum].setImage(imagePart);
    }

    public void setTitleText(String s) {
        title = s;
    }

    public void setSelectedFlags(boolean[] selectedArray) {
        if (null == selectedArray) {
            throw new NullPointerException();
        }

        // Throw IllegalArgumentException if the array is too short
        if (selectedArray.length < count) {
            throw new IllegalArgumentException();
        }

        // Apply the flags to the ListCanvas
        if (choiceType == Choice.EXCLUSIVE) {
            // Only the first true flag counts. With none true, item 0 is selected, if there is one.
            // IMPLICIT lists ignore the flags.
            boolean isSetOne = false;
            for (int i = 0; i < count; i++) {
                if (selectedArray[i]) {
                    setSelectedIndex(i, true);
                    isSetOne = true;

                    break;
                }
            }

            if (!isSetOne && count > 0) { // set the first one selected
                setSelectedIndex(0, true);
            }
        } else if (choiceType == Choice.MULTIPLE) {
            for (int i = 0; i < count; i++) {
                setSelectedIndex(i, selectedArray[i]);
            }
        }
    }

    public void setSelectedIndex(int elementNum, boolean selectedIndex) {
        if (elementNum < 0 || elementNum >= count) {
            throw new IndexOutOfBoundsException();
        }

        // In EXCLUSIVE lists a false value is ignored, and IMPLICIT lists never change their
        // flags.
        if ((choiceType == Choice.EXCLUSIVE) && (selectedIndex)) {
            for (int i = 0; i < count; i++) {
                selected[i] = false;
            }

            selected[elementNum] = selectedIndex;

            repaint();
        } else if (choiceType == Choice.MULTIPLE) {
            selected[elementNum] = selectedIndex;

            repaint();
        }
    }

    public int size() {
        return this.count;
    }

    public boolean isSelectionEnabled() {
        return true;
    }

    private boolean toggleSelection() {
        if (this.count == 0) {
            return false;
        }

        if (!selected[focusIndex]) {
            setSelectedIndex(focusIndex, true);
        } else {
            setSelectedIndex(focusIndex, false);
        }

        return true;
    }

    Vector commands = new Vector();

    public void addCommand(Command command) {
        // Remember the command and add it
        commands.addElement(command);
        // Also kept in the Vector, because paint reads its size.
        super.addCommand(command);
    }

    public void removeCommand(Command command) {
        commands.removeElement(command);
        super.removeCommand(command);
    }

    /**
     * Get the scrolling delay for the ListCanvas
     */
    public static long getScrollDelay() {
        // Returns ChoiceItem's current delay, which wrap raises to eight times scrollDelay at
        // pauses, so it can differ from the value last set.
        return ChoiceItem.getDelay();
    }

    /**
     * Set the scrolling delay for the ListCanvas
     */
    public static void setScrollDelay(long delay) {
        // scrollDelay is the base that wrap multiplies. Setting the ChoiceItem delay as well makes
        // the next sleep use the new value.
        scrollDelay = delay;
        ChoiceItem.setDelay(delay);
    }

    private Graphics g;

    // Repaints the canvas while it is shown
    Runnable repaintTask = new Runnable() {
        public void run() {
            // The first pass runs before the check, since showNotify comes just before the canvas
            // is shown.
            do {
                ListCanvas.this.repaint();

                try {
                    // Repaints every 200 ms, which is also what shows scrolled text. The loop ends
                    // once the canvas is hidden.
                    Thread.sleep(200);
                } catch (Exception e) {
                }
            // Check if we are still on screen
            } while (ListCanvas.this.isShown());
        }
    };

    // Scrolls the text of the focused item while the canvas is shown
    Runnable scrollTask = new Runnable() {
        public void run() {
            // The first pass runs before the check, as in repaintTask.
            do {
                try {
                    // Sleeps for the shared delay, so pauses set by wrap lengthen this wait.
                    Thread.sleep(getScrollDelay());
                } catch (Exception e) {
                }

                // Scroll the item that is in view

                    ChoiceItem shown[] = items;
                    int index = focusIndex;
                    if (index < shown.length && index >= 0 &&
                            shown[index] != null) {
                        // Items and focus are read once, so the bounds check still holds when
                        // delete or deleteAll replaces them while this thread runs.
                        shown[index].wrap();
                    }

            // Check if we are still on screen
            } while (ListCanvas.this.isShown());
        }
    };

    // Called when this Canvas is shown.
    protected void showNotify() {
        try {
            // Each showing starts a new pair of threads, and both loops end once the canvas is no
            // longer shown after their first pass.
            new Thread(repaintTask).start();
        } catch (IllegalThreadStateException illegalThreadStateException) {
        }
        try {
            new Thread(scrollTask).start();
        } catch (IllegalThreadStateException illegalThreadStateException) {
        }
    }
}
