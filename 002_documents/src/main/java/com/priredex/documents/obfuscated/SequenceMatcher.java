/*
 * Turns two point conditions into a range that opens on a match of the first and closes on a match
 * of the second. Its position is kept in a Placement state between evaluations.
 */
package com.priredex.documents.obfuscated;

final class SequenceMatcher implements Condition {
   private final Condition first;
   private final Condition second;
   private Placement state;

   SequenceMatcher(Condition first, Condition second) {
      this.state = Placement.BEFORE;
      this.first = first;
      this.second = second;
   }

   // True from the match of the first condition until the second one matches
   public final boolean evaluate() {
      boolean result;
      // The second condition is tested only from the evaluation after the opening one, and the
      // closing evaluation itself returns false.
      if (this.state == Placement.ON_IT) {
         if (this.second.evaluate()) {
            this.state = Placement.AFTER;
            result = false;
         } else {
            result = true;
         }
      } else {
         // From AFTER, the first condition is tested again, so a later match reopens the range.
         // Example: with first matching at events 2 and 6 and second at event 4, the result is
         // true for events 2 and 3 and from event 6 on.
         result = this.first.evaluate();
         if (result) {
            this.state = Placement.ON_IT;
         }
      }

      return result;
   }
}
