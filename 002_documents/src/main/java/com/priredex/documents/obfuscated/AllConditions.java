/*
 * Combines conditions with a logical AND, testing them in the order they were added and stopping
 * at the first one that returns false.
 */
package com.priredex.documents.obfuscated;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

final class AllConditions implements Condition {
   private List<Condition> conditions = new ArrayList<Condition>();

   AllConditions(Condition... conditions) {
      Collections.addAll(this.conditions, conditions);
   }

   AllConditions() {
   }

   private void addCondition(Condition condition) {
      this.conditions.add(condition);
   }

   /**
    * An empty list returns true. Evaluation stops at the first false result, so any later stateful
    * condition, such as a SequenceMatcher, is not evaluated on that call and its state does not
    * advance.
    */
   public final boolean evaluate() {
      Iterator<Condition> iterator = this.conditions.iterator();

      Condition current;
      do {
         if (!iterator.hasNext()) {
            return true;
         }

         current = iterator.next();
      } while(current.evaluate());

      return false;
   }
}
