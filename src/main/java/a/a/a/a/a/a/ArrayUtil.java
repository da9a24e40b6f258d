package a.a.a.a.a.a;

/**
 * Manipulates arrays.
 */
public class ArrayUtil {

   /**
      * Inserts data into an array.
      */
   public static Object[] insert(
         /** Array to insert data into. */
         Object[] array,
         /** Data to insert into array. */
         Object data,
         /** Position of insert. */
         int pos) {

      // Create the new array.
      Object[] insertArray = new Object[array.length + 1];

      // Copy array before split.
      System.arraycopy(array, 0, insertArray, 0, pos);

      // Put the data at the split.
      insertArray[pos] = data;

      // Copy from the pos to the end.
      System.arraycopy(array, pos, insertArray, pos + 1, array.length - pos);

      // The joining.
      return insertArray;
   }

   /**
      * Appends data to an array. 
    */
    public static Object[] append(
          /**
           * Array to append data to.
           */
          Object[] array,
          /**
           * Data to append to array.
           */
          Object data) {
       // The array to append too.
       Object[] newArray;
       // Copy the array.
       System.arraycopy(array, 0, newArray = new Object[array.length + 1], 0,
             newArray.length - 1);
       // Add data.
       newArray[newArray.length - 1] = data;
       // The combination of array and data, appended.
       return newArray;
    }

   /**
      * Removes an object from an array.
      */
   public static Object[] remove(
         /** Array of objects. */
         Object[] array,
         /** Index of object to remove from the array. */
         int index) {

      // An end of 0 removes only the element at index; an index outside the array returns the same
      // array unchanged.
      return removeRange(array, index, 0);
   }

   /**
      * Removes all objects between start and end.
      * An end of 0 or equal to start removes only the object at start.
      */
   public static Object[] removeRange(
         /** Array of objects. */
         Object[] array,
         /** Index of first object to remove. */
         int start,
         /** Index of last object to remove. */
         int end) {
      // The array that will hold the objects.
      Object[] newArray;
      // Check the ranges
      if (start > (array.length - 1) | start < 0) {
         // Out of range, return.
         return array;
      }
      // A negative end or one past the last index is clamped to the last index.
      if (end > (array.length - 1) | end < 0) {
         // Set last to last in array.
         end = (array.length - 1);
      }
      if (end == start) {
         // Range of items to be removed is included in the start: Remove (1);
         end = 0;
      }
      // Index of the first object kept after the range.
      int from = (end == 0) ? start + 1 :
         (start == 0) ? end + 1 : (end == array.length - 1) ? end : end + 1;
      // Range is going to be taken out.
      int range = (end == 0) ? 1 :
         (start == 0) ? end + 1 : Math.abs(end - start) + 1;
      // How much of the objects are left in the array.
      int left = array.length - ((end == 0) ? start + 1 : end + 1);
      // Create an array;
      newArray = new Object[array.length - range];
      // Copy elements before the range.
      if (from > 0) {
         // With 5 elements, start 1 and end 3: from is 4, range 3 and left 1, so the result holds
         // elements 0 and 4.
         System.arraycopy(array, 0, newArray, 0, start);
      }
      // Copy elements after the range.
      System.arraycopy(array, from, newArray, start, left);
      // Join.
      return newArray;
   }

   /**
    * Sample usage.
    */
   public static void sample(String[] args) {
      Object[] first = { "a", "b", "c", "z", "e" };
      Object[] last = { "d", "z", "e", "a", "n", "q", "b" };
      // Synchronize last with first.
      Object[] result = synchronize(first, last);
      // Print the result on one line, in order.
      StringBuffer line = new StringBuffer();
      for (int i = 0; i < result.length; i++) {
         line.append(i == 0 ? "" : " ").append(result[i]);
      }
      System.out.println(line.toString());
   }

   /**
    * Copies one arrays content into another.
    */
   public static Object[] copyInto(Object[] source, Object[] target) {
      // Copies as many elements as the shorter array holds; extra target slots keep their values,
      // and target itself is returned.
      System.arraycopy(source, 0, target, 0, (source.length > target.length) ?
       target.length : source.length);
      return target;
   }

   /**
    * Merges two arrays based on equality.
    */
   public static Object[] synchronize(Object[] first, Object[] last) {
      // Only the first pass removes objects that are not in first.
      boolean sync = true;
      // Elements of first are compared with equals, so none may be null. Each missing one is
      // inserted at index 0, so later ones end up ahead of earlier ones.
      for (int i = 0; i < first.length; i++) {
         // Whether first[i] was found in last.
         boolean found = false;
         for (int c = 0; c < last.length; c++) {
            // On the first pass, see if the item in last is in first.
            if (sync) {
               // Whether last[c] is in first; found keeps whether first[i] was found.
               boolean inFirst = false;
               for (int x = 0; x < first.length; x++) {
                  // Found a match.
                  if (first[x].equals(last[c])) {
                     inFirst = true;
                  }
               }
               // If the match failed, remove the item from last.
               if (!inFirst) {
                  // remove returns a new, shorter array, so the caller's last is never changed,
                  // and the loop bound is reread on each pass.
                  last = remove(last, c);
                  // Check the item that moved into this position.
                  c--;
                  continue;
               }
            }
            if (first[i].equals(last[c])) {
               found = true;
            }
         }
         if (sync) {
            // Filtering of last happens only while i is 0; later passes only look for first[i].
            sync = false;
         }
         // We didn't find the object, so add it.
         if (!found) {
            // Add the data to the front of last.
            last = insert(last, first[i], 0);
         }
      }
      // Return any changes made.
      return last;
   }
}
