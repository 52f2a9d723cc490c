/*
 * Combines conditions with a logical OR, testing them in the order they were added and stopping at
 * the first one that returns true.
 */
package com.priredex.documents.obfuscated;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

final class AnyCondition implements Condition {
   private List<Condition> conditions = new ArrayList<Condition>();

   AnyCondition(Condition... conditions) {
      Collections.addAll(this.conditions, conditions);
   }

   AnyCondition() {
   }

   private void addCondition(Condition condition) {
      this.conditions.add(condition);
   }

   /**
    * An empty list returns false. Evaluation stops at the first true result, so any later stateful
    * condition, such as a SequenceMatcher, is not evaluated on that call and its state does not
    * advance.
    */
   public final boolean evaluate() {
      Iterator<Condition> iterator = this.conditions.iterator();

      Condition current;
      do {
         if (!iterator.hasNext()) {
            return false;
         }

         current = iterator.next();
      } while(!current.evaluate());

      return true;
   }
}
