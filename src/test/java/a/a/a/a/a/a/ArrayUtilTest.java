/*
 * Pins down the static array helpers of ArrayUtil by comparing what they return with expected
 * arrays. Each call gets a new array from abcde(), so a helper that changes its input cannot
 * affect another assertion.
 */
package a.a.a.a.a.a;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/**
 * ArrayUtil's array operations.
 */
public class ArrayUtilTest {

   private static Object[] abcde() {
      return new Object[] { "a", "b", "c", "d", "e" };
   }

   @Test
   public void synchronizeTakesOutKeepsAndPutsIn() {
      assertArrayEquals(new Object[] { "a", "b" },
            ArrayUtil.synchronize(new Object[] { "a", "b" }, new Object[] { "b" }));
      assertArrayEquals(new Object[] { "a", "b", "c" }, ArrayUtil.synchronize(
            new Object[] { "a", "b", "c" }, new Object[] { "b", "c" }));
      // Five elements and seven elements give five, in the order shown; this case and sample's
      // printed line expect the same elements.
      assertArrayEquals(new Object[] { "c", "z", "e", "a", "b" }, ArrayUtil.synchronize(
            new Object[] { "a", "b", "c", "z", "e" },
            new Object[] { "d", "z", "e", "a", "n", "q", "b" }));
   }

   @Test
   public void samplePrintsTheSynchronizedArray() {
      PrintStream out = System.out;
      ByteArrayOutputStream printed = new ByteArrayOutputStream();
      System.setOut(new PrintStream(printed, true));
      try {
         ArrayUtil.sample(new String[0]);
      } finally {
         System.setOut(out);
      }
      // The expected text is the third synchronize result with its elements joined by spaces.
      assertEquals("c z e a b", printed.toString().trim());
   }

   @Test
   public void removeAndRemoveRange() {
      // Index 2 is "c", so four elements remain.
      assertArrayEquals(new Object[] { "a", "b", "d", "e" }, ArrayUtil.remove(abcde(), 2));
      // An index outside the array leaves it as it is.
      Object[] array = abcde();
      // 5 equals the length, one past the last index, and the same array instance comes back.
      assertSame(array, ArrayUtil.remove(array, 5));
      // The end is inclusive: indices 1 to 3 remove "b", "c" and "d", leaving "a" and "e".
      assertArrayEquals(new Object[] { "a", "e" }, ArrayUtil.removeRange(abcde(), 1, 3));
      assertArrayEquals(new Object[] { "d", "e" }, ArrayUtil.removeRange(abcde(), 0, 2));
      // An end past the last index ends at the last one.
      assertArrayEquals(new Object[] { "a", "b" }, ArrayUtil.removeRange(abcde(), 2, 9));
      // Start and end both 1 remove only "b".
      assertArrayEquals(new Object[] { "a", "c", "d", "e" },
            ArrayUtil.removeRange(abcde(), 1, 1));
   }

   @Test
   public void insertAndAppend() {
      assertArrayEquals(new Object[] { "x", "a", "b" },
            ArrayUtil.insert(new Object[] { "a", "b" }, "x", 0));
      assertArrayEquals(new Object[] { "a", "x", "b" },
            ArrayUtil.insert(new Object[] { "a", "b" }, "x", 1));
      assertArrayEquals(new Object[] { "a", "b", "x" },
            ArrayUtil.append(new Object[] { "a", "b" }, "x"));
   }

   @Test
   public void copyIntoCopiesWhatFits() {
      // The two source elements overwrite the start of the three-slot destination, and "z" stays.
      assertArrayEquals(new Object[] { "a", "b", "z" },
            ArrayUtil.copyInto(new Object[] { "a", "b" }, new Object[] { "x", "y", "z" }));
      // A two-slot destination takes only "a" and "b" of the five.
      assertArrayEquals(new Object[] { "a", "b" },
            ArrayUtil.copyInto(abcde(), new Object[2]));
   }
}
